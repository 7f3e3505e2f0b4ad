/*
 * Read-only holder for the three fields of the SMS-code reply, S, MD5Code and msg, exposed through
 * getters only.
 */
package com.melvonix.medicaltiku.bean;

/**
 * 发送短信验证码的返回
 */
public class SendSms {

    private String S;
    private String MD5Code;
    private String msg;

    public String getS() {
        return S;
    }

    public String getMD5Code() {
        return MD5Code;
    }

    public String getMsg() {
        return msg;
    }
}
