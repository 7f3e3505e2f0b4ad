package com.melvonix.medicaltiku.model;

import android.util.Log;

import be.ab_2;
import be.ad_2;
import be.e_2;
import be.f_2;
import be.r_2;
import be.y_2;

import bx.b_2;
import bx.h_2;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Each method sends one request to path and reports it through the subscriber. On success it emits
 * the body and completes. A non-success response completes with no value, and an IOException goes
 * to onError.
 */
public class AllModel {

    /**
     * Tag for the Log.e lines that print each received body.
     */
    private String TAG = "AllModel";

    /**
     * Every presenter creates its own AllModel, so each presenter has its own client. Each of the
     * three builder calls takes 100 seconds.
     */
    private y_2 client = new y_2.a_2()
            .b(100L, TimeUnit.SECONDS)
            .c(100L, TimeUnit.SECONDS)
            .a(100L, TimeUnit.SECONDS)
            .c();

    public b_2<String> getAllJson(final String path) {
        return b_2.a(new b_2.f_2<String>() {
            @Override
            public void call(final h_2<? super String> subscriber) {
                // Nothing is sent when getAllJson returns. The request is built and sent only
                // here, inside call.
                ab_2 request = new ab_2.a_2().a(path).d();
                e_2 call = client.a(request);
                call.a(new f_2() {
                    @Override
                    public void onFailure(e_2 call, IOException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(e_2 call, ad_2 response) throws IOException {
                        // When d() is false, nothing is emitted but onCompleted below still runs,
                        // so subscribers see completion with no data.
                        if (response.d()) {
                            String json;
                            try {
                                json = response.h().g();
                            } catch (IOException e) {
                                subscriber.onError(e);
                                return;
                            }
                            Log.e(TAG,"######"+json);
                            // A null body is skipped instead of being passed to onNext, and
                            // completion still follows.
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

    public b_2<String> getAllJson(final String path, final String mapData) {
        return b_2.a(new b_2.f_2<String>() {
            @Override
            public void call(final h_2<? super String> subscriber) {
                r_2.a_2 builder = new r_2.a_2();
                    // The single value is posted under the fixed key "id".
                    builder.a("id", mapData);
                r_2 body = builder.a();

                ab_2 request = new ab_2.a_2().a(path).a(body).d();
                e_2 call = client.a(request);
                call.a(new f_2() {
                    @Override
                    public void onFailure(e_2 call, IOException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(e_2 call, ad_2 response) throws IOException {
                        if (response.d()) {
                            String json;
                            try {
                                json = response.h().g();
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

    public b_2<String> getAllJson(final String path, final Map<String,String> mapData) {
        return b_2.a(new b_2.f_2<String>() {
            @Override
            public void call(final h_2<? super String> subscriber) {
                r_2.a_2 builder = new r_2.a_2();

                // The iterator is raw, so each entry is cast. A key or value that is not a String
                // throws ClassCastException here, inside call, not in the caller. A null map
                // throws NullPointerException at entrySet(). An empty map builds a body with no
                // fields.
                Iterator entrys = mapData.entrySet().iterator();
                Map.Entry<String,String> entry ;
                while(entrys.hasNext()){
                    entry = (Map.Entry<String,String>) entrys.next();
                    // Fields are added in the map's iteration order. With a HashMap that order is
                    // not fixed.
                    builder.a((String) entry.getKey(), (String) entry.getValue());
                }
                r_2 body = builder.a();

                ab_2 request = new ab_2.a_2().a(path).a(body).d();
                e_2 call = client.a(request);
                call.a(new f_2() {
                    @Override
                    public void onFailure(e_2 call, IOException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(e_2 call, ad_2 response) throws IOException {
                        if (response.d()) {
                            String json;
                            try {
                                json = response.h().g();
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

    public b_2<byte[]> getAllImage(final String path) {
        return b_2.a(new b_2.f_2<byte[]>() {
            @Override
            public void call(final h_2<? super byte[]> subscriber) {

                ab_2 request = new ab_2.a_2().a(path).d();
                e_2 call = client.a(request);
                call.a(new f_2() {
                    @Override
                    public void onFailure(e_2 call, IOException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(e_2 call, ad_2 response) throws IOException {
                        // Same flow as getAllJson(String), but the body is read as bytes with e()
                        // instead of g().
                        if (response.d()) {
                            byte[] bytes;
                            try {
                                bytes = response.h().e();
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
