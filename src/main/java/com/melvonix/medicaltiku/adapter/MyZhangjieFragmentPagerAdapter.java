package com.melvonix.medicaltiku.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * The same pager adapter as MyFragmentPagerAdapter, under the name the chapter screens use.
 */
public class MyZhangjieFragmentPagerAdapter extends MyFragmentPagerAdapter {

    public MyZhangjieFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }
}
