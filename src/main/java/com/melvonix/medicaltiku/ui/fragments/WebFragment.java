/*
 * Inflates a layout holding one WebView and loads a fixed page into it as soon as the view is
 * created, then unbinds the field when the view is destroyed.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class WebFragment extends Fragment {

    @Bind(R.id.webfragment)
    WebView webfragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webfragment, container, false);
        ButterKnife.bind(this, view);
        // loadUrl has to come after ButterKnife.bind, because webfragment is null until bind fills
        // it.
        webfragment.loadUrl("http://www.hao123.com/");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
