/*
 * Lists what the user has bought, in three tabbed pages. initResource shows the title passed in
 * the intent, and initView creates a loading dialog, takes the first user from the intent, and
 * asks AllPresenter for that user's subjects using the user's id and token. When the reply reaches
 * showJson, the entries are sorted into the buy and sc lists, then the three pages and their
 * fragments are created and handed to the pager, and the tab strip is built. The dialog and error
 * methods belong to the AllView contract, and the activity passes itself to the presenter's
 * constructor as that view.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.GetKSTK;
import com.melvonix.medicaltiku.bean.beanlist.PriceList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.UserSubjectList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.fragments.BuyFragment;
import com.melvonix.medicaltiku.ui.fragments.MijuanFragment;
import com.melvonix.medicaltiku.ui.fragments.buysjFragment;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.widget.Tab_3_Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyQuestionsActivity extends BaseActivity implements Tab_3_Fragment.OnTabClickListener,AllView{

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.viewPager)
    ViewPager mViewPager;//ViewPager

    @Bind(R.id.magic_indicator1)
    MagicIndicator magicIndicator;//MagicIndicator

    private View categoryTab;
    /**
     * The loading dialog is created in initView and stays null until then, which is why
     * showProgressDialog and hideProgressDialog check for null.
     */
    private Dialog dialog;

    private AllPresenter allPresenter;
    private ArrayList superviplist=new ArrayList();
    /**
     * Request parameters for the subject query: UserID and UserToken, filled in initView.
     */
    private Map<String,String> map=new HashMap<String,String>();
    /**
     * The first user from the intent's userLists extra; its id and token go into the request, and
     * it is passed on to the first two fragments.
     */
    UserList userList;
    /**
     * Paid subjects only, those whose IsPayment equals "True"; these go to BuyFragment.
     */
    ArrayList<UserSubjectList> buy=new ArrayList<UserSubjectList>();
    /**
     * Every returned subject, paid or not; these go to MijuanFragment.
     */
    ArrayList<UserSubjectList> sc=new ArrayList<UserSubjectList>();
    /**
     * Pages and titles are read by position, so index i in fragments must match index i in
     * magicIndicatorList.
     */
    private List<Fragment> fragments=new ArrayList<Fragment>();
    private List<String> magicIndicatorList=new ArrayList<String>();//MagicIndicator标题

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_my_questions;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // If the intent has no title extra, setText receives null and the title shows empty.
        String title=getIntent().getStringExtra("title");
        toolbarTitle.setText(title);
        initView();
    }

    private void initView() {
        dialog=DialogUtils.createLoadingDialog(MyQuestionsActivity.this, "加载中...");
        allPresenter=new AllPresenter(this);
        // Expects a serializable List of UserList under userLists with at least one entry; a
        // missing extra or an empty list throws here.
        userList=((List<UserList>)getIntent().getSerializableExtra("userLists")).get(0);
        map.put("UserID", userList.getUserID());
        map.put("UserToken", userList.getUserToken());
        // Starts the subject request; showJson handles the reply, and the pages are built only
        // there.
        allPresenter.getAllJson(AllHttp.GetUserSubject,map);
    }

    @OnClick({R.id.btv_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabClick(View tab) {
        // Only a tab tagged 0 is kept; the cast expects an Integer tag, so a null or non-integer
        // tag throws.
        if((int)tab.getTag()==0){//默认
            categoryTab = tab;
        }
    }

    @Override
    public void showJson(String serverMsg) {
        // The reply is handled in two stages: Gson maps it onto GetKSTK, then its status field and
        // subject-list field each go through parseBaseAllJson.
        GetKSTK getKSTK=ToolAll.parseJsonAllGson(serverMsg,GetKSTK.class);
        String sc2=ToolAll.parseBaseAllJson(getKSTK.getS());
        // Only a status of "1" fills the lists; any other status skips ahead to building the pages
        // with buy and sc left empty.
        if("1".equals(sc2)) {
            List<UserSubjectList> jsonBeanList=ToolAll.parseBaseAllJson(getKSTK.getUserSubjectList());
            L.e("UserSubjectList"+jsonBeanList.toString());
            if (jsonBeanList.size()!=0) {
                // For example, three entries marked "True", "False" and "True" put two copies in
                // buy and three in sc.
                for (int i=0;i<jsonBeanList.size();i++) {
                    // The comparison is exact and case-sensitive, so a value of "true" is not
                    // counted as paid.
                    if ("True".equals(jsonBeanList.get(i).getIsPayment())) {
                        // Each list gets its own new object with only Tid, TName, EndDate,
                        // IsPayment and ID copied, so buy and sc never share an entry and the
                        // price list is not carried over.
                        UserSubjectList userSubjectList=new UserSubjectList();
                        userSubjectList.setTid(jsonBeanList.get(i).getTid());
                        userSubjectList.setTName(jsonBeanList.get(i).getTName());
                        userSubjectList.setEndDate(jsonBeanList.get(i).getEndDate());
                        userSubjectList.setIsPayment(jsonBeanList.get(i).getIsPayment());
                        userSubjectList.setID(jsonBeanList.get(i).getID());
                        buy.add(userSubjectList);
                    }
                        UserSubjectList userSubjectList=new UserSubjectList();
                        userSubjectList.setTid(jsonBeanList.get(i).getTid());
                        userSubjectList.setTName(jsonBeanList.get(i).getTName());
                        userSubjectList.setEndDate(jsonBeanList.get(i).getEndDate());
                        userSubjectList.setIsPayment(jsonBeanList.get(i).getIsPayment());
                        userSubjectList.setID(jsonBeanList.get(i).getID());
                        sc.add(userSubjectList);
                    // The price entries are only written to the log, and only when the PriceList
                    // field is a PriceList instance.
                    if (jsonBeanList.get(i).getPriceList() instanceof PriceList) {
                        List<PriceList> priceLists=ToolAll.parseBaseAllJson(jsonBeanList.get(i).getPriceList());
                        for (int i1=0;i1<priceLists.size();i1++){
                            Log.i("GroupID", priceLists.get(i1).getGroupID() + "/////");
                            Log.i("OrigPrice", priceLists.get(i1).getOrigPrice() + "******");
                            Log.i("CurrentPrice", priceLists.get(i1).getCurrentPrice() + "+++++++");
                            Log.i("EDays",priceLists.get(i1).getEDays()+"_____");
                            Log.i("TypeName",priceLists.get(i1).getGroupID()+"----");
                        }
                    }
                }
            }
        }

        // A limit of 3 covers both other pages from any position, so all three fragments stay
        // created while swiping.
        mViewPager.setOffscreenPageLimit(3);
        //已购科目
        magicIndicatorList.add("已购科目");
        // Pages are added in title order: 0 gets the paid subjects, 1 gets the full sc list, and 2
        // is buysjFragment, which receives no data from here.
        fragments.add(BuyFragment.newInstance((ArrayList<UserSubjectList>) buy,userList));
        //已购密卷
        magicIndicatorList.add("已购密卷");
        fragments.add(MijuanFragment.newInstance( sc,userList));
        //已购试卷
        magicIndicatorList.add("已购试卷");
        fragments.add(new buysjFragment());
        // The adapter keeps this same list object, so it sees all three fragments added above.
        FragmentAdapter adapter = new FragmentAdapter(this.getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        //初始化 magicIndicator
        initMagicIndicator1();
    }

    /**
     * 初始化 magicIndicator
     */
    private void initMagicIndicator1() {
        CommonNavigator commonNavigator=new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives 0 tabs; by the time the strip is built, showJson has added
                // three titles.
                return magicIndicatorList==null?0:magicIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView=new ColorTransitionPagerTitleView(context);
                // Two spaces on each side pad the title, since each tab's width follows its text.
                simplePagerTitleView.setText("  "+magicIndicatorList.get(index)+"  ");
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.all_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.new_green));
                simplePagerTitleView.setTextSize(14);
                // index is final, so each listener keeps its own position; tapping tab 2 moves the
                // pager to page 2.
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
        // Dividers are drawn only between tabs, so three tabs get two dividers, each inset by
        // 32dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//设置分页栏的分隔符(中间)
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 32));//分隔符的padding
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));//分隔符的图片
        // Links the strip to the pager's scroll and page-change events, so the underline and title
        // colours follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);//绑定ViewPager
    }

    @Override
    public void showProgressDialog() {
        // The null check covers calls that arrive before initView has created the dialog.
        if(dialog!=null){
            dialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // The dialog is dismissed only while it is showing, so a repeated hide call does nothing.
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        // The error message is shown as a short toast; the pages are left as they are.
        Toast.makeText(MyQuestionsActivity.this,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Serves fragments by position from the supplied list; FragmentPagerAdapter keeps created
     * fragments in the fragment manager and calls getItem only for pages whose fragment does not
     * exist yet.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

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
            // The page count is the list size at the time of the call, which is 3 once showJson
            // has run.
            return fragments.size();

        }
    }

}
