/*
 * Plain getter/setter holder with two String fields that start null; feedback without a screenshot
 * leaves pictureId null unless the caller sets it.
 */
package com.taotao.risunjan.module_me.setting.model;

import java.io.Serializable;

/**
 * 意见反馈：opinion 为反馈内容，pictureId 为上传截图后得到的图片 id。
 */
public class FeedBackBean implements Serializable {
    private String opinion;
    private String pictureId;

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }
}
