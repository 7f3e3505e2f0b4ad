/*
 * Shows the topics found for the Keyword extra, 20 per request, and opens ProblemDetailsActivity
 * with the tapped topic's TopicID. initResource sets the listeners and sends offset 0 through
 * HttpUtils; that reply fills askTopicLists and map and creates the MytiwenAdapter. An idle scroll
 * to the last row, while loading is false, sends the next offset. Its reply either appends a page
 * through adapter.setLists or, for a status other than "1", adds a footer once.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.wenDa.adapter.MytiwenAdapter;
import com.melvonix.medicaltiku.wenDa.bean.AskTopicList2;
import com.melvonix.medicaltiku.wenDa.bean.ImgList;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches pages itself with HttpUtils instead of going through a presenter, so every reply is
 * handled in an inline HttpReturn.
 */
public class SeachQuestionActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.alltiwen_lv)
    ListView alltiwen_lv;
    private MytiwenAdapter adapter;
    /**
     * Topics from all pages, in order; item positions index it, and its size is the next
     * LoagNumber.
     */
    private List<AskTopicList2> askTopicLists=new ArrayList<>();
    private int footerCount=0;//foot已经加载次数
    /**
     * Maps TopicID to its image list for the adapter; later pages add to it, and an existing
     * TopicID is overwritten.
     */
    private Map<String,List<ImgList>> map=new HashMap<>();
    /**
     * True while a request is pending: set before each send, and cleared in onSuccese and onFaild.
     */
    private boolean loading=false;
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_alltiwen;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbar_title.setText("搜索结果");
        alltiwen_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap past the last topic, for example on the footer row, throws, and the empty
                // catch ignores it.
                try {
                    //问题详情
                    startActivity(new Intent(SeachQuestionActivity.this, ProblemDetailsActivity.class).putExtra("TopicID",askTopicLists.get(position).getTopicID()));
                } catch (Exception e){}
            }
        });

        alltiwen_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING:

                        break;
                    case SCROLL_STATE_IDLE:
                        // getCount() includes the footer: with 40 topics and no footer, the check
                        // needs row 39 to be the last visible row; after the footer is added, it
                        // needs row 40.
                        if (!loading && alltiwen_lv.getLastVisiblePosition() == alltiwen_lv.getCount() - 1){
                            loading=true;
                            HttpUtils httpUtils=new HttpUtils();
                            // The next offset is the number of topics already held, e.g. 20 after
                            // one full page, and the keyword is URL-encoded by encodedKeyword().
                            httpUtils.responseData(AllHttp.Select_AspTopicInfo + "&LoagNumber="+askTopicLists.size()+"&EveryNumber=20&Keyword="+encodedKeyword(), new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccese(String responseContent) {
                                    // Cleared before parsing, so a reply that throws below still
                                    // lets the next bottom scroll send again.
                                    loading=false;
                                    L.e("所有提问"+responseContent);
                                    // Parse errors on later pages are swallowed without a log or
                                    // toast, unlike the first page's catch.
                                    try{
                                        JSONObject jsonObject=new JSONObject(responseContent);
                                        if(ToolAll.parseBaseAllJson(jsonObject.getString("S")).equals("1")){
                                            List<AskTopicList2> askTopicLists1= ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(jsonObject.getString("AskTopicList"),AskTopicList2.class));
                                            JSONArray jsonArray=new JSONArray(jsonObject.getString("AskTopicList"));
                                            for(int i=0;i<jsonArray.length();i++){
                                                // ImgList text of zero or one character becomes an
                                                // empty list; longer text is parsed as an ImgList
                                                // array.
                                                if(jsonArray.getJSONObject(i).getString("ImgList").length()>1){
                                                    List<ImgList> imgLists=ToolAll.parseBaseAllJson(ToolAll.parseJsonArrayGson(jsonArray.getJSONObject(i).getString("ImgList"),ImgList.class));
                                                    map.put(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("TopicID")),imgLists);
                                                }else {
                                                    List<ImgList>  imgLists= new ArrayList<>();
                                                    map.put(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("TopicID")),imgLists);
                                                }
                                            }
                                            askTopicLists.addAll(askTopicLists1);
                                            // The map is complete before setLists, so the new rows
                                            // and their images reach the adapter in one call.
                                            adapter.setLists(askTopicLists,map);
                                        }else {
                                            // Any status but "1" on a later page adds one
                                            // pull_footview footer; footerCount stops a second
                                            // one.
                                            if(footerCount==0){
                                                View footer = LayoutInflater.from(SeachQuestionActivity.this).inflate(R.layout.pull_footview, null);
                                                alltiwen_lv.addFooterView(footer);
                                                adapter.notifyDataSetChanged();
                                                footerCount+=1;
                                            }
                                        }
                                    }catch (Exception e){}
                                }
                                @Override
                                public void onFaild(String response) {
                                    // A failed page only frees the flag; nothing is added and the
                                    // offset is unchanged, so the next bottom scroll retries it.
                                    loading=false;
                                }
                            });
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
        // First page at offset 0. Its response creates the adapter.
        L.e(AllHttp.Select_AspTopicInfo + "&LoagNumber=0&EveryNumber=20&Keyword="+getIntent().getStringExtra("Keyword"));
        //请求搜索结果第一页
        loading=true;
        // The log line above shows the raw extra, but this request sends encodedKeyword(). loading
        // is already true, so a bottom scroll before this reply cannot send a second offset-0
        // request.
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.responseData(AllHttp.Select_AspTopicInfo + "&LoagNumber=0&EveryNumber=20&Keyword="+encodedKeyword(), new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccese(String responseContent) {
                loading=false;
                L.e("所有提问"+responseContent);
                // Any JSON or parse error drops the first page; the user is told and an adapter
                // is still set so later pages can be shown.
                try{
                JSONObject jsonObject=new JSONObject(responseContent);
                    // Only a status of "1" builds the adapter in this branch; other statuses leave
                    // it unset.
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
                        askTopicLists.addAll(askTopicLists1);
                        L.e("我的问答"+askTopicLists.toString());
                        // Created once from the first page; later pages update it through
                        // setLists.
                        adapter=new MytiwenAdapter(askTopicLists,SeachQuestionActivity.this,map);
                        alltiwen_lv.setAdapter(adapter);
                    }
                }catch (Exception e){
                    L.e("所有提问"+e.toString());
                    if(adapter==null){
                        adapter=new MytiwenAdapter(askTopicLists,SeachQuestionActivity.this,map);
                        alltiwen_lv.setAdapter(adapter);
                    }
                    Toast.makeText(SeachQuestionActivity.this,"加载失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaild(String response) {
                // On failure no adapter is created and no message is shown; only the flag is
                // reset.
                loading=false;
            }
        });
    }

    /**
     * Reads the Keyword extra on every call and URL-encodes it as UTF-8, so spaces become "+". A
     * missing extra passes null to String.valueOf, which yields the text "null", and that text is
     * sent as the keyword. UTF-8 is a required charset, so the catch is not reached.
     */
    private String encodedKeyword(){
        try {
            return URLEncoder.encode(String.valueOf(getIntent().getStringExtra("Keyword")),"UTF-8");
        } catch (UnsupportedEncodingException e){
            return "";
        }
    }

    @OnClick({R.id.btv_back})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.btv_back:
                finish();
                break;
        }
    }
}
