/*
 * Loads Select_AspPostsInfoUser rows for the logged-in user's ID ten at a time. onCreateView binds
 * the ListView, wires an item click that opens ProblemDetailsActivity for the tapped row's TopicID
 * and a scroll listener for the next page, then asks AllPresenter for offset 0. The presenter
 * replies through the AllView callbacks: showJson appends each page to aspPostsInfoLists, builds
 * MywendaAdapter once and later hands it the longer list. isLoading is set before each request and
 * cleared by showJson, showError and hideProgressDialog, which keeps the scroll listener from
 * sending a second request while one is pending.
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
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.wenDa.activity.ProblemDetailsActivity;
import com.melvonix.medicaltiku.wenDa.adapter.MywendaAdapter;
import com.melvonix.medicaltiku.wenDa.bean.AspPostsInfoList2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyhuidaFragment extends Fragment implements AllView {

    @Bind(R.id.mywenda_lv)
    ListView mywenda_lv;

    private AllPresenter presenter;
    private MywendaAdapter adapter;

    /**
     * Holds every row loaded so far, in arrival order. Its size is sent as LoagNumber, so after
     * two full pages the next request carries LoagNumber=20.
     */
    private List<AspPostsInfoList2> aspPostsInfoLists = new ArrayList<>();
    /**
     * Stays true until the first non-empty page creates the adapter; later pages go through
     * setLists on that same adapter.
     */
    private boolean isOne = true;
    /**
     * Ensures the end-of-list footer is added only once per view, and is reset in onDestroyView.
     */
    private int footerCount = 0;
    private boolean isLoading = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mywendafragment, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new AllPresenter(this);

        mywenda_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes aspPostsInfoLists directly. A tap on the footer (position equal
                // to the list size) or on a placeholder row makes get throw, the exception is
                // swallowed here, and nothing opens.
                try {
                    startActivity(new Intent(getActivity(), ProblemDetailsActivity.class).putExtra("TopicID", aspPostsInfoLists.get(position).getTopicID()));
                } catch (Exception e) {
                }
            }
        });

        mywenda_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {

                    //当滚动停止的时候
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //abs-listview中-listview的是否是最后一个可见的
                        if (!isLoading && mywenda_lv.getLastVisiblePosition() == (mywenda_lv.getCount() - 1)) {
                            // getCount includes the footer once it is added. With 10 rows and no
                            // footer, resting on position 9 sends LoagNumber=10. The flag is set
                            // first so that a later idle event cannot resend that offset.
                            isLoading = true;
                            L.e(AllHttp.Select_AspPostsInfoUser + "&YDL_UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&LoagNumber=" + aspPostsInfoLists.size() + "&EveryNumber=10&Order=PostTime DESC");
                            presenter.getAllJson(AllHttp.Select_AspPostsInfoUser + "&YDL_UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&LoagNumber=" + aspPostsInfoLists.size() + "&EveryNumber=10&Order=PostTime DESC");
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The first page always asks from offset 0, which matches the list size after
        // onDestroyView has emptied it.
        isLoading = true;
        presenter.getAllJson(AllHttp.Select_AspPostsInfoUser + "&YDL_UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&LoagNumber=0&EveryNumber=10&Order=PostTime DESC");
        L.e("我的回答" + AllHttp.Select_AspPostsInfoUser + "&YDL_UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&LoagNumber=0&EveryNumber=10&Order=PostTime DESC");
        return rootView;

    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing here keeps offsets consistent with a recreated view: the next onCreateView asks
        // from 0, and because isOne is true again, a new adapter is built for the new ListView.
        aspPostsInfoLists.clear();
        isOne = true;
        footerCount = 0;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showJson(String json) {
        L.e("我的回答" + json);
        // The flag is cleared before parsing, so a malformed reply, whose exception is swallowed
        // below, still lets the next scroll try again.
        isLoading = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (ToolAll.parseBaseAllJson(jsonObject.getString("S")).equals("1")) {
                List mAdapterLists = new ArrayList();
                mAdapterLists = ToolAll.parseJsonArrayGson(jsonObject.getString("AspPostsInfoList"), AspPostsInfoList2.class);
                mAdapterLists = ToolAll.parseBaseAllJson(mAdapterLists);
                aspPostsInfoLists.addAll(mAdapterLists);
                L.e("我的回答" + aspPostsInfoLists.toString());
                // A "1" reply that brings no rows, with nothing loaded before, shows No_Data. A
                // non-"1" reply in the same state shows No_Data2 instead.
                if (aspPostsInfoLists.size() == 0) {
                    No_Data nodata = new No_Data(getActivity());
                    mywenda_lv.setAdapter(nodata);
                    nodata.notifyDataSetChanged();
                } else {
                    if (isOne) {
                        isOne = false;
                        adapter = new MywendaAdapter(aspPostsInfoLists, getActivity());
                        mywenda_lv.setAdapter(adapter);
                    } else {
                        // Passes the whole accumulated list again, not only the page that just
                        // arrived.
                        adapter.setLists(aspPostsInfoLists);
                    }
                }
            } else {

                if (aspPostsInfoLists.size() == 0) {
                    No_Data2 nodata2 = new No_Data2(getActivity());
                    mywenda_lv.setAdapter(nodata2);
                    nodata2.notifyDataSetChanged();
                } else {
                    // Once rows exist, a non-"1" reply adds the pull_footview footer. footerCount
                    // stops repeated end-of-list replies from stacking more footers.
                    if (footerCount == 0) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pull_footview, null);
                        mywenda_lv.addFooterView(view);
                        adapter.notifyDataSetChanged();
                        footerCount++;
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void hideProgressDialog() {
        // Runs when every request ends, also after a failure that calls neither showJson nor
        // showError, so the next page can be asked for again.
        isLoading = false;
    }

    @Override
    public void showError(String strError) {
        // Only the flag is reset. The list keeps its rows, so the next scroll to the end resends
        // the same LoagNumber.
        isLoading = false;

    }
}
