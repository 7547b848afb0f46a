/*
 * Plain getter/setter holder with no logic; every field is a String, the timestamp and revenue
 * included, and none has a default, so callers must parse them and handle null.
 */
package com.taotao.risunjan.module_me.me.model.bean;

import java.io.Serializable;

/**
 * 一条推广记录：promotionTime 为秒级时间戳，totalRevenue 为该用户带来的收益。
 */
public class ExtensionBean implements Serializable {
    private String userId;
    private String nickName;
    private String faceUrl;
    private String sex;
    /**
     * Seconds kept as text; parse it and multiply by 1000 for APIs that take milliseconds, e.g.
     * "60" becomes 60000.
     */
    private String promotionTime;
    /**
     * Text as well, so any sum or sort on it needs parsing first.
     */
    private String totalRevenue;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPromotionTime() {
        return promotionTime;
    }

    public void setPromotionTime(String promotionTime) {
        this.promotionTime = promotionTime;
    }

    public String getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(String totalRevenue) {
        this.totalRevenue = totalRevenue;
    }
}
