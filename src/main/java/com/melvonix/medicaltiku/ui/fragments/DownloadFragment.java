/*
 * Shows the exam papers saved in the local xUtils database as a list under a header that shows
 * their count. Tapping a row opens GetExamCardActivity with that paper's details. onCreateView
 * inflates the layout, hides its toolbar and binds the views. onViewCreated then runs initview,
 * which reads every SJList row and picks either DownloadAdapter with the header or a No_Data
 * placeholder, and after that attaches the list to the refresh layout. A pull to refresh ends at
 * once and reloads nothing.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.DownloadAdapter;
import com.melvonix.medicaltiku.adapter.No_Data;
import com.melvonix.medicaltiku.bean.beanlist.SJList;
import com.melvonix.medicaltiku.ui.activity.GetExamCardActivity;

import java.util.List;

import jalnevio.VRefreshLayout;

public class DownloadFragment extends Fragment {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.lv_all_questions)
    ListView lv_all_questions;
    @Bind(R.id.refresh_layout)
    VRefreshLayout refresh_layout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in initview, so each new view gets its own DbUtils instance.
     */
    DbUtils dbUtils;
    /**
     * Every SJList row read in initview. When findAll returns null, the No_Data branch runs and no
     * item click listener is installed.
     */
    private List<SJList> list;
    private View vHead2;
    TextView name2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_download, container, false);
        // The toolbar is hidden, not removed, so the binder can still find the required
        // R.id.toolbar view.
        view.findViewById(R.id.toolbar).setVisibility(View.GONE);
        // Binding must happen here, before onViewCreated reads any of the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initview sets the adapter and header first; only then is the list handed to the refresh
        // layout.
        initview();
        refresh_layout.setListView(lv_all_questions);
        if (refresh_layout != null) {
            // BaseFragment.Refresh sets up the refresh layout with the hosting activity before the
            // listener is added.
            BaseFragment.Refresh(refresh_layout, getActivity());
            refresh_layout
                    .addOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // The refresh indicator is dismissed right away; the list only changes
                            // when the view is created again and initview runs.
                            refresh_layout.refreshComplete();
                        }
                    });
        }
    }

    /**
     * Receives btv_back clicks through the view binder. The switch has no cases, so a click
     * changes nothing.
     */
    @OnClick(R.id.btv_back)
    public void OnClick(View view) {
        switch (view.getId()) {
        }
    }

    private void initview() {
        toolbar_title.setText("我的下载");
        dbUtils = DbUtils.create(getActivity());
        try {
            list = dbUtils.findAll(SJList.class);
            if (list != null) {
                DownloadAdapter mExamPaperAdapter = new DownloadAdapter(list, getActivity());
                lv_all_questions.setAdapter(mExamPaperAdapter);
                vHead2 = View.inflate(getActivity(), R.layout.item_down_head3, null);

                // The header takes ListView position 0, which shifts every data row down by one;
                // the click handler below undoes that shift.
                lv_all_questions.addHeaderView(vHead2);
                name2 = (TextView) vHead2.findViewById(R.id.tiku_name);
                // The number of saved papers goes inside the parentheses, so three rows in the
                // database show 3.
                name2.setText("下载完成(" + list.size() + ")");
                lv_all_questions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // list positions start after the header view
                        position -= lv_all_questions.getHeaderViewsCount();
                        // With one header, tapping the header gives 0 - 1 = -1 and is ignored;
                        // tapping the first paper gives 1 - 1 = 0. The upper bound drops any
                        // position past the list.
                        if (position < 0 || position >= list.size()) {
                            return;
                        }
                        // Each extra is copied from the chosen SJList row under a fixed key, and
                        // GetExamCardActivity reads it under that key.
                        Intent intent = new Intent(getActivity(), GetExamCardActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("title", list.get(position).getTitle());
                        intent.putExtra("sjzf", list.get(position).getSjzf());
                        intent.putExtra("type", list.get(position).getType());
                        intent.putExtra("sjtime", list.get(position).getSjtime());
                        intent.putExtra("sq", list.get(position).getSq());
                        intent.putExtra("kssj", list.get(position).getKssj());
                        intent.putExtra("date", list.get(position).getDate());
                        intent.putExtra("hits", list.get(position).getHits());
                        intent.putExtra("sj", list.get(position).getSj());
                        startActivity(intent);
                    }
                });
            } else {
                // The placeholder path adds no header and no click listener, so taps in this state
                // do nothing.
                No_Data no_datas = new No_Data(getActivity());
                lv_all_questions.setAdapter(no_datas);
                no_datas.notifyDataSetChanged();
            }

        } catch (DbException e) {
            // A database error is only printed; the list is left without an adapter.
            e.printStackTrace();
        }
    }
}
