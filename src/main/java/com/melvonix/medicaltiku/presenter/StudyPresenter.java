package com.melvonix.medicaltiku.presenter;

import bx.h_2;

import ca.a_2;

import cn.e_2;

import com.melvonix.medicaltiku.model.AllModel;
import com.melvonix.medicaltiku.view.StudyView;

import java.util.Map;

/**
 * Relays group and child lists to StudyView. The dialog is shown before each request and hidden on
 * completion or error.
 */
public class StudyPresenter {

    private StudyView studyView;
    private AllModel allModel;

    public StudyPresenter(StudyView studyView) {
        this.studyView = studyView;
        allModel = new AllModel();
    }

    /**
     * A GET whose body goes to showGroup.
     */
    public void getGroup(String path) {
        studyView.showProgressDialog();
        allModel.getAllJson(path)
                .d(e_2.e())
                .a(a_2.a())
                .b(new h_2<String>() {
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
                        studyView.showGroup(json);
                    }
                });
    }

    /**
     * mapData is posted under the key "id", and the body goes to showChild.
     */
    public void getChild(String path,String mapData) {
        studyView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .d(e_2.e())
                .a(a_2.a())
                .b(new h_2<String>() {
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
     * The map is raw, so the compiler checks nothing. Any non-String key or value fails AllModel's
     * cast once the request is built.
     */
    public void getChild(String path, Map mapData) {
        studyView.showProgressDialog();
        allModel.getAllJson(path, mapData)
                .d(e_2.e())
                .a(a_2.a())
                .b(new h_2<String>() {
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
