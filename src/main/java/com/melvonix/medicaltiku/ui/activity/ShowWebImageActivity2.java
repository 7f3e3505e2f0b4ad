/*
 * Shows an image sent as raw bytes in the "bitmap" intent extra, in the same zoomable layout as
 * ShowWebImageActivity. initResource finds the views, decodes the bytes with BitmapFactory and
 * sets the result on the photoView. The back button finishes the activity.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.photoView;

public class ShowWebImageActivity2 extends BaseActivity {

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

        toolbarTitle = (TextView) this.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("查看图片");
        imageTextView = (TextView) this.findViewById(R.id.show_webimage_imagepath_textview);

        imageView = (photoView) this.findViewById(R.id.show_webimage_imageview);
        imageView.enable();

        if (i != null) {
            // The extra must hold encoded image bytes, such as a compressed PNG or JPEG.
            // BitmapFactory returns null for data it cannot decode, and that null is then set on
            // the view.
            byte[] b = i.getByteArrayExtra("bitmap");
            Bitmap bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
            imageView.setImageBitmap(bmp);
        }
    }


    @OnClick({R.id.btv_back})
    public void onclick(View view) {
        // Only btv_back is wired to this method, and it closes the viewer.
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;

        }
    }
}
