/*
 * Inflates the activity_write layout and binds it through ButterKnife. newInstance stores the
 * given index in the fragment's arguments under "count", so the value is kept when the system
 * re-creates the fragment, and onViewCreated reads that arguments bundle.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class ExamAnliFragment extends Fragment {
    /**
     * The framework needs this public no-argument constructor to re-create the fragment; values
     * are passed through newInstance and the arguments instead.
     */
    public ExamAnliFragment() {

    }

    public static ExamAnliFragment newInstance(int index) {
        ExamAnliFragment f = new ExamAnliFragment();
        Bundle args = new Bundle();
        args.putInt("count", index);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_write, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();

    }

}
