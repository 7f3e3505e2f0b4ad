/*
 * Lists question banks by name, each with an icon string resource chosen from the item's ID. Rows
 * are inflated once and reused through the inner ViewHolder, which inside this class shadows the
 * package-level ViewHolder of the same name.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.bean.beanlist.KSTKList;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.util.List;

public class TikuAdapter extends BaseAdapter {
    private List<KSTKList> lists;
    private Context context;

    public TikuAdapter(List<KSTKList> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is kept by reference from the constructor, and its size is read on each call.
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are just positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tiku, null);
            viewHolder.tiku_name = (TextView) convertView.findViewById(R.id.tiku_name);
            viewHolder.tiku_icon = (BaseTextView) convertView.findViewById(R.id.tiku_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null name throws NullPointerException here, before the icon is set.
        viewHolder.tiku_name.setText(lists.get(position).getTname().toString());
        String id = lists.get(position).getId();
        // A switch on a String throws NullPointerException when the ID is null. Twelve listed IDs
        // each get their own icon; any other ID gets icon_tiku00 at size 20.
        switch (id) {
            // Every branch sets both icon and size because a recycled row may still carry the size
            // from the item it showed before.
            case "1115":
                viewHolder.tiku_icon.setText(R.string.icon_tiku01);
                viewHolder.tiku_icon.setTextSize(20);
                break;
            case "1117":
                viewHolder.tiku_icon.setText(R.string.icon_tiku02);
                viewHolder.tiku_icon.setTextSize(20);
                break;
            case "1116":
                viewHolder.tiku_icon.setText(R.string.icon_tiku03);
                viewHolder.tiku_icon.setTextSize(20);
                break;
            // IDs 1118, 613, 2106 and 8398 use size 22; every other case, the default included,
            // uses 20.
            case "1118":
                viewHolder.tiku_icon.setText(R.string.icon_tiku04);
                viewHolder.tiku_icon.setTextSize(22);
                break;
            case "613":
                viewHolder.tiku_icon.setText(R.string.icon_tiku05);
                viewHolder.tiku_icon.setTextSize(22);
                break;
            case "2106":
                viewHolder.tiku_icon.setText(R.string.icon_tiku06);
                viewHolder.tiku_icon.setTextSize(22);
                break;
            case "1120":
                viewHolder.tiku_icon.setText(R.string.icon_tiku07);
                viewHolder.tiku_icon.setTextSize(20);
                break;
            case "6129":
                viewHolder.tiku_icon.setText(R.string.icon_tiku08);
                viewHolder.tiku_icon.setTextSize(20);
                break;
            case "1114":
                viewHolder.tiku_icon.setText(R.string.icon_tiku09);
                viewHolder.tiku_icon.setTextSize(20);
                break;
            case "2090":
                viewHolder.tiku_icon.setText(R.string.icon_tiku10);
                viewHolder.tiku_icon.setTextSize(20);
                break;
            case "8398":
                viewHolder.tiku_icon.setText(R.string.icon_tiku11);
                viewHolder.tiku_icon.setTextSize(22);
                break;
            case "580":
                viewHolder.tiku_icon.setText(R.string.icon_tiku12);
                viewHolder.tiku_icon.setTextSize(20);
                break;
            default:
                viewHolder.tiku_icon.setText(R.string.icon_tiku00);
                viewHolder.tiku_icon.setTextSize(20);
                break;
        }
        return convertView;
    }

    class ViewHolder {
        TextView tiku_name;
        BaseTextView tiku_icon;
    }
}
