/*
 * Shows the signed-in user's question-and-answer profile: an avatar and name header, four numeric
 * stats, and three swipeable fragment pages under a tab strip. initResource fills the tab-title
 * list and the fragment list in matching order, then hands them to the pager adapter and the tab
 * navigator. It starts an asynchronous avatar load and calls setuser. setuser fetches the stats
 * over HTTP and writes them into the header views. The view fields must already be bound when
 * initResource runs, because it uses them directly, and the back, questions and answers views
 * switch pages or close the screen through OnClick.
 */
package com.melvonix.medicaltiku.wenDa.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.wenDa.bean.AskPostsUserList;
import com.melvonix.medicaltiku.wenDa.fragment.MyWaitFragment;
import com.melvonix.medicaltiku.wenDa.fragment.MyhuidaFragment;
import com.melvonix.medicaltiku.wenDa.fragment.MywendaFragment;
import com.melvonix.medicaltiku.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONObject;

/*
我的问答
 */
public class WendaActivity extends BaseActivity implements AllView {


    /**
     * Same list object that FragmentAdapter holds, so entry i here is the page shown at position
     * i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @Bind(R.id.usertopicsum)
    TextView UserTopicsum;
    @Bind(R.id.userpostssum)
    TextView UserPostssum;
    @Bind(R.id.score)
    TextView Score;
    @Bind(R.id.magic_indicator1)
    MagicIndicator magicIndicator;

    /**
     * Tab titles, kept index-aligned with fragments. getCount in the navigator reads this size, so
     * tabs and pages match only while both lists gain entries in pairs.
     */
    private List<String> magicIndicatorList = new ArrayList<>();

    private AllPresenter presenter;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_wenda;
    }

    @Bind(R.id.user_bg)
    View user_bg;
    @Bind(R.id.user_phote)
    CircleImageView user_phote;//头像
    @Bind(R.id.user_name)
    TextView user_name;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.userpostsisbestsum)
    TextView UserPostsIsBestsum;
    /**
     * Filled by the setuser response, and only its first element is read.
     */
    private List<AskPostsUserList> askPostsUserLists;


    /**
     * Both lists are filled before the adapter and navigator are attached, since each reads the
     * list sizes when it is set.
     */
    @Override
    protected void initResource(Bundle savedInstanceState) {
        magicIndicatorList.add("我的提问");
        fragments.add(new MywendaFragment());
        magicIndicatorList.add("我的回答");
        fragments.add(new MyhuidaFragment());
        magicIndicatorList.add("等我回答");
        fragments.add(new MyWaitFragment());

        // A limit of four is more than the three pages, so no page is destroyed while the user
        // moves between tabs.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        initMagicIndicator1();


        // With no stored user the header keeps its layout defaults, and setuser also returns
        // early.
        UserList user1 = UserUtil.getUser(this);
        if (user1 != null) {
            MyApp.getImageLoader(this);
            // loadImage runs asynchronously, so the avatar appears only once the callback fires. A
            // failed load leaves the view's default image.
            ImageLoader.getInstance().loadImage(user1.getUserFace(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    try {
                        user_phote.setImageBitmap(loadedImage);
                        L.e("设置图片");
                    } catch (Exception e) {

                    }
                }
            });
            user_name.setText(user1.getRealName());

        }
        // setuser does its own HTTP request rather than going through this presenter.
        presenter = new AllPresenter(this);
        setuser();

    }

    /**
     * Builds the tab strip from magicIndicatorList and links it to the pager so that taps and
     * swipes stay in step.
     */
    private void initMagicIndicator1() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list yields zero tabs instead of throwing.
                return magicIndicatorList == null ? 0 : magicIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // The surrounding spaces widen each title's touch area and its spacing inside the
                // strip.
                simplePagerTitleView.setText("   " + magicIndicatorList.get(index) + "   ");
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.all_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.new_green));
                simplePagerTitleView.setTextSize(14f);
                // Tapping the tab at index i selects page i. The reverse direction, where a swipe
                // highlights a tab, comes from ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The 48dp width and 1dp height are converted to pixels for the device density.
                indicator.setLineWidth(UIUtil.dip2px(context, 48));
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(getResources().getColor(R.color.new_green));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // The divider settings are applied to the title container obtained after setNavigator has
        // attached the navigator. They place a padded splitter between adjacent titles only, not
        // at the ends.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(WendaActivity.this, 16));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Forwards the pager's scroll and selection events to the indicator, so the underline
        // slides and the title colours fade as pages change.
        ViewPagerHelper.bind(magicIndicator, viewpager);

    }

    /**
     * The AllView callbacks do nothing here, so presenter results have no visible effect on this
     * screen.
     */
    @Override
    public void showJson(String json) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * The back view closes the activity. The questions view jumps to page 0 and the answers view
     * to page 1, and any other id is ignored.
     */
    @OnClick({R.id.btv_back, R.id.tiwen, R.id.huida})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.tiwen:
                viewpager.setCurrentItem(0);
                break;
            case R.id.huida:
                viewpager.setCurrentItem(1);
                break;

        }
    }

    /**
     * Requests the user's Q&A stats and fills UserPostsIsBestsum, UserTopicsum, UserPostssum and
     * Score from the first returned record.
     */
    private void setuser() {
        UserList user = UserUtil.getUser(this);
        // no logged-in user: nothing to load
        if (user == null) {
            return;
        }
        // The user id is appended as a further query parameter, giving Select_AspPostsUser +
        // "&UserID=" + id.
        L.e("用户信息" + AllHttp.Select_AspPostsUser +
                "&UserID=" + user.getUserID());
        new HttpUtils().responseData(AllHttp.Select_AspPostsUser +
                "&UserID=" + user.getUserID(), new HttpUtils.HttpReturn() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccese(String responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo);
                    // The "S" field is decoded by ToolAll, and only a decoded code of "1" leads on
                    // to reading AskPostsUserList.
                    String code = ToolAll.parseBaseAllJson(object.getString("S"));
                    if (code.equals("1")) {
                        String json = object.getString("AskPostsUserList");
                        List<AskPostsUserList> judgmentList = ToolAll.parseJsonArrayGson(json, AskPostsUserList.class);
                        askPostsUserLists = (List<AskPostsUserList>) ToolAll.parseBaseAllJson(judgmentList);
                        L.e("用户信息" + askPostsUserLists.toString());
                        // The count is followed by a one-character suffix. Example: a value of 12
                        // gives "12人" of length 3, so style0 covers 0–2 (the digits) and style1
                        // covers 2–3 (the suffix).
                        SpannableString spannableString = new SpannableString(askPostsUserLists.get(0).getUsersatisPostssum()+"人");
                        spannableString.setSpan(new TextAppearanceSpan(WendaActivity.this, R.style.style0), 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new TextAppearanceSpan(WendaActivity.this, R.style.style1), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // BufferType.SPANNABLE keeps the two appearance spans on the text shown.
                        UserPostsIsBestsum.setText(spannableString,TextView.BufferType.SPANNABLE);

                        // All three stats come from element 0, so an empty list throws here or
                        // above and the catch below handles it.
                        UserTopicsum.setText(askPostsUserLists.get(0).getUserTopicsum());
                        UserPostssum.setText(askPostsUserLists.get(0).getUserPostssum());
                        Score.setText(askPostsUserLists.get(0).getScore());

                    }
                } catch (Exception e) {
                    // Any parse error or empty result is only logged, and the stat views keep
                    // their previous text.
                    L.e("用户信息解析失败" + e.toString());
                }
            }

            // A failed request leaves the header stats unchanged.
            @Override
            public void onFaild(String error) {
            }
        });
    }
    /**
     * Serves page fragments from a list supplied by the caller, and its page count follows that
     * list's size.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // ViewPager asks only for positions 0 to getCount()-1, and the fragment instance
            // stored at each position is returned.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}
