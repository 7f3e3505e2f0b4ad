/*
 * Shows the study screen: a tabbed pager of course lists grouped by course type, and a
 * knowledge-point area that is either an expandable chapter tree or a list of topic names. Stored
 * settings (bookzxdir, tname, ztid, ztidName) build the request URLs; StudyPresenter returns the
 * groups through showGroup, while setZSD and setZsd01 fetch chapters with HttpUtils. showGroup
 * requests each group's courses and builds the pages only after every response is counted.
 * initView starts the loads, and pull-to-refresh and onHiddenChanged repeat them; isVisible
 * decides when failures show pen_TV.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.StudyChildGridViewAdapter;
import com.melvonix.medicaltiku.adapter.StudyVideoAdapter;
import com.melvonix.medicaltiku.adapter.pen_mylvAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.GetStudy;
import com.melvonix.medicaltiku.bean.beanlist.CTypeList;
import com.melvonix.medicaltiku.bean.beanlist.CourseList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.chapterList;
import com.melvonix.medicaltiku.presenter.StudyPresenter;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.StudyZsdZhangjie;
import com.melvonix.medicaltiku.ui.activity.VIPUpActivity;
import com.melvonix.medicaltiku.ui.activity.ZSDActivity;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UrlUtil;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.MyListview;
import com.melvonix.medicaltiku.view.StudyView;
import com.melvonix.medicaltiku.widget.My_ExpandableListView;
import com.melvonix.medicaltiku.widget.Pen_Viewpager;
import com.melvonix.medicaltiku.widget.pen_scrollview.OnChildScrollListener;
import com.melvonix.medicaltiku.widget.pen_scrollview.OnGroupScrollListener;
import com.melvonix.medicaltiku.widget.pen_scrollview.SideGroupLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.json.JSONException;
import org.json.JSONObject;

import jalnevio.VRefreshLayout;

/**
 * StudyView lets StudyPresenter report group data and loading state back to this fragment; the two
 * scroll listener interfaces are answered from mHoverLayout or with fixed values.
 */
public class PenFragment extends Fragment implements StudyView, OnChildScrollListener, OnGroupScrollListener {
    private StudyChildGridViewAdapter studyChildGridViewAdapter;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    private StudyVideoAdapter studyVideoAdapter;
    private StudyPresenter studyPresenter;
    @Bind(R.id.study_video)
    My_ExpandableListView studyVideo;
    private Dialog dialog;
    /**
     * Last ztid read by setZSD; onHiddenChanged compares it with the stored preference to decide
     * whether the knowledge points must reload.
     */
    private String ztid = "";
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Storageutil util;
    @Bind(R.id.refresh_layout)
    VRefreshLayout mRefreshLayout;
    List<CTypeList> GroupList;
    List<CourseList> ChildList;
    CTypeList study;
    CourseList course;
    /**
     * Static, so parents and the maplist of course lists are shared by every instance and outlive
     * the view; showGroup replaces parents on each load, while maplist only gains or overwrites
     * entries.
     */
    public static List<CTypeList> parents = null;
    public static Map<String, List<CourseList>> maplist = new HashMap<>();
    List<CourseList> child;
    String bookzxdir;
    String tname;
    private Map<String, String> map;
    /**
     * Counts failed loads in the current round; every load round sets it back to 0 before
     * starting, and setIsVisible raises it.
     */
    private int isVisible = 0;
    @Bind(R.id.pen_zsd)
    View pen_zsd;
    @Bind(R.id.pen_TV)
    TextView pen_TV;
    @Bind(R.id.pen_mylv)
    MyListview pen_mylv;//知识点二级目录的ListView
    private List<chapterList> parents2;//存放父级目录信息
    public static Map<String, List<chapterList>> maplist2 = new HashMap<>();//存放子目录，以tid++id做为key存取，数据源
    @Bind(R.id.view_pager)
    Pen_Viewpager mViewPager;
    @Bind(R.id.magic_indicator1)
    MagicIndicator magicIndicator;
    /**
     * Pages built by showGroup, one per group in parents order, and handed to FragmentAdapter.
     */
    private List<Fragment> fragments;
    /**
     * Only read by isChildScroll, which returns false while this is null.
     */
    private SideGroupLayout mHoverLayout;
    private List<UserList> userLists;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_pen, container, false);
        // Fills the @Bind fields through the generated view binder, so every use of them must come
        // after this call and before onDestroyView unbinds them.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarTitle.setText("学习");
        initView();

    }

    @OnClick({R.id.iv_top_up_vip})
    public void onClick(View view) {
        // Only the VIP button is wired to this handler. With no stored users the login screen
        // opens; otherwise VIPUpActivity receives a title and the real name of the first stored
        // user.
        switch (view.getId()) {
            case R.id.iv_top_up_vip:
                userLists = UserUtil.getUsers(getActivity());
                if (userLists == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), VIPUpActivity.class).putExtra("title", "会员升级").putExtra("UserName",userLists.get(0).getRealName()));
                break;
        }
    }

    /**
     * FragmentStatePagerAdapter removes its pages when the adapter is replaced, so each new
     * adapter asks getItem for its own pages.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments; //ViewPager的数据源

        public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position instead of creating one; positions
            // run from 0 to getCount() minus 1, matching the tab indexes in initMagicIndicator1.
            return fragments.get(position);
        }        //显示哪个页面，取决于tab的点击位置

        @Override
        public int getCount() {
            return fragments.size(); //返回有多少个页面
        }

    }

    private void initView() {
        // Storage, preferences and the presenter are created first, because the reads below,
        // setZSD and getGroup all depend on them.
        util = new Storageutil(getActivity());
        dialog = DialogUtils.createLoadingDialog(getActivity(), "加载中...");
        preferences = ToolAll.readSharedPreferences(getActivity());
        editor = ToolAll.accessSharedPreferences(getActivity());
        studyPresenter = new StudyPresenter(this);
        // Cached so onHiddenChanged can tell when the stored book directory has changed.
        bookzxdir = util.readString("bookzxdir");
        tname = util.readString("tname");
        map = new HashMap<>();
        map.put("zxdir", bookzxdir);
        map.put("tname", UrlUtil.getURLEncoderString(tname));
        isVisible = 0;
        // The URL appends zxdir as read and tname URL-encoded; the answer arrives in showGroup.
        studyPresenter.getGroup(AllHttp.GetClassType + "&zxdir=" + bookzxdir + "&tname=" + UrlUtil.getURLEncoderString(tname));
        L.e("第一次bookzxdir" + AllHttp.GetClassType + "&zxdir=" + bookzxdir + "&tname=" + UrlUtil.getURLEncoderString(tname));
        // The knowledge points load alongside the groups, so both loads can call setIsVisible
        // within the same round.
        setZSD();
        if (mRefreshLayout != null) {
            // Styling of the refresh layout is delegated to BaseFragment.Refresh.
            com.melvonix.medicaltiku.ui.fragments.BaseFragment.Refresh(mRefreshLayout, getActivity());

            mRefreshLayout.setOnRefreshListener(new VRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // Re-reads the stored settings so a refresh picks up a changed book or topic,
                    // then repeats the same two loads as initView with a fresh failure count.
                    bookzxdir = util.readString("bookzxdir");
                    tname = util.readString("tname");
                    map.put("zxdir", util.readString("bookzxdir"));
                    map.put("tname", UrlUtil.getURLEncoderString(util.readString("tname")));
                    isVisible = 0;
                    studyPresenter.getGroup(AllHttp.GetClassType + "&zxdir=" + util.readString("bookzxdir") + "&tname=" + UrlUtil.getURLEncoderString(util.readString("tname")));
                    setZSD();
                    // Refreshing stops at once; the loads finish later through their own
                    // callbacks.
                    mRefreshLayout.stopRefreshing();
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (bookzxdir.equals(util.readString("bookzxdir"))) {

        } else {
            bookzxdir = util.readString("bookzxdir");
            tname = util.readString("tname");
            L.e("第一次bookzxdir" + bookzxdir);
            map.put("zxdir", bookzxdir);
            map.put("tname", UrlUtil.getURLEncoderString(tname));
            isVisible = 0;
            studyPresenter.getGroup(AllHttp.GetClassType + "&zxdir=" + bookzxdir + "&tname=" + UrlUtil.getURLEncoderString(tname));

        }
        // isVisible is reset here too, so a ztid change alone starts a fresh failure count.
        if (!ztid.equals(preferences.getString("ztid", ""))) {
            isVisible = 0;
            setZSD();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated unbind, which sets the bound view fields to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void showGroup(String json) {
        L.e("网校group showGroup" + json);
        // Replaced before parsing so the tabs and pages use only this response's groups.
        parents = new ArrayList<>();

        try {
            String SType = ToolAll.parseBaseAllJson(new JSONObject(json).getString("S"));
            if ("1".equals(SType)) {
                pen_TV.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                GetStudy main = ToolAll.parseJsonAllGson(json, GetStudy.class);
                GroupList = ToolAll.parseBaseAllJson(main.getcTypeLists());
                if (GroupList.size() != 0) {
                    // Reset before any request starts, because the course callbacks of this round
                    // may arrive in any order and each one compares sum with the group count.
                    sum = 0;
                    for (int i = 0; i < GroupList.size(); i++) {
                        // Each group is copied into a new CTypeList holding only its name and ID.
                        study = new CTypeList();
                        study.setCTypeName(GroupList.get(i).getCTypeName());
                        study.setID(GroupList.get(i).getID());
                        // Captured as a final String so the callback below can still key an empty
                        // course list by its group.
                        final String groupId = String.valueOf(GroupList.get(i).getID());
                        parents.add(study);

                        com.melvonix.medicaltiku.util.HttpUtils utils = new HttpUtils();
                        L.e("网校group" + AllHttp.GetWXCourse + "&zxdir=" + bookzxdir + "&CType=" + GroupList.get(i).getID() + "&tname=" + UrlUtil.getURLEncoderString(tname));
                        // One request per group, with CType set to that group's ID; all of them
                        // are in flight at once.
                        utils.responseData(AllHttp.GetWXCourse + "&zxdir=" + bookzxdir + "&CType=" + GroupList.get(i).getID() + "&tname=" + UrlUtil.getURLEncoderString(tname), new HttpUtils.HttpReturn() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccese(String data) {
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(data);
                                    String SType = ToolAll.parseBaseAllJson(jsonObject.getString("S"));
                                    if ("1".equals(SType)) {
                                        List<CourseList> courseList = ToolAll.parseJsonArrayGson(jsonObject.getString("CourseList"), CourseList.class);
                                        ChildList = ToolAll.parseBaseAllJson(courseList);
                                        // An empty course list is stored under its group's ID, so
                                        // that group is still counted.
                                        maplist.put(ChildList.isEmpty() ? groupId : ChildList.get(0).getCType(), ChildList);
                                        // sum rises only for responses with status "1"; with three
                                        // groups, the pages are built in whichever callback brings
                                        // sum to 3.
                                        sum++;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    L.e("网校showChild解析错误" + e.toString());
                                }
                                // all course lists loaded: build one page per group
                                if (sum == parents.size()) {
                                    fragments = new ArrayList();
                                    for (int i = 0; i < parents.size(); i++) {
                                        // Pages follow parents order; each gets its group's course
                                        // list from maplist by the group's ID, the pager and its
                                        // own index.
                                        fragments.add(new pen_2Fragment(maplist.get(parents.get(i).getID()), mViewPager, i));
                                    }
                                    // A new adapter replaces any set by an earlier load.
                                    mViewPager.setAdapter(new FragmentAdapter(getFragmentManager(), fragments));
                                    mViewPager.setVisibility(View.VISIBLE);
                                    magicIndicator.setVisibility(View.VISIBLE);
                                    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        /*该方法主要用于监听当前的页面滚动比例，position是当前的位置，positionOffset是滚动的比例,positionsOffsetPixels是滚动的像素*/
                                        @Override
                                        public void onPageScrolled(int i, float v, int i1) {
                                        }

                                        /*当选中某个Fragment时会触发该方法*/
                                        @Override
                                        public void onPageSelected(int i) {
                                            // Called with the selected index on every page change,
                                            // and below with 0 once after the adapter is set,
                                            // because ViewPager does not report a selection for
                                            // the first page shown.
                                            mViewPager.resetHeight(i);
                                        }

                                        /*当页面的滚动状态改变时会触发此方法*/
                                        @Override
                                        public void onPageScrollStateChanged(int i) {
                                        }
                                    });
                                    mViewPager.resetHeight(0);
                                    // Built after the adapter is set, since it binds to mViewPager
                                    // and takes its tab count from parents.
                                    initMagicIndicator1();
                                }


                            }

                            @Override
                            public void onFaild(String errorMsg) {

                            }
                        });
                    }
                }
            } else {
                // A status other than "1" counts as one failed load.
                setIsVisible();
                mViewPager.setVisibility(View.GONE);
                magicIndicator.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setIsVisible();
            mViewPager.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by all course callbacks of the current showGroup round.
     */
    private int sum = 0;

    @Override
    public void showChild(String json) {

    }

    @Override
    public boolean isChildScroll() {
        // Reports the end only when the hover layout exists and says it has scrolled to its end.
        if (mHoverLayout != null)
            return mHoverLayout.isScrollToEnd();
        return false;
    }

    @Override
    public boolean isGroupScroll() {
        // Group scrolling is always reported as false.
        return false;
    }

    @Override
    public void onScrollChanged(int y, int oldy) {
    }

    @Override
    public void showProgressDialog() {
        // Both dialog methods accept a null dialog, which exists only after initView has run.
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String error) {
    }

    /**
     * Builds one tab per entry in parents with a green underline and dividers between titles, then
     * links it to the pager so tabs and pages stay in step.
     */
    private void initMagicIndicator1() {
        CommonNavigator mCommonNavigator = new CommonNavigator(getActivity());
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against parents still being null, its initial static value.
                return parents == null ? 0 : parents.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Five spaces on each side widen every tab around its name.
                simplePagerTitleView.setText("     " + parents.get(index).getCTypeName() + "     ");
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.book_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.all_black));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that page, which fires onPageSelected
                        // and its height reset.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 48dp, instead of the
                // title width; the line is 1dp high.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 48));
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(getResources().getColor(R.color.new_green));
                return indicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 32));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Forwards the pager's scroll and selection events to the indicator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Reads the comma-separated ztid and ztidName preferences. A value with no comma takes the
     * single-topic path through setZsd01; several IDs hide the chapter tree and list the names
     * instead. For example "12,34" with "A,B" lists A and B, and tapping B opens StudyZsdZhangjie
     * with "34".
     */
    private void setZSD() {
        // Kept so onHiddenChanged can detect a changed preference.
        ztid = preferences.getString("ztid", "");
        L.e("知识点zzz" + preferences.getString("ztid", "") + preferences.getString("ztidName", ""));
        // IDs and names are split separately, so list rows line up with IDs only by position.
        final String[] ztids = preferences.getString("ztid", "").split(",");
        String[] ztidNames = preferences.getString("ztidName", "").split(",");
        if (ztids.length == 1) {
            setZsd01(ztids[0]);
            // The single-topic path hides the topic list; setZsd01's callback later shows or hides
            // the chapter views.
            pen_mylv.setVisibility(View.GONE);
        } else {
            pen_zsd.setVisibility(View.VISIBLE);
            pen_mylv.setVisibility(View.VISIBLE);
            studyVideo.setVisibility(View.GONE);
            pen_mylvAdapter adapter = new pen_mylvAdapter(ztidNames, getActivity());
            pen_mylv.setAdapter(adapter);
            pen_mylv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    startActivity(new Intent(getActivity(), StudyZsdZhangjie.class).putExtra("ztid", ztids[position]));
                }
            });
        }
    }

    private void setZsd01(String zsdtid) {
        // Fetches the chapter tree for one topic ID. On status "1" it shows the chapter area,
        // keeps the top chapters in parents2 and builds the expandable list over parents2 and
        // maplist2; otherwise, or on a JSON error, it counts a failed load and hides the chapter
        // views. The same HttpUtils instance is reused for the child-chapter requests.
        final HttpUtils http = new HttpUtils();
        http.responseData(AllHttp.GetChapterByKSTid + "&kstid=" + zsdtid, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String data) {
                L.e("知识点" + data);
                JSONObject jsonObject;
                String SType;
                try {
                    jsonObject = new JSONObject(data);
                    SType = ToolAll.parseBaseAllJson(jsonObject.getString("S"));
                    if ("1".equals(SType)) {
                        pen_TV.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        pen_zsd.setVisibility(View.VISIBLE);
                        studyVideo.setVisibility(View.VISIBLE);
                        List<chapterList> chapterList = ToolAll.parseJsonArrayGson(jsonObject.getString("chapterList"), chapterList.class);
                        List<chapterList> chapterList1 = ToolAll.parseBaseAllJson(chapterList);
                        // The listeners below read parents2 by groupPosition, so it must be set
                        // before any tap.
                        parents2 = chapterList1;
                        L.e("知识点" + parents2.toString());

                        studyVideo.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                L.e("子级列表" + AllHttp.GetChapterSonList + "&tid=" + parents2.get(groupPosition).getTid() + "&id=" + parents2.get(groupPosition).getId());
                                // The cache key is tid followed by id as text; tid "5" with id
                                // "12" gives "512".
                                final String key = parents2.get(groupPosition).getTid() + parents2.get(groupPosition).getId();
                                // load the child chapters only once per group
                                if (maplist2.get(parents2.get(groupPosition).getTid() + parents2.get(groupPosition).getId()) == null) {
                                    http.responseData(AllHttp.GetChapterSonList + "&tid=" + parents2.get(groupPosition).getTid() + "&id=" + parents2.get(groupPosition).getId(), new HttpUtils.HttpReturn() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccese(String data) {


                                            try {
                                                JSONObject jsonObject = new JSONObject(data);
                                                String SType = ToolAll.parseBaseAllJson(jsonObject.getString("S"));
                                                if ("1".equals(SType)) {
                                                    List<chapterList> list = ToolAll.parseJsonArrayGson(jsonObject.getString("chapterList"), chapterList.class);
                                                    maplist2.put(key, ToolAll.parseBaseAllJson(list));
                                                }
                                                // Runs even when status is not "1"; the adapter gets
                                                // the whole shared map each time.
                                                studyVideoAdapter.setlist(maplist2);
                                                studyVideoAdapter.notifyDataSetChanged();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFaild(String errorMsg) {

                                        }
                                    });
                                }
                                // Returning false lets ExpandableListView expand or collapse the
                                // group as usual while its children may still be loading.
                                return false;
                            }
                        });
                        studyVideo.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                Intent intent = new Intent(getActivity(), ZSDActivity.class);
                                // The extra is a ready query fragment read from the cached
                                // children; a child with tid 7 and id 3 under a parent with kid 2
                                // gives "&tid=7&id=3&kid=2".
                                intent.putExtra("map", "&tid=" + maplist2.get(parents2.get(groupPosition).getTid() + parents2.get(groupPosition).getId()).get(childPosition).getTid() + "&id=" + maplist2.get(parents2.get(groupPosition).getTid() + parents2.get(groupPosition).getId()).get(childPosition).getId() + "&kid=" +
                                        parents2.get(groupPosition).getKid());
                                startActivity(intent);
                                return false;
                            }
                        });
                        // Created after the listeners are set; they touch studyVideoAdapter only
                        // in later callbacks, after this assignment.
                        studyVideoAdapter = new StudyVideoAdapter(parents2, maplist2, getActivity());
                        studyVideo.setAdapter(studyVideoAdapter);
                        // Removes the default expand arrow from each group row.
                        studyVideo.setGroupIndicator(null);
                        studyVideoAdapter.notifyDataSetChanged();
                    } else {
                        // A status other than "1" counts as one failed load.
                        setIsVisible();
                        pen_zsd.setVisibility(View.GONE);
                        studyVideo.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setIsVisible();
                    pen_zsd.setVisibility(View.GONE);
                    studyVideo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFaild(String errorMsg) {

            }
        });
    }

    // after two failed loads show the empty hint instead of the content
    private void setIsVisible() {
        // Example: after a reset, if both the group load and the chapter load fail, the first call
        // keeps the content shown and the second hides the refresh layout and shows pen_TV;
        // successful loads never lower the count.
        isVisible++;
        L.e("isVisible:" + isVisible);
        if (isVisible >= 2) {
            pen_TV.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            pen_TV.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }
}
