/*
 * Fetches JSON strings through AllModel on the RxJava io scheduler and hands each result to a
 * matching ThreeView callback on the Android main thread. Every public method shows the progress
 * dialog before subscribing, and any error goes to showError and then hides the dialog. Results
 * are routed by method name suffix: showJson0, showJson1 or showJson2. The two-argument
 * getAllJson0 differs from the rest by leaving the dialog up when its stream completes.
 */
package com.melvonix.medicaltiku.presenter;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import com.melvonix.medicaltiku.model.AllModel;
import com.melvonix.medicaltiku.view.ThreeView;

import java.util.Map;

public class ThreePresenter {

    private ThreeView threeView;
    private AllModel allModel;

    public ThreePresenter(ThreeView threeView) {
        this.threeView = threeView;
        // A single model instance is created with the presenter and shared by all four request
        // methods.
        allModel = new AllModel();
    }


    public void getAllJson0(String url) {
        threeView.showProgressDialog();
        // subscribeOn keeps the request off the main thread, while observeOn is needed because the
        // ThreeView callbacks touch the UI.
        allModel.getAllJson(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                threeView.hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // In RxJava an error ends the stream without calling onCompleted, so the dialog
                // has to be hidden here as well.
                threeView.showError(e.getMessage());
                threeView.hideProgressDialog();
            }
            @Override
            public void onNext(String json) {
                threeView.showJson0(json);
            }
        });
    }

    /**
     * Same flow as the one-argument form, but the map is passed along with the url to
     * AllModel.getAllJson.
     */
    public void getAllJson0(String url, Map<String, String> map) {
        threeView.showProgressDialog();
        allModel.getAllJson(url, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                // The view hides the dialog in showJson0, or in showJson1 after the chained
                // content request, so it is left up here.
            }

            @Override
            public void onError(Throwable e) {
                threeView.showError(e.getMessage());
                threeView.hideProgressDialog();
            }
            @Override
            public void onNext(String json) {
                threeView.showJson0(json);
            }
        });
    }

    /**
     * Identical to the one-argument getAllJson0 except that results go to showJson1.
     */
    public void getAllJson1(String url) {
        threeView.showProgressDialog();
        allModel.getAllJson(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                threeView.hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                threeView.showError(e.getMessage());
                threeView.hideProgressDialog();
            }
            @Override
            public void onNext(String json) {
                threeView.showJson1(json);
            }
        });
    }

    /**
     * Takes the same url and map as the two-argument getAllJson0 but hides the dialog itself on
     * completion.
     */
    public void getAllJson2(String url, Map<String, String> map) {
        threeView.showProgressDialog();
        allModel.getAllJson(url, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                threeView.hideProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                threeView.showError(e.getMessage());
                threeView.hideProgressDialog();
            }
            @Override
            public void onNext(String json) {
                threeView.showJson2(json);
            }
        });
    }


}
