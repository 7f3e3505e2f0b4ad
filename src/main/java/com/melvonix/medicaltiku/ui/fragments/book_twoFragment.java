/*
 * Shows three rows: daily practice, the wrong-answer record and the user's collection. Daily
 * practice opens EverydayActivity with a tid taken from stored preferences, and needs no login
 * check. The other two rows check login through ToolAll. When logged in, they load the users with
 * UserUtil and pass them as a Serializable "userLists" extra. When not logged in, they show a
 * toast and open LoginActivity instead.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.ui.activity.EverydayActivity;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.MyCollectionActivity;
import com.melvonix.medicaltiku.ui.activity.WrongTopicRecordActivity;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;

import java.io.Serializable;
import java.util.List;

public class book_twoFragment extends Fragment {

    @Bind(R.id.ll_day_practice)
    LinearLayout llDayPractice;
    @Bind(R.id.ll_error_record)
    LinearLayout llErrorRecord;
    @Bind(R.id.ll_my_collect)
    LinearLayout llMyCollect;
    private Intent mIntent;
    /**
     * Filled only on clicks made while logged in, and it keeps the last loaded value between
     * clicks.
     */
    private List<UserList> userLists;
    private SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.book_twofragment, container, false);
        ButterKnife.bind(this, view);
        // The preferences object is fetched once per view creation, but "bookid" is read from it
        // at click time, so a later change to that key is picked up.
        preferences = ToolAll.readSharedPreferences(getActivity());
        llDayPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tid is an empty string when no "bookid" has been stored.
                mIntent = new Intent(getActivity(), EverydayActivity.class).putExtra("tid", preferences.getString("bookid", ""));
                startActivity(mIntent);
            }
        });
        llErrorRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked twice, once to load users and once to pick the branch. When
                // logged in, userLists is refreshed before it is sent. The Serializable cast needs
                // the list that getUsers returns to be Serializable, or it throws
                // ClassCastException.
                if (ToolAll.whether_to_log_in(getActivity())) {
                    userLists = UserUtil.getUsers(getActivity());
                }
                if (ToolAll.whether_to_log_in(getActivity())) {
                    mIntent = new Intent(getActivity(), WrongTopicRecordActivity.class).putExtra("title", "错题记录");
                    mIntent.putExtra("userLists", (Serializable) userLists);
                    startActivity(mIntent);
                } else {
                    Toast.makeText(getActivity(), "您还未登录", Toast.LENGTH_SHORT).show();
                    final Intent intents = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intents);
                }
            }
        });
        llMyCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inner check repeats the outer one, so inside this branch userLists is always
                // reloaded before being logged and passed to MyCollectionActivity.
                if (ToolAll.whether_to_log_in(getActivity())) {
                    if (ToolAll.whether_to_log_in(getActivity())) {
                        userLists = UserUtil.getUsers(getActivity());
                    }
                    mIntent = new Intent(getActivity(), MyCollectionActivity.class);
                    mIntent.putExtra("title", "我的收藏");
                    mIntent.putExtra("userLists", (Serializable) userLists);
                    L.e(userLists.toString());
                    startActivity(mIntent);
                } else {
                    // The not-logged-in path matches the error-record row: a toast, then
                    // LoginActivity started from the host activity.
                    Toast.makeText(getActivity(), "您还未登录", Toast.LENGTH_SHORT).show();
                    final Intent intents = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intents);
                }
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
