package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 上传图片(api/OSS/UploadPicture)返回的图片，也是默认相册、默认动态列表里的一项
 */
public class UploadPictureBean implements Serializable {

    private String pictureId;
    private String pictureUrl;

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
