/*
 * Shows a three-tab label bar with a sliding cursor under it and drives a ViewPager of fragments
 * built from registered classes. The views are set up with setTabContainerView and then
 * setTabSliderView, while addFragment works before or after setViewPager attaches the pager. A tap
 * on any tab, including the current one, animates the cursor to that tab and switches the page,
 * and isClick keeps the scroll callbacks from moving the cursor until the animation ends. Swipes
 * move the cursor from a base position saved at each scroll state change, and onPageSelected
 * colours the chosen tab's label.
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;

import java.util.ArrayList;

public class WebTabFragment2 extends LinearLayout implements ViewPager.OnPageChangeListener,View.OnClickListener{
    Context mContext;
    View container,slider;
    private int tabNum;
    /**
     * Pixel width of one tab slot, a third of the window width; page index times this value gives
     * the cursor position.
     */
    private float unitWidth;
    /**
     * Cursor translation at the page where the last drag or settle started.
     */
    private float currentPositionPix;
    private int selectedPage=0;
    /**
     * Page selected when the scroll state last changed, kept while selectedPage moves on during
     * settling.
     */
    private int preSelectedPage=0;
    /**
     * Equal to ViewPager's dragging (1) and settling (2) states; in the idle state 0 neither
     * branch moves the cursor.
     */
    private final int SCROLL_STATE_PRESS=1;
    private final int SCROLL_STATE_UP=2;
    private int scrollState;
    /**
     * Set while a tap animation runs so that the pager callbacks leave the cursor alone.
     */
    private boolean isClick=false;

    TextView tab1_text,tab2_text,tab3_text;
    ImageView btv1_text,btv2_text,btv3_text;
    ViewPager mViewPager;
    SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Parallel lists: position i holds a page class and the stable id used for its fragment.
     */
    private ArrayList<Class<?>> fragmentList = new ArrayList<>();
    private ArrayList<Long> fragmentIds = new ArrayList<>();
    private long nextFragmentId = 0;
    OnTabClickListener onTabClickListener;

    public WebTabFragment2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * With an offscreen limit of 3, none of the three pages is destroyed when off screen. The
     * context must be a FragmentActivity.
     */
    public void setViewPager(ViewPager viewPager) {
        viewPager.setOffscreenPageLimit(3);
        mViewPager = viewPager;
        mViewPager.setOnPageChangeListener(this);
        mSectionsPagerAdapter = new SectionsPagerAdapter(((FragmentActivity) mContext).getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    public Fragment getFragment(int position) {
        // Returns the pager's fragment for the position, creating it only if it does not exist yet.
        Fragment fragment = (Fragment) mSectionsPagerAdapter.instantiateItem(mViewPager, position);
        // Commits any transaction that instantiateItem opened, so the fragment is attached on
        // return.
        mSectionsPagerAdapter.finishUpdate(mViewPager);
        return fragment;
    }

    public void addFragment(int position, Class<?> clazz) {
        fragmentList.add(position, clazz);
        // Ids only grow, so inserting at a position never hands an existing fragment to a
        // different class. Without an adapter yet, nothing needs to be notified.
        fragmentIds.add(position, nextFragmentId++);
        if (mSectionsPagerAdapter != null) {
            mSectionsPagerAdapter.notifyDataSetChanged();
        }
    }

    public void setTabContainerView(int layoutId) {
        container = LayoutInflater.from(mContext).inflate(layoutId, null);
        tab1_text=(TextView) container.findViewById(R.id.tab1_text);
        tab2_text=(TextView) container.findViewById(R.id.tab2_text);
        tab3_text=(TextView) container.findViewById(R.id.tab3_text);
        btv1_text=(ImageView) container.findViewById(R.id.btv1_text);
        btv2_text=(ImageView) container.findViewById(R.id.btv2_text);
        btv3_text=(ImageView) container.findViewById(R.id.btv3_text);
        // The parentless inflated view gets LinearLayout params from addView, and only after that
        // can getLayoutParams be read and resized.
        addView(container, 0);
        int height = (int) getResources().getDimension(R.dimen.x47);
        ViewGroup.LayoutParams params=container.getLayoutParams();
        params.height=height;
        container.setLayoutParams(params);
        tabNum = 3;
        // Tags 0 to 2 give onClick the page index of each tab.
        container.findViewById(R.id.ll_01).setTag(0);
        container.findViewById(R.id.ll_01).setOnClickListener(this);
        container.findViewById(R.id.ll_02).setTag(1);
        container.findViewById(R.id.ll_02).setOnClickListener(this);
        container.findViewById(R.id.ll_03).setTag(2);
        container.findViewById(R.id.ll_03).setOnClickListener(this);
        tabNum--;
    }

    public void setTabSliderView(int layoutId){
        slider = LayoutInflater.from(mContext).inflate(layoutId,null);
        // The index of 1 places the cursor after the tab row and needs that row already present at
        // index 0.
        addView(slider,1);
        setCursorWidth();
    }

    public View getIndicatorView() {
        return container;
    }

    private void setCursorWidth(){
        // The cursor width is rounded down while unitWidth keeps the fraction; on a 1081 px window
        // these are 360 and 360.33.
        int cursorWidth = getWindowWidth()/3;
        this.unitWidth=(float) getWindowWidth()/3;
        int height = (int) getResources().getDimension(R.dimen.x47);
        ViewGroup.LayoutParams params=slider.getLayoutParams();
        params.height=height;
        params.width=cursorWidth;
        slider.setLayoutParams(params);
    }

    private int getWindowWidth() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    /**
     * A tap on the already selected tab runs a zero-distance animation and re-selects the same
     * page. Going from tab 1 to tab 0 with 360 px slots moves the cursor from 360 to 0.
     */
    @Override
    public void onClick(final View view) {
        int index = (Integer) view.getTag();

            isClick=true;
            // Translation is cleared because the animation's offsets add to it, so the start and
            // end can be absolute slot positions.
            slider.setTranslationX(0f);
            TranslateAnimation translateAnimation = new TranslateAnimation(selectedPage*unitWidth, index*unitWidth, 0f, 0f);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            translateAnimation.setDuration(100);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            slider.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // setCurrentItem reports onPageSelected right away, so selectedPage holds the
                    // tapped index when the animation ends.
                    mViewPager.setCurrentItem(index, true);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the filled animation is removed, translationX alone positions the
                    // cursor, so it is set to the selected slot.
                    slider.clearAnimation();
                    slider.setTranslationX(selectedPage*unitWidth);
                    isClick = false;
                }
            });

    }

    /**
     * offsetPix/3 is integer division, so one page of swipe is one slot when the pager spans the
     * window. With 360 px slots, a 270 px drag right from page 1 gives 360 + 90 = 450, and a drag
     * left from page 1 reports position 0 with 270 px, giving 360 - (360 - 90) = 90.
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPix) {
        if(isClick ||  offsetPix==0)
            return;
        // The slider follows the swipe at a third of the page offset
        if(scrollState==SCROLL_STATE_PRESS){
            if(selectedPage==position)
                slider.setTranslationX(currentPositionPix+offsetPix/3);
            else
                slider.setTranslationX(currentPositionPix-(unitWidth-offsetPix/3));
        }else if(scrollState==SCROLL_STATE_UP){
            // selectedPage may already be the target page while settling, so the base page saved
            // at the state change is compared.
            if(preSelectedPage==position)
                slider.setTranslationX(currentPositionPix+offsetPix/3);
            else
                slider.setTranslationX(currentPositionPix-(unitWidth-offsetPix/3));
        }
    }

    /**
     * Only the label colours change; any position other than 0 to 2 keeps the previous colours.
     * setTabContainerView must have run first.
     */
    @Override
    public void onPageSelected(int position) {
        selectedPage = position;
        Log.i("selectedPage",""+selectedPage);
        switch (selectedPage)
        {
            case 0:
                tab1_text.setTextColor(getResources().getColor(R.color.blue));
                tab2_text.setTextColor(getResources().getColor(R.color.all_black));
                tab3_text.setTextColor(getResources().getColor(R.color.all_black));
                break;
            case 1:
                tab1_text.setTextColor(getResources().getColor(R.color.all_black));
                tab2_text.setTextColor(getResources().getColor(R.color.blue));
                tab3_text.setTextColor(getResources().getColor(R.color.all_black));
                break;
            case 2:
                tab1_text.setTextColor(getResources().getColor(R.color.all_black));
                tab2_text.setTextColor(getResources().getColor(R.color.all_black));
                tab3_text.setTextColor(getResources().getColor(R.color.blue));
                break;
            default:
                break;
        }
    }

    /**
     * Saves the base position, for example 360 for page 1 with 360 px slots, and the page it
     * belongs to. Tap animations skip this so they keep their own positioning.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if(isClick)
            return;
        currentPositionPix = selectedPage*unitWidth;
        scrollState = state;
        preSelectedPage = selectedPage;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public interface OnTabClickListener {
        public void onTabClick(View view);
    }

    /**
     * getItem builds a fresh instance of the registered class with no arguments, and is only
     * reached when no fragment exists for the page's id.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return Fragment.instantiate(mContext, fragmentList.get(position).getName(), null);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public long getItemId(int position) {
            // The id names the stored fragment, so it stays paired with its class through
            // insertions.
            return fragmentIds.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so notifyDataSetChanged re-adds all pages, and stored
            // fragments are found again by id.
            return POSITION_NONE;
        }
    }
}
