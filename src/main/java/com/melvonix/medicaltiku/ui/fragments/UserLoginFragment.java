/*
 * Shows the profile tab to a user who is not signed in: it inflates the layout, binds its views
 * with ButterKnife, sets the toolbar title and opens LoginActivity when the login text is tapped,
 * releasing the bindings in onDestroyView.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;

/**
     * 个人中心登录界面
     */
    public class UserLoginFragment extends Fragment {
        @Bind(R.id.toolbar_title)
        TextView toolbarTitle;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_userlogin, container, false);
            // Binding has to happen here, before onViewCreated calls setText on toolbarTitle,
            // which is null until bound.
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            toolbarTitle.setText("我的");
        }

        /**
         * Only launches LoginActivity from the host activity; the binder calls it on a tv_login
         * click.
         */
        @OnClick(R.id.tv_login)
        public void signout(){
            Intent intent = new Intent();
            intent.setClass(getActivity(),LoginActivity.class);
            startActivity(intent);
        }
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Unbinding sets toolbarTitle back to null, so the fragment keeps no reference to the
            // destroyed view.
            ButterKnife.unbind(this);
        }
    }
