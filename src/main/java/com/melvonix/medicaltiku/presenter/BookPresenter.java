/*
 * Connects a BookView to AllModel requests. Every method shows the view's progress dialog, starts
 * a request on the io scheduler, delivers results on the Android main thread, and hides the dialog
 * on completion or error. The three getAllJson overloads (a GET, a single id POST and a map POST)
 * send text to showJson. getGroup and getChild issue the same GET as getAllJson(String) but route
 * the text to showGroup and showChild, so the receiving view method depends only on which
 * presenter method was called. getAllImage fetches a byte body with the same dialog handling.
 */
package com.melvonix.medicaltiku.presenter;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import com.melvonix.medicaltiku.model.AllModel;
import com.melvonix.medicaltiku.view.BookView;

import java.util.Map;

public class BookPresenter {

    private BookView bookView;
    private AllModel allModel;

    /**
     * The view is bound once and the model created once per presenter, so every call here shares
     * one client.
     */
    public BookPresenter(BookView bookView) {
        this.bookView = bookView;
        allModel = new AllModel();
    }

    public void getAllJson(String path) {
        // The dialog is shown before subscribing, so any later hide comes after it.
        bookView.showProgressDialog();
        allModel.getAllJson(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // A status outside 200 to 299 also ends here, without showJson, so the
                        // dialog closes with nothing shown.
                        bookView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is discarded after the dialog is hidden.
                        bookView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        bookView.showJson(json);
                    }
                });
    }

    /**
     * Posts mapData as the single form field id.
     */
    public void getAllJson(String path, String mapData) {
        bookView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        bookView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        bookView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        bookView.showJson(json);
                    }
                });
    }

    /**
     * Posts every map entry as a form field.
     */
    public void getAllJson(String path, Map<String,String> mapData) {
        bookView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        bookView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        bookView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        bookView.showJson(json);
                    }
                });
    }

    /**
     * The same GET as getAllJson(String); only the destination differs, with the text going to
     * showGroup.
     */
    public void getGroup(String path) {
        bookView.showProgressDialog();
        allModel.getAllJson(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        bookView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        bookView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        bookView.showGroup(json);
                    }
                });
    }

    /**
     * The same GET again, with the text sent to showChild. If getGroup and getChild overlap,
     * whichever ends first calls hideProgressDialog while the other is still pending.
     */
    public void getChild(String path) {
        bookView.showProgressDialog();
        allModel.getAllJson(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        bookView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        bookView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        bookView.showChild(json);
                    }
                });
    }

    /**
     * GET for a byte body, with the same dialog handling.
     */
    public void getAllImage(String path) {
        bookView.showProgressDialog();
        allModel.getAllImage(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<byte[]>() {
                    @Override
                    public void onCompleted() {
                        bookView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        bookView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(byte[] bytes) {
                    }
                });
    }

}
