/*
 * Shows a video page full screen in a WebView. The URL comes from the Video intent extra and is
 * loaded in onStart with script, autoplay and file access enabled. When the page asks for a custom
 * view, as HTML5 video does when it goes full screen, that view is laid over the whole window in a
 * black FullscreenHolder and the status bar is hidden. Leaving the custom view, or pressing back,
 * reverses this. The activity finishes in onStop, so it does not outlive leaving the screen.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class FullScreenActivity extends AppCompatActivity {
    /**
     * One shared match-parent params instance, used both for the video inside the holder and for
     * the holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
     private FrameLayout fullscreenContainer;
    /**
     * customView being non-null means a custom view is on screen. The callback is kept so
     * hideCustomView can tell the WebView when it closes.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private View customView;
    private String video;
    @Bind(R.id.wv_full)
    WebView wvFull;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.videoview);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wvFull.destroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }

    private void initView() {
        video = getIntent().getStringExtra("Video");
        initWebView();
    }

  @Override
    protected void onStop() {
        super.onStop();
        // Because the activity finishes whenever it stops, each launch configures and loads the
        // WebView only once, from onStart.
        wvFull.goBack();
      finish();
    }

    public void initWebView(){
        // Lets the page start media playback without a user tap.
        wvFull.getSettings().setMediaPlaybackRequiresUserGesture(false);
        WebChromeClient wvcc = new WebChromeClient();
        WebSettings s = wvFull.getSettings();
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        s.setJavaScriptEnabled(true);
        s.setUseWideViewPort(true);
        s.setAllowFileAccess(true);
        s.setSupportZoom(false);
        s.setLoadWithOverviewMode(true);
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvFull.setWebChromeClient(wvcc);
        WebViewClient wvc = new WebViewClient() {
            // Loading the URL here and returning true keeps link navigation inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                wvFull.loadUrl(url);
                return true;
            }
        };
        wvFull.setWebViewClient(wvc);

        // This client replaces wvcc set above. Its callbacks hand custom-view requests to
        // showCustomView and hideCustomView.
        wvFull.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size FrameLayout is shown while the video loads.
                FrameLayout frameLayout = new FrameLayout(FullScreenActivity.this);
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }
            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        //加载需要显示的网页
        wvFull.loadUrl(video);
    }
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            // A second request while one is showing is rejected at once by telling its own
            // callback that the view is hidden.
            callback.onCustomViewHidden();
            return;
        }
        // Add the custom view to its container.
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }
    private void hideCustomView() {
        // 不是全屏我们直接退出
        if (customView == null) {
            return;
        }
        // Hide the custom view.
        setStatusBarVisibility(true);
        // Remove the custom view from its container.
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // Removes the holder and clears the state before notifying the stored callback, then makes
        // sure the WebView is visible.
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        wvFull.setVisibility(View.VISIBLE);
    }
    private void setStatusBarVisibility(boolean visible) {
        // setFlags applies flag under the FLAG_FULLSCREEN mask. false sets the bit and hides the
        // status bar; true clears it, which also drops the flag set in onCreate.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(FullScreenActivity ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch that reaches the holder so it does not pass to the WebView
            // behind it.
            return true;
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first leaves a custom view, then walks the WebView history, and finishes
                // only when there is no history left. In all three cases the key is reported as
                // handled.
                if (customView != null) {
                    hideCustomView();
                } else if (wvFull.canGoBack()) {
                    wvFull.goBack();
                } else {
                    finish();
                }
                ret = true;
                break;
            default:
                ret = super.onKeyUp(keyCode, event);
                break;
        }
        return ret;
    }
}
