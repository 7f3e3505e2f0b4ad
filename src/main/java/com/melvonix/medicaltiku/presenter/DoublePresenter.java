/*
 * Feeds two result slots of a DoubleView. Methods with suffix 0 deliver text to showJson0 and
 * those with suffix 1 to showJson1; getAllJson(String, String) also uses showJson0. Requests are
 * set up on the io scheduler and observed on the Android main thread. The two GET methods count
 * themselves in pendingCount and close the progress dialog through finishOne only when both have
 * ended. The POST and image methods show and hide the dialog directly, without touching the count.
 */
package com.melvonix.medicaltiku.presenter;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import com.melvonix.medicaltiku.model.AllModel;
import com.melvonix.medicaltiku.view.DoubleView;

import java.util.Map;

public class DoublePresenter {

    private DoubleView doubleView;
    private AllModel allModel;
    /**
     * Number of GET requests from getAllJson0(String) and getAllJson1(String) that have not yet
     * completed or failed. It is incremented on the calling thread and decremented on the main
     * thread.
     */
    private int pendingCount;

    public DoublePresenter(DoubleView doubleView) {
        this.doubleView = doubleView;
        allModel = new AllModel();
    }

    public void getAllJson0(String path) {
        // Both suffixes share one progress dialog. If getAllJson0 and getAllJson1 overlap, it
        // is hidden only once neither is still pending.
        pendingCount++;
        doubleView.showProgressDialog();
        allModel.getAllJson(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Exactly one of onCompleted and onError runs per request, so each
                        // increment is matched by one finishOne.
                        finishOne();
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishOne();
                    }

                    @Override
                    public void onNext(String json) {
                        // Slot 0 receives the text. A status outside 200 to 299 skips this and
                        // still reaches finishOne.
                        doubleView.showJson0(json);
                    }
                });
    }

    public void getAllJson1(String path) {
        // Counted the same way as getAllJson0; the only difference is that the text goes to
        // showJson1.
        pendingCount++;
        doubleView.showProgressDialog();
        allModel.getAllJson(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        finishOne();
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishOne();
                    }

                    @Override
                    public void onNext(String json) {
                        doubleView.showJson1(json);
                    }
                });
    }

    /**
     * Posts mapData as the single form field id and sends the text to showJson0. The dialog is
     * hidden directly here, not through finishOne.
     */
    public void getAllJson(String path, String mapData) {
        doubleView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // Hides the dialog even while a counted GET is still pending, because
                        // pendingCount is not consulted here.
                        doubleView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        doubleView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        doubleView.showJson0(json);
                    }
                });
    }

    /**
     * Posts every map entry as a form field, fills slot 0, and hides the dialog directly.
     */
    public void getAllJson0(String path, Map<String,String> mapData) {
        doubleView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        doubleView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        doubleView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        doubleView.showJson0(json);
                    }
                });
    }

    /**
     * Posts every map entry as a form field, fills slot 1, and hides the dialog directly.
     */
    public void getAllJson1(String path, Map<String,String> mapData) {
        doubleView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        doubleView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        doubleView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        doubleView.showJson1(json);
                    }
                });
    }

    /**
     * Decrements the count and hides the dialog on reaching zero. Trace: two GETs start, so the
     * count is 2; the first ends and it drops to 1 with the dialog still up; the second ends and
     * it drops to 0, hiding the dialog.
     */
    private void finishOne() {
        if (--pendingCount <= 0) {
            // Resetting to zero means a count that has dropped below zero starts from zero for the
            // next request.
            pendingCount = 0;
            doubleView.hideProgressDialog();
        }
    }

    /**
     * GET for a byte body; the dialog is shown and hidden directly, outside the count.
     */
    public void getAllImage(String path) {
        doubleView.showProgressDialog();
        allModel.getAllImage(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<byte[]>() {
                    @Override
                    public void onCompleted() {
                        doubleView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        doubleView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(byte[] bytes) {

                    }
                });
    }

}
