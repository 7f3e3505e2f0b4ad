/*
 * Shows the image named by the "image" intent extra in a zoomable photoView, with the path printed
 * above it. initResource looks up the views by id instead of through ButterKnife binding and hands
 * the path to the app's Universal Image Loader instance. The only button is back, which finishes
 * the activity.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.widget.photoView;

public class ShowWebImageActivity extends BaseActivity {

    /**
     * Found by findViewById in initResource rather than bound.
     */
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // 图片路径TextView
    private TextView imageTextView = null;
    // 图片路径
    private String imagePath = null;
    // 显示图像
    private photoView imageView = null;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_show_web_image;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        Intent i = getIntent();
        // This string goes both to the text view and to the image loader as the image source.
        imagePath = i.getStringExtra("image");
        toolbarTitle = (TextView) this.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("查看图片");
        imageTextView = (TextView) this.findViewById(R.id.show_webimage_imagepath_textview);
        imageTextView.setText(imagePath);

        imageView = (photoView) this.findViewById(R.id.show_webimage_imageview);
        // enable() is called on the photoView before any image is set.
        imageView.enable();

        // With false, the loader does not measure the view's actual size when choosing the decode
        // size.
        ImageViewAware imageViewAware = new ImageViewAware(imageView, false);
        // MyApp.newsOptions() supplies the display options used for the load.
        MyApp.getImageLoader(this).displayImage(imagePath, imageViewAware, MyApp.newsOptions());
    }


    @OnClick({R.id.btv_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;

        }
    }
}
