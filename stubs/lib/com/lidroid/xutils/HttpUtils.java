/*
 * Unlike xUtils 2, send returns no handler, so a request cannot be cancelled, and each call starts
 * its own thread and OkHttp client instead of running on a shared pool.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Replaces xUtils 2's HttpUtils (asynchronous send with a body): hands on to OkHttp 3, results on the main thread. */
public class HttpUtils {

    private int timeout;
    private String charset = "UTF-8";
    private int retryCount;

    public HttpUtils(int connTimeout) {
        timeout = connTimeout;
    }

    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public HttpUtils configResponseTextCharset(String charset) {
        this.charset = charset;
        return this;
    }

    public HttpUtils configRequestRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
                        .readTimeout(timeout, TimeUnit.MILLISECONDS).build();
                Exception error = null;
                String text = null;
                try {
                    RequestBody body = RequestBody.create(params.getContentType() == null ? null
                            : MediaType.parse(params.getContentType()), read(params));
                    for (int attempt = 0; text == null && attempt <= retryCount; attempt++) {
                        try (Response response = client.newCall(new Request.Builder().url(url).method(method.name(), body).build()).execute()) {
                            String s = new String(response.body().bytes(), charset);
                            if (!response.isSuccessful()) {
                                throw new HttpException(response.code() + " " + response.message(), null);
                            }
                            text = s;
                        } catch (IOException e) {
                            error = e;
                        }
                    }
                } catch (Exception e) {
                    error = e;
                }
                final String result = text;
                final HttpException failure = error instanceof HttpException ? (HttpException) error
                        : new HttpException(String.valueOf(error), error);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callBack.onSuccess(new ResponseInfo<>(result));
                        } else {
                            callBack.onFailure(failure, failure.getMessage());
                        }
                    }
                });
            }
        }).start();
    }

    private static byte[] read(RequestParams params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params.getBodyEntity() != null) {
            InputStream in = params.getBodyEntity().getContent();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }
}
