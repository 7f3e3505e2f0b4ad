package com.melvonix.medicaltiku.wenDa.bean;

import java.io.Serializable;

/**
 * 问答的图片
 */
public class ImgList implements Serializable {

    private String ImgUrl;

    public String getImgUrl() {
        return ImgUrl;
    }
}
