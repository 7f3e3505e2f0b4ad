package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.entity.InputStreamUploadEntity;

/** Replaces xUtils 2's RequestParams: the body and its content type. */
public class RequestParams {

    private InputStreamUploadEntity bodyEntity;
    private String contentType;

    public void setBodyEntity(InputStreamUploadEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public InputStreamUploadEntity getBodyEntity() {
        return bodyEntity;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
