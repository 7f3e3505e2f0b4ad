/*
 * Runs the same request-and-dialog flow as the other presenters, for an XXView, with text results
 * delivered through XXshowJson. Each method shows the dialog, sets up the AllModel request on the
 * io scheduler, and observes on the Android main thread. The dialog is hidden when the stream
 * completes or fails, and errors are not reported to the view.
 */
package com.melvonix.medicaltiku.presenter;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import com.melvonix.medicaltiku.model.AllModel;
import com.melvonix.medicaltiku.view.XXView;

import java.util.Map;

public class Presenter {

    private XXView allView;
    private AllModel allModel;

    /**
     * The view is bound once, and this presenter gets its own model and client.
     */
    public Presenter(XXView allView) {
        this.allView = allView;
        allModel = new AllModel();
    }

    public void getAllJson(String path) {
        // The dialog is shown before subscribing, so it is up before any callback can hide it.
        allView.showProgressDialog();
        allModel.getAllJson(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // A status outside 200 to 299 also arrives here, without XXshowJson being
                        // called.
                        allView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is dropped once the dialog is hidden.
                        allView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        allView.XXshowJson(json);
                    }
                });
    }

    /**
     * Posts mapData as the single form field id.
     */
    public void getAllJson(String path, String mapData) {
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
                        allView.XXshowJson(json);
                    }
                });
    }

    /**
     * Posts every entry of mapData as a form field.
     */
    public void getAllJson(String path, Map<String,String> mapData) {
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
                        allView.XXshowJson(json);
                    }
                });
    }

    /**
     * GET for a byte body, with the same dialog handling.
     */
    public void getAllImage(String path) {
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
