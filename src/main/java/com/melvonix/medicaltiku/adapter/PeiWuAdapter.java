/*
 * Builds the rows of a matching question: each row shows a numbered sub-question and a horizontal
 * group of option buttons, and records the label the user picks in mData, keyed by row position.
 * Each position's row is built once and kept in viewCache, so the convertView passed in is
 * ignored. Later getView calls only reapply the lock and colour state. setSelectIndex and setTheme
 * change shared fields and call notifyDataSetChanged, which makes the list call getView again for
 * the visible rows.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.widget.MyRadioButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配伍题回答的适配器 设置模拟答案
 */
public class PeiWuAdapter extends BaseAdapter {

    /**
     * One map per row; getView reads only its keys, using the text after the first '.' as the row
     * title.
     */
    private List<Map<String, String>> lists;

    //选项数量
    int option;
    private Context context;

    public HashMap<Integer, String> mData = new HashMap<>();//存放已选择的选项

    public PeiWuAdapter(int option, List<Map<String, String>> lists, Context context) {
        this.option = option;
        this.lists = lists;
        this.context = context;
        // Pre-fills every position with "", so mData.get(p) is non-null for each row even before
        // it is answered; an empty list leaves the map empty.
        for (int i = 0; i < lists.size(); i++)
            mData.put(i, "");

    }

    private boolean isNightMode = false;

    /**
     * getView applies the theme on every call, so rows already cached in viewCache change too.
     */
    public void setTheme(boolean isNight) {
        this.isNightMode = isNight;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps row position to its built view; entries are never removed, so a row keeps its buttons,
     * listeners and title for as long as the adapter exists.
     */
    HashMap<Integer, View> viewCache = new HashMap<>();


    int selectedIndex = -1;

    /**
     * Only values above 0 have an effect: getView then disables the option buttons of every row,
     * cached rows included.
     */
    public void setSelectIndex(int i) {
        selectedIndex = i;
        notifyDataSetChanged();//刷新
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Looks the row up by position instead of reusing convertView, so each row keeps its own
        // checked button when it scrolls away and back.
        convertView = viewCache.get(position);
        if (convertView == null) {
            final ViewHolder holder = new ViewHolder();
            final View finalConvertView = LayoutInflater.from(context).inflate(R.layout.fragment_peiwu_item, null);

            holder.tv_peiwu_number = (TextView) finalConvertView.findViewById(R.id.tv_peiwu_number);
            holder.tv_peiwu_title = (TextView) finalConvertView.findViewById(R.id.tv_peiwu_title);
            holder.brg_peiwu_rb = (LinearLayout) finalConvertView.findViewById(R.id.brg_peiwu_rb);
            holder.peiwu_allbg = finalConvertView.findViewById(R.id.peiwu_allbg);
            finalConvertView.setTag(holder);
            viewCache.put(position, finalConvertView);

            final RadioGroup rg = new RadioGroup(context);
            rg.setOrientation(RadioGroup.HORIZONTAL);
            holder.brg_peiwu_rb.removeAllViews();
            holder.brg_peiwu_rb.addView(rg);
            for (Map.Entry<String, String> entry : lists.get(position).entrySet()) {
                // Number and title are set only here, when the row is first built; if the map has
                // several entries, the last one iterated decides the title.
                holder.tv_peiwu_number.setText("(" + String.valueOf(position + 1) + ")");
                String string2 = entry.getKey().toString();
                // Example: a key "3.Heart" shows "Heart"; a key with no '.' gives indexOf -1, so
                // the substring starts at 0 and the whole key is shown.
                holder.tv_peiwu_title.setText(Html.fromHtml(string2.substring(string2.indexOf(".") + 1, string2.length())));

            }
            for (int i = 0; i < option; i++) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);

                MyRadioButton newbtn = new MyRadioButton(context);
                newbtn.setCompoundDrawablePadding(ToolAll.dp2px(context, 5));
                newbtn.setPadding(0, 0, ToolAll.dp2px(context, 15), 0); //右边距
                newbtn.setLayoutParams(lp);

                // Label i is read from ToolAll.b, so option must not exceed that array's length or
                // this throws ArrayIndexOutOfBoundsException.
                newbtn.setText(ToolAll.b[i]);
                newbtn.setOnTouchListener(new View.OnTouchListener() {


                    @Override
                    public boolean onTouch(View v, MotionEvent event) {


                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                break;

                            case MotionEvent.ACTION_UP:

                                Log.i("qqqq", "qqqqqqqqqqqqq");
                                // On finger release the touched button is checked through its own
                                // group; returning false afterwards leaves the button's normal
                                // click handling in place.
                                rg.check(v.getId());
                                break;

                            case MotionEvent.ACTION_MOVE:
                                break;
                        }
                        return false;
                    }
                });

                rg.addView(newbtn);
            }

            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Refreshes the list so the lock and theme are reapplied to the visible rows.
                    notifyDataSetChanged();

                    // Searches only this row's view for the checked id, then stores that button's
                    // label for this row in mData.
                    MyRadioButton rb_tv = (MyRadioButton) finalConvertView
                            .findViewById(group.getCheckedRadioButtonId());

                    mData.put(position, rb_tv.getText().toString());//将新的答案加到mData里
                }
            });

            convertView = finalConvertView;
        }
        // Lock and theme are applied on every call, so cached rows follow them as well.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The radio group is the only child of brg_peiwu_rb, because it was added to an emptied
        // container when the row was built.
        RadioGroup rg = (RadioGroup) holder.brg_peiwu_rb.getChildAt(0);
        for (int i = 0; i < rg.getChildCount(); i++) {
            if (selectedIndex > 0) {
                rg.getChildAt(i).setEnabled(false);
            }
            ((TextView) rg.getChildAt(i)).setTextColor(context.getResources().getColor(isNightMode ? R.color.white : R.color.all_black));
        }
        if (isNightMode) {
            holder.peiwu_allbg.setBackgroundResource(R.color.night_black2);
            holder.tv_peiwu_title.setTextColor(context.getResources().getColor(R.color.night_text));
        } else {
            holder.peiwu_allbg.setBackgroundResource(R.color.white);
            holder.tv_peiwu_title.setTextColor(context.getResources().getColor(R.color.all_black));
        }


        return convertView;
    }


    class ViewHolder { //配伍题的holder

        TextView tv_peiwu_number, tv_peiwu_title;

        LinearLayout brg_peiwu_rb;

        View peiwu_allbg;
    }
}
