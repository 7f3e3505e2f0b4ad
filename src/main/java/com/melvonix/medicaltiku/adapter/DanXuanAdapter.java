/*
 * Binds one answer option per row of a single-choice question and tracks which row is chosen. Each
 * row's map entries become a radio-button label. A value containing an <img tag is instead
 * rendered as an HTML page in the row's WebView. The chosen index, the text size and the day/night
 * theme are held in fields. Each setter stores its value and calls notifyDataSetChanged, so
 * getView redraws every visible row from them.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.widget.MyRadioButton;

import java.util.List;
import java.util.Map;

/*
* 单选适配器
* */
public class DanXuanAdapter extends BaseAdapter {
    /**
     * One map per option: its keys become the label prefix and its values the option text or HTML.
     */
    private List<Map<String, String>> lists;
    private Context context;
    /**
     * Index of the checked row; -1 means no row is checked, since positions start at 0.
     */
    int selectedIndex=-1;
    /**
     * Text size for plain-text options; 0 leaves the layout's size untouched, because getView
     * applies only values above 0.
     */
    private float tvsize = 0;// 文字大小
    private boolean isNightMode=false;
    public void setTheme(boolean isNightMode){
         this.isNightMode =isNightMode;
         notifyDataSetChanged();
    }
    public DanXuanAdapter(List<Map<String, String>> lists, Context context) {
        this.lists = lists;
        this.context = context;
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
    public void setSelectIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
    /**
     * holder 用于缓存 item 组件对应的值
     *
     */
    class ViewHolder {
        MyRadioButton rb_danxuan_check;
        WebView danxuan_webview;
        View danxuan_allbg;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fragment_danxuan_item, null);
            holder.rb_danxuan_check = (MyRadioButton) convertView
                    .findViewById(R.id.rb_danxuan_check);

            holder.danxuan_webview = (WebView) convertView.findViewById(R.id.danxuan_webview);
            holder.danxuan_allbg =  convertView.findViewById(R.id.danxuan_allbg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every entry of the row's map writes to the same views, so with several entries the last
        // one iterated decides the label and whether the WebView shows.
        for (Map.Entry<String, String> s : (Iterable<Map.Entry<String, String>>) lists
                .get(index).entrySet()) {
            if (s.getValue().indexOf("<img") != -1) {

                holder.danxuan_webview.getSettings().setJavaScriptEnabled(true);
                holder.danxuan_webview.setVisibility(View.VISIBLE);
                // In the image case the label keeps only the key and a dot, e.g. key "B" gives
                // "B.", while the value goes to the WebView.
                holder.rb_danxuan_check.setText(Html.fromHtml(s.getKey()
                        + "."));
                // The value has every ". " removed and each <img tag given an inline style that
                // caps width at 90% with proportional height, then it is wrapped after MyApp.webjs
                // in a minimal page.
                String htmltext = "<html>\n"
                        + MyApp.webjs
                        + "<head>\n"
                        + "</head>\n"
                        + "<body><div id=\"font\">"
                        + s.getValue().replace(". ", "").replace("<img", "<img style='max-width:90%;height:auto;'")
                        + "</div></body>\n" + "</html>";
                holder.danxuan_webview.loadDataWithBaseURL("about:blank",
                        htmltext, "text/html", "utf-8", null);
            } else {
                holder.danxuan_webview.setVisibility(View.GONE);
                // Plain options hide the WebView and put key and value together on the button,
                // e.g. key "A" with value "text" shows "Atext", parsed as HTML.
                holder.rb_danxuan_check.setText(Html.fromHtml(s.getKey()
                        + s.getValue()));
                if (tvsize > 0) {
                    holder.rb_danxuan_check.setTextSize(tvsize);
                }
            }
        }
        // A click only stores the index; the redraw from setSelectIndex then checks this row and
        // unchecks the others through the test below.
        holder.rb_danxuan_check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSelectIndex(index);
            }
        });
        if(index == selectedIndex)
            holder.rb_danxuan_check.setChecked(true);
        else
            holder.rb_danxuan_check.setChecked(false);
        // setOnClickListener marks the button clickable, so it is switched off again here and the
        // button does not take touches itself.
        holder.rb_danxuan_check.setClickable(false);
        //夜间模式
        if(isNightMode){
            holder.danxuan_allbg.setBackgroundResource(R.color.night_black2);
            // The theme is also passed to the page by calling its load_night or load_day script;
            // this runs on the WebView even in rows where it is hidden.
            holder.danxuan_webview.loadUrl("javascript:load_night()");
            holder.rb_danxuan_check.setTextColor(context.getResources().getColor(R.color.night_text));
        }else{
            holder.danxuan_allbg.setBackgroundResource(R.color.white);
            holder.danxuan_webview.loadUrl("javascript:load_day()");
            holder.rb_danxuan_check.setTextColor(context.getResources().getColor(R.color.all_black));
        }
        return convertView;
    }

    public void setTvSize(float tvsize) {
        this.tvsize = tvsize;
        notifyDataSetChanged();
    }

}
