/*
 * Shows all question topics in a paged list ordered by DateAndTime DESC, and a tap opens
 * ProblemDetailsActivity with that topic's TopicID. initResource sets the listeners, creates
 * AllPresenter with this activity as its view and requests offset 0. showJson parses each reply
 * into askTopicLists and a TopicID-to-images map; it builds the MytiwenAdapter on the first reply
 * and calls setLists on later ones. An idle scroll to the last row asks for the next 20 while
 * loadingMore is false, and hideProgressDialog clears that flag.
 */
package com.melvonix.medicaltiku.wenDa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.wenDa.adapter.MytiwenAdapter;
import com.melvonix.medicaltiku.wenDa.bean.AskTopicList2;
import com.melvonix.medicaltiku.wenDa.bean.ImgList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passed to AllPresenter as its AllView; of the view methods, only showJson and hideProgressDialog
 * do anything.
 */
public class AllQuestionActivity extends BaseActivity implements AllView{

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.alltiwen_lv)
    ListView alltiwen_lv;
    private AllPresenter presenter;
    private MytiwenAdapter adapter;
    /**
     * All topics loaded so far, in page order; list positions index it, and its size is the
     * LoagNumber offset of the next request.
     */
    private List<AskTopicList2> askTopicLists=new ArrayList<>();
    private int footerCount=0;//foot已经加载次数
    /**
     * True while a next-page request is pending, so another one is not sent with the same offset.
     */
    private boolean loadingMore=false;
    /**
     * Becomes 1 after the first showJson call even when that reply's S is not "1", so only that
     * call can create the adapter.
     */
    private int count=0;//数据第一次加载到Adapter
    /**
     * Maps TopicID, as returned by ToolAll.parseBaseAllJson, to that topic's images; a repeated
     * TopicID replaces the earlier entry.
     */
    private Map<String,List<ImgList>> map=new HashMap<>();
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_alltiwen;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbar_title.setText("所有提问");
        alltiwen_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped row past the end of askTopicLists, such as the footer at index
                // askTopicLists.size(), throws, and the empty catch turns the tap into a no-op.
                try{
                    //问题详情
                    startActivity(new Intent(AllQuestionActivity.this,ProblemDetailsActivity.class).putExtra("TopicID",askTopicLists.get(position).getTopicID()));
                }catch (Exception e){}
            }
        });
        presenter=new AllPresenter(this);
        alltiwen_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING:

                        break;
                    case SCROLL_STATE_IDLE:
                        // getCount() counts footer rows too: with 20 topics and no footer this
                        // fires when row 19 is the last visible row; once the footer exists, it
                        // fires at row 20.
                        if (!loadingMore && alltiwen_lv.getLastVisiblePosition() == alltiwen_lv.getCount() - 1){
                            //滑到底部时加载下一页
                            loadingMore=true;
                            // The offset is the number of topics held, so successive pages ask for
                            // LoagNumber 0, 20, 40 and so on, 20 at a time, ordered by DateAndTime
                            // DESC.
                            presenter.getAllJson(AllHttp.Select_AspTopicInfo+ "&LoagNumber="+askTopicLists.size()+"&EveryNumber=20&Order=DateAndTime DESC");
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:


                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        L.e(AllHttp.Select_AspTopicInfo + "&LoagNumber=0&EveryNumber=20&Order=DateAndTime DESC");
        presenter.getAllJson(AllHttp.Select_AspTopicInfo+"&LoagNumber=0&EveryNumber=20&Order=DateAndTime DESC");
    }

    @OnClick({R.id.btv_back})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.btv_back:
                finish();
                break;
        }
    }
    @Override
    public void showProgressDialog() {

    }

    /**
     * AllPresenter calls this when a request ends, failed or not (it never calls showError), so
     * the next page can be asked for again.
     */
    @Override
    public void hideProgressDialog() {
        loadingMore=false;
    }

    @Override
    public void showError(String error) {

    }

    /**
     * Parses one page of JSON; only an S of "1" makes it read AskTopicList, both as AskTopicList2
     * beans and item by item for ImgList and TopicID. Any exception ends in the empty outer catch.
     */
    @Override
    public void showJson(String Json) {
        L.e("所有提问"+Json);
        try{
            JSONObject jsonObject=new JSONObject(Json);
            if(count==0){
                if(ToolAll.parseBaseAllJson(jsonObject.getString("S")).equals("1")){
                    List<AskTopicList2> askTopicLists1= ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(jsonObject.getString("AskTopicList"),AskTopicList2.class));
                    askTopicLists.addAll(askTopicLists1);
                    L.e("我的问答"+askTopicLists.toString());
                    JSONArray jsonArray=new JSONArray(jsonObject.getString("AskTopicList"));
                    for(int i=0;i<jsonArray.length();i++){
                        // An ImgList string of at most one character maps to an empty list;
                        // anything longer, such as "[]", is parsed as a JSON array of ImgList.
                        if(jsonArray.getJSONObject(i).getString("ImgList").length()>1){
                            List<ImgList> imgLists=ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(jsonArray.getJSONObject(i).getString("ImgList"),ImgList.class));
                            map.put(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("TopicID")),imgLists);
                        }else {
                            List<ImgList>  imgLists= new ArrayList<>();
                            map.put(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("TopicID")),imgLists);
                        }
                    }
                    // Built once; later pages reach the adapter through setLists rather than
                    // through a new adapter.
                    adapter=new MytiwenAdapter(askTopicLists,this,map);
                    alltiwen_lv.setAdapter(adapter);
                }
                count+=1;
            }else {
                if(ToolAll.parseBaseAllJson(jsonObject.getString("S")).equals("1")){
                    List<AskTopicList2> askTopicLists1= ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(jsonObject.getString("AskTopicList"),AskTopicList2.class));
                    JSONArray jsonArray=new JSONArray(jsonObject.getString("AskTopicList"));
                    for(int i=0;i<jsonArray.length();i++){
                        if(jsonArray.getJSONObject(i).getString("ImgList").length()>1){
                            List<ImgList> imgLists=ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(jsonArray.getJSONObject(i).getString("ImgList"),ImgList.class));
                            map.put(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("TopicID")),imgLists);
                        }else {
                            List<ImgList>  imgLists= new ArrayList<>();
                            map.put(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("TopicID")),imgLists);
                        }
                    }
                    // Appended after the map is filled, so setLists gets the new page's topics and
                    // images together.
                    askTopicLists.addAll(askTopicLists1);
                    adapter.setLists(askTopicLists,map);
                }else{
                    // A non-"1" status after the first page adds the pull_footview row, and
                    // footerCount limits it to one footer. The offset stays the same, so a later
                    // scroll to that footer asks for the same page again.
                    if(footerCount==0){
                        View footer = LayoutInflater.from(this).inflate(R.layout.pull_footview, null);
                        alltiwen_lv.addFooterView(footer);
                        adapter.notifyDataSetChanged();
                        footerCount+=1;
                    }
                }
            }
        }catch (Exception e){}
    }
}
