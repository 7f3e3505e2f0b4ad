/*
 * Posts a map as form fields and passes the text response to the StudySwitchVideoView's showJson
 * on the Android main thread. Unlike the other presenters it shows no progress dialog, and
 * completion and errors leave the view unchanged.
 */
package com.melvonix.medicaltiku.presenter;

import rx.Subscriber;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

import com.melvonix.medicaltiku.model.AllModel;
import com.melvonix.medicaltiku.view.StudySwitchVideoView;

import java.util.Map;

public class StudySwitchVideoPresenter {

    private StudySwitchVideoView studySwitchVideoView;
    private AllModel allModel;

    public StudySwitchVideoPresenter(StudySwitchVideoView studySwitchVideoView) {
        this.studySwitchVideoView = studySwitchVideoView;
        allModel = new AllModel();
    }

    /**
     * Request setup runs on the io scheduler. Only a response with a status from 200 to 299
     * reaches showJson; anything else passes with no visible effect.
     */
    public void getAllJson(String path, Map<String,String> mapData) {
        allModel.getAllJson(path, mapData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String json) {
                        studySwitchVideoView.showJson(json);
                    }
                });
    }

}
