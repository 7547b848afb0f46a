/*
 * Plain getter/setter holder for one visit record; every field is a String that starts null, with
 * no logic.
 */
package com.taotao.risunjan.module_me.me.model.bean;

import java.io.Serializable;

/**
 * 一条来访/足迹记录：userId 是来访者，beUserId 是被访者，modifiedOn 为秒级时间戳。
 */
public class VisitBean implements Serializable {
    private String userId;
    private String beUserId;
    /**
     * nickName, faceUrl and sex come as one set; nothing in this class says which of the two ids
     * they belong to.
     */
    private String nickName;
    private String faceUrl;
    private String sex;
    /**
     * Seconds as text; parse it and multiply by 1000 for millisecond APIs, e.g. "90" is 90000.
     */
    private String modifiedOn;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBeUserId() {
        return beUserId;
    }

    public void setBeUserId(String beUserId) {
        this.beUserId = beUserId;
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

    public String getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }
}
