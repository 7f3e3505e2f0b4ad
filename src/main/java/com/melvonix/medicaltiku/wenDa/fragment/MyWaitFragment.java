/*
 * Shows only a placeholder list. On each view creation the fragment binds its ListView through
 * ButterKnife and gives it a new No_Data2 adapter, without making any network request.
 * onDestroyView unbinds, so the field is released together with the view.
 */
package com.melvonix.medicaltiku.wenDa.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.No_Data2;
import com.melvonix.medicaltiku.wenDa.bean.AspPostsInfoList;

import java.util.List;

public class MyWaitFragment extends Fragment {

    @Bind(R.id.mywenda_lv)
    ListView mywenda_lv;


    private List<AspPostsInfoList> aspPostsInfoLists;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mywendafragment, container, false);
        // This must run before mywenda_lv is touched, because the field stays null until the
        // generated binder fills it from rootView.
        ButterKnife.bind(this, rootView);

        No_Data2 nodata2 = new No_Data2(getActivity());
        mywenda_lv.setAdapter(nodata2);
        nodata2.notifyDataSetChanged();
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
    }


}
