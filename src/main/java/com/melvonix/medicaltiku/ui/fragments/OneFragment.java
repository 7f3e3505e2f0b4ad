/*
 * Shows a host activity's chapter list as an expandable list whose taps pick a video to play.
 * onCreateView pulls the chapter lists and purchase flag from VideoPlayActivity, then getListView
 * builds the adapter and wires the group and child click handlers; setListView can swap the lists
 * later. The handlers read the parents and maplists fields at click time, and every playable tap
 * is routed back into the activity.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.utils.L;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.StudyZhangjieAdapter;
import com.melvonix.medicaltiku.bean.beanlist.ChapterList;
import com.melvonix.medicaltiku.ui.activity.VideoPlayActivity;
import com.melvonix.medicaltiku.widget.Video_pop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneFragment extends Fragment {
    List<ChapterList> parents = new ArrayList<>();
    Map<String, List<ChapterList>> maplists = new HashMap<String, List<ChapterList>>();
    StudyZhangjieAdapter studyZhangjieAdapter;
    /**
     * Set true by getListView once parents is non-empty; nothing in this class sets it back to
     * false.
     */
    boolean isget = false;
    private View view;
    private boolean isBuy;
    @Bind(R.id.lv_video_fragment)
    ExpandableListView lvVideoFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.video_onefragment, container, false);
        ButterKnife.bind(this, view);
        // 获取上一份页面list
        parents = ((VideoPlayActivity) getActivity()).parents;
        maplists = ((VideoPlayActivity) getActivity()).maplist;
        isBuy = ((VideoPlayActivity) getActivity()).isBuy;
        getListView();
        // Hides the default expand arrow on the list that getListView has just wired.
        lvVideoFragment.setGroupIndicator(null);
        return view;
    }

    /**
     * Swaps the fields. The click handlers read these fields, so they see the new lists at
     * once, and once the view exists the adapter is rebuilt through getListView. maplists must
     * not be null here.
     */
    public void setListView(List<ChapterList> parents, Map<String, List<ChapterList>> maplists) {
        this.parents = parents;
        this.maplists = maplists;
        L.e("设置OneFragment????" + maplists.toString());
        if (view != null) {
            getListView();
        }
    }

    public void getListView() {
        L.e("设置OneFragment" + maplists.toString());
        // isget only records whether any chapters arrived; the adapter is built either way, even
        // for an empty list.
        if (parents.size() > 0) {
            isget = true;
        }
        studyZhangjieAdapter = new StudyZhangjieAdapter(parents, maplists, getActivity(), isBuy);
        // Looks the list up again from the inflated view, so a call from setListView does not rely
        // on the bound field.
        lvVideoFragment = (ExpandableListView) view.findViewById(R.id.lv_video_fragment);
        lvVideoFragment.setAdapter(studyZhangjieAdapter);
        lvVideoFragment.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Only a chapter with no children plays on tap; a chapter with children just
                // expands.
                if (studyZhangjieAdapter.getChildrenCount(i) == 0) {
                    // "False" marks a free item: a charged item the user has not bought opens the
                    // purchase popup, a free one loads straight into the activity's web view, and
                    // a bought charged one goes through setUrl.
                    if (!parents.get(i).getIsCharge().equals("False") && !isBuy) {// 判断是否购买该视频
                        new Video_pop(getActivity(), view).initPopuptWindow();
                    } else {// 免费或已经购买
                        if (parents.get(i).getIsCharge().equals("False")) {
                            ((VideoPlayActivity) getActivity()).videowebview.loadUrl(parents.get(i).getVideo());
                        } else {
                            ((VideoPlayActivity) getActivity()).setUrl(parents.get(i).getVideo());
                        }
                    }
                }
                // Returning false leaves the list to expand or collapse the group as usual.
                return false;
            }
        });
        lvVideoFragment.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // The child is found by its parent's ID in maplists and then by position, and
                // follows the same free or bought rules as a group.
                if (!maplists.get(parents.get(i).getID()).get(i1).getIsCharge().equals("False") && !isBuy) {// 判断是否购买该视频
                    new Video_pop(getActivity(), view).initPopuptWindow();
                } else {// 免费或已经购买
                    if (maplists.get(parents.get(i).getID()).get(i1).getIsCharge().equals("False")) {
                        ((VideoPlayActivity) getActivity()).videowebview.loadUrl(maplists.get(parents.get(i).getID()).get(i1).getVideo());//免费
                    } else {
                        ((VideoPlayActivity) getActivity()).setUrl(maplists.get(parents.get(i).getID()).get(i1).getVideo());
                    }
                }
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }
}
