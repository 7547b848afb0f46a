/*
 * Holds one invitation-list entry as fields with plain getters and setters and no logic. Each
 * field is null until set, except isVIP, which starts false. All the other fields are Strings, so
 * times, distances and the type stay as text and nothing here parses them.
 */
package com.taotao.risunjan.module_activity.activity.model.bean;

import java.io.Serializable;

/**
 * description: 邀约列表的一项
 */

public class InviteListBean implements Serializable {

    /**
     * Serializable with no serialVersionUID, so the JVM derives one from the class's shape.
     * Adding, removing or retyping a field changes it, and instances serialized with the old shape
     * then fail to read back.
     */
    private String id;
    private String userId;
    private String nickName;
    private String faceUrl;
    private String sex;
    /**
     * The field is named isVIP, but its accessors isVIP() and setVIP form the JavaBeans property
     * VIP, so field-based and accessor-based mappers see different names.
     */
    private boolean isVIP;
    private String invitationType;
    private String title;
    private String remark;
    private String invitationTime;
    private String invitationLocation;
    private String distance;
    private String pictureUrl;
    private String itemvalue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        this.isVIP = VIP;
    }

    public String getInvitationType() {
        return invitationType;
    }

    public void setInvitationType(String invitationType) {
        this.invitationType = invitationType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInvitationTime() {
        return invitationTime;
    }

    public void setInvitationTime(String invitationTime) {
        this.invitationTime = invitationTime;
    }

    public String getInvitationLocation() {
        return invitationLocation;
    }

    public void setInvitationLocation(String invitationLocation) {
        this.invitationLocation = invitationLocation;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * A single picture held as one String, where TravelDetailBean keeps a list of
     * UploadPictureBean.
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getItemvalue() {
        return itemvalue;
    }

    public void setItemvalue(String itemvalue) {
        this.itemvalue = itemvalue;
    }

}
