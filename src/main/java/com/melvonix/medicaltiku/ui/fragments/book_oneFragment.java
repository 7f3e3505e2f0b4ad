/*
 * Shows three rows that each open AllQuestionsActivity with a title and an sjtype code. The
 * all-questions row sends "2", simulation sends "1" and yati sends "3". The listeners are attached
 * in onCreateView right after binding, and the fields are unbound in onDestroyView.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.ui.activity.AllQuestionsActivity;

public class book_oneFragment extends Fragment {

    @Bind(R.id.ll_simulation_test_paper)
    LinearLayout llSimulationTestPaper;
    @Bind(R.id.ll_yati)
    LinearLayout llYati;
    @Bind(R.id.ll_all_questions)
    LinearLayout llAllQuestions;
    /**
     * Shared by all three listeners and overwritten on each click, so it only ever holds the
     * intent most recently started.
     */
    private Intent mIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.book_onefragment, container, false);
        ButterKnife.bind(this, view);
        // The listeners are set after ButterKnife.bind, since the row fields are null before bind
        // runs.
        llAllQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(getActivity(), AllQuestionsActivity.class).putExtra("title", "历年真题").putExtra("sjtype", "2");
                startActivity(mIntent);
            }
        });
        llSimulationTestPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(getActivity(), AllQuestionsActivity.class).putExtra("title", "模拟考题").putExtra("sjtype", "1");
                startActivity(mIntent);
            }
        });
        llYati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(getActivity(), AllQuestionsActivity.class).putExtra("title", "提分密卷").putExtra("sjtype", "3");
                startActivity(mIntent);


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
