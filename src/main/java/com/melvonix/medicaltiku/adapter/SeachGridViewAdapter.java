/*
 * Fills a grid of popular paper titles with a rank number beside each one. Cells alternate between
 * the first and second halves of the list. So when the grid has two columns, the left column shows
 * ranks 1 to ceil(n/2) from top to bottom and the right column shows the rest. Ranks 1 to 3 get
 * their own badge backgrounds with white text.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;

import java.util.List;

/**
 * 搜索界面热门试卷的GridView
 *
 */
public class SeachGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public SeachGridViewAdapter(List<String> searchTitleList, Context context) {
        this.list = searchTitleList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_seach_src, null);
            holder.search_grid_num = (TextView) convertView.findViewById(R.id.search_grid_num);
            holder.search_grid_tv = (TextView) convertView.findViewById(R.id.search_grid_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Even positions take index position/2; odd ones take position/2 + (n+1)/2. Example with n
        // = 5: positions 0 to 4 map to indices 0, 3, 1, 4, 2, shown as ranks 1, 4, 2, 5, 3.
        if (position % 2 == 0) {
            holder.search_grid_num.setText("" + ((position / 2) + 1));
            holder.search_grid_tv.setText(list.get(position / 2));
            // The rank, not the position, selects the badge style.
            switch ((position / 2) + 1) {
                case 1:
                    holder.search_grid_num.setBackgroundResource(R.drawable.round_search01);
                    holder.search_grid_num.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case 2:
                    holder.search_grid_num.setBackgroundResource(R.drawable.round_search02);
                    holder.search_grid_num.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case 3:
                    holder.search_grid_num.setBackgroundResource(R.drawable.round_search03);
                    holder.search_grid_num.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                default:
                    holder.search_grid_num.setBackgroundResource(R.drawable.round_search04);
                    holder.search_grid_num.setTextColor(context.getResources().getColor(R.color.all_black));
                    break;
            }
        } else {
            // Displayed rank is the list index plus one, matching the index computed on the next
            // line.
            holder.search_grid_num.setText("" + ((position / 2) + (list.size() + 1) / 2 + 1));
            holder.search_grid_tv.setText(list.get((position / 2) + (list.size() + 1) / 2));
            // Odd positions always use the plain badge with black text.
            holder.search_grid_num.setBackgroundResource(R.drawable.round_search04);
            holder.search_grid_num.setTextColor(context.getResources().getColor(R.color.all_black));
        }
        return convertView;
    }

    class ViewHolder {
        TextView search_grid_num;
        TextView search_grid_tv;
    }
}
