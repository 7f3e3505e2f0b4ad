package com.melvonix.medicaltiku.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;

/**
 * Opens the "url" extra (pay pages, feedback, online chat) in a WebView. Links stay inside it and
 * the title bar shows the page title. Callers that started it for a result react when it finishes.
 */
public class WebViewActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                toolbarTitle.setText(title);
            }
        });
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick({R.id.btv_back})
    public void t(View view) {
        switch (view.getId()) {
            case R.id.btv_back: //返回
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, then closes the screen.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
