/*
 * Shows one wenDa question with its answers and lets the viewer add an answer, adopt one, or
 * toggle the dianzan and daozan counters. initResource reads the TopicID extra and starts three
 * requests, for the question's images, the topic and its answers, each filling its own views. The
 * topic callback calls setShow, which picks the buttons from userList. The answer callback sets
 * isZan2 and aspPostsInfoList, the top-panel answer whose Postsid the OnClick requests send. The
 * WebView client and JavascriptInterface at the end open tapped page images in
 * ShowWebImageActivity.
 */
package com.melvonix.medicaltiku.wenDa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.ShowWebImageActivity;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.MyListview;
import com.melvonix.medicaltiku.wenDa.adapter.HuidaAdapter;
import com.melvonix.medicaltiku.wenDa.adapter.Wenti_GirviewAdapter;
import com.melvonix.medicaltiku.wenDa.adapter.Wenti_GirviewAdapter2;
import com.melvonix.medicaltiku.wenDa.bean.AskTopicList2;
import com.melvonix.medicaltiku.wenDa.bean.AspPostsInfoList;
import com.melvonix.medicaltiku.wenDa.bean.AspTopicOrderList;
import com.melvonix.medicaltiku.widget.BaseTextView;
import com.melvonix.medicaltiku.widget.MyGrilview;
import com.melvonix.medicaltiku.widget.XCRoundRectImageView;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答的问题详情
 */
public class ProblemDetailsActivity extends BaseActivity {
    @Bind(R.id.wenda_lv)
    MyListview      wenda_lv;
    @Bind(R.id.detail_title)
    TextView        detail_title;
    @Bind(R.id.reward)
    TextView        reward;
    @Bind(R.id.detail_user)
    TextView        detail_user;
    @Bind(R.id.detail_best_daan)
    TextView        detail_best_daan;    //最佳答案
    @Bind(R.id.toolbar_title)
    TextView        toolbar_title;
    @Bind(R.id.best_daan)
    View            best_daan;
    @Bind(R.id.add_daan)
    View            add_daan;
    @Bind(R.id.no_huida)
    View            no_huida;
    @Bind(R.id.best_daan_ll)
    View            best_daan_ll;
    @Bind(R.id.more_huida)
    View            more_huida;
    @Bind(R.id.detail_text)
    TextView        detail_text;
    @Bind(R.id.best_user)
    TextView        best_user;
    @Bind(R.id.dianzan)
    TextView        dianzan;
    @Bind(R.id.daozan)
    TextView        daozan;
    @Bind(R.id.wenda_bastv01)
    BaseTextView    wenda_bastv01;
    @Bind(R.id.baseTextView4)
    BaseTextView    baseTextView4;
    @Bind(R.id.zan_ll)
    View            zan_ll;
    @Bind(R.id.caina_tv)
    TextView        caina_tv;
    @Bind(R.id.username2)
    TextView        username2;
    @Bind(R.id.time2)
    TextView        time2;
    @Bind(R.id.tiwen_xq_gv)
    MyGrilview      tiwen_xq_gv;
    @Bind(R.id.huida_xq_gv)
    MyGrilview      huida_xq_gv;
    @Bind(R.id.tiwen_xq_imageview01)
    XCRoundRectImageView tiwen_xq_imageview01;
    /**
     * Logged-in user from UserUtil, or null when there is none; null switches setShow and the
     * add_daan click to the logged-out path.
     */
    private UserList                userList;
    /**
     * Read once from the intent and appended to every request URL and to the AddDaanActivity
     * intent.
     */
    private String                  TopicID;
    private List<AskTopicList2>     askTopicList2s;
    /**
     * After the answer callback runs, this holds the reversed answers minus the one shown in the
     * top panel; addHuida inserts at its front.
     */
    private List<AspPostsInfoList>  aspPostsInfoLists;    //回答列表
    /**
     * The answer shown in the top panel; its Postsid is what the adopt, dianzan and daozan
     * requests in OnClick send.
     */
    private AspPostsInfoList        aspPostsInfoList;
    private Wenti_GirviewAdapter    girvadapter;
    private Wenti_GirviewAdapter2   girviewAdapter2;
    /**
     * Passed to HuidaAdapter and updated by setShow; it is false only while the logged-in user is
     * the asker and no best answer exists.
     */
    private boolean                 isZan        = true;     //是否可以点赞
    /**
     * Set by the answer callback when an entry has Satis "1"; setShow reads it, so what setShow
     * decides depends on whether that callback has already run.
     */
    private boolean                 isZan2       = false;    //已有最佳答案
    /**
     * Created only when answers remain after the top one is taken out, and null otherwise, which
     * setShow checks before using it.
     */
    private HuidaAdapter            adapter;
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_detail;
    }

    /**
     * Starts the image, topic and answer requests in turn. Nothing here orders their callbacks, so
     * setShow's null check on adapter and the answer callback's isZan2 check let either of the two
     * arrive first.
     */
    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbar_title.setText("问题详情");
        userList = UserUtil.getUser(this);

        // Both counter rows start with tag false because OnClick casts getTag() to boolean, and a
        // missing tag would fail that unboxing. The tag then records whether this screen has sent
        // a dianzan or daozan.
        findViewById(R.id.daozan_ll).setTag(false);
        findViewById(R.id.dianzan_ll).setTag(false);

        // Kept hidden until the answer callback knows whether any answers are left beyond the top
        // one.
        more_huida.setVisibility(View.GONE);
        TopicID = getIntent().getStringExtra("TopicID");
        addImage();
        L.e("问题详情" + AllHttp.Select_AspTopicInfo + "&TopicID=" + TopicID);

        new HttpUtils().responseData(AllHttp.Select_AspTopicInfo + "&TopicID=" + TopicID, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String strJson) {
                L.e("问题详情" +strJson);
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    String S = ToolAll.parseBaseAllJson(jsonObject.getString("S"));

                    // Only an S of "1" fills the header; any other value, or an exception while
                    // parsing, leaves the views as they were because the catch block is empty.
                    if (S.equals("1")) {
                        String AskTopicList = jsonObject.getString("AskTopicList");
                        List<AskTopicList2> list = ToolAll.parseJsonArrayGson(AskTopicList, AskTopicList2.class);
                        askTopicList2s = ToolAll.parseBaseAllJson(list);

                        // Only the first topic in AskTopicList is used, and the same user name
                        // fills both detail_user and username2.
                        detail_title.setText(askTopicList2s.get(0).getTitle());
                        reward.setText(askTopicList2s.get(0).getReward());
                        detail_user.setText(askTopicList2s.get(0).getUserName());
                        username2.setText(askTopicList2s.get(0).getUserName());
                        time2.setText(askTopicList2s.get(0).getDateAndTime());
                        // setShow needs the asker's id to tell whether the viewer owns this
                        // question.
                        setShow(askTopicList2s.get(0).getAskUserID());
                        
                        // Html.fromHtml turns the stored markup into styled text for the TextView.
                        detail_text.setText(Html.fromHtml(askTopicList2s.get(0).getText()));
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFaild(String strJson) {
            }
        });
        L.e("回答列表" + AllHttp.Select_AspPostsInfo+"&TopicID="+TopicID +"&postsid=");

        new HttpUtils().responseData(AllHttp.Select_AspPostsInfo+"&TopicID="+TopicID + "&postsid=", new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccese(String strJson) {
                L.e("回答列表" + strJson);

                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    String       S = ToolAll.parseBaseAllJson(jsonObject.getString("S"));

                    if (S.equals("1")) {

                        String                 AspPostsInfouiList = jsonObject.getString("AspPostsInfoList");
                        List<AspPostsInfoList> list               = ToolAll.parseJsonArrayGson(AspPostsInfouiList, AspPostsInfoList.class);
                        aspPostsInfoLists = ToolAll.parseBaseAllJson(list);
                        // Answers are shown in the reverse of the server's order. For example,
                        // server [A, B, C] becomes [C, B, A], so with no adopted answer C fills
                        // the top panel.
                        Collections.reverse(aspPostsInfoLists);
                        L.e("回答列表" + aspPostsInfoLists.toString());
                        // With no answers, the placeholder replaces both the top panel and the
                        // list.
                        if (aspPostsInfoLists.size() == 0) {
                            no_huida.setVisibility(View.VISIBLE);
                            best_daan_ll.setVisibility(View.GONE);
                            more_huida.setVisibility(View.GONE);
                        } else {
                            no_huida.setVisibility(View.GONE);
                            best_daan_ll.setVisibility(View.VISIBLE);
                            more_huida.setVisibility(View.VISIBLE);
                        }
                        // An entry whose Satis is "1" is moved out of the list into
                        // aspPostsInfoList. It also sets isZan2 and swaps the caina_tv button for
                        // the zan_ll counters.
                        for (int i = 0; i < aspPostsInfoLists.size(); i++) {
                            if (aspPostsInfoLists.get(i).getSatis().equals("1")) {
                                best_daan.setVisibility(View.VISIBLE);
                                aspPostsInfoList = aspPostsInfoLists.get(i);
                                aspPostsInfoLists.remove(i);
                                isZan2 = true;
                                caina_tv.setVisibility(View.GONE);
                                zan_ll.setVisibility(View.VISIBLE);
                            }
                        }
                        // Without an adopted answer, the first remaining entry still fills the top
                        // panel but the best_daan marker stays hidden. For example, [C, B, A] puts
                        // C on top and leaves [B, A] for the list.
                        if (aspPostsInfoList == null) {
                            best_daan.setVisibility(View.GONE);
                            aspPostsInfoList = aspPostsInfoLists.get(0);
                            aspPostsInfoLists.remove(0);
                        }

                        detail_best_daan.setText(aspPostsInfoList.getContent());
                        girviewAdapter2 = new Wenti_GirviewAdapter2(ProblemDetailsActivity.this, aspPostsInfoList.getImgJSON());
                        huida_xq_gv.setAdapter(girviewAdapter2);
                        // An empty user name shows no label at all rather than the bare "用户:"
                        // prefix.
                        if(aspPostsInfoList.getUserName().equals("")) {
                            best_user.setText("");
                        } else {
                            best_user.setText("用户:" + aspPostsInfoList.getUserName());
                        }

                        // The counts are written as the server's text, and OnClick later parses
                        // them back with Integer.parseInt, so they must be plain integers.
                        dianzan.setText(aspPostsInfoList.getFavorNum());
                        daozan.setText(aspPostsInfoList.getOpposeNum());

                        // The list and its adapter appear only when something is left after the
                        // top entry; with a single answer, adapter stays null.
                        if (aspPostsInfoLists.size() == 0) {
                            more_huida.setVisibility(View.GONE);
                        } else {
                            more_huida.setVisibility(View.VISIBLE);
                            // Once a best answer exists, isZan is forced true, which is what
                            // setShow yields in that case for every kind of viewer. This keeps the
                            // new adapter right even if setShow ran before isZan2 was set.
                            if (isZan2) {
                                isZan = true;
                            }
                            adapter = new HuidaAdapter(aspPostsInfoLists, ProblemDetailsActivity.this, isZan, TopicID);
                            wenda_lv.setAdapter(adapter);
                        }
                    } else {
                        // Any S other than "1" is shown the same way as an empty answer list.
                        no_huida.setVisibility(View.VISIBLE);
                        best_daan_ll.setVisibility(View.GONE);
                        more_huida.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFaild(String strJson) {
            }
        });
    }

    /**
     * Loads the question's images from Select_File_Img and shows them either in tiwen_xq_gv or in
     * the single tiwen_xq_imageview01. When S is "1" but the list is empty, neither view is
     * changed.
     */
    private void addImage() {
        new HttpUtils().responseData(AllHttp.Select_File_Img + "&TopicID=" + TopicID, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String strJson) {
                try {
                    JSONObject             object             = new JSONObject(strJson);
                    String                 S                  = ToolAll.parseBaseAllJson(object.getString("S"));
                    if (S.equals("1")) {
                        String                 aspTopicOrderList  = object.getString("AspTopicOrderList");
                        List<AspTopicOrderList> topicOrderLists    = ToolAll.parseJsonArrayGson(aspTopicOrderList, AspTopicOrderList.class);
                        List<AspTopicOrderList> topicOrderLists2   = ToolAll.parseBaseAllJson(topicOrderLists);
                        L.e("图片list" + topicOrderLists2.toString());
                        // Two or more images go to the grid and the single image view is hidden.
                        // A single image goes to the single view, and tapping it opens
                        // it full screen.
                        if (topicOrderLists2.size() > 1) {
                            girvadapter = new Wenti_GirviewAdapter(ProblemDetailsActivity.this, topicOrderLists2);
                            tiwen_xq_gv.setAdapter(girvadapter);
                            tiwen_xq_imageview01.setVisibility(View.GONE);
                        } else if (topicOrderLists2.size() == 1) {
                            // A failure while starting the image load is ignored, and the view is
                            // still made visible and clickable below.
                            try {
                                ImageViewAware imageViewAware = new ImageViewAware(tiwen_xq_imageview01, false);

                                MyApp.getImageLoader(ProblemDetailsActivity.this).displayImage(topicOrderLists2.get(0).getImgUrl(), imageViewAware, MyApp.newsOptions2());
                            } catch (Exception e) {
                            }
                            // The URL is copied into a final local so the click listener can
                            // capture it.
                            final String imageurl = topicOrderLists2.get(0).getImgUrl();
                            tiwen_xq_imageview01.setVisibility(View.VISIBLE);
                            tiwen_xq_imageview01.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.putExtra("image", imageurl);
                                    intent.setClass(ProblemDetailsActivity.this, ShowWebImageActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    } else {
                        // When S is not "1", only the grid is hidden; the single image view keeps
                        // its layout visibility.
                        tiwen_xq_gv.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // Only JSON errors are caught here; they are printed, and the image views stay
                    // as they were.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFaild(String strJson) {
            }
        });
    }

    /**
     * 添加新回答
     *
     * @param result   回答内容
     */
    public void addHuida(String result) {
        // Adds the new answer at the front of the displayed list in memory only, with both counts
        // set to "0". TopicID is the only id set, and the adapter is handed the same list again to
        // redraw.
        AspPostsInfoList aspPostsInfoList = new AspPostsInfoList();
        aspPostsInfoList.setContent(result);
        aspPostsInfoList.setFavorNum("0");
        aspPostsInfoList.setOpposeNum("0");
        aspPostsInfoList.setTopicID(TopicID);
        aspPostsInfoLists.add(0,aspPostsInfoList);
        adapter.setLists(aspPostsInfoLists);
    }

    /**
     * Chooses the action buttons from the asker's id. A logged-out viewer or another user sees
     * add_daan and the zan_ll counters. The asker loses add_daan and sees caina_tv until a best
     * answer exists, then zan_ll. The result reaches the adapter here only if the adapter already
     * exists; otherwise the answer callback passes isZan when it creates it.
     */
    private void setShow(String userid) {
        if (userList == null) {
            add_daan.setVisibility(View.VISIBLE);
            caina_tv.setVisibility(View.GONE);
            zan_ll.setVisibility(View.VISIBLE);
        } else {
            if (userid.equals(userList.getUserID())) {
                add_daan.setVisibility(View.GONE);
                if (isZan2) {
                    caina_tv.setVisibility(View.GONE);
                    zan_ll.setVisibility(View.VISIBLE);
                } else {
                    caina_tv.setVisibility(View.VISIBLE);
                    zan_ll.setVisibility(View.GONE);
                }
                // Like the top panel: adopt buttons only until a best answer exists.
                isZan = isZan2;
            } else {
                add_daan.setVisibility(View.VISIBLE);
                caina_tv.setVisibility(View.GONE);
                zan_ll.setVisibility(View.VISIBLE);
                isZan = true;
            }
        }
        if (adapter != null) {
            adapter.setZan(isZan);
        }
    }


    @OnClick({R.id.btv_back, R.id.add_daan, R.id.daozan_ll,R.id.caina_tv,R.id.dianzan_ll})
    public void OnClick(View v) {

        // Every click source bound in the ViewBinder arrives here and is told apart by its id.
        switch (v.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.add_daan:
                // Logged-out users get a message and the login screen instead of the answer form.
                if (userList == null) {
                    Toast.makeText(ProblemDetailsActivity.this, "您还没有登录！", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    Intent intent = new Intent(this, AddDaanActivity.class).putExtra("TopicID", TopicID);
                    startActivity(intent);
                }
                break;
            case R.id.caina_tv:
                // The button's look changes at once, and the response is only logged, with no view
                // updated from it. The request names the top-panel answer, aspPostsInfoList, by
                // its Postsid together with the user's id and token.
                caina_tv.setBackgroundResource(R.drawable.wenda_caina);
                caina_tv.setTextColor(getResources().getColor(R.color.dianzan));
                new HttpUtils().responseData(AllHttp.Update_AspAdopt + "&UserID=" + userList.getUserID() + "&UserToken=" + userList.getUserToken() + "&TopicID=" + TopicID + "&PostID=" + aspPostsInfoList.getPostsid(), new HttpUtils.HttpReturn() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccese(String strJson) {
                        L.e("采纳答案结果" + strJson);
                    }

                    @Override
                    public void onFaild(String strJson) {
                    }
                });
                break;

            case R.id.dianzan_ll:
                // The tag says whether this screen has already sent a dianzan. The first tap sends
                // Insert_AspPosts_DZ, the next sends Insert_AspPosts_QXDZ, and so on in turn.
                boolean dianzan_tag = (boolean) v.getTag();

                if (!dianzan_tag) {
                    v.setTag(true);
                    new HttpUtils().responseData(AllHttp.Insert_AspPosts_DZ + "&postsid=" + aspPostsInfoList.getPostsid(), new HttpUtils.HttpReturn() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccese(String strJson) {
                        }

                        @Override
                        public void onFaild(String strJson) {
                        }
                    });

                    // The count is updated locally from the shown text, not from the response. For
                    // example, "5" becomes "6" on the first tap and returns to "5" on the second.
                    dianzan.setText((Integer.parseInt(dianzan.getText().toString()) + 1) + "");
                    wenda_bastv01.setTextColor(getResources().getColor(R.color.dianzan));
                    dianzan.setTextColor(getResources().getColor(R.color.dianzan));
                } else {
                    v.setTag(false);
                    dianzan.setText((Integer.parseInt(dianzan.getText().toString()) - 1) + "");
                    new HttpUtils().responseData(AllHttp.Insert_AspPosts_QXDZ + "&postsid=" + aspPostsInfoList.getPostsid(), new HttpUtils.HttpReturn() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccese(String strJson) {
                        }

                        @Override
                        public void onFaild(String strJson) {
                        }
                    });
                    wenda_bastv01.setTextColor(getResources().getColor(R.color.zhangjie_radi));
                    dianzan.setTextColor(getResources().getColor(R.color.zhangjie_radi));
                }
                break;
            case R.id.daozan_ll:
                // daozan follows the same toggle as dianzan, using the BZC and QXBZC requests and
                // showing the error colour while set.
                boolean daozan_tag = (boolean) v.getTag();

                if (!daozan_tag) {
                    v.setTag(true);
                    daozan.setText((Integer.parseInt(daozan.getText().toString()) + 1) + "");
                    new HttpUtils().responseData(AllHttp.Insert_AspPosts_BZC + "&postsid=" + aspPostsInfoList.getPostsid(), new HttpUtils.HttpReturn() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccese(String strJson) {
                        }

                        @Override
                        public void onFaild(String strJson) {
                        }
                    });
                    baseTextView4.setTextColor(getResources().getColor(R.color.error));
                    daozan.setTextColor(getResources().getColor(R.color.error));
                } else {
                    v.setTag(false);
                    daozan.setText((Integer.parseInt(daozan.getText().toString()) - 1) + "");
                    new HttpUtils().responseData(AllHttp.Insert_AspPosts_QXBZC + "&postsid=" + aspPostsInfoList.getPostsid(), new HttpUtils.HttpReturn() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccese(String strJson) {
                        }

                        @Override
                        public void onFaild(String strJson) {
                        }
                    });
                    baseTextView4.setTextColor(getResources().getColor(R.color.zhangjie_radi));
                    daozan.setTextColor(getResources().getColor(R.color.zhangjie_radi));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Runs a script in the loaded page that gives every img element an onclick calling
     * window.imagelistner.openImage with the image's src. It works only when JavaScript is enabled
     * and an object with openImage has been exposed to the page under the name imagelistner.
     */
    private void addImageClickListner(WebView mWebView) {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {" +
                "          window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    // 注入js函数监听
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // html加载完成之后，添加监听图片的点击js函数
            view.getSettings().setJavaScriptEnabled(true);

            super.onPageFinished(view, url);
            // The script runs only after JavaScript was enabled above and the page has finished
            // loading, so every img element it walks already exists.
            addImageClickListner(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // JavaScript is also switched on when a page starts, before any of its scripts run.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    // js通信接口
    public class JavascriptInterface {

        private Context context;

        /**
         * Keeps the context later used to start ShowWebImageActivity.
         */
        public JavascriptInterface(Context context) {
            this.context = context;
        }
        /**
         * The annotation makes openImage callable from page script on API 17 and above. The page's
         * onclick passes the image src, which becomes the "image" extra, the same key the
         * single-image click in addImage uses.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            Intent intent = new Intent();
            intent.putExtra("image", img);
            intent.setClass(context, ShowWebImageActivity.class);
            context.startActivity(intent);
            System.out.println(img);
        }
    }
}
