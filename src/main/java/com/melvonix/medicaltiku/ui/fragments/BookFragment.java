/*
 * Drives the question-bank home screen: it loads the subjects of the chosen exam, lets the user
 * switch subject from two popup lists, shows the current subject's chapters in an expandable list
 * and builds practice shortcuts from per-subject counts. Data moves in stages: setjson01 feeds
 * showJson, which calls setjson02 to feed showGroup, which asks presenter2 for totals handled in
 * XXshowJson; tapping an unloaded chapter goes through setjson03 to showChild. Each stage can
 * replay JSON cached in the bookBean table. The selection lives in SharedPreferences and in static
 * fields shared across instances.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.melvonix.medicaltiku.MainActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.GridViewAdapter;
import com.melvonix.medicaltiku.adapter.MenuAdapter;
import com.melvonix.medicaltiku.adapter.MenuAdapter2;
import com.melvonix.medicaltiku.adapter.MyExpandableListView;
import com.melvonix.medicaltiku.adapter.MyViewPagerAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.Book_examBean;
import com.melvonix.medicaltiku.bean.beanlist.BuySubject;
import com.melvonix.medicaltiku.bean.beanlist.BuySubjectList;
import com.melvonix.medicaltiku.bean.beanlist.Group_KSTKZJList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.UserSubjectList;
import com.melvonix.medicaltiku.bean.bookBean;
import com.melvonix.medicaltiku.presenter.BookPresenter;
import com.melvonix.medicaltiku.presenter.Presenter;
import com.melvonix.medicaltiku.ui.activity.AllQuestionsActivity;
import com.melvonix.medicaltiku.ui.activity.EverydayActivity;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.MyCollectionActivity;
import com.melvonix.medicaltiku.ui.activity.SearchActivity;
import com.melvonix.medicaltiku.ui.activity.TikuActivity;
import com.melvonix.medicaltiku.ui.activity.VIPUp2Activity;
import com.melvonix.medicaltiku.ui.activity.VIPUpActivity;
import com.melvonix.medicaltiku.ui.activity.WrongTopicRecordActivity;
import com.melvonix.medicaltiku.ui.activity.ZhangJieActivity;
import com.melvonix.medicaltiku.ui.activity.sectionDownloadActivity;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.SystemUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.BookView;
import com.melvonix.medicaltiku.view.Title_Popw;
import com.melvonix.medicaltiku.view.XXView;
import com.melvonix.medicaltiku.widget.BaseTextView;
import com.melvonix.medicaltiku.widget.CircleProgressView;
import com.melvonix.medicaltiku.widget.My_ExpandableListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jalnevio.VRefreshLayout;

/**
 * The show* methods and XXshowJson receive raw JSON strings, and each one checks the decoded S
 * field for "1" before using the list inside.
 */
public class BookFragment extends Fragment implements BookView, XXView {
    List<Group_KSTKZJList> GroupList;
    List<Group_KSTKZJList> ChildList;
    /**
     * Static, so the subject list outlives a single fragment instance. showJson replaces it with a
     * new list on every call, and both subject popups index into it by row position, so its order
     * must match mainlist.
     */
    public static List<Group_KSTKZJList> Titlelist;
    Group_KSTKZJList Title;
    Group_KSTKZJList ks;
    /**
     * Id of the subject whose totals showGroup requests. showJson resets it to null, each subject
     * pick sets it, and showGroup falls back to the exam id when it is still null.
     */
    public static String xxxid;
    /**
     * True when the user may open chapter groups beyond the first one. initView sets it from the
     * network state, and canCheck sets it from trial membership or an unexpired purchase.
     */
    public static boolean canCheck = false;
    private BookPresenter bookPresenter;
    MyExpandableListView myExpandableListView;
    /**
     * TypeName and endDate are filled by canCheck from a matching purchase. TypeName is reset to
     * empty each time the view is created.
     */
    public static String TypeName = "";
    public static String endDate = "";

    private Presenter presenter2;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Dialog dialog;
    /**
     * Replaced by a fresh HashMap for each subject in showJson, so each mainlist row is its own
     * map with tname and id keys.
     */
    private Map<String, String> map = new Hashtable<String, String>();
    private Map<String, String> data = new HashMap<String, String>();
    /**
     * Rows for the two subject popups, one map per Titlelist entry and in the same order.
     */
    private ArrayList mainlist = new ArrayList();
    ArrayList<UserSubjectList> buy = new ArrayList<>();
    private ListView poplistView;
    MenuAdapter adapter;
    MenuAdapter2 adapter2;
    String bbookid;
    /**
     * Becomes true at the end of the first showJson, after which onStart stops reloading the
     * subject list on later starts; pull-to-refresh still reloads it.
     */
    boolean exist = false;
    /**
     * Exam id read from the tikuid preference in onStart. It is used for the subject request and
     * as the fallback chapter and totals id.
     */
    String id;
    ArrayList<Fragment> listFragmentsa;
    private String tid;
    private Title_Popw popwindow;
    /**
     * A flag, not a layout widget: showJson sets it so the toolbar and showpop handlers start
     * opening subject lists.
     */
    boolean DrawerLayout = false;

    LinearLayout footview;

    @Bind(R.id.toolbar)
    View toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_book_content)
    TextView tvBookContent;
    @Bind(R.id.tv_to_learn)
    TextView tvToLearn;
    @Bind(R.id.expandableListView)
    My_ExpandableListView expandableListView;
    @Bind(R.id.book_btv)
    BaseTextView bookBtv;
    @Bind(R.id.guangao_imag)
    ImageView guangao_imag;
    @Bind(R.id.circleProgressbar)
    CircleProgressView circleProgressbar;
    @Bind(R.id.refresh_layout)
    VRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.showpop)
    View showpop;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.book_show01)
    View book_show01;
    @Bind(R.id.book_show02)
    View book_show02;
    @Bind(R.id.book_show03)
    View book_show03;
    @Bind(R.id.book_show04)
    View book_show04;
    @Bind(R.id.book_show05)
    View book_show05;
    @Bind(R.id.book_show06)
    View book_show06;
    @Bind(R.id.book_show07)
    View book_show07;
    @Bind(R.id.book_show08)
    View book_show08;
    @Bind(R.id.book_show09)
    View book_show09;

    @Bind(R.id.book_rb_01)
    RadioButton book_rb_01;
    @Bind(R.id.book_rb_02)
    RadioButton book_rb_02;


    private View mJDHeaderView;

    private String userid, usertoken;

    /**
     * Action of the broadcast sent whenever the selected subject changes; the broadcast carries
     * booktname and bookid extras.
     */
    public static final String DYNAMICACTION = "com.ppkao.tikuname"; //动态广播的Action
    private Intent mIntent;

    private List<UserList> userLists;
    //GridView各页之间的容器
    private List<View> mViewPagerGridList;
    private List<Book_examBean> grilbean;

    private PopupWindow bookpopupWindow;

    /**
     * Static list of the grid adapters built by setgrilview; each rebuild clears it and refills
     * it.
     */
    public static List<GridViewAdapter> adapters = new ArrayList<GridViewAdapter>();
    /**
     * Static and shared by all instances. While it is true, setjson01 and setjson02 first replay
     * cached JSON, and showJson and showGroup skip writing to the cache. setjson02 and setjson03
     * set it to false, and nothing in this class sets it back to true.
     */
    private static boolean isFrist = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book, container, false);
        ButterKnife.bind(this, view);
        // TypeName is static, so it is cleared here to drop a value left from an earlier subject
        // or instance before canCheck can set it again.
        TypeName = "";
        // Title_Popw receives the toolbar and bookBtv; close_openDrawer later rotates bookBtv to
        // match the popup state.
        popwindow = new Title_Popw(getActivity(), toolbar, (MainActivity) getContext(), bookBtv);
        popwindow.getPopupWindow();
        presenter2 = new Presenter(this);
        if (null != mRefreshLayout) {
            BaseFragment.Refresh(mRefreshLayout, getActivity());
            // On pull-to-refresh the drawer list is emptied and its footer removed, then the
            // subject list and the access check are requested again for the same exam id. The
            // spinner is closed right away rather than when the replies arrive.
            mRefreshLayout.setOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mainlist.clear();

                    popwindow.book_lv.removeFooterView(footview);
                    adapter = new MenuAdapter(mainlist, getActivity());
                    popwindow.book_lv.setAdapter(adapter);
                    if (mainlist.size() > 4) {
                        popwindow.popupWindow.setHeight(SystemUtil.dipTopx(getActivity(), 235));
                    }

                    setjson01(id);
                    canCheck();
                    mRefreshLayout.finishRefresh();
                }
            });
        }
        // Makes sure the bookBean cache table exists before any setjson method or show method
        // reads or writes it; a failure is only printed.
        try {
            MyApp.getInstance();
            MyApp.dbUtils.createTableIfNotExist(bookBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return view;
    }


    /**
     * Opens the download screen with the chapters currently in parents. Login is checked first,
     * and a null or empty parents list shows a toast instead.
     */
    @OnClick(R.id.book_xiazai)
    public void onClick(View view) {
        boolean FLag = ToolAll.whether_to_log_in(getActivity());
        if (FLag == false) {
            Toast.makeText(getActivity(), "您还未登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        } else {
            if (parents == null || parents.size() == 0) {
                Toast.makeText(getActivity(), "暂无下载列表!", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getActivity(), sectionDownloadActivity.class);
                // parents is declared as a List, so the cast relies on the list object being
                // Serializable, as the ArrayList that showGroup and XXshowJson assign is.
                intent.putExtra("parents", (Serializable) parents);
                L.e("parents" + parents.toString());
                startActivity(intent);
            }
        }
    }


    @Override

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // userLists stays null when nobody is logged in, so the get below throws and the catch
        // leaves userid and usertoken empty; an empty user list ends the same way. Request URLs
        // then carry empty UserID and UserToken values.
        boolean FLag = ToolAll.whether_to_log_in(getActivity());
        if (FLag) {
            userLists = UserUtil.getUsers(getActivity());
        }
        //获取用户ID和Token
        try {
            userid = userLists.get(0).getUserID();
            usertoken = userLists.get(0).getUserToken();
        } catch (Exception e) {
            userid = "";
            usertoken = "";
        }
        // initView must run here, before onStart, because onStart uses preferences, editor and
        // bookPresenter that it creates.
        initView();
        isFrist();
    }

    private void isFrist() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.book_seach)
    public void book_seach() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Toggles the subject drawer once showJson has parsed at least one subject. Otherwise it opens
     * the exam selection screen with a fixed id and name. DrawerLayout is tested first, so
     * Titlelist is not read while it is still null.
     */
    @OnClick(R.id.toolbar)
    public void toolbar() {
        if (DrawerLayout && Titlelist.size() > 0) {
            close_openDrawer();
        } else {
            Intent intent = new Intent(getActivity(), TikuActivity.class);
            intent.putExtra("id", "1115");
            intent.putExtra("name", "医学类");
            startActivity(intent);
        }
    }

    /**
     * Uses the same guard as toolbar() but only shows the dropdown list; before subjects are
     * loaded a tap does nothing.
     */
    @OnClick(R.id.showpop)
    public void showpop() {
        if (DrawerLayout && Titlelist.size() > 0) {
            showPopupWindow(showpop);
        }

    }

    /**
     * Flips the drawer based on popwindow.isShow. When hidden, it tells MainActivity 1, shows the
     * popup and turns bookBtv to 180 degrees. When shown, it passes 0, dismisses and turns bookBtv
     * to 360 degrees.
     */
    public void close_openDrawer() {
        if (!popwindow.isShow) {
            ((MainActivity) getContext()).close_openDrawer(1);
            popwindow.showpop();
            bookBtv.setRotation(180);
        } else {
            ((MainActivity) getContext()).close_openDrawer(0);
            popwindow.dismiss();
            bookBtv.setRotation(360);
        }
        if (!popwindow.isShow) {
            ((MainActivity) getContext()).close_openDrawer(1);
        } else {
            ((MainActivity) getContext()).close_openDrawer(0);
        }
    }

    private void initView() {

        dialog = DialogUtils.createLoadingDialog(getActivity(), "加载中...");
        preferences = ToolAll.readSharedPreferences(getActivity());
        editor = ToolAll.accessSharedPreferences(getActivity());
        // canCheck starts false and is forced to true without a network, so every cached chapter
        // group can be opened offline. Online, canCheck() may set it to true later.
        canCheck = false;
        if (!SystemUtil.isNetworkAvailable(getActivity())) {
            canCheck = true;
        }
        bookPresenter = new BookPresenter(this);

        // Inflated without a parent; the refresh handler removes it from the drawer list before
        // setting a new adapter.
        footview = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.book_footview, null);

    }


    /**
     * Decides canCheck for the current exam id. A user in group 17 with positive EDays gets access
     * at once. Any other stored user is checked online against their purchased subjects. Nothing
     * happens when no user is stored.
     */
    private void canCheck() {
        UserList userlist = UserUtil.getUser(getActivity());
        if (userlist!=null) {

        if (userlist != null && "17".equals(userlist.getGroupID()) && Integer.parseInt(userlist.getEDays()) > 0) {
            //体验会员查看时间
            try {
                canCheck = true;
                // myExpandableListView is null until showGroup builds it; the resulting exception
                // is swallowed, and the static flag is still set so the next adapter receives it.
                myExpandableListView.setCanCheck(canCheck);
            } catch (Exception e) {

            }

        } else {
            // The reply is handled in onSuccese. onFaild does nothing, so a failed request leaves
            // canCheck at its current value.
            new HttpUtils().responseData(AllHttp.GetUserBuySubject + "&UserID=" + userlist.getUserID() + "&UserToken=" + userlist.getUserToken(), new HttpUtils.HttpReturn() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccese(String s) {
                    try {
                        BuySubject buySubject = ToolAll.parseJsonAllGson(s, BuySubject.class);
                        String json1 = ToolAll.parseBaseAllJson(buySubject.getS());
                        // S is decoded with ToolAll.parseBaseAllJson, and the purchase list is
                        // read only when it equals "1"; anything else, or any parse error, leaves
                        // the state unchanged.
                        if ("1".equals(json1)) {
                            List<BuySubjectList> buySubjectLists = ToolAll.parseBaseAllJson(buySubject.getBuySubjectList());
                            L.e("BuySubjectList" + buySubjectLists.toString());
                            if (buySubjectLists.size() != 0) {
                                for (int i = 0; i < buySubjectLists.size(); i++) {
                                    // Only purchases whose tid equals the current exam id count.
                                    // Access is granted while ToolAll.isDateBefore holds for the
                                    // EndDate parsed as yyyy-MM-dd, and an unparsable date is
                                    // printed and skipped.
                                    if (id.equals(buySubjectLists.get(i).getTid())) {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                        try {

                                            if (ToolAll.isDateBefore(sdf.parse(buySubjectLists.get(i).getEndDate()))) {
                                                canCheck = true;
                                                endDate = buySubjectLists.get(i).getEndDate();
                                                if (myExpandableListView != null) myExpandableListView.setCanCheck(canCheck);
                                                //是否是年费
                                                L.e("是否是年费" + buySubjectLists.get(i).getEndDate() + "结束时间" + (Long.valueOf(ToolAll.showDate(buySubjectLists.get(i).getEndDate()).replace("年", "").replace("月", "")) - Long.valueOf(ToolAll.showDate(buySubjectLists.get(i).getBeginDate()).replace("年", "").replace("月", ""))));
                                                // Both dates go through ToolAll.showDate, have their
                                                // 年 and 月 characters removed and are parsed as
                                                // longs. A difference of at least 1130 sets TypeName
                                                // to 年费; a non-numeric result throws into the catch
                                                // below.
                                                if ((Long.valueOf(ToolAll.showDate(buySubjectLists.get(i).getEndDate()).replace("年", "").replace("月", "")) - Long.valueOf(ToolAll.showDate(buySubjectLists.get(i).getBeginDate()).replace("年", "").replace("月", "")) >= 1130)) {
                                                    TypeName = "年费";
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.i("czy", "dm-----");
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFaild(String s) {

                }
            });

        }
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // The subject list is fetched only while exist is false, which is until the first showJson
        // finishes.
        if (!exist) {
            // Without a stored tikuid, id is null, and string concatenation then writes the text
            // null into the request URL.
            id = preferences.getString("tikuid", null);
            setjson01(id);
        }


        // The access check runs on every start, so a purchase made while the user was on another
        // screen takes effect on return.
        canCheck();

        // Reattached on every start, replacing the previous listener, because a list holds one
        // item-click listener.
        popwindow.book_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                close_openDrawer();
                adapter.setDefSelect(position);
                Title = Titlelist.get(position);

                tvBookContent.setText(Titlelist.get(position).getTname());

                Log.i("qweqweqwe", Titlelist.get(0).getStnum() + "----");
                tvAll.setText(Titlelist.get(position).getStnum());

                editor.putInt("defSelect", position);
                editor.putString("bookid", Titlelist.get(position).getId());
                editor.putString("bookKstid", Titlelist.get(position).getKstid());
                editor.putString("booktname", Titlelist.get(position).getTname());
                editor.putString("bookall", Titlelist.get(position).getStnum());
                editor.putString("ztid", Titlelist.get(position).getZtid());
                editor.putString("ztidName", Titlelist.get(position).getZtidName());
                // commit writes synchronously, so the stored bookid is already in place when
                // setjson02 runs and the broadcast goes out.
                editor.commit();

                bbookid = Titlelist.get(position).getId();
                setjson02(AllHttp.GetKstkZJByID + "&id=" + Titlelist.get(position).getId() + "&UserID=" + userid + "&UserToken=" + usertoken, Titlelist.get(position).getId());

                xxxid = Titlelist.get(position).getId();
                L.e("onStart" + AllHttp.GetKstkZJByID + "&id=" + Titlelist.get(position).getId() + "&UserID=" + userid);

                Intent intent = new Intent(); //创建Intent对象
                intent.setAction(DYNAMICACTION);
                intent.putExtra("booktname", Titlelist.get(position).getTname());
                intent.putExtra("bookid", Titlelist.get(position).getId());
                getActivity().sendBroadcast(intent);

            }
        });

        // The drawer footer opens the same exam selection screen as the toolbar fallback.
        popwindow.title_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TikuActivity.class);
                intent.putExtra("id", "1115");
                intent.putExtra("name", "医学类");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until ButterKnife.bind runs again in the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Handles the subject list for the current exam. It caches the list under the key showJson,
     * fills Titlelist and mainlist, restores the selected subject from preferences and starts the
     * chapter load for it.
     */
    @Override
    public void showJson(String json) {
        // Titlelist, mainlist and xxxid are reset before parsing, so a failed parse leaves an
        // empty subject list and no selected subject id.
        Titlelist = new ArrayList<>();
        mainlist.clear();
        xxxid = null;
        L.e("科目列表json" + json);
        // The cache replay from setjson01 runs while isFrist is true, so it is not written back.
        // Later replies overwrite the showJson row through saveOrUpdate.
        if (!isFrist) {
            bookBean bookBean = new bookBean();
            bookBean.setId("showJson");
            bookBean.setJson(json);

            try {
                MyApp.getInstance();
                MyApp.dbUtils.saveOrUpdate(bookBean);
                L.e("离线数据保存showJson成功");
            } catch (DbException e) {
                e.printStackTrace();
                L.e("离线数据保存showJson失败");
            }
        }


        // Set before parsing, so it is true even when parsing fails; the toolbar handlers still
        // need a non-empty Titlelist before opening anything.
        DrawerLayout = true;
        popwindow.book_lv.setAdapter(null);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String s = jsonObject.getString("S");
            String json1 = ToolAll.parseBaseAllJson(s);
            // Any S value other than "1" goes to the else branch, which shows the stored subject
            // name and loads chapters under the exam id.
            if ("1".equals(json1)) {
                Titlelist = ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(jsonObject.getString("KSTKZJList"), Group_KSTKZJList.class));
                L.e("科目列表" + Titlelist.toString());
                if (Titlelist.size() != 0) {
                    mainlist.clear();
                    for (int i = 0; i < Titlelist.size(); i++) {
                        map = new HashMap<String, String>();
                        map.put("tname", Titlelist.get(i).getTname());
                        map.put("id", Titlelist.get(i).getId());
                        mainlist.add(map);
                        // Title becomes the entry whose id equals the stored bookid, with the
                        // first entry's id as the default when none is stored. When nothing
                        // matches, Title keeps its previous value.
                        if (preferences.getString("bookid", Titlelist.get(0).getId()).equals(Titlelist.get(i).getId())) {
                            Title = Titlelist.get(i);
                        }
                    }
                    adapter = new MenuAdapter(mainlist, getActivity());
                    popwindow.book_lv.setAdapter(adapter);


                    // More than four subjects set the drawer popup height to 235dp; with fewer it
                    // keeps whatever height it already had.
                    if (mainlist.size() > 4) {
                        popwindow.popupWindow.setHeight(SystemUtil.dipTopx(getActivity(), 235));
                    }

                    // defSelect is the stored row position, 0 by default. With 0, the first
                    // subject is written back to preferences, shown and broadcast. Otherwise the
                    // stored id, name and count are used as stored, and no broadcast is sent.
                    int defSelect = preferences.getInt("defSelect", 0);

                    String bookid = preferences.getString("bookid", Titlelist.get(0).getId());
                    String booktname = preferences.getString("booktname", Titlelist.get(0).getTname());
                    String bookall = preferences.getString("bookall", Titlelist.get(0).getStnum());
                    if (defSelect == 0) {

                        editor.putString("bookKstid", Titlelist.get(0).getKstid());
                        editor.putString("bookid", Titlelist.get(0).getId());
                        editor.putString("booktname", Titlelist.get(0).getTname());
                        editor.putString("ztid", Titlelist.get(0).getZtid());
                        editor.putString("ztidName", Titlelist.get(0).getZtidName());
                        editor.commit();

                        adapter.setDefSelect(0);
                        tvBookContent.setText(Titlelist.get(0).getTname());
                        L.e("0book名字" + Titlelist.get(0).getTname());
                        tvAll.setText(Titlelist.get(0).getStnum());

                        bbookid = Titlelist.get(0).getId();
                        // setjson02 runs before xxxid is assigned below, so a synchronous cache
                        // replay inside it still sees the previous xxxid.
                        setjson02(AllHttp.GetKstkZJByID + "&id=" + Titlelist.get(0).getId() + "&UserID=" + userid + "&UserToken=" + usertoken, Titlelist.get(0).getId());

                        xxxid = Titlelist.get(0).getId();
                        L.e("showjson0" + AllHttp.GetKstkZJByID + "&id=" + Titlelist.get(0).getId() + "&UserID=" + userid);
                        Title = Titlelist.get(0);
                        Intent intent = new Intent(); //创建Intent对象
                        intent.setAction(DYNAMICACTION);
                        intent.putExtra("booktname", Titlelist.get(0).getTname());
                        intent.putExtra("bookid", Titlelist.get(0).getId());
                        getActivity().sendBroadcast(intent);

                    } else {


                        adapter.setDefSelect(defSelect);
                        tvBookContent.setText(booktname);

                        L.e("book名字" + booktname);
                        tvAll.setText(bookall);
                        bbookid = bookid;
                        setjson02(AllHttp.GetKstkZJByID + "&id=" + bookid + "&UserID=" + userid + "&UserToken=" + usertoken, bookid);


                        for (int k = 0; k < Titlelist.size(); k++) {

                        }
                        xxxid = bookid;
                        L.e("showjson2" + AllHttp.GetKstkZJByID + "&id=" + bookid + "&UserID=" + userid);
                    }


                }


                // The grid is first built from counts kept in preferences under lnztNum, mnktNum
                // and ytmjNum, and XXshowJson rebuilds it from fresh counts. A non-numeric stored
                // value throws and skips the rest of this method through the outer catch.
                boolean lnztFlag = false, mnktFlag = false, ytmjFlag = false;
                int lnztCount = 0, mnktCount = 0, ytmjCount = 0;
                lnztCount = Integer.parseInt(preferences.getString("lnztNum", "0"));
                if (lnztCount > 0) {
                    lnztFlag = true;
                }

                mnktCount = Integer.parseInt(preferences.getString("mnktNum", "0"));
                if (mnktCount > 0) {
                    mnktFlag = true;
                }

                ytmjCount = Integer.parseInt(preferences.getString("ytmjNum", "0"));
                if (ytmjCount > 0) {
                    ytmjFlag = true;
                }
                setgrilview(lnztFlag, mnktFlag, ytmjFlag);


            } else {

                // No subject list from the server: the stored subject name is shown, the drawer
                // gets an empty list, and the grid and chapters are loaded for the exam id itself.
                Storageutil storageutil = new Storageutil(getActivity());
                String readKemu = storageutil.readKemu();
                tvBookContent.setText(readKemu + " ");
                adapter = new MenuAdapter(mainlist, getActivity());
                popwindow.book_lv.setAdapter(adapter);
                if (mainlist.size() > 4) {
                    popwindow.popupWindow.setHeight(SystemUtil.dipTopx(getActivity(), 235));
                }

                boolean lnztFlag = false, mnktFlag = false, ytmjFlag = false;
                int lnztCount = 0, mnktCount = 0, ytmjCount = 0;
                lnztCount = Integer.parseInt(preferences.getString("lnztNum", "0"));
                if (lnztCount > 0) {
                    lnztFlag = true;
                }

                mnktCount = Integer.parseInt(preferences.getString("mnktNum", "0"));
                if (mnktCount > 0) {
                    mnktFlag = true;
                }

                ytmjCount = Integer.parseInt(preferences.getString("ytmjNum", "0"));
                if (ytmjCount > 0) {
                    ytmjFlag = true;
                }


                setgrilview(lnztFlag, mnktFlag, ytmjFlag);


                setjson02(AllHttp.GetKstkZJByID + "&id=" + id + "&UserID=" + userid + "&UserToken=" + usertoken, id);

            }

            // With no subjects, the toolbar title switches to the prompt for changing exam.
            if (Titlelist.size() == 0) {
                toolbarTitle.setText("    切换考试    ");
            }
        } catch (Exception e) {

        }
        // Set even when parsing failed, so onStart does not retry on its own; pull-to-refresh is
        // then the way to reload.
        exist = true;
    }

    /**
     * Handles the chapter list of the selected subject. It caches the list, rebuilds parents and
     * the expandable list, wires group and child clicks, and then requests the subject totals that
     * XXshowJson applies.
     */
    @Override
    public void showGroup(String json) {
        if (!isFrist) {
            bookBean bookBean = new bookBean();
            // Cached under the selected subject id, or under the exam id when no subject was
            // picked, which matches the id setjson02 looks up.
            bookBean.setId(bbookid);
            if (bbookid == null) {
                bookBean.setId(id);
            }
            bookBean.setJson(json);
            try {
                MyApp.getInstance();
                MyApp.dbUtils.saveOrUpdate(bookBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        L.e("showGroup" + json);
        // The old adapter is dropped first, so canCheck and showChild see null until a new one is
        // built below.
        myExpandableListView = null;
        expandableListView.setVisibility(View.VISIBLE);
        // parents is static and replaced here, so the download button only ever sees the chapters
        // from the latest reply.
        parents = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(json);
            String s = jsonObject.getString("S");
            String json1 = ToolAll.parseBaseAllJson(s);
            if ("1".equals(json1)) {
                // OnlyKemu tells XXshowJson whether to build a one-row list for a subject that has
                // no chapter list.
                OnlyKemu = false;
                GroupList = ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(jsonObject.getString("KSTKZJList"), Group_KSTKZJList.class));
                L.e("科目列表GroupList" + GroupList.toString());
                if (GroupList.size() != 0) {
                    for (int i = 0; i < GroupList.size(); i++) {
                        parents.add(GroupList.get(i));
                    }

                    // The adapter gets canCheck when it is created and shares maplist, so children
                    // loaded for earlier subjects stay available to it.
                    myExpandableListView = new MyExpandableListView(parents, maplist, getActivity(), canCheck);

                    expandableListView.setAdapter(myExpandableListView);
                    expandableListView.setGroupIndicator(null);
                    myExpandableListView.notifyDataSetChanged();
                    //为列表设置点击事件
                    expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            // Without access, every group after the first is blocked, and
                            // returning true stops it from expanding. A user with no stored
                            // account gets the VIPUp2Activity prompt, a user outside group 17 gets
                            // the VIPUpActivity prompt, and a group-17 user gets no prompt.
                            if (canCheck != true && groupPosition > 0) {
                                userLists = UserUtil.getUsers(getActivity());
                                if (null == userLists) {
                                    new AlertView(null, "\n升级获取更多做题机会\n是否升级?", null, null, new String[]{"取消", "确定"}, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(Object o, int whitch) {
                                            // whitch is the index in the button array, so 1 is the
                                            // second button.
                                            if (whitch == 1) {
                                                startActivity(new Intent(getActivity(), VIPUp2Activity.class));
                                            }
                                        }
                                    }).show();

                                } else if (!"17".equals(userLists.get(0).getGroupID())) {
                                    new AlertView(null, "\n升级获取更多做题机会\n是否升级会员?", null, null, new String[]{"取消", "确定"}, getActivity(), AlertView.Style.Alert,
                                            new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(Object o, int whitch) {
                                                    if (whitch == 1) {
                                                        startActivity(new Intent(getActivity(), VIPUpActivity.class)
                                                                .putExtra("title", "会员升级")
                                                                .putExtra("UserName", userLists.get(0).getRealName()));
                                                    }
                                                }
                                            }).show();
                                }
                                return true;
                            } else {
                                // Children are requested only while maplist has no entry for this
                                // group id; showChild fills that entry when the reply arrives.
                                if (null == maplist.get(GroupList.get(groupPosition).getId())) {
                                    setjson03(AllHttp.GetKstkZJByID, GroupList.get(groupPosition).getId(), GroupList.get(groupPosition).getId());
                                }
                                // A group with isleve 1 also opens its chapter screen directly;
                                // returning false still lets the list expand or collapse it.
                                if (parents.get(groupPosition).getIsleve().equals("1")) {
                                    Intent intent = new Intent(getActivity(), ZhangJieActivity.class);
                                    intent.putExtra("tid", parents.get(groupPosition).getId());
                                    // Offline, the lixian extra tells ZhangJieActivity that it was
                                    // opened without a network.
                                    if (!SystemUtil.isNetworkAvailable(getActivity())) {
                                        intent.putExtra("lixian", true);
                                        L.e("离线进入章节");
                                    }
                                    getActivity().startActivity(intent);
                                }
                                return false;
                            }
                        }
                    });
                    expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            Intent intent = new Intent(getActivity(), ZhangJieActivity.class);
                            String tid = parents.get(groupPosition).getId();
                            // The child id comes from the list stored in maplist under the group's
                            // id, which is also where the adapter's child rows come from.
                            intent.putExtra("tid", maplist.get(tid).get(childPosition).getId());
                            if (!SystemUtil.isNetworkAvailable(getActivity())) {
                                intent.putExtra("lixian", true);
                                L.e("离线进入章节");
                            }
                            startActivity(intent);
                            return true;
                        }
                    });


                }
            } else {
                OnlyKemu = true;
            }


            // Falls back to the exam id when no subject id has been set, so the totals request
            // always has an Id.
            if (xxxid == null) {
                xxxid = id;
            }

            L.e("GetKSTKClassModelByID" + AllHttp.GetKSTKClassModelByID + "&Id=" + xxxid + "&UserID=" + userid);
            // presenter2 was created with this fragment as its view, and its totals request
            // carries the user credentials.
            presenter2.getAllJson(AllHttp.GetKSTKClassModelByID + "&Id=" + xxxid + "&UserID=" + userid + "&UserToken=" + usertoken);

        } catch (JSONException e) {

        }
    }


    /**
     * Chapters of the current subject. It is static and stays null until showGroup or XXshowJson
     * assigns it, and onClick treats null like an empty list.
     */
    public static List<Group_KSTKZJList> parents = null;
    List<Group_KSTKZJList> child;

    /**
     * Stores a chapter's children in maplist and in the cache, keyed by the tn value of the first
     * child. The group and child clicks look children up by group id, so that key has to equal the
     * parent group's id.
     */
    @Override
    public void showChild(String json) {
        L.e("showChild" + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String s = jsonObject.getString("S");
            String json1 = ToolAll.parseBaseAllJson(s);
            if ("1".equals(json1)) {
                ChildList = ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(jsonObject.getString("KSTKZJList"), Group_KSTKZJList.class));
                L.e(ChildList.toString());
                // An empty child list stores nothing, so the next tap on that group requests it
                // again.
                if (ChildList.size() != 0) {
                    child = new ArrayList<>();
                    child = ChildList;

                    maplist.put(ChildList.get(0).getTn(), child);
                    // Saved regardless of isFrist, under the same key that setjson03 reads back
                    // when offline.
                    bookBean bookBean = new bookBean();
                    bookBean.setId(ChildList.get(0).getTn());
                    bookBean.setJson(json);
                    try {
                        MyApp.getInstance();
                        MyApp.dbUtils.saveOrUpdate(bookBean);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

                // With no adapter yet, this line throws and the catch below ignores the reply, so
                // maplist keeps the new entry but the adapter is not told.
                L.e("maplist+++" + maplist.toString() + "myExpandableListView" + myExpandableListView.getChildrenCount(0));
                myExpandableListView.setMaplist(maplist);

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showProgressDialog() {
        // dialog is null until initView creates it, so early calls do nothing.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Applies the subject totals from the first KSTKList entry: question count, done count,
     * progress ring, and the three paper counts that decide which shortcuts appear.
     */
    @Override
    public void XXshowJson(String json) {
        boolean lnztFlag = false, mnktFlag = false, ytmjFlag = false;
        int lnztCount = 0, mnktCount = 0, ytmjCount = 0;
        L.e("XXshowJson" + json);


        // Saved on every call, unlike showJson and showGroup, which skip saving while isFrist is
        // true.
        bookBean bookBean = new bookBean();
        bookBean.setId("XXshowJson");
        bookBean.setJson(json);
        Storageutil storageutil = new Storageutil(getActivity());
        String readKemu = storageutil.readKemu();
        try {
            MyApp.getInstance();
            MyApp.dbUtils.saveOrUpdate(bookBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray j2 = new JSONArray(jsonObject.getString("KSTKList"));

            readKemu = ToolAll.parseBaseAllJson(j2.getJSONObject(0).getString("tname"));
            // The count shown for the chosen subject is kept unless it reads as zero. For example
            // "0题", "题" or empty text is replaced by stnum, while "120题" stays.
            if (tvAll.getText().toString().equals("0题") || isZeroCount(tvAll.getText().toString())) {
                tvAll.setText(ToolAll.parseBaseAllJson(j2.getJSONObject(0).getString("stnum")));
            }
            tvToLearn.setText(ToolAll.parseBaseAllJson(j2.getJSONObject(0).getString("ChapterExamDone")));

            circleProgressbar.setMaxProgress(100);
            // Percent done is ChapterExamDone / stnum * 100 truncated to an int; for example, 30
            // done of 120 gives 25.
            circleProgressbar.setProgress((int) ((Double.parseDouble(ToolAll.parseBaseAllJson(j2.getJSONObject(0).getString("ChapterExamDone"))) / (Double.parseDouble(ToolAll.parseBaseAllJson(j2.getJSONObject(0).getString("stnum"))))) * 100));


            // Counts start at 0 and flags at false, so a JSONException part-way leaves the
            // remaining flags false and the grid still gets rebuilt below.
            lnztCount = Integer.parseInt(ToolAll.parseBaseAllJson(j2.getJSONObject(0).getString("lnztNum")));
            if (lnztCount > 0) {
                lnztFlag = true;
            }
            mnktCount = Integer.parseInt(ToolAll.parseBaseAllJson(j2.getJSONObject(0).getString("mnktNum")));
            if (mnktCount > 0) {
                mnktFlag = true;
            }
            ytmjCount = Integer.parseInt(ToolAll.parseBaseAllJson(j2.getJSONObject(0).getString("ytmjNum")));
            if (ytmjCount > 0) {
                ytmjFlag = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When showGroup found no chapter list, a single group built from the subject itself
        // (xxxid, the name, and both counts with 题 removed) fills the list. Tapping it opens
        // ZhangJieActivity when it has no children.
        if (OnlyKemu) {
            parents = new ArrayList<>();
            Group_KSTKZJList bean = new Group_KSTKZJList();
            bean.setId(xxxid);
            bean.setTname(readKemu);
            bean.setStnum(tvAll.getText().toString().replace("题", ""));
            bean.setChapterExamDone(tvToLearn.getText().toString().replace("题", ""));
            parents.add(bean);

            myExpandableListView = new MyExpandableListView(parents, maplist, getActivity(), canCheck);
            expandableListView.setAdapter(myExpandableListView);
            expandableListView.setGroupIndicator(null);
            myExpandableListView.notifyDataSetChanged();
            //为列表设置点击事件
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    if (myExpandableListView.getChildrenCount(groupPosition) == 0) {
                        Intent intent = new Intent(getActivity(), ZhangJieActivity.class);
                        intent.putExtra("tid", parents.get(groupPosition).getId());
                        if (!SystemUtil.isNetworkAvailable(getActivity())) {
                            intent.putExtra("lixian", true);
                            L.e("离线进入章节");
                        }
                        getActivity().startActivity(intent);
                    }
                    return false;
                }
            });
        }

        // The grid is rebuilt from the fresh flags, replacing the one showJson built from stored
        // counts.
        setgrilview(lnztFlag, mnktFlag, ytmjFlag);
    }

    /**
     * Set by showGroup and read by XXshowJson.
     */
    private boolean OnlyKemu = false;
    /**
     * Children per group id, filled by showChild and never cleared in this class, so going back to
     * a group reuses the loaded list.
     */
    Map<String, List<Group_KSTKZJList>> maplist = new HashMap<>();

    /**
     * Removes 题, trims, and returns true for empty text or a number equal to 0. For example "0 题"
     * becomes "0" and gives true, while non-numeric text such as "abc" gives false.
     */
    private static boolean isZeroCount(String text) {
        String t = text.replace("题", "").trim();
        if (t.length() == 0) {
            return true;
        }
        try {
            return Integer.parseInt(t) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Rebuilds the practice shortcuts. book_show05 is always shown, book_show01 to 03 follow the
     * three flags, and book_show06 to 09 are shown or hidden by how many flags are on. It also
     * fills grilbean and builds the grid pages of the ViewPager from it.
     */
    private void setgrilview(final boolean lnztFlag, final boolean mnktFlag, boolean ytmjFlag) {

        //GridView各页之间的容器
        mViewPagerGridList = new ArrayList<View>();
        grilbean = new ArrayList<>();

        book_show05.setVisibility(View.VISIBLE);
        book_show05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EverydayActivity.class).putExtra("tid", preferences.getString("bookid", ""));
                startActivity(intent);
            }
        });

        // count is 1 plus the number of true flags, so it ranges from 1 to 4. For example, lnzt
        // and ytmj on gives 3, and lnzt alone gives 2.
        int count = 1;
        if (lnztFlag) {
            count = 2;
            grilbean.add(new Book_examBean(R.string.icon_all_questions, "历年真题", "1"));
            book_show01.setVisibility(View.VISIBLE);
            book_show01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AllQuestionsActivity.class)
                            .putExtra("title", "历年真题")
                            .putExtra("sjtype", "2");
                    startActivity(intent);
                }
            });
        } else {
            book_show01.setVisibility(View.GONE);
        }
        if (mnktFlag) {
            count += 1;
            grilbean.add(new Book_examBean(R.string.icon_simulation_test_paper, "模拟考题", "2"));
            book_show02.setVisibility(View.VISIBLE);
            book_show02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AllQuestionsActivity.class)
                            .putExtra("title", "模拟考题")
                            .putExtra("sjtype", "1");
                    startActivity(intent);
                }
            });
        } else {
            book_show02.setVisibility(View.GONE);
        }
        if (ytmjFlag) {
            count += 1;
            grilbean.add(new Book_examBean(R.string.icon_yati, "提分密卷", "3"));
            book_show03.setVisibility(View.VISIBLE);
            book_show03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AllQuestionsActivity.class)
                            .putExtra("title", "提分密卷")
                            .putExtra("sjtype", "3");
                    startActivity(intent);
                }
            });
        } else {
            // The ad image is hidden only when ytmj is off; nothing here makes it visible again.
            guangao_imag.setVisibility(View.GONE);
            book_show03.setVisibility(View.GONE);
        }
        book_show06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean FLag = ToolAll.whether_to_log_in(getActivity());
                if (FLag) {
                    userLists = UserUtil.getUsers(getActivity());
                }

                boolean isLogin = ToolAll.whether_to_log_in(getActivity());
                if (!isLogin) {
                    Toast.makeText(getActivity(), "您还未登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), WrongTopicRecordActivity.class).putExtra("title", "错题记录");
                    intent.putExtra("userLists", (Serializable) userLists);
                    startActivity(intent);
                }

            }
        });
        book_show07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean FLag = ToolAll.whether_to_log_in(getActivity());
                if (FLag) {
                    userLists = UserUtil.getUsers(getActivity());
                }

                boolean isLogin = ToolAll.whether_to_log_in(getActivity());
                if (!isLogin) {
                    Toast.makeText(getActivity(), "您还未登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MyCollectionActivity.class).putExtra("title", "我的收藏");
                    intent.putExtra("userLists", (Serializable) userLists);
                    startActivity(intent);
                }

            }
        });
        book_show08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        book_show09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        L.e("显示count" + count);
        // The more paper shortcuts are shown, the fewer fixed ones remain: with 3 only book_show06
        // and book_show08 stay, and with 4 only book_show06.
        switch (count) {
            case 1:
                book_show06.setVisibility(View.VISIBLE);
                book_show07.setVisibility(View.VISIBLE);
                book_show08.setVisibility(View.VISIBLE);
                book_show09.setVisibility(View.VISIBLE);
                break;
            case 2:
                book_show06.setVisibility(View.VISIBLE);
                book_show07.setVisibility(View.GONE);
                book_show08.setVisibility(View.VISIBLE);
                book_show09.setVisibility(View.VISIBLE);
                break;
            case 3:
                book_show06.setVisibility(View.VISIBLE);
                book_show07.setVisibility(View.GONE);
                book_show08.setVisibility(View.VISIBLE);
                book_show09.setVisibility(View.GONE);
                break;

            case 4:
                book_show06.setVisibility(View.VISIBLE);
                book_show07.setVisibility(View.GONE);
                book_show08.setVisibility(View.GONE);
                book_show09.setVisibility(View.GONE);
                break;
        }

        // The four fixed entries always follow the flagged ones, so grilbean holds between 4 and 7
        // entries.
        grilbean.add(new Book_examBean(R.string.icon_error_record2, "错题记录", "5"));
        grilbean.add(new Book_examBean(R.string.icon_my_collect, "我的收藏", "6"));
        grilbean.add(new Book_examBean(R.string.icon_day_practice, "每日一练", "4"));
        grilbean.add(new Book_examBean(R.string.icon_booklixian, "离线下载", "7"));
        // Both page indicators are hidden, although the page listener below still checks them.
        book_rb_02.setVisibility(View.GONE);
        book_rb_01.setVisibility(View.GONE);


        // More than four entries, which happens whenever any flag is on, get a 200dp pager; the
        // four fixed entries alone fit in 100dp.
        if (grilbean.size() > 4) {
            ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
            layoutParams.height = ToolAll.dp2px(getActivity(), 200);
            viewpager.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();

            layoutParams.height = ToolAll.dp2px(getActivity(), 100);
            viewpager.setLayoutParams(layoutParams);
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        //总的页数
        int pageCount = (int) Math.ceil(grilbean.size() * 1.0 / 8);

        // 列宽为屏幕宽度的一半
        int columnWidth = (int) Math.ceil(getResources().getDisplayMetrics().widthPixels * 1.0 / 2);

        // With eight entries per page and 4 to 7 entries in grilbean, pageCount is always 1, for
        // example ceil(6 / 8.0) = 1.
        adapters.clear();
        mViewPagerGridList.clear();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.gridview_layout, viewpager, false);
            gridView.setColumnWidth(columnWidth);

            // Each page row is as tall as one column is wide, half the screen width; for example,
            // a 1080 px screen gives 540 px.
            gridView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, columnWidth));


            // Each adapter receives the whole grilbean list together with its page index i.
            GridViewAdapter bookGridViewAdapter = new GridViewAdapter(getActivity(), grilbean, i);
            gridView.setAdapter(bookGridViewAdapter);

            adapters.add(bookGridViewAdapter);
            mViewPagerGridList.add(gridView);

        }

        viewpager.setAdapter(new MyViewPagerAdapter(mViewPagerGridList));

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires during dragging, not only after a page settles, so the
                // checked indicator follows the page currently at the left edge.
                switch (position) {
                    case 0:
                        book_rb_01.setChecked(true);
                        break;
                    case 1:
                        book_rb_02.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Loads the subject list for an exam id. Online, it first replays the cached showJson row
     * while isFrist is still true, then requests fresh data through bookPresenter. Offline, it
     * only replays the cache. A missing row leaves bookBean null, and the exception is printed and
     * ignored.
     */
    private void setjson01(String id) {
        if (SystemUtil.isNetworkAvailable(getActivity())) {
            if (isFrist) {
                //首次请求
                try {
                    MyApp.getInstance();
                    bookBean bookBean = (bookBean) MyApp.dbUtils.findFirst(Selector.from(bookBean.class).where("id", "=", "showJson"));
                    L.e("离线数据1" + bookBean.toString());
                    showJson(bookBean.getJson());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            bookPresenter.getAllJson(AllHttp.GetKstkZJByID + "&isflag=3&Id=" + id);
        } else {
            try {
                MyApp.getInstance();
                bookBean bookBean = (bookBean) MyApp.dbUtils.findFirst(Selector.from(bookBean.class).where("id", "=", "showJson"));
                showJson(bookBean.getJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern for chapters, cached under the subject id. It clears isFrist after the first
     * online call, so later online calls skip the cache and only show network data.
     */
    private void setjson02(String s, String id) {
        if (SystemUtil.isNetworkAvailable(getActivity())) {
            if (isFrist) {
                try {
                    MyApp.getInstance();
                    bookBean bookBean = (bookBean) MyApp.dbUtils.findFirst(Selector.from(bookBean.class).where("id", "=", id));
                    L.e("离线数据2" + bookBean.toString());
                    showGroup(bookBean.getJson());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared even when the replay failed, so a later online call goes straight to the
                // network.
                isFrist = false;
            }

            bookPresenter.getGroup(s);
        } else {
            try {
                MyApp.getInstance();
                bookBean bookBean = (bookBean) MyApp.dbUtils.findFirst(Selector.from(bookBean.class).where("id", "=", id));

                showGroup(bookBean.getJson());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Loads a chapter group's children. Online, bookPresenter.getChild is called with the user
     * credentials. Offline, the row cached under lid is replayed, and when that fails a fixed JSON
     * string is passed to showChild instead.
     */
    private void setjson03(String s, String id, String lid) {
        // Clearing isFrist here, before the request, means showJson and showGroup start caching
        // from this point on.
        isFrist = false;
        if (SystemUtil.isNetworkAvailable(getActivity())) {
            bookPresenter.getChild(s + "&id=" + id + "&UserID=" + userid + "&UserToken=" + usertoken);
            L.e("获取子列表" + s + "&id=" + id + "&UserID=" + userid);
        } else {
            try {
                MyApp.getInstance();
                bookBean bookBean = (bookBean) MyApp.dbUtils.findFirst(Selector.from(bookBean.class).where("id", "=", lid));
                showChild(bookBean.getJson());
            } catch (Exception e) {
                e.printStackTrace();
                showChild("{\"S\":\"MA==\",\"msg\":\"5pqC5peg5pWw5o2u\"}");
            }
        }
    }

    /**
     * Shows a second subject list below the anchor, built from mainlist with the stored defSelect
     * highlighted. Picking a row first dismisses the popup and then does the same work as a pick
     * in the drawer list set up in onStart.
     */
    private void showPopupWindow(View anchorView) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.book_more, null, false);

        poplistView = (ListView) view.findViewById(R.id.bookpop_lv);

        adapter2 = new MenuAdapter2(mainlist, getActivity());
        poplistView.setAdapter(adapter2);

        int defSelect = preferences.getInt("defSelect", 0);
        adapter2.setDefSelect(defSelect);

        poplistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bookpopupWindow.dismiss();
                adapter2.setDefSelect(position);
                Title = Titlelist.get(position);

                tvBookContent.setText(Titlelist.get(position).getTname());

                Log.i("qweqweqwe", Titlelist.get(0).getStnum() + "----");
                tvAll.setText(Titlelist.get(position).getStnum());

                editor.putInt("defSelect", position);
                editor.putString("bookid", Titlelist.get(position).getId());
                editor.putString("bookKstid", Titlelist.get(position).getKstid());
                editor.putString("booktname", Titlelist.get(position).getTname());
                editor.putString("bookall", Titlelist.get(position).getStnum());
                editor.putString("ztid", Titlelist.get(position).getZtid());
                editor.putString("ztidName", Titlelist.get(position).getZtidName());

                editor.commit();

                bbookid = Titlelist.get(position).getId();
                setjson02(AllHttp.GetKstkZJByID + "&id=" + Titlelist.get(position).getId() + "&UserID=" + userid + "&UserToken=" + usertoken, Titlelist.get(position).getId());

                xxxid = Titlelist.get(position).getId();
                L.e("onStart" + AllHttp.GetKstkZJByID + "&id=" + Titlelist.get(position).getId() + "&UserID=" + userid);

                Intent intent = new Intent(); //创建Intent对象
                intent.setAction(DYNAMICACTION);
                intent.putExtra("booktname", Titlelist.get(position).getTname());
                intent.putExtra("bookid", Titlelist.get(position).getId());
                getActivity().sendBroadcast(intent);

            }
        });


        // As wide as the anchor, and focusable, so the back key and outside taps can dismiss it.
        bookpopupWindow = new PopupWindow(view, anchorView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        bookpopupWindow.setTouchable(true);

        bookpopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A background drawable, even a fully transparent one, is what lets outside touches
        // dismiss the popup on older Android versions.
        bookpopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Height is 50dp per row up to three rows. Four or more rows, and also an empty list, get
        // a fixed 160dp.
        switch (mainlist.size()) {
            case 1:
                bookpopupWindow.setHeight(SystemUtil.dipTopx(getActivity(), 50));
                break;
            case 2:
                bookpopupWindow.setHeight(SystemUtil.dipTopx(getActivity(), 100));
                break;
            case 3:
                bookpopupWindow.setHeight(SystemUtil.dipTopx(getActivity(), 150));
                break;
            default:
                bookpopupWindow.setHeight(SystemUtil.dipTopx(getActivity(), 160));
                break;

        }
        // The screen is dimmed while the popup is open, and the dismiss listener below restores
        // full opacity.
        backgroundAlpha(0.4f);

        bookpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });


        bookpopupWindow.showAsDropDown(anchorView);
    }

    /**
     * Sets the alpha of the activity's whole window, from 0 for fully transparent to 1 for opaque;
     * showPopupWindow uses 0.4 to dim the screen and 1 to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        lp.alpha = bgAlpha; //0.0-1.0

        getActivity().getWindow().setAttributes(lp);
    }
}
