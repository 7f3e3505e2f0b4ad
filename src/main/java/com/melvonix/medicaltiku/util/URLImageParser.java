package com.melvonix.medicaltiku.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Html.fromHtml 的网络图片：先返回空图，后台下载完后设好大小并刷新TextView
 */
public class URLImageParser implements Html.ImageGetter {

    private TextView textView;
    private Context context;

    public URLImageParser(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable();
        Request request;
        try {
            request = new Request.Builder().url(source).build();
        } catch (IllegalArgumentException e) {
            return urlDrawable;
        }
        HttpUtils.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = response.body().bytes();
                response.close();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return;
                }
                HttpUtils.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        float density = context.getResources().getDisplayMetrics().density;
                        int width = (int) (bitmap.getWidth() * density);
                        int height = (int) (bitmap.getHeight() * density);
                        int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                        if (max > 0 && width > max) {
                            height = height * max / width;
                            width = max;
                        }
                        urlDrawable.drawable = new BitmapDrawable(context.getResources(), bitmap);
                        urlDrawable.drawable.setBounds(0, 0, width, height);
                        urlDrawable.setBounds(0, 0, width, height);
                        textView.setText(textView.getText());
                    }
                });
            }
        });
        return urlDrawable;
    }

    static class URLDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
