/*
 * Loads Select_AspTopicInfo rows for the logged-in user ten at a time, sending the user ID and
 * token with each page request. onCreateView binds the ListView and installs two listeners: a
 * scroll listener that asks for the next page at the end of the list, and an item click that
 * checks a topic with its own request before opening ProblemDetailsActivity. It then asks
 * AllPresenter for offset 0. showJson appends each page to askTopicLists and records each row's
 * images in map under its TopicID; both are given to MytiwenAdapter, which is built once and
 * refreshed afterwards with setLists. isLoading, set before each page request and cleared by
 * showJson, showError and hideProgressDialog, stops overlapping page requests from the scroll
 * listener.
 */
package com.melvonix.medicaltiku.wenDa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.No_Data;
import com.melvonix.medicaltiku.adapter.No_Data2;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToastUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.wenDa.activity.ProblemDetailsActivity;
import com.melvonix.medicaltiku.wenDa.adapter.MytiwenAdapter;
import com.melvonix.medicaltiku.wenDa.bean.AskTopicList2;
import com.melvonix.medicaltiku.wenDa.bean.ImgList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MywendaFragment extends Fragment implements AllView {

    @Bind(R.id.mywenda_lv)
    ListView mywenda_lv;

    private AllPresenter presenter;
    private MytiwenAdapter adapter;
    /**
     * Holds every row loaded so far. Its size is the LoagNumber of the next page request, so after
     * 10 rows the next request carries LoagNumber=10.
     */
    private List<AskTopicList2> askTopicLists = new ArrayList<>();
    /**
     * Stays true until the first non-empty page creates MytiwenAdapter; after that, setLists is
     * used on the same adapter.
     */
    private boolean isOne = true;
    /**
     * Limits the pull_footview footer to one per view, and is reset in onDestroyView.
     */
    private int footerCount = 0;
    private boolean isLoading = false;
    /**
     * Maps each TopicID to its image list. It is filled for every row of every page and handed
     * whole to the adapter. A repeated TopicID replaces the earlier entry, and onDestroyView
     * leaves the map untouched.
     */
    private Map<String, List<ImgList>> map = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mywendafragment, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new AllPresenter(this);

        mywenda_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    //当滚动停止的时候
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //abs-listview中-listview的是否是最后一个可见的
                        if (!isLoading && mywenda_lv.getLastVisiblePosition() == (mywenda_lv.getCount() - 1)) {
                            // getCount counts the footer once it is added. The flag goes up before
                            // the request so that another idle event cannot send the same offset
                            // twice.
                            isLoading = true;
                            presenter.getAllJson(AllHttp.Select_AspTopicInfo + "&YDL_UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserToken=" + UserUtil.getUser(getActivity()).getUserToken() + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&LoagNumber=" + askTopicLists.size() + "&EveryNumber=10&Order=DateAndTime DESC");
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        mywenda_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                try {
                    L.e("点击问题" + AllHttp.Select_AspTopicInfo + "&TopicID=" + askTopicLists.get(position).getTopicID());
                    // A separate request fetches the single topic by TopicID. The detail screen
                    // opens only when that reply's S parses to "1"; otherwise a toast is shown.
                    // onFaild does nothing, so a failed request leaves the tap with no visible
                    // effect.
                    new HttpUtils().responseData(AllHttp.Select_AspTopicInfo + "&TopicID=" + askTopicLists.get(position).getTopicID(), new HttpUtils.HttpReturn() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccese(String respose) {
                            try {
                                JSONObject jsonObject = new JSONObject(respose);
                                if (ToolAll.parseBaseAllJson(jsonObject.getString("S")).equals("1")) {
                                    startActivity(new Intent(getActivity(), ProblemDetailsActivity.class).putExtra("TopicID", askTopicLists.get(position).getTopicID()));
                                } else {
                                    ToastUtil.showToast(getActivity(), "该提问正在审核中,请稍后再试！");
                                }
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void onFaild(String respose) {

                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        // the user token is kept out of the log
        L.e("我的提问" + AllHttp.Select_AspTopicInfo + "&YDL_UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&LoagNumber=0&EveryNumber=10&Order=DateAndTime DESC");
        // The first page asks from offset 0, which matches askTopicLists after onDestroyView has
        // cleared it.
        isLoading = true;
        presenter.getAllJson(AllHttp.Select_AspTopicInfo + "&YDL_UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserToken=" + UserUtil.getUser(getActivity()).getUserToken() + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&LoagNumber=0&EveryNumber=10&Order=DateAndTime DESC");
        return rootView;

    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    @Override
    public void showJson(String json) {
        // The flag is cleared before parsing, so a reply that throws below, where the exception is
        // swallowed, still allows a retry on the next scroll.
        isLoading = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (ToolAll.parseBaseAllJson(jsonObject.getString("S")).equals("1")) {
                List mAdapterLists = new ArrayList();
                mAdapterLists = ToolAll.parseJsonArrayGson(jsonObject.getString("AskTopicList"), AskTopicList2.class);
                mAdapterLists = ToolAll.parseBaseAllJson(mAdapterLists);
                //图片信息
                JSONArray jsonArray = new JSONArray(jsonObject.getString("AskTopicList"));
                // Walks the raw AskTopicList array again, row by row, to read each row's ImgList
                // and TopicID fields.
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An ImgList value one character long or shorter is stored as an empty list,
                    // so every TopicID on the page gets an entry in map. Longer values are parsed
                    // as an ImgList array.
                    if (jsonArray.getJSONObject(i).getString("ImgList").length() > 1) {
                        List lists = new ArrayList();
                        lists = ToolAll.parseJsonArrayGson(jsonArray.getJSONObject(i).getString("ImgList"), ImgList.class);
                        lists = ToolAll.parseBaseAllJson(lists);
                        map.put(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("TopicID")), lists);
                    } else {
                        ArrayList<ImgList> lists = new ArrayList<>();
                        map.put(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("TopicID")), lists);
                    }
                }
                askTopicLists.addAll(mAdapterLists);
                L.e("我的提问" + mAdapterLists.toString());
                // A "1" reply with no rows and nothing loaded before shows No_Data2. A non-"1"
                // reply in the same state shows No_Data instead.
                if (askTopicLists.size() == 0) {
                    No_Data2 nodata2 = new No_Data2(getActivity());
                    mywenda_lv.setAdapter(nodata2);
                    nodata2.notifyDataSetChanged();
                } else {
                    if (isOne) {
                        isOne = false;
                        adapter = new MytiwenAdapter(askTopicLists, getActivity(), map);
                        mywenda_lv.setAdapter(adapter);
                    } else {
                        // Passes the whole accumulated list and map again, not only the new page.
                        adapter.setLists(askTopicLists, map);
                    }
                }
            } else {
                if (askTopicLists.size() == 0) {
                    No_Data nodata = new No_Data(getActivity());
                    mywenda_lv.setAdapter(nodata);
                    nodata.notifyDataSetChanged();
                } else {
                    // Once rows exist, a non-"1" reply adds the footer here only the first time.
                    // Later replies of that kind leave the list unchanged.
                    if (footerCount == 0) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pull_footview, null);
                        mywenda_lv.addFooterView(view);
                        footerCount++;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showError(String strError) {
        // Only the flag is reset. The list keeps its rows, so a later scroll to the end resends
        // the same LoagNumber.
        isLoading = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Resetting askTopicLists, isOne and footerCount lets a recreated view start at offset 0
        // with a new adapter and no footer.
        askTopicLists.clear();
        isOne = true;
        footerCount = 0;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {
        // Runs when every request ends, also after a failure that calls neither showJson nor
        // showError, so the next page can be asked for again.
        isLoading = false;
    }
}
