/*
 * Loads one exam paper's page into a WebView. initView requests GetKSSJByID through AllPresenter
 * with the "tid" extra. On status "1" with a non-empty SJList, showJson enables JavaScript,
 * registers a Java object as "local_obj", and loads the first entry's app URL. The WebViewClient
 * keeps link navigation inside the same WebView. After each page finishes, it runs script that
 * passes the page's HTML to local_obj.showSource, which logs it. The back key steps back through
 * WebView history before leaving the screen.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.bean.GetKSTK;
import com.melvonix.medicaltiku.bean.beanlist.SJList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;

import java.util.List;

public class QuestionsDetailsActivity extends BaseActivity implements AllView {

    @Bind(R.id.wv_quesions)
    WebView wvQuesions;
    private Dialog dialog;
    private AllPresenter  allPresenter;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_questions_details;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
       initView();
    }

    private void initView() {
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        allPresenter = new AllPresenter(this);
        allPresenter.getAllJson(com.melvonix.medicaltiku.api.AllHttp.GetKSSJByID,getIntent().getStringExtra("tid"));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history; only when there is none is
        // the key passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvQuesions.canGoBack()) {
            wvQuesions.goBack();   //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showProgressDialog() {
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
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showJson(String json) {
        GetKSTK getKSTK = ToolAll.parseJsonAllGson(json, GetKSTK.class);
        if ("1".equals(ToolAll.parseBaseAllJson(getKSTK.getS()))) {
            List<SJList> judgeGreens = ToolAll.parseBaseAllJson(getKSTK.getSJList());
            // An empty list leaves the WebView untouched and shows no message; only a status other
            // than "1" shows the server's message.
            if (judgeGreens.size() != 0) {

                wvQuesions.getSettings().setJavaScriptEnabled(true); //可用JS
                wvQuesions.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
                wvQuesions.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url); //在当前WebView中继续加载跳转的网页
                        //shouldOverrideUrlLoading()方法返回true
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        Log.d("WebView", "onPageStarted");
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {   //在页面加载结束时调用

                        Log.d("WebView---", "onPageFinished ");
                        // The script wraps the html element's inner markup in head tags and passes
                        // it to showSource through the name registered with
                        // addJavascriptInterface. It runs after every finished page, including
                        // pages reached by links.
                        view.loadUrl("javascript:window.local_obj.showSource('<head>'+"
                                + " document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        super.onPageFinished(view, url);
                    }
                });
                wvQuesions.loadUrl(judgeGreens.get(0).getAppurl());

            }
        } else {
            Toast.makeText(this, ToolAll.parseBaseAllJson(getKSTK.getMsg()), Toast.LENGTH_SHORT).show();
        }

    }
    final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void showSource(String html) {
            Log.d("HTML---", html);
        }
    }
}
