/*
 * Hosts SearchFragment in search_content and adds no logic of its own.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.os.Bundle;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.ui.fragments.SearchFragment;

/**
 * 搜题: hosts SearchFragment (keyword, voice and photo search) for BookFragment's search entries.
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_search;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // On recreation, the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.search_content, new SearchFragment()).commit();
        }
    }
}
