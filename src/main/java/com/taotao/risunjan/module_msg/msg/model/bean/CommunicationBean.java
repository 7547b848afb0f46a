/*
 * Plain getter/setter holder for one listed user; all four fields are Strings that start null, so
 * adapters showing them must cope with null.
 */
package com.taotao.risunjan.module_msg.msg.model.bean;

import java.io.Serializable;

/**
 * One user of the friends, follow or fans list (api/TaoTaoUser/FriendsList, FollowList, FansList).
 */
public class CommunicationBean implements Serializable {

    private String userId;
    private String nickName;
    private String faceUrl;
    /**
     * sex is free text here; nothing restricts it to particular values.
     */
    private String sex;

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
}
