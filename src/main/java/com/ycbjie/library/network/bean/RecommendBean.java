/*
 * Serializable record of one recommended user: userId identifies them, while nickName and faceUrl
 * are for display. All three are strings stored as given, each null until set, and faceUrl is not
 * checked as a URL.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 最近联系的用户(api/TaoTaoRecommend/LatelyUser)，发布后推送给他们
 */
public class RecommendBean implements Serializable {

    private String userId;
    private String nickName;
    private String faceUrl;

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
}
