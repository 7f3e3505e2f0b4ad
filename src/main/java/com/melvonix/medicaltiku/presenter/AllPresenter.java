/*
 * Drives an AllView through network loads. Each public method shows the view's progress dialog and
 * subscribes to the matching AllModel Observable, with the request set up on the io scheduler and
 * the results delivered on the Android main thread. The dialog is hidden when the stream completes
 * or fails. Text results reach the view through showJson, and the view and model fixed at
 * construction are reused for every call.
 */
package com.melvonix.medicaltiku.presenter;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import com.melvonix.medicaltiku.model.AllModel;
import com.melvonix.medicaltiku.view.AllView;

import java.util.Map;

public class AllPresenter {

    private AllView allView;
    private AllModel allModel;

    /**
     * Each presenter builds its own AllModel, and with it its own OkHttpClient.
     */
    public AllPresenter(AllView allView) {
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
                        // A response with a status outside 200 to 299 also ends here, without
                        // showJson being called, so the dialog closes with no data shown.
                        allView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error itself is dropped; the view only learns that loading has
                        // ended.
                        allView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        allView.showJson(json);
                    }
                });
    }

    /**
     * Posts mapData as the single form field id, then handles the result the same way as
     * getAllJson(String).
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
                        allView.showJson(json);
                    }
                });
    }

    /**
     * Posts every entry of mapData as a form field, with the same dialog and showJson handling.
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
                        allView.showJson(json);
                    }
                });
    }

    /**
     * GET for a byte body, using the same show-then-hide dialog handling as the text loads.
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
