/*
 * Shows one editable answer field, styled for day or night mode, whose text and locked state come
 * from the last answer() call. answer() and setTheme() both store state and then call
 * notifyDataSetChanged, so getView rebinds the single row from that state.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.melvonix.medicaltiku.R;

public class TianKongAdapter extends BaseAdapter {
    private Context context;
    int position = 0;
    String answerText = "";
    private boolean isNightMode = false;

    public TianKongAdapter(Context context) {
        this.context = context;
    }

    public void setTheme(boolean isNight) {
        isNightMode = isNight;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Always exactly one row, so getItem returns null; in getView the position parameter
        // shadows the field, which is read as this.position.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A pos above 0 locks the field on the next bind; 0 or a negative value leaves its enabled
     * state as it is.
     */
    public void answer(int pos, String answer) {
        this.position = pos;
        answerText = answer;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_tiankong_item, null);
            viewHolder.et = (EditText) convertView.findViewById(R.id.et);
            viewHolder.tiankong_allbg = convertView.findViewById(R.id.tiankong_allbg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // This adapter only ever disables the field, so once locked it stays locked.
        if (this.position > 0) viewHolder.et.setEnabled(false);

        // Every rebind, including the one setTheme triggers, resets the field to the HTML-rendered
        // answerText.
        viewHolder.et.setText(Html.fromHtml(answerText));

        if (isNightMode) {
            viewHolder.tiankong_allbg.setBackgroundResource(R.color.night_black2);
            viewHolder.et.setHintTextColor(context.getResources().getColor(R.color.night_text));
            viewHolder.et.setTextColor(context.getResources().getColor(R.color.night_text));
        } else {
            viewHolder.tiankong_allbg.setBackgroundResource(R.color.white);
            viewHolder.et.setHintTextColor(context.getResources().getColor(R.color.all_black));
            viewHolder.et.setTextColor(context.getResources().getColor(R.color.all_black));
        }
        return convertView;
    }

    class ViewHolder {
        EditText et;
        View tiankong_allbg;
    }
}
