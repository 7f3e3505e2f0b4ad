/*
 * Runs the same request flow as the other presenters but keeps no view. Every method takes the
 * AllView to update as its last argument, and that view is captured by the subscriber, so one
 * instance can serve several views and each call touches only the view it was given. Each method
 * shows that view's progress dialog and sets up the AllModel request on the io scheduler. Results
 * are delivered on the Android main thread, and the dialog is hidden on completion or error.
 */
package com.melvonix.medicaltiku.presenter;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import com.melvonix.medicaltiku.model.AllModel;
import com.melvonix.medicaltiku.view.AllView;

import java.util.Map;

public class Apresenter {

    private AllModel allModel;

    /**
     * Only the model is created here; views arrive with each call instead of being bound once.
     */
    public Apresenter() {
        allModel = new AllModel();
    }

    /**
     * allView is final because the anonymous subscriber captures it; it alone receives the dialog
     * and showJson calls for this request.
     */
    public void getAllJson(String path,final AllView allView) {
        allView.showProgressDialog();
        allModel.getAllJson(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // A status outside 200 to 299 also arrives here, with showJson never
                        // called.
                        allView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is discarded after the dialog is hidden.
                        allView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        allView.showJson(json);
                    }
                });
    }

    /**
     * Sends mapData as the single form field id and reports to the given view.
     */
    public void getAllJson(String path, String mapData, final AllView allView) {
        allView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        allView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        allView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        allView.showJson(json);
                    }
                });
    }

    /**
     * Sends every entry of mapData as a form field and reports to the given view.
     */
    public void getAllJson(String path, Map<String,String> mapData, final AllView allView) {
        allView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        allView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        allView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        allView.showJson(json);
                    }
                });
    }

    /**
     * GET for a byte body, showing and hiding the dialog of the given view.
     */
    public void getAllImage(String path, final AllView allView) {
        allView.showProgressDialog();
        allModel.getAllImage(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<byte[]>() {
                    @Override
                    public void onCompleted() {
                        allView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        allView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(byte[] bytes) {

                    }
                });
    }

}
