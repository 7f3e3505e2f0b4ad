/*
 * Wraps HTTP calls in RxJava 1 Observables. Three overloads fetch a text body: a GET, a form POST
 * carrying one id field, and a form POST built from a map. A fourth fetches a byte body with GET.
 * Each subscription builds a new OkHttp request on the instance's client and enqueues it, so
 * nothing is sent until someone subscribes, and the callbacks arrive on OkHttp's own threads. A
 * stream ends either with at most one onNext and then onCompleted, or with a single onError;
 * callers choose their own schedulers for observing.
 */
package com.melvonix.medicaltiku.model;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AllModel {

    /**
     * Log tag for the debug output written for each successful response body.
     */
    private String TAG = "AllModel";

    /**
     * One client per AllModel instance, shared by every request it makes. Each of the three
     * timeouts is 100 seconds, so a stalled connect, read or write fails only after that long and
     * then arrives through onFailure.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(100L, TimeUnit.SECONDS)
            .writeTimeout(100L, TimeUnit.SECONDS)
            .connectTimeout(100L, TimeUnit.SECONDS)
            .build();

    /**
     * GET to path, emitting the whole response body as one String. Subscribing twice sends two
     * separate requests.
     */
    public Observable<String> getAllJson(final String path) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The request is built inside call() rather than when the Observable is created,
                // so each subscriber gets its own Call.
                Request request = new Request.Builder().url(path).build();
                Call call = client.newCall(request);
                // enqueue returns at once and the result comes back on OkHttp's dispatcher thread,
                // so a caller's subscribeOn scheduler only runs this setup.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Connection failures and timeouts end the stream here, with no
                        // onCompleted afterward.
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // When isSuccessful() is false, nothing is emitted but onCompleted below still runs,
                        // so subscribers see completion with no data.
                        if (response.isSuccessful()) {
                            String json;
                            try {
                                // string() reads the entire body into memory and decodes it. A
                                // read failure part way through goes to onError, and the return
                                // skips onCompleted, so the subscriber never receives both
                                // terminal events.
                                json = response.body().string();
                            } catch (IOException e) {
                                subscriber.onError(e);
                                return;
                            }
                            // Logs the full body at error level on every successful response.
                            Log.e(TAG,"######"+json);
                            if (json != null) {
                                subscriber.onNext(json);
                            }
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * POST whose form body has exactly one field, named id; for mapData "12" the body is id=12,
     * url-encoded. Response handling matches the GET overload, so a status outside 200 to 299
     * completes without emitting anything.
     */
    public Observable<String> getAllJson(final String path, final String mapData) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                FormBody.Builder builder = new FormBody.Builder();
                    builder.add("id", mapData);
                FormBody body = builder.build();

                Request request = new Request.Builder().url(path).post(body).build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String json;
                            try {
                                json = response.body().string();
                            } catch (IOException e) {
                                subscriber.onError(e);
                                return;
                            }
                            Log.e(TAG,"#####"+ json);
                            if (json != null) {
                                subscriber.onNext(json);
                            }
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * POST that copies every map entry into the form. With {"a":"1","b":"2"} the body carries both
     * pairs in the order the map's iterator yields them, and an empty map posts an empty form.
     */
    public Observable<String> getAllJson(final String path, final Map<String,String> mapData) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                FormBody.Builder builder = new FormBody.Builder();

                // The iterator is raw, so each element is cast to Map.Entry<String,String> before
                // its key and value are handed to the builder.
                Iterator entrys = mapData.entrySet().iterator();
                Map.Entry<String,String> entry ;
                while(entrys.hasNext()){
                    entry = (Map.Entry<String,String>) entrys.next();
                    builder.add(entry.getKey(), entry.getValue());
                }
                FormBody body = builder.build();

                Request request = new Request.Builder().url(path).post(body).build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String json;
                            try {
                                json = response.body().string();
                            } catch (IOException e) {
                                subscriber.onError(e);
                                return;
                            }
                            Log.e(TAG,"####"+ json);
                            if (json != null) {
                                subscriber.onNext(json);
                            }
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * GET that emits the body as a byte array instead of a String.
     */
    public Observable<byte[]> getAllImage(final String path) {
        return Observable.create(new Observable.OnSubscribe<byte[]>() {
            @Override
            public void call(final Subscriber<? super byte[]> subscriber) {

                Request request = new Request.Builder().url(path).build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Same flow as getAllJson(String), but the body is read as bytes with bytes()
                        // instead of string().
                        if (response.isSuccessful()) {
                            byte[] bytes;
                            try {
                                // bytes() loads the entire body into one array, so a large image
                                // is held whole in memory before onNext.
                                bytes = response.body().bytes();
                            } catch (IOException e) {
                                subscriber.onError(e);
                                return;
                            }
                            Log.e(TAG,"###"+ bytes);
                            if (bytes != null) {
                                subscriber.onNext(bytes);
                            }
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

}
