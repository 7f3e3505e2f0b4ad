/*
 * Wraps one shared OkHttp client for GET requests, a single-file multipart upload and file
 * downloads. Each call runs asynchronously and delivers its result through a main-thread handler,
 * so callbacks can touch views. onStart, or the progress dialog for an upload, runs synchronously
 * on the caller's thread before the request is queued. A URL the builder rejects is reported
 * through the failure callback right away on that same thread. Non-2xx replies count as failures
 * with the text "HTTP <code>".
 */
package com.melvonix.medicaltiku.util;

import android.os.Handler;
import android.os.Looper;

import com.melvonix.medicaltiku.view.AllView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 简单的网络请求：GET、上传一个文件、下载文件。回调都在主线程
 */
public class HttpUtils {

    /**
     * A single client serves every HttpUtils instance, so callers that create a new HttpUtils per
     * request still share one connection pool.
     */
    static final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp's enqueue calls back on a background thread, so every result is posted through this
     * main-looper handler.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Callbacks for responseData and the upload path: onSuccese receives the body text and onFaild
     * receives a message.
     */
    public interface HttpReturn {
        void onStart();

        void onSuccese(String s);

        void onFaild(String s);
    }

    public interface DownReturn {
        void onStart();

        /** 下载进度，整数百分比 */
        void onLoading(String percent);

        void onSuccese(String s);

        void onFaild(String s);
    }

    /** GET请求，参数已在url中 */
    public void responseData(String url, final HttpReturn httpReturn) {
        httpReturn.onStart();
        try {
            // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse; that
            // becomes an onFaild call after onStart, on the caller's thread.
            send(new Request.Builder().url(url).build(), httpReturn);
        } catch (IllegalArgumentException e) {
            httpReturn.onFaild(e.getMessage());
        }
    }

    /** 上传一个文件（表单字段 file） */
    public void uploadMultiFile(String url, File file, final AllView allView) {
        allView.showProgressDialog();
        // The content type is guessed from the file extension, e.g. pic.jpg gives image/jpeg; an
        // unknown extension falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file))
                .build();
        // Adapts the generic callback to the view by hiding the progress dialog on both outcomes
        // before the JSON or the error is shown.
        HttpReturn toView = new HttpReturn() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccese(String s) {
                allView.hideProgressDialog();
                allView.showJson(s);
            }

            @Override
            public void onFaild(String s) {
                allView.hideProgressDialog();
                allView.showError(s);
            }
        };
        try {
            send(new Request.Builder().url(url).post(body).build(), toView);
        } catch (IllegalArgumentException e) {
            toView.onFaild(e.getMessage());
        }
    }

    /** Sends the request; the body or the failure reaches the callback on the main thread. */
    private static void send(Request request, final HttpReturn httpReturn) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        httpReturn.onFaild(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread, before posting, because it can only be
                // read while the response is still open.
                final boolean ok = response.isSuccessful();
                final String body;
                try {
                    // A non-2xx reply is reported by its status code, e.g. "HTTP 404", and its
                    // body is not read.
                    body = ok ? response.body().string() : "HTTP " + response.code();
                } catch (IOException e) {
                    response.close();
                    // A read failure goes through onFailure, so the caller still gets a single
                    // onFaild on the main thread.
                    onFailure(call, e);
                    return;
                }
                // The response is closed on this path as well, which releases the connection
                // before the result is posted.
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            httpReturn.onSuccese(body);
                        } else {
                            httpReturn.onFaild(body);
                        }
                    }
                });
            }
        });
    }

    /** 下载到 dir + 文件名 */
    public void download(String url, String dir, final DownReturn downReturn) {
        // onStart fires before the URL is checked, so a bad URL yields onStart followed by
        // onFaild.
        downReturn.onStart();
        // The file name is the URL's last segment including its slash. E.g. dir "/d/x" and a URL
        // ending "/a/b.pdf" give "/d/x/b.pdf".
        final File file = new File(dir + url.substring(url.lastIndexOf("/")));
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            downReturn.onFaild(e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                OutputStream out = null;
                try {
                    if (!response.isSuccessful()) {
                        fail("HTTP " + response.code());
                        return;
                    }
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length; total is then not
                    // positive, and no progress is reported.
                    long total = body.contentLength();
                    // Creates any missing folders. The result is not checked, so a failure
                    // surfaces when the stream opens and goes to fail.
                    file.getParentFile().mkdirs();
                    InputStream in = body.byteStream();
                    out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int last = -1;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // Posts only when the integer percent changes. E.g. with total 1000000,
                        // the percent is 0 after 8192 bytes and 1 after 16384, and each value is
                        // posted once.
                        if (total > 0 && (int) (done * 100 / total) != last) {
                            last = (int) (done * 100 / total);
                            // The percent is captured as a final string so that the posted
                            // runnable reports this step's value even after last moves on.
                            final String percent = String.valueOf(last);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    downReturn.onLoading(percent);
                                }
                            });
                        }
                    }
                    // The stream is closed before success is reported, so the file is complete
                    // when onSuccese receives its absolute path; the second close in finally then
                    // has no effect.
                    out.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            downReturn.onSuccese(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    fail(e.getMessage());
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Closing the response also releases its body stream and connection, on every
                    // path, including the early HTTP-error return.
                    response.close();
                }
            }

            // Every download failure goes through here, so onFaild always runs on the main thread.
            private void fail(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        downReturn.onFaild(msg);
                    }
                });
            }
        });
    }
}
