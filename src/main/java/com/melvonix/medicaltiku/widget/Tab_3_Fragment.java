/*
 * Binds a three-tab header and a sliding highlight bar to a ViewPager whose pages are built from
 * registered Fragment classes. Callers inflate the header row with setTabContainerView, then the
 * bar with setTabSliderView, and attach the pager with setViewPager. The bar is inserted at child
 * index 1, so the header must already be at index 0. A tap animates the bar to the tapped tab and
 * switches the page, while a finger drag moves the bar in step with the pager's scroll offset;
 * isClick keeps these two paths from acting at once. onPageSelected recolors the tab labels.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvonix.medicaltiku.R;

import java.util.ArrayList;

/*
* a Tab By 3 fragment
*
* */


public class Tab_3_Fragment extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    ViewPager mViewPager;
    Context mContext;
    private View slider;
    View container;
    /**
     * Width of one tab slot in pixels, a third of the screen width; tab i starts at i * unitWidth.
     */
    private float unitWidth; //单位长度
    private int tabNum;
    /**
     * Slider translation in pixels, recorded at the last scroll-state change and used as the base
     * that drag offsets are added to.
     */
    private float currentPositionPix; //当前选中标签位置
    private int selectedPage = 0; // 选中并显示的页面
    private int preSelectedPage = 0; // 上一次选中的页面
    /**
     * The values 1 and 2 match ViewPager's dragging and settling scroll states, which is why
     * scrollState, taken straight from the pager, is compared with them.
     */
    private final int SCROLL_STATE_PRESS = 1; // 滚动中
    private final int SCROLL_STATE_UP = 2; // 滚动完成
    private int scrollState; //0: 显示正常
    /**
     * True from a tap until its animation ends; it stops the drag tracking in onPageScrolled and
     * onPageScrollStateChanged from moving the slider in the meantime.
     */
    private boolean isClick=false;
    OnTabClickListener onTabClickListener;
    SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Fragment classes in page order; the adapter builds page i from entry i, so the page count is
     * this list's size.
     */
    private ArrayList<Class<?>> fragmentList = new ArrayList<>();
    TextView tab1_text;
    TextView tab2_text;
    TextView tab3_text;
    BaseTextView btv1_text;
    BaseTextView btv2_text;
    BaseTextView btv3_text;
    public Tab_3_Fragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }
    public void setViewPager(ViewPager mViewPager) {
        // A limit of 3 keeps every page of a three-tab pager alive when off screen. The cast below
        // needs the context to be a FragmentActivity.
        mViewPager.setOffscreenPageLimit(3);
        this.mViewPager = mViewPager;
        this.mViewPager.setOnPageChangeListener(this);
        mSectionsPagerAdapter = new SectionsPagerAdapter(
                ((FragmentActivity) mContext).getSupportFragmentManager());
        this.mViewPager.setAdapter(mSectionsPagerAdapter);
    }
    /**
     * Returns the pager's fragment for the position, creating it only if it does not exist yet.
     */
    public Fragment getFragment(int position){
        // If the FragmentManager already holds this page, instantiateItem returns it; otherwise
        // getItem builds it. finishUpdate then commits the pending fragment transaction.
        // setViewPager must have been called first.
        Fragment fragment = (Fragment) mSectionsPagerAdapter.instantiateItem(mViewPager, position);
        mSectionsPagerAdapter.finishUpdate(mViewPager);
        return fragment;
    }
    public void addFragment(int index, Class<?> clazz) {
        fragmentList.add(index, clazz);
        if (mSectionsPagerAdapter != null) {
            // The adapter only exists after setViewPager, so fragments added earlier are picked up
            // when it is created.
            mSectionsPagerAdapter.notifyDataSetChanged();
        }
    }
    public void setTabContainerView(int resId){
        // Inflated without a parent, so the view has no layout params until addView below gives it
        // LinearLayout defaults; the height is set only after that for this reason.
        container= LayoutInflater.from(mContext).inflate(resId,null);
        tab1_text=(TextView)container.findViewById(R.id.tab1_text);
        tab2_text=(TextView)container.findViewById(R.id.tab2_text);
        tab3_text=(TextView)container.findViewById(R.id.tab3_text);

        btv1_text=(BaseTextView)container.findViewById(R.id.btv1_text);
        btv2_text=(BaseTextView)container.findViewById(R.id.btv2_text);
        btv3_text=(BaseTextView)container.findViewById(R.id.btv3_text);
        this.addView(container,0);
        int tabContainerHeight = (int) getResources().getDimension(R.dimen.x47);
        ViewGroup.LayoutParams lp=container.getLayoutParams();
        lp.height=tabContainerHeight;
        container.setLayoutParams(lp);
        tabNum=3;
        // Each tag carries the tab index that onClick reads back.
        container.findViewById(R.id.ll_01).setTag(0);
        container.findViewById(R.id.ll_01).setOnClickListener(this);
        container.findViewById(R.id.ll_02).setTag(1);
        container.findViewById(R.id.ll_02).setOnClickListener(this);
        container.findViewById(R.id.ll_03).setTag(2);
        container.findViewById(R.id.ll_03).setOnClickListener(this);
        tabNum--;
    }
    public void setTabSliderView(int resId){
        slider=LayoutInflater.from(mContext).inflate(resId,null);
        // Index 1 places the bar below the header. setCursorWidth runs after addView because the
        // inflated view has no layout params before it.
        this.addView(slider,1);
        setCursorWidth();
    }
    public View getIndicatorView(){
        return container;
    }
    /*
    * 初始化滑块大小
    * */
    private void setCursorWidth() {
        // Example: on a 1080 px wide screen the bar is 360 px wide and unitWidth is 360.0. The
        // cast needs the context to be an Activity.
        int cursorWidth = getWindowWidth()/3;
        unitWidth=getWindowWidth()/3.0F ;
        int cursorHeight=(int) getResources().getDimension(R.dimen.x47);
        ViewGroup.LayoutParams cursor_lp =slider.getLayoutParams();
        cursor_lp.height=cursorHeight;
        cursor_lp.width = cursorWidth;
        slider.setLayoutParams(cursor_lp);
    }
    /*
    * 获取屏幕大小
    * */
    private int getWindowWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }
    /*
    * 当点击其中某个的时候触发的事件
    * */
    @Override
    public void onClick(View view) {
        final int index=(Integer) view.getTag();
        // Tapping the tab already shown switches nothing and only reports the tap.
        if(selectedPage==index){
            if(onTabClickListener!=null){
                onTabClickListener.onTabClick(view);
            }
        }
        else {
            isClick=true; //表示滚动是通过点击的
            // Translation is zeroed so the animation's from and to values, selectedPage and index
            // times unitWidth, act as absolute positions; e.g. from tab 0 to tab 2 with unitWidth
            // 360 it runs from 0 to 720 px.
            slider.setTranslationX(0);
            Animation animation = new TranslateAnimation(selectedPage * unitWidth, index * unitWidth, 0, 0);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(100);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            slider.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Changing the page here fires onPageSelected, so by the end of the animation
                    // selectedPage already equals index.
                    mViewPager.setCurrentItem(index, true);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Swaps the animated offset for a real translation at the new tab, so the bar
                    // stays there once fill-after is cleared.
                    slider.clearAnimation();
                    slider.setTranslationX(selectedPage * unitWidth);
                    isClick=false;// 恢复滚动机制
                }
            });
        }
    }
    /*
    * 滑动事件
    * */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Dividing the pixel offset by 3 maps one full-page drag onto one tab width, given a pager
        // as wide as the screen. Example with unitWidth 360: dragging from page 0 halfway to page
        // 1 gives offset 540, and the bar moves to 0 + 180.
        if(!isClick&&positionOffsetPixels != 0){
            if(scrollState == SCROLL_STATE_PRESS){
                if(selectedPage == position){
                    slider.setTranslationX(currentPositionPix + positionOffsetPixels/3);
                }
                else {
                    // Here position is the page left of the base, so the drag goes backward; e.g.
                    // base 360 on page 1, position 0, offset 720 gives 360 - (360 - 240) = 240.
                    slider.setTranslationX(currentPositionPix - (unitWidth - positionOffsetPixels/3));
                }
            }
            else if(scrollState == SCROLL_STATE_UP){
                // While settling, onPageSelected may already have changed selectedPage, so the
                // comparison uses preSelectedPage, taken together with currentPositionPix at the
                // last state change.
                if(preSelectedPage == position){
                    slider.setTranslationX(currentPositionPix + positionOffsetPixels/3);
                }
                else {
                    slider.setTranslationX(currentPositionPix - (unitWidth - positionOffsetPixels/3));
                }
            }
        }
    }
    /*
    * 选中
    * */
    @Override
    public void onPageSelected(int position) {
        selectedPage = position;
        Log.i("selectedPage",selectedPage+"");
        // Positions other than 0 to 2 leave the colors unchanged. The text views must exist, so
        // setTabContainerView has to run before any page is selected.
        switch (selectedPage){
            case 0:
                tab1_text.setTextColor(getResources().getColor(R.color.blue));
                tab2_text.setTextColor(getResources().getColor(R.color.all_black));
                tab3_text.setTextColor(getResources().getColor(R.color.all_black));

                btv1_text.setTextColor(getResources().getColor(R.color.blue));
                btv2_text.setTextColor(getResources().getColor(R.color.all_black));
                btv3_text.setTextColor(getResources().getColor(R.color.all_black));

                break;
            case 1:
                tab1_text.setTextColor(getResources().getColor(R.color.all_black));
                tab2_text.setTextColor(getResources().getColor(R.color.blue));
                tab3_text.setTextColor(getResources().getColor(R.color.all_black));

                btv1_text.setTextColor(getResources().getColor(R.color.all_black));
                btv2_text.setTextColor(getResources().getColor(R.color.blue));
                btv3_text.setTextColor(getResources().getColor(R.color.all_black));
                break;
            case 2:
                tab1_text.setTextColor(getResources().getColor(R.color.all_black));
                tab2_text.setTextColor(getResources().getColor(R.color.all_black));
                tab3_text.setTextColor(getResources().getColor(R.color.blue));

                btv1_text.setTextColor(getResources().getColor(R.color.all_black));
                btv2_text.setTextColor(getResources().getColor(R.color.all_black));
                btv3_text.setTextColor(getResources().getColor(R.color.blue));
                break;
        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        if(!isClick){
            // Each state change outside a tap rebases the drag math on the current page's slot;
            // during a tap the animation owns the bar.
            currentPositionPix = selectedPage * unitWidth;
            scrollState = state;
            preSelectedPage = selectedPage;
        }
    }
    class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Each call creates a new instance with no arguments; position must be within
            // fragmentList.
            return Fragment.instantiate(mContext, fragmentList.get(position).getName(), null);
        }
        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
    public interface OnTabClickListener{
        void onTabClick(View view);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }
}
