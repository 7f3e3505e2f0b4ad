/*
 * Loads group and child data for a StudyView. getGroup issues a GET and sends the text to
 * showGroup. The two getChild overloads POST either a single id field or the entries of a map, and
 * both send the text to showChild. Each call shows the dialog first, does the request setup on the
 * io scheduler, delivers on the Android main thread, and hides the dialog on completion or error.
 */
package com.melvonix.medicaltiku.presenter;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import com.melvonix.medicaltiku.model.AllModel;
import com.melvonix.medicaltiku.view.StudyView;

import java.util.Map;

public class StudyPresenter {

    private StudyView studyView;
    private AllModel allModel;

    /**
     * The view is bound once and the model created once, shared by all three methods.
     */
    public StudyPresenter(StudyView studyView) {
        this.studyView = studyView;
        allModel = new AllModel();
    }

    public void getGroup(String path) {
        studyView.showProgressDialog();
        allModel.getAllJson(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // A status outside 200 to 299 also ends here, with no showGroup call.
                        studyView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is discarded after the dialog is hidden.
                        studyView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        studyView.showGroup(json);
                    }
                });
    }

    /**
     * Posts mapData as the field id; for "5" the form body is id=5.
     */
    public void getChild(String path,String mapData) {
        studyView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        studyView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        studyView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        studyView.showChild(json);
                    }
                });
    }

    /**
     * The raw Map reaches AllModel's Map<String,String> overload through an unchecked conversion,
     * where its keys and values are treated as Strings.
     */
    public void getChild(String path, Map mapData) {
        studyView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        studyView.hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        studyView.hideProgressDialog();
                    }

                    @Override
                    public void onNext(String json) {
                        studyView.showChild(json);
                    }
                });
    }

}
