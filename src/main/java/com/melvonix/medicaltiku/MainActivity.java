/*
 * Hosts four tab pages in main_content and switches between them by hiding the visible fragment
 * and then showing or adding the chosen one, so each page is built once and keeps its state. The
 * fragments array and the current index are the shared state. initResource shows tab 0,
 * onCheckedChanged maps radio ids to indexes, and onResume swaps the fourth page when the login
 * state no longer matches it.
 */
package com.melvonix.medicaltiku;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.melvonix.medicaltiku.ui.fragments.BookFragment;
import com.melvonix.medicaltiku.ui.fragments.PenFragment;
import com.melvonix.medicaltiku.ui.fragments.UserFragment;
import com.melvonix.medicaltiku.ui.fragments.UserLoginFragment;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.wenDa.fragment.WendaFragment;

/**
 * 主页: 题库, 学习, 问答 and 我的 tabs, shown and hidden in place (the tab pages reload in
 * onHiddenChanged). 我的 is UserFragment when a user is logged in, else UserLoginFragment.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.main_tabs)
    RadioGroup mainTabs;

    /**
     * Slot i holds tab i's fragment once it has been created; null means it has not been built yet
     * or was dropped by onResume.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * Index of the visible tab; -1 means none is shown, which makes the next showTab skip the hide
     * step.
     */
    private int current = -1;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_main;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        mainTabs.setOnCheckedChangeListener(this);
        showTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login or logout while another screen was open changes which 我的 page fits.
        if (fragments[3] != null && (fragments[3] instanceof UserFragment) != ToolAll.whether_to_log_in(this)) {
            getSupportFragmentManager().beginTransaction().remove(fragments[3]).commitAllowingStateLoss();
            fragments[3] = null;
            // Resetting current first keeps showTab(3) from returning early and from hiding the
            // fragment that was just removed. If another tab is visible instead, tab 3 is rebuilt
            // lazily when it is next chosen.
            if (current == 3) {
                current = -1;
                showTab(3);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.tab_book) {
            showTab(0);
        } else if (checkedId == R.id.tab_pen) {
            showTab(1);
        } else if (checkedId == R.id.tab_wenda) {
            showTab(2);
        } else if (checkedId == R.id.tab_user) {
            showTab(3);
        }
    }

    private void showTab(int index) {
        // Choosing the tab that is already visible does nothing. For example, with current 2,
        // showTab(0) hides fragments[2], then shows fragments[0] or adds a new one.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // Commits even after the activity state has been saved, accepting that the switch may be
        // lost on restore.
        transaction.commitAllowingStateLoss();
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new BookFragment();
            case 1:
                return new PenFragment();
            case 2:
                return new WendaFragment();
            default:
                return ToolAll.whether_to_log_in(this) ? new UserFragment() : new UserLoginFragment();
        }
    }

    /**
     * Locks (1) or unlocks (0) the side drawer while the subject menu is open; the value is
     * DrawerLayout's lock mode.
     */
    public void close_openDrawer(int mode) {
        drawerLayout.setDrawerLockMode(mode);
    }
}
