package com.lidroid.xutils.http.client.entity;

import java.io.InputStream;

/** Replaces xUtils 2's InputStreamUploadEntity: a request body read from a stream of known length. */
public class InputStreamUploadEntity {

    private final InputStream content;

    public InputStreamUploadEntity(InputStream content, long length) {
        this.content = content;
    }

    public InputStream getContent() {
        return content;
    }
}
