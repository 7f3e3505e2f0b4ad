/*
 * Lists offline search results that arrive in the Intent. initResource reads the "li" list and the
 * "words" query, then binds an inner adapter that reads li straight from the activity. Each row
 * shows an item's title with the query marked by SearchKeyword.setSpecifiedTextsColor. Tapping a
 * row opens ExamMain4 with a new one-item list holding that entry.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.bean.lixian_KSTKList;
import com.melvonix.medicaltiku.widget.SearchKeyword;

import java.util.ArrayList;

/**
 * 离线搜索结果展示
 */
public class SearchDetails2Activity extends BaseActivity {


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.lv_search_details)
    ListView lvSearchDetails;

    String words;
    ArrayList<lixian_KSTKList> li;


    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_search_details;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("搜索结果");

        // The caller must put a serializable ArrayList under "li", since getCount and getView use
        // li without a null check.
        li = (ArrayList<com.melvonix.medicaltiku.bean.lixian_KSTKList>) getIntent().getSerializableExtra("li");
        words = getIntent().getStringExtra("words");


        SearchDetailsAdapter adapter = new SearchDetailsAdapter(this);
        lvSearchDetails.setAdapter(adapter);
        lvSearchDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception while building or starting the Intent is caught, and the tap then
                // does nothing.
                try {
                    // Only the tapped entry is passed on, wrapped in its own list under the same
                    // "li" key this activity receives.
                    ArrayList<lixian_KSTKList> list = new ArrayList<lixian_KSTKList>();
                    list.add(li.get(position));
                    startActivity(new Intent(SearchDetails2Activity.this, ExamMain4.class).putExtra("li", list));
                } catch (Exception e) {
                }

            }
        });

    }

    @OnClick({R.id.btv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btv_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Reads li and words from the enclosing activity rather than holding its own copy, so li must
     * be set before the ListView asks for rows.
     */
    class SearchDetailsAdapter extends BaseAdapter {

        Context context;

        public SearchDetailsAdapter(Context mContext) {
            super();
            this.context = mContext;
        }

        @Override
        public int getCount() {

            return li.size();
        }

        @Override
        public Object getItem(int position) {
            return li.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are inflated once and their three views are cached in a ViewHolder tag;
            // recycled rows reuse those lookups.
            if (convertView == null) {

                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_search_details, null);
                viewHolder.tv_title = (SearchKeyword) convertView
                        .findViewById(R.id.tv_title);
                viewHolder.tv_urlApp = (TextView) convertView.findViewById(R.id.tv_urlApp);
                viewHolder.tv_adddate = (TextView) convertView.findViewById(R.id.tv_adddate);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The url and date views are hidden on every bind, so only the highlighted title
            // shows.
            String s1 = li.get(position).getTitle().toString();
            viewHolder.tv_title.setSpecifiedTextsColor(s1, words, viewHolder.tv_title, context);
            viewHolder.tv_urlApp.setVisibility(View.GONE);
            viewHolder.tv_adddate.setVisibility(View.GONE);


            return convertView;
        }

        class ViewHolder {

            TextView tv_urlApp;
            TextView tv_adddate;
            SearchKeyword tv_title;
        }

    }
}
