/*
 * Binds question topics into rows with title, reward, poster name and time shown twice,
 * HTML-rendered text, a random stock avatar, and up to three images found by topic ID in a map.
 * Whenever the list is set, one random number per topic is drawn into randoms, and getView reduces
 * it modulo 3 to choose the avatar, so a row's avatar stays stable while scrolling. getView reuses
 * rows through a ViewHolder in the view tag and passes the topic's image list to setHolder, which
 * picks the single-image or three-image layout by count. Unlike HotQuestionAdapter, no margins are
 * changed.
 */
package com.melvonix.medicaltiku.wenDa.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.wenDa.bean.AskTopicList2;
import com.melvonix.medicaltiku.wenDa.bean.ImgList;
import com.melvonix.medicaltiku.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MytiwenAdapter extends BaseAdapter {
    private List<AskTopicList2> lists;
    private Context context;
    /**
     * Topic ID to image list; the constructor's map replaces the empty initial one.
     */
    private Map<String, List<ImgList>> map = new HashMap<>();
    /**
     * Parallel to lists, with one entry per topic in 0..19.
     */
    private List<Integer> randoms = new ArrayList<>();

    public MytiwenAdapter(List<AskTopicList2> lists, Context context, Map<String, List<ImgList>> map) {
        this.lists = lists;
        this.map = map;
        randoms.clear();
        for (int i = 0; i < lists.size(); i++) {
            // nextInt(20) gives 0 to 19; modulo 21 and adding 0 leave it as is.
            randoms.add(new Random().nextInt(20) % (20 - 0 + 1) + 0);
        }
        this.context = context;
    }

    public void setLists(List<AskTopicList2> lists, Map<String, List<ImgList>> map) {
        this.lists = lists;
        this.map = map;
        randoms.clear();
        for (int i = 0; i < lists.size(); i++) {
            int rand = new Random().nextInt(20) % (20 - 0 + 1) + 0;
            randoms.add(rand);
        }
        // Called only after lists and randoms are both refilled, so positions stay aligned.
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
        // The row index serves as the ID, so it does not follow its topic across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wenda_mytiwen, null);
            viewHolder.search_name = (TextView) convertView.findViewById(R.id.search_name);
            viewHolder.reward = (TextView) convertView.findViewById(R.id.reward);
            viewHolder.username = (TextView) convertView.findViewById(R.id.username);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.detail_text = (TextView) convertView.findViewById(R.id.detail_text);
            viewHolder.tiwen_imageview01 = (ImageView) convertView.findViewById(R.id.tiwen_imageview01);
            viewHolder.tiwen_imageview02 = (ImageView) convertView.findViewById(R.id.tiwen_imageview02);
            viewHolder.tiwen_imageview03 = (ImageView) convertView.findViewById(R.id.tiwen_imageview03);
            viewHolder.tiwen_imageview04 = (ImageView) convertView.findViewById(R.id.tiwen_imageview04);
            viewHolder.tiwen_images = convertView.findViewById(R.id.tiwen_images);
            viewHolder.face = (CircleImageView) convertView.findViewById(R.id.face);
            viewHolder.username2 = (TextView) convertView.findViewById(R.id.username2);
            viewHolder.time2 = (TextView) convertView.findViewById(R.id.time2);
            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Read once so all the setters below use the same topic.
        AskTopicList2 askTopicList2 = lists.get(position);
        viewHolder.search_name.setText(askTopicList2.getTitle());
        viewHolder.reward.setText(askTopicList2.getReward());
        viewHolder.username.setText(askTopicList2.getUserName());
        viewHolder.username2.setText(askTopicList2.getUserName());
        viewHolder.time2.setText(askTopicList2.getDateAndTime());
        try {
            // Example: 7 % 3 = 1 selects the second avatar. A missing entry throws, the exception
            // is swallowed, and the face keeps its previous drawable.
            switch ((randoms.get(position)) % (3)) {
                case 0:
                    viewHolder.face.setImageDrawable(context.getResources().getDrawable(R.drawable.wenda_userface));
                    break;
                case 1:
                    viewHolder.face.setImageDrawable(context.getResources().getDrawable(R.drawable.wenda_userface02));
                    break;
                case 2:
                    viewHolder.face.setImageDrawable(context.getResources().getDrawable(R.drawable.wenda_userface03));
                    break;
            }
        } catch (Exception e) {

        }
        viewHolder.time.setText(askTopicList2.getDateAndTime());
        // Html.fromHtml turns markup in the question text into styled text.
        viewHolder.detail_text.setText(Html.fromHtml(askTopicList2.getText()));
        ImageView imageView = viewHolder.tiwen_imageview01;
        // Without a map entry for the topic, setHolder is skipped. The image areas are then hidden
        // so they do not show the previous row's images.
        if (map.get(lists.get(position).getTopicID()) != null) {
            setHolder(viewHolder, askTopicList2, map.get(lists.get(position).getTopicID()));
        } else {
            viewHolder.tiwen_imageview01.setVisibility(View.GONE);
            viewHolder.tiwen_images.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The image count picks the layout. Zero hides everything, one or two show the first image
     * alone, and three or more show the strip with the first three. Each branch sets both
     * visibilities, so recycled rows are reset.
     */
    private void setHolder(ViewHolder viewHolder, AskTopicList2 askTopicList2, List<ImgList> imgLists) {
        if (imgLists.size() == 0) {
            viewHolder.tiwen_imageview01.setVisibility(View.GONE);
            viewHolder.tiwen_images.setVisibility(View.GONE);
        } else if (imgLists.size() < 3) {
            try {
                viewHolder.tiwen_images.setVisibility(View.GONE);
                viewHolder.tiwen_imageview01.setVisibility(View.VISIBLE);
                ImageViewAware imageViewAware = new ImageViewAware(viewHolder.tiwen_imageview01, false);
                // If loading throws, the exception is dropped and the single image stays visible
                // with its old content.
                MyApp.getImageLoader(context).displayImage(imgLists.get(0).getImgUrl(), imageViewAware, MyApp.newsOptions2());
            } catch (Exception e) {

            }
        } else {
            // Visibility is set before the loads, so the strip shows even if a load throws; images
            // after the failing one keep their old content.
            viewHolder.tiwen_images.setVisibility(View.VISIBLE);
            viewHolder.tiwen_imageview01.setVisibility(View.GONE);
            try {
                ImageViewAware imageViewAware = new ImageViewAware(viewHolder.tiwen_imageview02, false);
                MyApp.getImageLoader(context).displayImage(imgLists.get(0).getImgUrl(), imageViewAware, MyApp.newsOptions2());
                imageViewAware = new ImageViewAware(viewHolder.tiwen_imageview03, false);
                MyApp.getImageLoader(context).displayImage(imgLists.get(1).getImgUrl(), imageViewAware, MyApp.newsOptions2());
                imageViewAware = new ImageViewAware(viewHolder.tiwen_imageview04, false);
                MyApp.getImageLoader(context).displayImage(imgLists.get(2).getImgUrl(), imageViewAware, MyApp.newsOptions2());
            } catch (Exception e) {

            }
        }
        // All of the row's texts are written again here, including the HTML detail, so a call to
        // setHolder alone fills every text field.
        viewHolder.search_name.setText(askTopicList2.getTitle());
        viewHolder.reward.setText(askTopicList2.getReward());
        viewHolder.username.setText(askTopicList2.getUserName());
        viewHolder.time.setText(askTopicList2.getDateAndTime());
        viewHolder.detail_text.setText(Html.fromHtml(askTopicList2.getText()));
        viewHolder.username2.setText(askTopicList2.getUserName());
        viewHolder.time2.setText(askTopicList2.getDateAndTime());
    }

    /**
     * Child views cached per row; tiwen_images contains the three strip images.
     */
    class ViewHolder {
        TextView search_name, reward, username, time, detail_text,username2,time2;
        ImageView tiwen_imageview01, tiwen_imageview02, tiwen_imageview03, tiwen_imageview04;
        View tiwen_images;
        CircleImageView face;
    }
}
