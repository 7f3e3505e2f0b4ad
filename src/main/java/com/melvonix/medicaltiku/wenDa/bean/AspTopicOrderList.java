package com.melvonix.medicaltiku.wenDa.bean;

import java.io.Serializable;

/**
 * 问题详情的图片
 */
public class AspTopicOrderList implements Serializable {

    private String ImgUrl;

    public String getImgUrl() {
        return ImgUrl;
    }
}
