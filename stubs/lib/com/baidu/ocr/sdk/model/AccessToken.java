/*
 * Holds only the token string, set at construction.
 */
package com.baidu.ocr.sdk.model;

/** Replaces Baidu OCR's AccessToken. */
public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
