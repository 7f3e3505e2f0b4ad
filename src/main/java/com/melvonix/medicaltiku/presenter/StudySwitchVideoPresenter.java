package com.melvonix.medicaltiku.presenter;

import bx.h_2;

import ca.a_2;

import cn.e_2;

import com.melvonix.medicaltiku.model.AllModel;
import com.melvonix.medicaltiku.view.StudySwitchVideoView;

import java.util.Map;

/**
 * Loads data for StudySwitchVideoView without touching any progress dialog.
 */
public class StudySwitchVideoPresenter {

    private StudySwitchVideoView studySwitchVideoView;
    private AllModel allModel;

    public StudySwitchVideoPresenter(StudySwitchVideoView studySwitchVideoView) {
        this.studySwitchVideoView = studySwitchVideoView;
        allModel = new AllModel();
    }

    public void getAllJson(String path, Map<String,String> mapData) {
        // Completion and errors are ignored. The view changes only when a successful response
        // delivers a body to showJson.
        allModel.getAllJson(path, mapData)
                .d(e_2.e())
                .a(a_2.a())
                .b(new h_2<String>() {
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
