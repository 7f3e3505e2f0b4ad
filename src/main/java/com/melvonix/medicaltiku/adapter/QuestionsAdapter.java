/*
 * Lists exam papers by title and, for a logged-in user, marks each one as done or not done. Each
 * paper's status is fetched over HTTP and kept in bgringt, keyed by its "id". The callback stores
 * the result and calls notifyDataSetChanged, and the next getView pass draws the badge from the
 * stored value. Until a status is stored, the badge stays hidden.
 */
package com.melvonix.medicaltiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.StringUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;//布局装载器对象

    HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
    int count = 0;
    /**
     * Paper id to done flag; an absent id means the status is not yet known, and false means not
     * done or no logged-in user.
     */
    HashMap<String, Boolean> bgringt = new HashMap<String, Boolean>();

    private ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
    private Context context;

    public QuestionsAdapter(ArrayList<Map<String, String>> list, Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {



        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.all_questions_item, null);

            holder.isNew = (TextView) convertView.findViewById(R.id.tv_isNew);
            holder.questionsNewTitle = (TextView) convertView
                    .findViewById(R.id.questions_new_title);

            holder.doneNumber = (TextView) convertView.findViewById(R.id.done_number);

            holder.sj_bgright = (View) convertView.findViewById(R.id.sj_bgright);
            holder.sj_bgright_tv = (TextView) convertView.findViewById(R.id.sj_bgright_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hidden first because rows are recycled through convertView, so a reused row must not
        // keep the previous paper's badge.
        holder.sj_bgright.setVisibility(View.GONE);
        if (bgringt.get(list.get(position).get("id")) == null) {
            final String sjid = list.get(position).get("id");
            if (UserUtil.getUser(context) == null) {

                // Without a user no request is made; the row shows "未做" from the next time it is
                // drawn.
                bgringt.put(sjid, false);
            } else {


                new HttpUtils().responseData(AllHttp.GetIsCompleteSJ + "&UserID="
                        + UserUtil.getUser(context).getUserID() + "&UserToken=" + UserUtil.getUser(context).getUserToken()
                        + "&sjid=" + list.get(position).get("id"), new HttpUtils.HttpReturn() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccese(String responseString) {
                        L.e("试卷是否做过" + responseString);
                        try {
                            // The "S" field is passed through ToolAll.parseBaseAllJson, and only a
                            // result of "1" counts as done; on a JSONException nothing is stored,
                            // so the row requests again on its next draw.
                            if (ToolAll.parseBaseAllJson(new JSONObject(responseString).getString("S")).equals("1")) {
                                bgringt.put(sjid, true);

                            } else {
                                bgringt.put(sjid, false);
                            }
                            // Redraws the list so rows whose status just arrived show their badge.
                            notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // On failure nothing is stored, so the id stays unknown and the next draw of
                    // the row requests it again.
                    @Override
                    public void onFaild(String message) {
                    }
                });
            }

        } else {

            // The stored Boolean is non-null here because the null case is handled above, so
            // unboxing it cannot fail.
            if (bgringt.get(list.get(position).get("id")) == true) {

                holder.sj_bgright.setBackgroundResource(R.drawable.sj02);
                holder.sj_bgright_tv.setText("已\n做");
                holder.sj_bgright.setVisibility(View.VISIBLE);
            } else {
                holder.sj_bgright.setBackgroundResource(R.drawable.sj03);
                holder.sj_bgright_tv.setText("未\n做");
                holder.sj_bgright.setVisibility(View.VISIBLE);
            }

        }

        count++;

        // Each item must have a "title" entry; toString on a missing one throws
        // NullPointerException.
        holder.questionsNewTitle.setText(StringUtil.ToDBC(list
                .get(position).get("title").toString()));

        return convertView;
    }


    class ViewHolder {

        TextView isNew;

        TextView questionsNewTitle;

        TextView doneNumber;

        View sj_bgright;
        TextView sj_bgright_tv;
    }
}
