/*
 * Shows a two-page collection screen with a tab strip. initResource reads the title and
 * "userLists" extras, and initView then builds parallel lists of tab titles and fragments. It sets
 * the pager adapter before initMagicIndicator1 binds the indicator to that pager. Tab taps change
 * the pager page through the index captured for each title, and ViewPagerHelper carries pager
 * movement back to the indicator.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.ui.fragments.TestPaperFragment;
import com.melvonix.medicaltiku.ui.fragments.TestQuestionsFragment;
import com.melvonix.medicaltiku.widget.TabFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MyCollectionActivity extends BaseActivity implements TabFragment.OnTabClickListener {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.magic_indicator1)
    MagicIndicator magicIndicator;
    /**
     * Must stay in the same order as magicIndicatorList: tab index i selects fragments.get(i).
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the last tab view clicked through onTabClick whose tag is 0.
     */
    private View categoryTab;
    UserList userList;
    List<UserList> userLists;
    private List<String> magicIndicatorList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_my_collection2;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        // The extra must be a List of UserList; get(0) throws if it is empty.
        userLists = (List<UserList>) getIntent().getSerializableExtra("userLists");
        userList = userLists.get(0);
        initView();
    }

    private void initView() {
        // Titles and fragments are added in pairs, giving index 0 for questions and index 1 for
        // papers.
        magicIndicatorList.add("  试题  ");
        fragments.add(TestQuestionsFragment.newInstance(userList));
        magicIndicatorList.add("  试卷  ");
        fragments.add(new TestPaperFragment());
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        initMagicIndicator1();
    }

    @OnClick({R.id.btv_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btv_back:
                finish();
                break;
        }
    }

    @Override
    public void onTabClick(View v) {
        // The tag is unboxed from Integer, so a tab without a tag throws a NullPointerException
        // here.
        if (((Integer) v.getTag()) == 0) {
            categoryTab = v;

        }
    }

    private void initMagicIndicator1() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count comes from magicIndicatorList, so it has to match the 2 pages returned
                // by FragmentAdapter.
                return magicIndicatorList == null ? 0 : magicIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Extra spaces on both sides widen each tab, on top of the two spaces already in
                // each title.
                simplePagerTitleView.setText("          " + magicIndicatorList.get(index) + "           ");

                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.all_black));//未选中字体颜色
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.new_green));//选中字体颜色
                simplePagerTitleView.setTextSize(14);//字体大小
                // index is final and captured here, so each title always moves the pager to its
                // own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 24dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));//下划线宽度
                indicator.setLineHeight(UIUtil.dip2px(context, 1));//下划线高度
                indicator.setColors(getResources().getColor(R.color.new_green));//下划线颜色
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws dividers only between titles, so the two tabs get a single
        // divider.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//加入水平布局Divider
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 32));//设置Divider距离上下的距离
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));//设置Divider背景
        // Links the two directions: swiping the pager moves the indicator, and the title listeners
        // move the pager.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    /**
     * Keeps the list passed in as it is, not a copy, so it serves whatever the list holds; here
     * that is the 2 fragments added in initView.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
