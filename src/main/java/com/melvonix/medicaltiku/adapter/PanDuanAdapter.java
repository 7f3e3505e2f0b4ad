/*
 * Shows the options of a single-choice question as radio rows. Each list item is a map whose key
 * becomes the button's tag and whose value becomes its text. selectedIndex records the chosen row,
 * so rebinding checks only that row. setSelectIndex, setTheme and setTvSize each change one
 * setting and call notifyDataSetChanged so visible rows are redrawn.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.MyRadioButton;

import java.util.List;
import java.util.Map;

public class PanDuanAdapter extends BaseAdapter {

    private List<Map<String, String>> lists;
    private Context context;
    private boolean isNightMode = false;
    /**
     * -1 means no option is chosen, because no row index equals it.
     */
    int selectedIndex = -1;
    /**
     * 0 keeps the layout's text size. Only positive values override it.
     */
    private float tvsize = 0;

    public PanDuanAdapter(List<Map<String, String>> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    public void setTheme(boolean isnightmode) {
        this.isNightMode = isnightmode;
        notifyDataSetChanged();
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
     * Records the choice and rebinds, which unchecks the previously chosen row.
     */
    public void setSelectIndex(int i) {
        selectedIndex = i;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_panduan_item, null);
            holder.rb_panduan_check = (MyRadioButton) convertView.findViewById(R.id.rb_panduan_check);
            holder.panduan_allbg = convertView.findViewById(R.id.panduan_allbg);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Each entry overwrites the tag and the text, so if a map has several entries the last one
        // iterated wins.
        for (Map.Entry<String, String> entry : lists.get(index).entrySet()) {
            holder.rb_panduan_check.setTag(entry.getKey());
            holder.rb_panduan_check.setText(entry.getValue());
            // TextView.setTextSize(float) treats the value as scaled sp.
            if (tvsize > 0) {
                holder.rb_panduan_check.setTextSize(tvsize);
            }
        }
        holder.rb_panduan_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(index);
            }
        });
        // The checked state is set on every bind, because recycled buttons keep their old state.
        if (index == selectedIndex) {
            holder.rb_panduan_check.setChecked(true);
        } else {
            holder.rb_panduan_check.setChecked(false);
        }
        // setOnClickListener makes a view clickable, so this call must come after it. A
        // non-clickable button leaves touches to the list row.
        holder.rb_panduan_check.setClickable(false);
        // Night mode swaps the row background and text colors. Both branches set both, for
        // recycled rows.
        if (isNightMode) {
            holder.panduan_allbg.setBackgroundResource(R.color.night_black2);
            holder.rb_panduan_check.setTextColor(context.getResources().getColor(R.color.night_text));
        } else {
            holder.panduan_allbg.setBackgroundResource(R.color.white);
            holder.rb_panduan_check.setTextColor(context.getResources().getColor(R.color.all_black));
        }
        return convertView;
    }

    /**
     * Applies a text size to every option; it takes effect on the rebind.
     */
    public void setTvSize(float size) {
        tvsize = size;
        notifyDataSetChanged();
    }

    /**
     * Views of one option row, kept in the row's tag.
     */
    class ViewHolder {
        MyRadioButton rb_panduan_check;
        View panduan_allbg;

    }
}
