package com.melvonix.medicaltiku.ui.activity;

import android.content.Intent;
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
import com.melvonix.medicaltiku.bean.beanlist.ChapterList;
import com.melvonix.medicaltiku.ui.fragments.OneFragment;

import java.util.List;
import java.util.Map;

/**
 * Plays the "Video" URL from StudyZhangjie in videowebview, with the course's chapter list
 * (OneFragment) below it. OneFragment reads parents, maplist and isBuy from here and plays the
 * chapter picked there; 全屏 plays the current video in FullScreenActivity.
 */
public class VideoPlayActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.videowebview)
    public WebView videowebview;

    public List<ChapterList> parents;
    public Map<String, List<ChapterList>> maplist;
    public boolean isBuy;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("视频播放");
        parents = (List<ChapterList>) getIntent().getSerializableExtra("parents");
        maplist = (Map<String, List<ChapterList>>) getIntent().getSerializableExtra("maplist");
        isBuy = getIntent().getBooleanExtra("isBuy", false);
        videowebview.getSettings().setJavaScriptEnabled(true);
        videowebview.setWebViewClient(new WebViewClient());
        videowebview.setWebChromeClient(new WebChromeClient());
        setUrl(getIntent().getStringExtra("Video"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.video_fragment, new OneFragment()).commit();
        }
    }

    /**
     * Plays a chapter's video in the player.
     */
    public void setUrl(String videoUrl) {
        videowebview.loadUrl(videoUrl);
    }

    @OnClick({R.id.btv_back, R.id.video_full})
    public void t(View view) {
        switch (view.getId()) {
            case R.id.btv_back: //返回
                finish();
                break;
            case R.id.video_full: //全屏播放当前视频
                startActivity(new Intent(this, FullScreenActivity.class).putExtra("Video", videowebview.getUrl()));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the playback when the screen closes.
        videowebview.destroy();
        super.onDestroy();
    }
}
