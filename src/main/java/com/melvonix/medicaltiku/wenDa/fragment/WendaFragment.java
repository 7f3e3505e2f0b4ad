/*
 * Shows a question feed with a banner, a search box and a draggable add-question button.
 * onCreateView inflates and binds the layout, sizes the banner, and asks ThreePresenter for the
 * first ten topics, newest first. showJson0 parses a reply into AskTopicLists3 plus a
 * TopicID-to-images map and hands both to HotQuestionAdapter. Pull-to-refresh repeats the same
 * request, and item clicks open details by indexing AskTopicLists3. A touch listener on add_wenti
 * moves it within the root view and uses press duration to decide whether the release also counts
 * as a click.
 */
package com.melvonix.medicaltiku.wenDa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.User;
import com.melvonix.medicaltiku.presenter.ThreePresenter;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.fragments.BaseFragment;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.SystemUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.MyListview;
import com.melvonix.medicaltiku.view.ThreeView;
import com.melvonix.medicaltiku.wenDa.activity.AllQuestionActivity;
import com.melvonix.medicaltiku.wenDa.activity.ProblemDetailsActivity;
import com.melvonix.medicaltiku.wenDa.activity.SeachQuestionActivity;
import com.melvonix.medicaltiku.wenDa.activity.TiwenActivity;
import com.melvonix.medicaltiku.wenDa.activity.WendaActivity;
import com.melvonix.medicaltiku.wenDa.adapter.HotQuestionAdapter;
import com.melvonix.medicaltiku.wenDa.bean.AskTopicList;
import com.melvonix.medicaltiku.wenDa.bean.AskTopicList2;
import com.melvonix.medicaltiku.wenDa.bean.ImgList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import jalnevio.VRefreshLayout;

public class WendaFragment extends android.support.v4.app.Fragment implements ThreeView {
    /**
     * Set from the root view's size on each ACTION_DOWN and used as the right and bottom drag
     * limits.
     */
    private int screenHeight;
    private int screenWidth;
    @Bind(R.id.wenda_lv03)
    MyListview wenda_lv03;
    private ThreePresenter presenter;
    @Bind(R.id.refresh_layout)
    VRefreshLayout mRefreshLayout;
    private HotQuestionAdapter adapter, adapter1, adapter2;
    @Bind(R.id.wendaimgview)
    ImageView wendaimgview;
    @Bind(R.id.ed_sousuo)
    EditText ed_sousuo;
    @Bind(R.id.linearLayout)
    View linearLayout;

    @Bind(R.id.add_wenti)
    View add_wenti;
    /**
     * Kept so the drag handler can read the root view's current size.
     */
    private View thisview;
    /**
     * Value returned from the touch listener. true consumes the event, and false lets add_wenti's
     * own touch handling run, including its click.
     */
    private boolean isclick;

    List<AskTopicList> AskTopicLists = new ArrayList<>();
    List<AskTopicList> AskTopicLists2 = new ArrayList<>();
    /**
     * Rows from the latest successful reply. Item-click positions index into this list.
     */
    List<AskTopicList2> AskTopicLists3 = new ArrayList<>();
    private User user;
    /**
     * Timestamps of the last press and release on add_wenti, compared to tell a tap from a hold.
     */
    private long startTime = 0;
    private long endTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wendafragment, container, false);
        thisview = view;
        ButterKnife.bind(this, view);
        user = UserUtil.getUser1(getActivity());
        // Reset on every view creation so that the new ListView gets a fresh adapter instead of
        // the one bound to the destroyed view.
        isOne = true;

        ViewGroup.LayoutParams layoutParams = wendaimgview.getLayoutParams();
        int windowWidth = SystemUtil.getWindowWidth(getActivity());
        // Keeps a 750:236 aspect ratio. For example, a width of 1080 gives 1080*236/750 = 339
        // after integer division.
        layoutParams.height = windowWidth * 236 / 750;
        wendaimgview.setLayoutParams(layoutParams);
        // Alpha ranges from 0 to 255, so 102 is 40% opacity.
        linearLayout.getBackground().setAlpha(102);
        presenter = new ThreePresenter(this);
        // Asks for LoagNumber=0 and EveryNumber=10, ordered by DateAndTime descending. showJson0
        // is the only callback here that parses a reply.
        presenter.getAllJson0(AllHttp.Select_AspTopicInfo + "&" + "LoagNumber=0&EveryNumber=10&" + "Order=DateAndTime DESC");
        L.e("问答" + AllHttp.Select_AspTopicInfo + "&" + "LoagNumber=0&EveryNumber=10&" + "Order=DateAndTime DESC");
        wenda_lv03.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception, such as a position outside AskTopicLists3, is swallowed, so the
                // click does nothing.
                try {
                    startActivity(new Intent(getActivity(), ProblemDetailsActivity.class)
                            .putExtra("TopicID", AskTopicLists3.get(position).getTopicID()));
                } catch (Exception e) {
                }
            }
        });
        if (mRefreshLayout != null) {
            BaseFragment.Refresh(mRefreshLayout, getActivity());
            mRefreshLayout.setOnRefreshListener(new jalnevio.VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Re-requests the same first page rather than the next one.
                    presenter.getAllJson0(AllHttp.Select_AspTopicInfo + "&" + "LoagNumber=0&EveryNumber=10&" + "Order=DateAndTime DESC");
                    // The spinner is stopped as soon as the request is issued, not when its reply
                    // arrives.
                    mRefreshLayout.finishRefresh();
                }
            });

        }
        // Must run after ButterKnife.bind, because it attaches a listener to add_wenti.
        setdrag();

        ed_sousuo.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ed_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                /*判断是否是搜索键*/
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyword is encoded with ToolAll.btnBase64Encode2 before being passed on,
                    // the same way the search button does it.
                    startActivity(new Intent(getActivity(), SeachQuestionActivity.class)
                            .putExtra("Keyword", ToolAll.btnBase64Encode2(ed_sousuo.getText().toString())));
                    // Returning true consumes the search action. Other actions return false so
                    // that the editor's default handling runs.
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @OnClick({R.id.add_wenti, R.id.wenda_alltiwen, R.id.tiwen, R.id.search, R.id.wenda_more02, R.id.wenda_more01, R.id.mywenda})
    public void onClick(View view) {
        user = UserUtil.getUser1(getActivity());
        switch (view.getId()) {
            case R.id.tiwen:
            case R.id.add_wenti:
                // user is read again on every click. These checks therefore see the current
                // login state, including after a login.
                if (user == null) {
                    Toast.makeText(getActivity(), "您还没有登录!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));

                } else {
                    startActivity(new Intent(getActivity(), TiwenActivity.class));
                }
                break;
            // Opening the full question list needs no login.
            case R.id.wenda_alltiwen:
                startActivity(new Intent(getActivity(),AllQuestionActivity.class));
                break;
            case R.id.mywenda:
                if (user == null) {
                    Toast.makeText(getActivity(), "您还没有登录!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));

                } else {
                    startActivity(new Intent(getActivity(), WendaActivity.class));

                }
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), SeachQuestionActivity.class)
                        .putExtra("Keyword", ToolAll.btnBase64Encode2(ed_sousuo.getText().toString())));
                break;
            case R.id.wenda_more01:
            case R.id.wenda_more02:
                startActivity(new Intent(getActivity(), AllQuestionActivity.class));
                break;
        }

    }

    @Override
    public void showProgressDialog() {


    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showJson0(String json) {

        L.e("问答" + json);

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only a reply whose S field decodes to "1" changes anything. Any other value leaves
            // the list and adapter as they were.
            if (ToolAll.parseBaseAllJson(jsonObject.getString("S")).equals("1")) {
                // Clearing before addAll makes a refresh replace the rows instead of appending to
                // them.
                AskTopicLists3.clear();//每次刷新的时候clear一下  然后打印集合试一下数据有没有
                List lists = ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(jsonObject.getString("AskTopicList"), AskTopicList2.class));
                // The same AskTopicList string is parsed a second time as raw JSON to read each
                // topic's ImgList and TopicID.
                JSONArray jsonarray = new JSONArray(jsonObject.getString("AskTopicList"));
                Map<String,List<ImgList>> map = new HashMap<String,List<ImgList>>();
                for (int j = 0; j < jsonarray.length(); j++) {
                    // An ImgList string of length 0 or 1 maps its topic to an empty list. "[]" has
                    // length 2, so it still goes through the parser.
                    if(jsonarray.getJSONObject(j).getString("ImgList").length()>1){
                        List lists5 = ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(jsonarray.getJSONObject(j).getString("ImgList"), ImgList.class));
                        // The map is keyed by the decoded TopicID, so a duplicate id keeps only
                        // its last image list.
                        map.put(ToolAll.parseBaseAllJson(jsonarray.getJSONObject(j).getString("TopicID")), lists5);
                    }else{
                        List lists4 = new ArrayList<ImgList>();
                        map.put(ToolAll.parseBaseAllJson(jsonarray.getJSONObject(j).getString("TopicID")), lists4);
                    }
                }
                L.e("ImgList我的问答"+map.toString());
                // AskTopicLists3 holds the same rows in the same order as the list given to the
                // adapter, which keeps item-click positions in step with the displayed rows.
                AskTopicLists3.addAll(lists);
                L.e("我的问答"+AskTopicLists3.toString());

                // The first successful response after each view creation creates and attaches the
                // adapter. Later responses reuse it through setLists, so the list keeps its adapter.
                if (isOne){
                     adapter = new HotQuestionAdapter(lists, getActivity(),map);
                    wenda_lv03.setAdapter(adapter);
                    isOne=false;
                }else {
                    adapter.setLists(lists,map);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * true until the first successful reply after the view is created. onCreateView sets it back
     * to true.
     */
    private boolean isOne=true;
    @Override
    public void showJson1(String json) {

    }

    @Override
    public void showJson2(String json) {

    }

    @Override
    public void showError(String error) {

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view hierarchy is torn down.
        ButterKnife.unbind(this);
    }

    private void setdrag() {
        add_wenti.setOnTouchListener(new View.OnTouchListener() {
            // Raw screen coordinates of the previous event, so each move applies only the change
            // since the last event.
            int lastX, lastY; // 记录移动的最后的位置
            private int btnHeight;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Returns false on the press, so add_wenti's own handler also receives it
                        // and can later fire a click.
                        isclick = false;
                        startTime = System.currentTimeMillis();
                        lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                        lastY = (int) event.getRawY();
                        // Bounds are re-read on every press, so they follow any change in the root
                        // view's size.
                        screenWidth = thisview.getWidth();// 获取父视图的宽度
                        screenHeight = thisview.getHeight();
                        btnHeight = add_wenti.getHeight();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Move events are consumed and never reach the view's own handler.
                        isclick = true;
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        int left=v.getLeft() + dx;// 获得view左边新的位置
                        int top=v.getTop() + dy;// 获得view顶端新的位置
                        int right=v.getRight() + dx;// 获得view右边新的位置
                        int bottom=v.getBottom() + dy;// 获得view底端新的位置

                        // Clamps each edge while keeping the button's size. For example, with left
                        // 900, width 150, screenWidth 1080 and dx 100, right becomes 1150, so it
                        // is clamped to 1080 and left becomes 930.
                        if (left < 0) {
                            left = 0;// 当view左边滑动坐标小于0时，让view左边滑动坐标为0
                            right = left + v.getWidth();
                        }
                        if (right > screenWidth) {
                            right = screenWidth;// 当view右边滑动坐标大于面板实际宽度时，让view完全显示在右边
                            left = right - v.getWidth();
                        }
                        if (top < 0) {
                            top = 0;// 当view顶端滑动坐标小于0时，让view顶端滑动坐标为0
                            bottom = top + v.getHeight();
                        }
                        if (bottom > screenHeight) {
                            bottom = screenHeight;// 当view底端滑动坐标大于面板实际高度时，让view完全显示在底端
                            top = bottom - v.getHeight();
                        }
                        v.layout(left, top, right, bottom);

                        lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();
                        // A release more than 100 ms after the press returns true and swallows the
                        // click. An 80 ms tap returns false, so onClick runs.
                        if ((endTime - startTime) > 100) {
                            isclick = true;
                        } else {
                            isclick = false;
                        }
                        break;
                }
                return isclick;
            }

        });
    }

}
