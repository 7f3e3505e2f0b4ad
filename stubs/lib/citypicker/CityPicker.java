/*
 * Show builds a single-choice province list from the first entry of each CITIES row and a city
 * list from the rest of that row, and tapping a province refills the city list with its first city
 * checked. 确定 passes "province-city" to any listener set, and 取消 only closes the dialog.
 */
package citypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Arrays;

/** Replaces a province/city picker popup: a dialog with a province list and a city list; 确定 reports "省-市". */
public class CityPicker {

    public interface OnPickListener {
        void pickValue(String address);
    }

    /** Each row: province, then its cities. */
    private static final String[][] CITIES = {
            {"北京", "东城区", "西城区", "朝阳区", "海淀区"},
            {"上海", "黄浦区", "徐汇区", "浦东新区"},
            {"广东", "广州", "深圳", "珠海", "佛山"},
            {"江苏", "南京", "苏州", "无锡", "徐州"},
            {"浙江", "杭州", "宁波", "温州"},
            {"山东", "济南", "青岛", "烟台"},
            {"四川", "成都", "绵阳", "宜宾"},
            {"湖北", "武汉", "宜昌", "襄阳"},
    };

    private final Activity activity;
    private OnPickListener listener;

    public CityPicker(Activity activity) {
        this.activity = activity;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        String[] provinces = new String[CITIES.length];
        for (int i = 0; i < CITIES.length; i++) provinces[i] = CITIES[i][0];
        final ListView provinceList = list(provinces);
        final ListView cityList = list(Arrays.copyOfRange(CITIES[0], 1, CITIES[0].length));
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityList.setAdapter(adapter(Arrays.copyOfRange(CITIES[position], 1, CITIES[position].length)));
                cityList.setItemChecked(0, true);
            }
        });
        LinearLayout row = new LinearLayout(activity);
        int height = (int) (240 * activity.getResources().getDisplayMetrics().density);
        row.addView(provinceList, new LinearLayout.LayoutParams(0, height, 1));
        row.addView(cityList, new LinearLayout.LayoutParams(0, height, 1));
        new AlertDialog.Builder(activity).setTitle("选择城市").setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An unchecked list reports -1, which Math.max turns into 0, so with 广东
                        // checked and no city checked the listener gets "广东-广州".
                        String[] p = CITIES[Math.max(provinceList.getCheckedItemPosition(), 0)];
                        if (listener != null) listener.pickValue(p[0] + "-" + p[Math.max(cityList.getCheckedItemPosition(), 0) + 1]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private ListView list(String[] items) {
        ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter(items));
        list.setItemChecked(0, true);
        return list;
    }

    private ArrayAdapter<String> adapter(String[] items) {
        return new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, items);
    }
}
