/*
 * Shows one page of a course grid inside a Pen_Viewpager: onCreateView inflates the page,
 * registers it with the pager under count, and fills gv_study_child from courseLists. Tapping an
 * item opens StudyZhangjie with that course's ID and the page index. The list, pager and index
 * arrive only through the three-argument constructor.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.StudyChildGridViewAdapter;
import com.melvonix.medicaltiku.bean.beanlist.CourseList;
import com.melvonix.medicaltiku.ui.activity.StudyZhangjie;
import com.melvonix.medicaltiku.widget.MyGrilview;
import com.melvonix.medicaltiku.widget.Pen_Viewpager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class pen_2Fragment extends Fragment {

    private List<CourseList> courseLists;
    private Pen_Viewpager viewpager;
    private int count;
    private MyGrilview gv_study_child;
    private StudyChildGridViewAdapter childAdapter;

    /**
     * The values are held only in fields and not in arguments, so a fragment recreated through the
     * no-argument constructor has none of them set.
     */
    public pen_2Fragment(List<CourseList> courseLists, Pen_Viewpager viewpager, int count) {
        this.courseLists = courseLists;
        this.viewpager = viewpager;
        this.count = count;
    }

    public pen_2Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_study_child_layout, container, false);
        // If viewpager is null, the first call throws and the empty catch returns the page with no
        // adapter and no click listener.
        try {
            viewpager.setObjectForPosition(v, count);// 关键
            // Must come before setAdapter, because this call assigns gv_study_child.
            initListener(v);
            // An empty list keeps the adapter from receiving null.
            if (courseLists == null) {
                courseLists = new ArrayList<>();
            }
            childAdapter = new StudyChildGridViewAdapter(courseLists, getActivity());
            gv_study_child.setAdapter(childAdapter);
            childAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
        ButterKnife.bind(this, v);
        return v;
    }


    private void initListener(View v) {
        gv_study_child = (MyGrilview) v.findViewById(R.id.gv_study_child);
        gv_study_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), StudyZhangjie.class);
                // position indexes courseLists directly, so the grid order must match the list
                // order.
                intent.putExtra("ID", courseLists.get(position).getID());
                intent.putExtra("icount", count);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
