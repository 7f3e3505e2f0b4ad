/*
 * Binds the answers to one topic into rows. Each row shows the answer content, the answerer, an
 * image grid, and either like/dislike counters or an adopt button depending on isZan. Like and
 * dislike each toggle a Boolean in their view tag, fire a server request through HttpUtils for the
 * post, and change the shown count and colors at once without waiting for the reply. The adopt
 * button restyles itself and sends the user's credentials with TopicID and the post ID. The
 * ViewHolder keeps the row's original styling so each bind can undo what an earlier click did to
 * the recycled view.
 */
package com.melvonix.medicaltiku.wenDa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.wenDa.bean.AspPostsInfoList;
import com.melvonix.medicaltiku.wenDa.widget.HTMLView;
import com.melvonix.medicaltiku.widget.BaseTextView;
import com.melvonix.medicaltiku.widget.MyGrilview;

import java.util.List;

public class HuidaAdapter extends BaseAdapter {
    private List<AspPostsInfoList> lists;
    private Context context;
    /**
     * True shows the like/dislike block and hides the adopt button; false does the reverse.
     */
    private boolean isZan;
    /**
     * Topic the answers belong to; it is sent only with the adopt request.
     */
    private String TopicID;
    public HuidaAdapter(List<AspPostsInfoList> lists, Context context, boolean isZan, String TopicID) {
        this.lists = lists;
        this.context = context;
        this.isZan = isZan;
        this.TopicID = TopicID;
    }

    /**
     * The rebind resets every visible row's like and dislike toggles to off, because getView
     * clears their tags.
     */
    public void setZan(boolean isZan) {
        this.isZan = isZan;
        notifyDataSetChanged();
    }
    /**
     * Replaces the answers and rebinds; any counts changed by clicks fall back to the values in
     * the new list.
     */
    public void setLists(List<AspPostsInfoList> lists) {
        this.lists = lists;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wenda_huida, null);
            viewHolder.detail_best_daan = (HTMLView) convertView.findViewById(R.id.detail_best_daan);
            viewHolder.best_user = (TextView) convertView.findViewById(R.id.best_user);
            viewHolder.dianzan = (TextView) convertView.findViewById(R.id.dianzan);
            viewHolder.daozan = (TextView) convertView.findViewById(R.id.daozan);
            viewHolder.daozan_ll = convertView.findViewById(R.id.daozan_ll);
            viewHolder.dianzan_ll = convertView.findViewById(R.id.dianzan_ll);
            viewHolder.wenda_bastv01 = (BaseTextView) convertView.findViewById(R.id.wenda_bastv01);
            viewHolder.baseTextView4 = (BaseTextView) convertView.findViewById(R.id.baseTextView4);
            viewHolder.caina_tv = (TextView) convertView.findViewById(R.id.caina_tv);
            // Captured once at inflate time, before any click can restyle the view, so these are
            // the layout's own styles that each bind restores.
            viewHolder.caina_bg = viewHolder.caina_tv.getBackground();
            viewHolder.caina_colors = viewHolder.caina_tv.getTextColors();
            viewHolder.count_colors = viewHolder.dianzan.getTextColors();
            viewHolder.zan_ll = convertView.findViewById(R.id.zan_ll);
            viewHolder.huida_xq_gv = (MyGrilview) convertView.findViewById(R.id.huida_xq_gv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.detail_best_daan.setText(lists.get(position).getContent());
        // An empty user name leaves the label blank instead of showing the prefix alone.
        if (lists.get(position).getUserName().equals("")){
            viewHolder.best_user.setText("");
        }else {
            viewHolder.best_user.setText("用户:" + lists.get(position).getUserName());
        }
        // A new grid adapter, built from the post's image data, replaces the one left by this
        // row's previous bind.
        Wenti_GirviewAdapter2 girviewAdapter  = new Wenti_GirviewAdapter2(context, lists.get(position).getImgJSON());
        viewHolder.huida_xq_gv.setAdapter(girviewAdapter);
        viewHolder.dianzan.setText(lists.get(position).getFavorNum());
        // The tag is this row's like toggle. Resetting it and the colors here makes a recycled row
        // start unliked. A rebind shows the list's count again, since clicks change only the
        // TextView.
        viewHolder.dianzan_ll.setTag(false);
        viewHolder.wenda_bastv01.setTextColor(context.getResources().getColor(R.color.zhangjie_radi));
        viewHolder.dianzan.setTextColor(viewHolder.count_colors);
        // The listeners are anonymous classes, so the values they use are copied into final
        // locals; each bind sets new listeners tied to this row's post.
        final String postsId = lists.get(position).getPostsid();
        final TextView dianzan = viewHolder.dianzan;
        final TextView daozan = viewHolder.daozan;
        final BaseTextView wenda_bastv01 = viewHolder.wenda_bastv01;
        final BaseTextView baseTextView4 = viewHolder.baseTextView4;
        viewHolder.dianzan_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getView set the tag to a Boolean, so the cast unboxes it; false means not yet
                // liked.
                if (!(boolean) v.getTag()){
                    v.setTag(true);
                    // The request is fire-and-forget: all callbacks are empty, so the count and
                    // color below change whatever the server returns.
                    new HttpUtils().responseData(AllHttp.Insert_AspPosts_DZ + "&postsid=" + postsId, new HttpUtils.HttpReturn() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccese(String result) {

                        }

                        @Override
                        public void onFaild(String faild) {

                        }
                    });
                    // The shown text is parsed and incremented, e.g. "12" becomes "13"; it must
                    // hold a plain integer or parseInt throws.
                    dianzan.setText(Integer.parseInt(dianzan.getText().toString()) + 1 + "");
                    wenda_bastv01.setTextColor(context.getResources().getColor(R.color.dianzan));
                    dianzan.setTextColor(context.getResources().getColor(R.color.dianzan));
                }else {
                    // A second click undoes the like: it sends the cancel request and steps the
                    // count back, e.g. "13" to "12".
                    v.setTag(false);
                    new HttpUtils().responseData(AllHttp.Insert_AspPosts_QXDZ + "&postsid=" + postsId, new HttpUtils.HttpReturn() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccese(String result) {

                        }

                        @Override
                        public void onFaild(String faild) {

                        }
                    });
                    dianzan.setText(Integer.parseInt(dianzan.getText().toString()) - 1 + "");
                    wenda_bastv01.setTextColor(context.getResources().getColor(R.color.zhangjie_radi));
                    dianzan.setTextColor(context.getResources().getColor(R.color.zhangjie_radi));
                }
            }
        });
        viewHolder.daozan.setText(lists.get(position).getOpposeNum());
        // Dislike uses the same toggle scheme on its own tag, with the error color while active.
        viewHolder.daozan_ll.setTag(false);
        viewHolder.baseTextView4.setTextColor(context.getResources().getColor(R.color.zhangjie_radi));
        viewHolder.daozan.setTextColor(viewHolder.count_colors);
        viewHolder.daozan_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(boolean) v.getTag()){
                    v.setTag(true);
                    new HttpUtils().responseData(AllHttp.Insert_AspPosts_BZC + "&postsid=" + postsId, new HttpUtils.HttpReturn() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccese(String result) {

                        }

                        @Override
                        public void onFaild(String faild) {

                        }
                    });
                    // The count is adjusted from the shown text, as with likes, e.g. "3" becomes
                    // "4".
                    daozan.setText(Integer.parseInt(daozan.getText().toString()) + 1 + "");
                    baseTextView4.setTextColor(context.getResources().getColor(R.color.error));
                    daozan.setTextColor(context.getResources().getColor(R.color.error));
                }else {
                    v.setTag(false);
                    new HttpUtils().responseData(AllHttp.Insert_AspPosts_QXBZC + "&postsid=" + postsId, new HttpUtils.HttpReturn() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccese(String result) {

                        }

                        @Override
                        public void onFaild(String faild) {

                        }
                    });
                    daozan.setText(Integer.parseInt(daozan.getText().toString()) - 1 + "");
                    baseTextView4.setTextColor(context.getResources().getColor(R.color.zhangjie_radi));
                    daozan.setTextColor(context.getResources().getColor(R.color.zhangjie_radi));
                }
            }
        });
        // Only one of the two controls is visible per row, chosen by the adapter-wide flag rather
        // than by the post.
        if (isZan){
            viewHolder.caina_tv.setVisibility(View.GONE);
            viewHolder.zan_ll.setVisibility(View.VISIBLE);
        }else {
            viewHolder.caina_tv.setVisibility(View.VISIBLE);
            viewHolder.zan_ll.setVisibility(View.GONE);
        }
        // Restoring the captured background and colors clears the adopted styling left by a click
        // during this row view's previous use.
        viewHolder.caina_tv.setBackgroundDrawable(viewHolder.caina_bg);
        viewHolder.caina_tv.setTextColor(viewHolder.caina_colors);
        final TextView caina_tv = viewHolder.caina_tv;
        viewHolder.caina_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is restyled as adopted before the request is sent, and nothing
                // reverts it if the request fails.
                caina_tv.setBackgroundResource(R.drawable.wenda_caina);
                caina_tv.setTextColor(context.getResources().getColor(R.color.dianzan));
                // The current user's ID and token are read through UserUtil at click time,
                // together with the adapter's TopicID and this row's post ID.
                new HttpUtils().responseData(AllHttp.Update_AspAdopt + "&UserID=" + UserUtil.getUser(context).getUserID() + "&UserToken=" +
                        UserUtil.getUser(context).getUserToken() + "&TopicID=" + TopicID + "&PostID=" + postsId, new HttpUtils.HttpReturn() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccese(String result) {
                        // The reply is only logged; the row is not updated from it.
                        L.e("采纳答案结果" + result);
                    }

                    @Override
                    public void onFaild(String faild) {

                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Besides the views, holds styling captured at inflate time: caina_bg and caina_colors for the
     * adopt button, and count_colors shared by both counters.
     */
    class ViewHolder {
        TextView best_user, dianzan, daozan, caina_tv;
        HTMLView detail_best_daan;
        View daozan_ll, dianzan_ll, zan_ll;
        BaseTextView wenda_bastv01, baseTextView4;
        MyGrilview huida_xq_gv;
        Drawable caina_bg;
        ColorStateList caina_colors, count_colors;
    }
}
