/*
 * Shows a list of search results handed over in the Intent and loads further pages from the server
 * when the user scrolls to the bottom. The list li, taken from the "li" extra, is shared state:
 * the inner adapter reads it directly for its count and rows, and each fetched page is appended to
 * it before the adapter is notified. Tapping a row runs validateUtils.isDenglu, whose callback
 * opens ExamMain5 for that item. Once the server answers with a status other than "1", a footer
 * view is added, and only the first such answer adds it.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.UserQuery;
import com.melvonix.medicaltiku.bean.beanlist.UserQueryList;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UrlUtil;
import com.melvonix.medicaltiku.util.validateUtils;
import com.melvonix.medicaltiku.widget.SearchKeyword;

import java.util.List;

public class SearchDetailsActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.lv_search_details)
    ListView lvSearchDetails;
    SearchDetailsAdapter adapter;
    String words;
    /**
     * Number of footers added: 0 until the first answer whose status is not "1", then 1, which
     * stops the footer being added again.
     */
    private int foot = 0;
    /**
     * Last page loaded. It starts at 1 because the first page arrives through the Intent, so the
     * first scroll to the bottom requests page 2.
     */
    private int page = 1;
    List<UserQueryList> li;
    /**
     * Holds only the most recent loading dialog, and both callbacks dismiss whatever it refers to
     * when they run.
     */
    private Dialog dialog;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_search_details;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("搜索结果");
        // The adapter's getCount dereferences li, so the Intent has to carry a "li" list.
        li = (List<UserQueryList>) getIntent().getSerializableExtra("li");
        words = getIntent().getStringExtra("words");

        adapter = new SearchDetailsAdapter(this);
        lvSearchDetails.setAdapter(adapter);
        lvSearchDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                // Any exception from the check or from starting the activity is caught and
                // ignored, so the tap then does nothing.
                try {
                    validateUtils.isDenglu(SearchDetailsActivity.this, new validateUtils.Return() {
                        @Override
                        public void onStart() {
                            // position is the tapped row's index in li, read when the callback
                            // runs.
                            startActivity(new Intent(SearchDetailsActivity.this, ExamMain5.class).putExtra("id", li.get(position).getID()).putExtra("tmtype", li.get(position).getTypeID()).putExtra("search", true));
                        }
                    });
                } catch (Exception e) {

                }

            }
        });
        lvSearchDetails.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {

                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_IDLE:
                        // Reached the bottom of the list: load the next page
                        if (lvSearchDetails.getLastVisiblePosition() == lvSearchDetails.getCount() - 1) {
                            dialog = DialogUtils.createLoadingDialog(SearchDetailsActivity.this, "加载中...");

                            // page is raised before the request, so the URL asks for the next
                            // page; onFaild undoes the increment.
                            page++;
                            // The query word comes from the "string" extra, URL-encoded, while row
                            // highlighting uses the "words" extra.
                            new HttpUtils().responseData(AllHttp.GetUserQuery + "&word=" + UrlUtil.getURLEncoderString(getIntent().getStringExtra("string")) + "&page=" + page, new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccese(String s) {
                                    dialog.dismiss();
                                    UserQuery watchAllexam = ToolAll.parseJsonAllGson(s, UserQuery.class);
                                    // A status of "1" means the page holds results; any other
                                    // status is treated as the end of the list.
                                    if ("1".equals(ToolAll.parseBaseAllJson(watchAllexam.getS()))) {
                                        List<UserQueryList> li2 = ToolAll.parseBaseAllJson(watchAllexam.getUserQueryList());

                                        // This is the same list the adapter reads, so
                                        // notifyDataSetChanged makes the new rows appear.
                                        li.addAll(li2);
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        if (foot == 0) {
                                            View footView = LayoutInflater.from(SearchDetailsActivity.this).inflate(R.layout.pull_footview, null);
                                            lvSearchDetails.addFooterView(footView);
                                            adapter.notifyDataSetChanged();
                                            foot++;
                                        }
                                    }
                                }

                                @Override
                                public void onFaild(String s) {
                                    dialog.dismiss();
                                    // Example: page is 1, the request for page 2 fails and page
                                    // returns to 1, so the next scroll to the bottom asks for page
                                    // 2 again.
                                    page--;
                                }
                            });
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @OnClick(R.id.btv_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /*
    * 适配器
    * */
    class SearchDetailsAdapter extends BaseAdapter {

        Context context;
        /**
         * Kept as a field but set again on every getView call, so it refers only to the row being
         * built.
         */
        private ViewHolder holder;

        public SearchDetailsAdapter(Context context) {
            this.context = context;
        }

        /**
         * Reads the activity's li rather than a list of its own, so the adapter's size grows with
         * each appended page.
         */
        @Override
        public int getCount() {
            return li.size();
        }

        @Override
        public Object getItem(int i) {
            return li.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is simply the row position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // New rows are inflated and their child views cached in a tag. Recycled rows reuse
            // that cache, so findViewById runs only once per row view.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_search_details, null);
                holder.tv_title = (SearchKeyword) view.findViewById(R.id.tv_title);
                holder.tv_urlApp = (TextView) view.findViewById(R.id.tv_urlApp);
                holder.tv_adddate = (TextView) view.findViewById(R.id.tv_adddate);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String str = li.get(i).getTitle().toString();
            // Shows the title with the searched words marked in colour by SearchKeyword.
            holder.tv_title.setSpecifiedTextsColor(str, words, holder.tv_title, context);
            holder.tv_urlApp.setText(li.get(i).getUrlApp().toString());
            holder.tv_urlApp.setTextColor(context.getResources().getColor(R.color.search_green));
            holder.tv_adddate.setText(li.get(i).getAdddate().toString());
            return view;
        }


        class ViewHolder {
            SearchKeyword tv_title;
            TextView tv_urlApp, tv_adddate;
        }
    }
}
