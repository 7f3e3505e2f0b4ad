/*
 * Builds each course cell in code as a vertical LinearLayout holding a picture, a title and a
 * price. The three views are kept in a ViewHolder tag, so recycled cells are only refilled. The
 * picture is loaded through MyApp's shared ImageLoader with the newsOptions display settings.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.beanlist.CourseList;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

/**
 * Grid of courses: each cell shows the course picture, its title and its price.
 */
public class StudyChildGridViewAdapter extends BaseAdapter {
    private List<CourseList> lists;
    private Context context;

    public StudyChildGridViewAdapter(List<CourseList> lists, Context context) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Sizes are given in dp and converted with density. For example, the 90 dp picture is
            // 270 px tall at density 3.0, and the 6 dp padding is 18 px.
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setPadding((int) (6 * dp), (int) (6 * dp), (int) (6 * dp), (int) (6 * dp));
            holder = new ViewHolder();
            holder.picture = new ImageView(context);
            holder.picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picture fills the cell width at a fixed height and is centre-cropped, so
            // pictures of other shapes line up across the grid.
            cell.addView(holder.picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (90 * dp)));
            holder.title = new TextView(context);
            holder.title.setTextSize(14);
            holder.title.setTextColor(0xff333333);
            holder.title.setMaxLines(2);
            cell.addView(holder.title);
            holder.price = new TextView(context);
            holder.price.setTextSize(13);
            holder.price.setTextColor(0xffff5a00);
            cell.addView(holder.price);
            convertView = cell;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CourseList course = lists.get(position);
        holder.title.setText(course.getTitle());
        // The price shown is getMaxPrice with a yuan sign in front.
        holder.price.setText("￥" + course.getMaxPrice());
        // Wrapping the ImageView in an ImageViewAware ties the load to this view, so when the cell
        // is recycled a new request for the same view takes over from the old one. The false
        // argument turns off checking the view's actual size.
        MyApp.getImageLoader(context).displayImage(course.getPicPath(), new ImageViewAware(holder.picture, false), MyApp.newsOptions());
        return convertView;
    }

    class ViewHolder {
        ImageView picture;
        TextView title;
        TextView price;
    }
}
