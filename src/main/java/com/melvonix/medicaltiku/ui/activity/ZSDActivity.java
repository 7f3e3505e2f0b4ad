/*
 * Shows a chapter's knowledge points, fetched over HTTP from a URL built from the "map" intent
 * extra. The activity decodes each string field with ToolAll.parseBaseAllJson and renders it as
 * HTML in one of two WebViews: the chapter summary in zsd_tv and the per-section list in zsd_tv02.
 * setWebview gives both WebViews JavaScript, a bridge named "imagelistner" and a client. When a
 * page finishes loading, that client injects click handlers on every image and forces white
 * background with black text. Tapping an image goes through the bridge to ShowWebImageActivity
 * with the image URL.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.utils.L;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.chapterList;
import com.melvonix.medicaltiku.bean.zsdchapterList;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.ToolAll;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZSDActivity extends BaseActivity {

    @Bind(R.id.zsd_tv)
    WebView zsd_tv;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.zsd_ll01)
    View zsd_ll01;
    @Bind(R.id.zsd_ll02)
    View zsd_ll02;
    @Bind(R.id.zsd_tv02)
    WebView zsd_tv02;
    private chapterList zsd;
    private String zhishidian;
    /**
     * Holds the combined HTML of every chapterList entry, in array order. It is appended to by
     * each success callback and, unlike lists, is not cleared before the loop.
     */
    private StringBuffer zjzsd = new StringBuffer();
    /**
     * Holds the raw, undecoded title and content of each chapterList entry.
     */
    private List<zsdchapterList> lists = new ArrayList<>();

    /**
     * Sets the theme as a side effect before returning the layout id, so the theme is in place
     * whenever the layout is requested.
     */
    @Override
    protected int getContentViewLayoutResources() {
        changeTheme();
        return R.layout.activity_zsd;
    }

    public void changeTheme() {
        this.setTheme(R.style.ThemeDefault);
    }

    /**
     * The request is started before the WebViews are configured; the pages are only loaded inside
     * the success callback.
     */
    @Override
    protected void initResource(Bundle savedInstanceState) {
        initView();
        setWebview(zsd_tv02);
        setWebview(zsd_tv);
        // Returning true consumes the long press, so the WebView's own long-press handling (such
        // as text selection) does not run.
        zsd_tv02.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        zsd_tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    @OnClick(R.id.btv_back)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
        }
    }
    /**
     * The "map" extra is appended to the endpoint as is; if it is absent, string concatenation
     * appends the text "null" instead.
     */
    private void initView() {
        toolbar_title.setText("章节知识点");
        L.e("知识点显示" + AllHttp.GetChapterSonZhiShiList + getIntent().getStringExtra("map"));
        new HttpUtils().responseData(AllHttp.GetChapterSonZhiShiList + getIntent().getStringExtra("map"), new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccese(String result) {
                L.e("知识点显示" + result);
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    // Content is shown only when the decoded status "S" equals "1"; any other
                    // status leaves both sections visible but empty.
                    if (ToolAll.parseBaseAllJson(json.getString("S")).equals("1")) {
                        String zhishidian = json.getString("zhishidian");
                        // The emptiness check is on the raw field before decoding, so only a
                        // literally empty value hides the summary section.
                        if (zhishidian.equals("")) {
                            zsd_ll01.setVisibility(View.GONE);
                        } else {
                            // Every img tag gets an inline style capping its width at 90% with
                            // automatic height, so wide images shrink to fit the view instead of
                            // forcing sideways scrolling.
                            zsd_tv.loadDataWithBaseURL("about:blank", "<html>\n" +
                                    "<head>\n" +
                                    "</head>\n" +
                                    "<body><div id=\"font\">" + ToolAll.parseBaseAllJson(zhishidian).replace("<img", "<img style='max-width:90%;height:auto;'")
                                    + "</div></body>\n" +
                                    "</html>", "text/html", "utf-8", null);
                        }
                        if (json.getString("chapterList").equals("")) {
                            zsd_ll02.setVisibility(View.GONE);
                        } else {
                            // chapterList arrives as a string holding a JSON array and is parsed a
                            // second time. For example, two entries produce two bold blue title
                            // paragraphs, each followed by its decoded content.
                            JSONArray arr = new JSONArray(json.getString("chapterList"));
                            lists.clear();
                            for (int i = 0; i < arr.length(); i++) {
                                zjzsd.append("<p><b><font style='color:blue;'>" + ToolAll.parseBaseAllJson(arr.getJSONObject(i).getString("title")) + "</font></b></p>");
                                zjzsd.append(ToolAll.parseBaseAllJson(arr.getJSONObject(i).getString("content")));
                                lists.add(new zsdchapterList(arr.getJSONObject(i).getString("title"), arr.getJSONObject(i).getString("content")));
                            }
                            zsd_tv02.loadDataWithBaseURL("about:blank", "<html>\n" +
                                    "<head>\n" +
                                    "</head>\n" +
                                    "<body><div id=\"font\">" + zjzsd.toString().replace("<img", "<img style='max-width:90%;height:auto;'")
                                    + "</div></body>\n" +
                                    "</html>", "text/html", "utf-8", null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaild(String errormsg) {
            }
        });
    }
    /**
     * The bridge name "imagelistner" must match the window.imagelistner call in the script that
     * addImageClickListner injects.
     */
    private void setWebview(WebView webview){
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        // 设置setWebViewClient对象
        webview.setWebViewClient(new MyWebViewClient(webview));
    }
    /**
     * Runs through a javascript: URL after the page loads, so only img elements present at that
     * moment get the click handler.
     */
    private void addImageClickListner(WebView webView) {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function()" +
                "{" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }" +
                "  }" +
                "})()");
    }
    /**
     * Keeps the WebView it was created for and injects scripts into that view rather than the
     * callback's view argument; setWebview gives each view its own client.
     */
    private class MyWebViewClient extends WebViewClient {

        private WebView webView;

        public MyWebViewClient(WebView webView) {
            this.webView = webView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);

            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListner(webView);
            // evaluateJavascript exists only from KitKat (API 19); older versions run the same
            // script through a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 用js改变背景和字色
                webView.evaluateJavascript("document.body.style.backgroundColor=\"white\";document.body.style.color=\"black\";", null);
            } else {
                webView.loadUrl("javascript:document.body.style.backgroundColor=\"white\";document.body.style.color=\"black\";");
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String deion, String failUrl) {
            super.onReceivedError(webView, errorCode, deion, failUrl);
        }
    }

    public class JavascriptInterface {


        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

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
