/*
 * Binds a list of question topics to list rows. Each row shows the title, reward and text, the
 * poster name and time twice, a stock avatar, and up to three images found by topic ID in a map.
 * The constructor and setLists both replace the list and map and draw one random number per topic
 * into randoms. getView reduces that number modulo 3 to pick the avatar, so a row keeps its avatar
 * while scrolling but gets a new one after each setLists. getView reuses rows through a ViewHolder
 * kept in the view tag, then passes the topic's image list to setHolder, which picks one of three
 * image layouts and margins by image count.
 */
package com.melvonix.medicaltiku.wenDa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.wenDa.bean.AskTopicList2;
import com.melvonix.medicaltiku.wenDa.bean.ImgList;
import com.melvonix.medicaltiku.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HotQuestionAdapter extends BaseAdapter {
    /**
     * Topics in display order; a row position indexes both this list and randoms.
     */
    private List<AskTopicList2> lists;
    private Context context;
    /**
     * Image lists keyed by topic ID. The empty initial map is replaced by the map passed to the
     * constructor, which is the one getView reads.
     */
    private Map<String, List<ImgList>> map = new HashMap<>();
    /**
     * One number per topic, parallel to lists. It must be refilled whenever lists changes so that
     * every position has an entry.
     */
    private List<Integer> randoms = new ArrayList<>();

    public HotQuestionAdapter(List<AskTopicList2> lists, Context context, Map<String, List<ImgList>> map) {
        this.lists = lists;
        this.map = map;
        randoms.clear();
        for (int i = 0; i < lists.size(); i++) {
            // nextInt(20) gives 0 to 19, and taking that modulo 21 and adding 0 leaves it
            // unchanged, so each entry lies in 0..19.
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
        // Runs only after both lists and randoms are replaced, so the rebind never pairs the new
        // list with old numbers.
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
        // The row index serves as the ID, so an ID does not follow its topic when the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the inflater applies no layout params from the XML
            // root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wenda_hotquestion, null);
            viewHolder.search_name = (TextView) convertView.findViewById(R.id.search_name);
            viewHolder.reward = (TextView) convertView.findViewById(R.id.reward);
            viewHolder.username = (TextView) convertView.findViewById(R.id.username);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.username2 = (TextView) convertView.findViewById(R.id.username2);
            viewHolder.time2 = (TextView) convertView.findViewById(R.id.time2);
            viewHolder.detail_text = (TextView) convertView.findViewById(R.id.detail_text);
            viewHolder.tiwen_imageview01 = (ImageView) convertView.findViewById(R.id.tiwen_imageview01);
            viewHolder.tiwen_imageview02 = (ImageView) convertView.findViewById(R.id.tiwen_imageview02);
            viewHolder.tiwen_imageview03 = (ImageView) convertView.findViewById(R.id.tiwen_imageview03);
            viewHolder.tiwen_imageview04 = (ImageView) convertView.findViewById(R.id.tiwen_imageview04);
            viewHolder.tiwen_images = convertView.findViewById(R.id.tiwen_images);
            viewHolder.hotwenti_ll = convertView.findViewById(R.id.hotwenti_ll);
            viewHolder.face = (CircleImageView) convertView.findViewById(R.id.face);
            // The holder rides in the tag so a recycled row skips the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // Example: an entry of 14 gives 14 % 3 = 2 and the third avatar. If randoms has no
            // entry for this position, the exception is swallowed and the face keeps the drawable
            // it already had.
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
        viewHolder.search_name.setText(lists.get(position).getTitle());
        viewHolder.reward.setText(lists.get(position).getReward());
        viewHolder.detail_text.setText(lists.get(position).getText());
        viewHolder.username.setText(lists.get(position).getUserName());
        viewHolder.time.setText(lists.get(position).getDateAndTime());
        viewHolder.username2.setText(lists.get(position).getUserName());
        viewHolder.time2.setText(lists.get(position).getDateAndTime());
        AskTopicList2 askTopicList2 = lists.get(position);
        ImageView imageView = viewHolder.tiwen_imageview01;
        // A topic with no map entry is laid out as a row with no images.
        if (map.get(lists.get(position).getTopicID()) != null) {
            setHolder(viewHolder, askTopicList2, map.get(lists.get(position).getTopicID()));
        } else {
            setHolder(viewHolder, askTopicList2, new ArrayList<ImgList>());
        }
        return convertView;
    }

    /**
     * Chooses the image layout from the count. None hides both the single image and the
     * three-image strip; one or two show only the first image in tiwen_imageview01; three or more
     * show the strip filled from the first three entries. Every branch sets both visibilities, so
     * a recycled row never keeps the previous topic's layout.
     */
    private void setHolder(ViewHolder viewHolder, AskTopicList2 askTopicList2, List<ImgList> imgLists) {
        if (imgLists.size() == 0) {
            viewHolder.tiwen_imageview01.setVisibility(View.GONE);
            viewHolder.tiwen_images.setVisibility(View.GONE);
            // Fresh LayoutParams, built from the current ones, get explicit margins on every bind,
            // so margins from an earlier use of this recycled row are overwritten: 25dp top when
            // there is no strip, 5dp top when the strip shows.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewHolder.hotwenti_ll.getLayoutParams());
            layoutParams.setMargins(ToolAll.dp2px(context,15),ToolAll.dp2px(context,25),ToolAll.dp2px(context,15),ToolAll.dp2px(context,5));
            viewHolder.hotwenti_ll.setLayoutParams(layoutParams);
        } else if (imgLists.size() < 3) {
            try {
                viewHolder.tiwen_images.setVisibility(View.GONE);
                viewHolder.tiwen_imageview01.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewHolder.hotwenti_ll.getLayoutParams());
                layoutParams.setMargins(ToolAll.dp2px(context,15),ToolAll.dp2px(context,25),ToolAll.dp2px(context,15),ToolAll.dp2px(context,5));
                viewHolder.hotwenti_ll.setLayoutParams(layoutParams);
                // The false flag tells the loader not to read the view's measured size.
                ImageViewAware imageViewAware = new ImageViewAware(viewHolder.tiwen_imageview01, false);
                // If loading throws, the exception is dropped and the single image stays visible
                // with whatever it showed before.
                MyApp.getImageLoader(context).displayImage(imgLists.get(0).getImgUrl(), imageViewAware, MyApp.newsOptions2());
            } catch (Exception e) {

            }
        } else {
            // Visibility and margins are set before the loads, so the strip shows even if a load
            // throws; images after the failing one keep their old content.
            viewHolder.tiwen_images.setVisibility(View.VISIBLE);
            viewHolder.tiwen_imageview01.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewHolder.hotwenti_ll.getLayoutParams());
            layoutParams.setMargins(ToolAll.dp2px(context,15),ToolAll.dp2px(context,5),ToolAll.dp2px(context,15),ToolAll.dp2px(context,5));
            viewHolder.hotwenti_ll.setLayoutParams(layoutParams);
            try {
                // Only indices 0 to 2 are read; any further images for the topic are not shown.
                ImageViewAware imageViewAware = new ImageViewAware(viewHolder.tiwen_imageview02, false);
                MyApp.getImageLoader(context).displayImage(imgLists.get(0).getImgUrl(), imageViewAware, MyApp.newsOptions2());
                imageViewAware = new ImageViewAware(viewHolder.tiwen_imageview03, false);
                MyApp.getImageLoader(context).displayImage(imgLists.get(1).getImgUrl(), imageViewAware, MyApp.newsOptions2());
                imageViewAware = new ImageViewAware(viewHolder.tiwen_imageview04, false);
                MyApp.getImageLoader(context).displayImage(imgLists.get(2).getImgUrl(), imageViewAware, MyApp.newsOptions2());
            } catch (Exception e) {

            }
        }
        // These texts are also set in getView; detail_text, username2 and time2 are set only
        // there.
        viewHolder.search_name.setText(askTopicList2.getTitle());
        viewHolder.reward.setText(askTopicList2.getReward());
        viewHolder.username.setText(askTopicList2.getUserName());
        viewHolder.time.setText(askTopicList2.getDateAndTime());
    }

    /**
     * Caches a row's child views. tiwen_images is the container of the three strip images, and
     * hotwenti_ll is the block whose margins setHolder adjusts.
     */
    class ViewHolder {
        TextView search_name, reward, username, time, detail_text, username2, time2;
        ImageView tiwen_imageview01, tiwen_imageview02, tiwen_imageview03, tiwen_imageview04;
        View tiwen_images;
        View hotwenti_ll;
        CircleImageView face;
    }
}
