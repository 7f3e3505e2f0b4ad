/*
 * A horizontal strip pairs a row of clickable tabs with a sliding cursor view and drives a
 * ViewPager of fragments. Fragments are registered by class through addFragment and created lazily
 * by the inner adapter. A tab click animates the cursor and switches pages, while a finger swipe
 * moves the cursor in onPageScrolled from a base position captured in onPageScrollStateChanged.
 * The isClick flag keeps these two paths from fighting while a click animation runs. The
 * container, slider and pager must all be set before tabs are clicked or pages change, because
 * those handlers use them without null checks.
 */
package com.melvonix.medicaltiku.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;

import java.util.ArrayList;

public class TabFragment extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener{

    Context mContext;
    private int scrollState;
    public View container;
    private View slider;
    /**
     * Cursor step in pixels per tab, set to half the screen width; a 1080 px wide screen gives
     * 540.
     */
    private float unitWidth;
    /**
     * Cursor x offset captured at each scroll state change, used as the base for offsets while
     * dragging.
     */
    private float currentPositionPix;
    /**
     * Child count of the tab container minus one, used as the divisor for page offsets in
     * onPageScrolled.
     */
    private int tabNum;
    private ArrayList<Class<?>> fragmentList = new ArrayList<>();
    /**
     * Set by onPageSelected; preSelectedPage holds the page that was selected at the last scroll
     * state change.
     */
    private int selectedPage = 0;
    private int preSelectedPage = 0;
    /**
     * These equal ViewPager's SCROLL_STATE_DRAGGING (1) and SCROLL_STATE_SETTLING (2) values
     * passed to onPageScrollStateChanged.
     */
    private final int SCROLL_STATE_PRESS = 0x1;
    private final int SCROLL_STATE_UP = 0x2;
    /**
     * True while a tab-click animation runs, which suppresses swipe-driven cursor moves and state
     * snapshots.
     */
    private boolean isClick = false;
    OnTabClickListener onTabClickListener;
    ViewPager mViewPager;
    SectionsPagerAdapter mSectionsPagerAdapter;

    BaseTextView btv1_text, btv2_text;
    TextView tab1_text, tab2_text;

    public TabFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setViewPager(ViewPager viewPager) {
        // Keeps up to two pages on each side of the current one alive; the adapter needs mContext
        // to be a FragmentActivity.
        viewPager.setOffscreenPageLimit(2);
        mViewPager = viewPager;
        mViewPager.setOnPageChangeListener(this);
        mSectionsPagerAdapter = new SectionsPagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    public void addFragment(int index, Class<?> fragment) {
        // Inserts at index and shifts later classes, so index must lie between 0 and the list
        // size; fragments added before setViewPager are counted once the adapter is attached.
        fragmentList.add(index, fragment);
        if (null != mSectionsPagerAdapter) {
            mSectionsPagerAdapter.notifyDataSetChanged();
        }
    }

    public void setTabContainerView(int containerId) {
        container = LayoutInflater.from(mContext).inflate(containerId, null);
        tab1_text = (TextView)container.findViewById(R.id.tab1_text);
        tab2_text = (TextView)container.findViewById(R.id.tab2_text);
        btv1_text = (BaseTextView)container.findViewById(R.id.btv1_text);
        btv2_text = (BaseTextView)container.findViewById(R.id.btv2_text);
        // The container goes above the slider at index 0, and its height is forced to the x47
        // dimension.
        addView(container, 0);
        int height = (int) getResources().getDimension(R.dimen.x47);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);
        if (container instanceof ViewGroup) {
            tabNum = ((ViewGroup) container).getChildCount();
            // Each direct child becomes a tab whose tag is its index, which onClick reads back.
            for (int i = 0; i < tabNum; i++) {
                ((ViewGroup) container).getChildAt(i).setTag(i);
                ((ViewGroup) container).getChildAt(i).setOnClickListener(this);
            }
        }
        // Turns the child count into the divisor used in onPageScrolled; with two tabs it becomes
        // 1.
        tabNum--;
    }

    public void setTabSliderView(int cursorId) {
        slider = LayoutInflater.from(mContext).inflate(cursorId, null);
        addView(slider, 1);
        setCursorWidth();
    }

    public View getIndicatorView() {
        return container;
    }

    private void setCursorWidth() {
        // Cursor width and step are both half the screen width, so one step moves the cursor by
        // one tab width.
        int width = getWindowWidth() / 2;
        unitWidth = getWindowWidth() / 2f;
        int height = (int) getResources().getDimension(R.dimen.x47);
        ViewGroup.LayoutParams layoutParams = slider.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        slider.setLayoutParams(layoutParams);
    }

    private int getWindowWidth() {
        // mContext must be an Activity to reach its window manager.
        WindowManager wm = ((Activity) mContext).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onClick(View v) {
        final int index = (int) v.getTag();
        // Clicking the tab that is already selected goes to the listener instead, which
        // setOnTabClickListener must have supplied.
        if (selectedPage == index) {
            onTabClickListener.onTabClick(v);
        } else {
            isClick = true;
            // Translation is reset to 0 because the TranslateAnimation uses absolute positions;
            // going from page 0 to 1 with unitWidth 540 animates from 0 to 540.
            slider.setTranslationX(0);
            TranslateAnimation translateAnimation = new TranslateAnimation(selectedPage * unitWidth, index * unitWidth, 0, 0);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            translateAnimation.setDuration(100);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            slider.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The pager switch starts together with the 100 ms animation.
                    mViewPager.setCurrentItem(index, true);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing drops the animation's filled end state, and the translation then
                    // pins the cursor at the selected page.
                    slider.clearAnimation();
                    slider.setTranslationX(selectedPage * unitWidth);
                    isClick = false;
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
        // Skipped during a click animation, and when the offset is 0, meaning the page sits
        // exactly on a position.
        if (!isClick) {
            if (positionOffsetPixel != 0) {
                if (scrollState == SCROLL_STATE_PRESS) {
                    // While dragging, a position equal to the selected page means the next page is
                    // coming in, so the cursor moves right from the base; otherwise the previous
                    // page is being pulled in, and the cursor starts one unit left of the base.
                    if (selectedPage == position) {
                        slider.setTranslationX(currentPositionPix + positionOffsetPixel / tabNum);
                    } else {
                        slider.setTranslationX(currentPositionPix - (unitWidth - positionOffsetPixel / tabNum));
                    }
                } else if (scrollState == SCROLL_STATE_UP) {
                    // After release, the comparison uses preSelectedPage, because onPageSelected
                    // may already have moved selectedPage to the target while settling.
                    if (preSelectedPage == position) {
                        slider.setTranslationX(currentPositionPix + positionOffsetPixel / tabNum);
                    } else {
                        slider.setTranslationX(currentPositionPix - (unitWidth - positionOffsetPixel / tabNum));
                    }
                }
            }
        }
    }

    @Override
    public void onPageSelected(int pos) {
        selectedPage = pos;
        Log.i("selectedPage", selectedPage + "");
        // Only page 0 is told apart; any other page highlights the second tab's labels.
        if(selectedPage==0) {
            tab1_text.setTextColor(getResources().getColor(R.color.blue));
            tab2_text.setTextColor(getResources().getColor(R.color.all_black));
            btv1_text.setTextColor(getResources().getColor(R.color.blue));
            btv2_text.setTextColor(getResources().getColor(R.color.all_black));
        }else {
            tab1_text.setTextColor(getResources().getColor(R.color.all_black));
            tab2_text.setTextColor(getResources().getColor(R.color.blue));
            btv1_text.setTextColor(getResources().getColor(R.color.all_black));
            btv2_text.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (!isClick) {
            // Each state change outside a click moves the base to the selected page and records
            // the state and page for onPageScrolled.
            currentPositionPix = selectedPage * unitWidth;
            scrollState = state;
            preSelectedPage = selectedPage;
        }
    }

    /**
     * Called when the tab that is already selected is clicked again.
     */
    public interface OnTabClickListener {
        void onTabClick(View view);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Instantiates the fragment by class name with no arguments; FragmentPagerAdapter
            // calls this only when it has no fragment for that position yet.
            return Fragment.instantiate(mContext, fragmentList.get(position).getName(),null);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
