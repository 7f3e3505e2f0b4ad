/*
 * Shows the user's saved questions as a paged list, loaded through AllPresenter with this fragment
 * as its AllView. initView reads the user from the arguments, resets the paging state and requests
 * page 1 of GetUserSTFavorite. showJson parses each reply and appends it to allli and to the title
 * rows in list. Letting the list come to rest on its last row requests the next page, and a tap
 * opens ExamMain5 for the question in that row.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.No_Data;
import com.melvonix.medicaltiku.adapter.TestAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.GetKSTK;
import com.melvonix.medicaltiku.bean.beanlist.FavoriteList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.activity.ExamMain5;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 试题Fragment
 */
public class TestQuestionsFragment extends Fragment implements AllView {
    /**
     * Read from the arguments that newInstance sets, so a fragment that the system recreates gets
     * it back. initView reads it.
     */
    UserList user;
    private int page = 1;
    private Map<String, String> map = new HashMap<>();
    private ArrayList<Map<String, String>> list = new ArrayList<>();
    TestAdapter adapter;
    int footerCount = 0;
    View footview;
    @Bind(R.id.lv_test)
    ListView lvTest;
    private AllPresenter allPresenter;
    boolean nodate = true;
    private Dialog dialog;
    ArrayList<FavoriteList> allli = new ArrayList<>();

    /**
     * Use this rather than the constructor, because initView reads "user" from the arguments and
     * fails if there are none.
     */
    public static TestQuestionsFragment newInstance(UserList user1) {
        TestQuestionsFragment tf = new TestQuestionsFragment();
        Bundle args = new Bundle();
        args.putSerializable("user", user1);
        tf.setArguments(args);
        return tf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        lvTest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(getActivity(), ExamMain5.class);
                    // position - 1 skips the empty header that showJson adds on page 1; a tap on
                    // that header or on the footer gives an index out of range, which the empty
                    // catch ignores.
                    intent.putExtra("id", allli.get(position - 1).getStid());
                    // Turns the stored type into the tmtype code that ExamMain5 receives: "sjtk"
                    // becomes "0", "kstk" becomes "1" and "kaoti" becomes "2".
                    intent.putExtra("tmtype", allli.get(position - 1).getType().replace("sjtk", "0").replace("kaoti", "2").replace("kstk", "1"));
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        lvTest.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        if (lvTest.getLastVisiblePosition() == (lvTest.getCount() - 1)) {
                            page++;
                            // A new map for each page, so the map that initView sent for page 1 is
                            // left unchanged.
                            HashMap<String, String> map1 = new HashMap<>();
                            map1.put("page", "" + page);
                            map1.put("UserID", user.getUserID());
                            map1.put("UserToken", user.getUserToken());
                            allPresenter.getAllJson(AllHttp.GetUserSTFavorite, map1);
                            L.e("我的收藏试题" + AllHttp.GetUserSTFavorite + map1);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void initView() {
        user = (UserList) getArguments().getSerializable("user");
        dialog = DialogUtils.createLoadingDialog(getActivity(), "加载中...");
        allPresenter = new AllPresenter(this);
        // Resets paging each time the view is created, so the first reply again adds the header
        // and builds the adapter.
        page = 1;
        list.clear();
        allli.clear();
        nodate = true;
        footerCount = 0;
        map.put("page", "" + page);
        map.put("UserID", user.getUserID());
        map.put("UserToken", user.getUserToken());
        L.e("我的收藏" + AllHttp.GetUserSTFavorite + map);
        allPresenter.getAllJson(AllHttp.GetUserSTFavorite, map);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void showJson(String json) {
        GetKSTK getKSTK = ToolAll.parseJsonAllGson(json, GetKSTK.class);
        if ("1".equals(ToolAll.parseBaseAllJson(getKSTK.getS()))) {
            nodate = false;
            ArrayList<FavoriteList> lists = ToolAll.parseBaseAllJson(getKSTK.getFavoriteList());
            allli.addAll(lists);
            if (lists.size() != 0) {
                for (int i = 0; i < lists.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("title", lists.get(i).getTitle());
                    list.add(map);
                }
            }
            // The header and adapter are set up only on page 1; later pages reuse the adapter and
            // pass it the whole list through setLists.
            if (page == 1) {
                lvTest.addHeaderView(new ViewStub(getActivity()));
                adapter = new TestAdapter(list, getActivity());
                lvTest.setAdapter(adapter);
            }
            adapter.setLists(list);
        } else {
            // With no data ever loaded the empty view is shown; after data has loaded, a single
            // footer marks the end of the list.
            if (nodate) {
                No_Data no_data = new No_Data(getActivity());
                lvTest.setAdapter(no_data);
            } else {
                if (footerCount == 0) {
                    footview = LayoutInflater.from(getActivity()).inflate(R.layout.pull_footview, null);
                    lvTest.addFooterView(footview);
                    adapter.notifyDataSetChanged();
                    footerCount++;
                }

            }
        }
    }


    @Override
    public void showProgressDialog() {
        // dialog is null until initView has run.
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
