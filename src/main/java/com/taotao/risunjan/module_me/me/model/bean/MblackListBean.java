/*
 * Plain getter/setter holder for one blocked user; every field is a String that starts null.
 */
package com.taotao.risunjan.module_me.me.model.bean;

import java.io.Serializable;

/**
 * 黑名单中的一个用户：objectId 为被拉黑的用户。
 */
public class MblackListBean implements Serializable {
    /**
     * The blocked user's id is in objectId, not in a userId field, so code that removes or opens
     * the entry must read getObjectId.
     */
    private String objectId;
    private String nickName;
    private String faceUrl;
    private String sex;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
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
}
