/*
 * Loads group and child data for a StudyZhangJieView. getGroup posts a map's entries as form
 * fields and sends the text to showGroup. getChild posts either a single id field or a map, and
 * sends the text to showChild. Each call shows the dialog, sets up the request on the io
 * scheduler, delivers on the Android main thread, and hides the dialog on completion or error.
 */
package com.melvonix.medicaltiku.presenter;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import com.melvonix.medicaltiku.model.AllModel;
import com.melvonix.medicaltiku.view.StudyZhangJieView;

import java.util.Map;

public class StudyZhangJiePresenter {

    private StudyZhangJieView studyZhangJieView;
    private AllModel allModel;

    public StudyZhangJiePresenter(StudyZhangJieView studyZhangJieView) {
        this.studyZhangJieView = studyZhangJieView;
        allModel = new AllModel();
    }

    /**
     * The raw Map is passed to AllModel's Map<String,String> overload through an unchecked
     * conversion, so its entries are read there as String pairs.
     */
    public void getGroup(String path, Map mapData) {
        studyZhangJieView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // A status outside 200 to 299 also ends here, without showGroup being
                        // called.
                        studyZhangJieView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is dropped; only the dialog is hidden.
                        studyZhangJieView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        studyZhangJieView.showGroup(json);
                    }
                });
    }

    /**
     * Posts mapData as the single form field id; the result goes to showChild.
     */
    public void getChild(String path, String mapData) {
        studyZhangJieView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        studyZhangJieView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        studyZhangJieView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        studyZhangJieView.showChild(json);
                    }
                });
    }

    /**
     * The raw Map is handled like getGroup's: each entry becomes a form field, and the text goes
     * to showChild.
     */
    public void getChild(String path, Map mapData) {
        studyZhangJieView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        studyZhangJieView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        studyZhangJieView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        studyZhangJieView.showChild(json);
                    }
                });
    }

}
