/*
 * Shows two download lists as swipeable pages under a tab strip. initResource sets the toolbar
 * title and calls initView. initView fills two parallel lists, tab titles and fragments, in
 * matching order and hands the fragments to the pager adapter. initMagicIndicator1 then builds the
 * tab strip from the title list and links it to the pager, so swipes and tab taps stay in step.
 * The back button finishes the activity.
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
import com.melvonix.medicaltiku.ui.fragments.Download2Fragment;
import com.melvonix.medicaltiku.ui.fragments.DownloadFragment;
import com.melvonix.medicaltiku.widget.TabFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Description:我的下载
 */
public class MyDownActivity extends BaseActivity implements TabFragment.OnTabClickListener {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;//工具栏标题

    @Bind(R.id.viewPager)
    ViewPager mViewPager;//ViewPager

    @Bind(R.id.magic_indicator1)
    MagicIndicator magicIndicator;//MagicIndicator

    /**
     * Pages for the pager; the fragment at index i must belong to the title at the same index in
     * magicIndicatorList, since both lists are read by position.
     */
    private List<Fragment> fragments=new ArrayList<Fragment>();
    private List<String> magicIndicatorList=new ArrayList<String>();//MagicIndicator标题
    /**
     * Holds the last tab whose tag is 0, as recorded by onTabClick.
     */
    private View categoryTab;

    @Override
    protected int getContentViewLayoutResources() {
        // The layout must contain the toolbar_title, viewPager, magic_indicator1 and btv_back ids
        // that the binder requires.
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("我的下载");
        initView();
    }

    @OnClick({R.id.btv_back})
    public void OnClick(View view){
        // Only the back button is routed here; any other id falls to default and does nothing.
        switch (view.getId()){
            case R.id.btv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        // Titles and fragments are added in pairs to keep positions aligned: position 0 is chapter
        // downloads with Download2Fragment, and position 1 is paper downloads with
        // DownloadFragment.
        magicIndicatorList.add("章节下载");
        fragments.add(new Download2Fragment());
        magicIndicatorList.add("试卷下载");
        fragments.add(new DownloadFragment());
        // The adapter keeps the same list object rather than a copy, so anything added to
        // fragments later would also change what the pager reports.
        FragmentAdapter adapter = new FragmentAdapter(this.getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        //初始化 magicIndicator
        initMagicIndicator1();
    }

    /**
     * 初始化 magicIndicator
     */
    private void initMagicIndicator1() {
        // The navigator asks its adapter for the tab count, one title view per index and one
        // indicator, and builds the strip from those.
        CommonNavigator commonNavigator=new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives 0 tabs; here initView fills the list before this adapter is
                // created, so the count is 2.
                return magicIndicatorList==null?0:magicIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView=new ColorTransitionPagerTitleView(context);
                // The spaces on both sides widen each tab, because the title view's width follows
                // its text.
                simplePagerTitleView.setText("          "+magicIndicatorList.get(index)+"           ");
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.all_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.new_green));
                simplePagerTitleView.setTextSize(14);
                // index is final, so each listener keeps its own tab's position; tapping tab 1
                // moves the pager to page 1.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline is 48dp wide and 1dp tall, drawn in the same colour as a selected
                // title.
                LinePagerIndicator indicator=new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 48));
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(getResources().getColor(R.color.new_green));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer=commonNavigator.getTitleContainer();//对应的各个title容器
        // Dividers are drawn only between tabs, so two tabs get a single divider, inset by 32dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//设置分页栏的分隔符(中间)
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 32));//分隔符的padding
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));//分隔符的图片
        // Links the strip to the pager's scroll and page-change events, so the underline and title
        // colours follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);//绑定ViewPager

    }

    @Override
    public void onTabClick(View tab) {
        // Only a tab tagged 0 is kept; the cast expects every tab's tag to be an Integer, so a
        // null or non-integer tag throws here.
        if((int)tab.getTag()==0){//默认
            categoryTab = tab;
        }
    }

    /**
     * Serves fragments by position from the supplied list; FragmentPagerAdapter keeps created
     * fragments in the fragment manager and calls getItem only when a page's fragment does not
     * exist yet.
     */
    public class FragmentAdapter extends FragmentPagerAdapter{

        private List<Fragment> fragments; //ViewPager绑定的Fragment,说白就是ViewPager的元素集合（Fragment）

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments=fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the list size at the time of the call, which is 2 after initView.
            return fragments.size();

        }
    }
}
