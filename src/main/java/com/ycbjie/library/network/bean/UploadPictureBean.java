/*
 * One picture, either returned by an upload or taken from a list. pictureId and pictureUrl come
 * from the upload; imageUrl, imageint and image3 come from list replies. All five are independent
 * strings, and no accessor falls back from one to another, so a caller must read the field its
 * reply filled.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 上传图片(api/OSS/UploadPicture)返回的图片，也是默认相册、默认动态列表里的一项
 */
public class UploadPictureBean implements Serializable {

    private String pictureId;
    private String pictureUrl;
    /** 相册、动态列表里的图片地址与相册图片 id（默认相册）、动态首图（默认动态） */
    private String imageUrl;
    /**
     * Despite its name this is a String, not an int.
     */
    private String imageint;
    private String image3;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageint() {
        return imageint;
    }

    public void setImageint(String imageint) {
        this.imageint = imageint;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }
}
