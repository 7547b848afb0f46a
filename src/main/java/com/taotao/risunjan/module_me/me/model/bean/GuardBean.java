/*
 * Plain getter/setter holder for one guarded user; the string fields start null and giftPrice 0,
 * and nothing checks them.
 */
package com.taotao.risunjan.module_me.me.model.bean;

import java.io.Serializable;

/**
 * 我守护的人：giftPrice 为送出礼物的总价。
 */
public class GuardBean implements Serializable {
    private String userId;
    private String nickName;
    private String faceUrl;
    private String sex;
    /**
     * An int, so it holds the total only as a whole number, and no total above Integer.MAX_VALUE
     * fits.
     */
    private int giftPrice;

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

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }
}
