/*
 * Holds the detail of one travel invitation as fields with plain getters and setters and no logic.
 * Unset values are null for objects, false for the booleans and 0 for createOn, so an unset field
 * can't be told from a real false or zero. pictureUrls is stored and returned by reference, so the
 * list a caller passes in is the one every later caller gets and can modify.
 */
package com.taotao.risunjan.module_activity.activity.model.bean;

import com.ycbjie.library.network.bean.UploadPictureBean;
import java.io.Serializable;
import java.util.List;

/**
 * description: 旅行邀约详细
 */

public class TravelDetailBean implements Serializable {

    /**
     * Serializable without a serialVersionUID, so the JVM derives one from this class's shape, and
     * any field change makes previously serialized instances unreadable.
     */
    private String id;
    private String userId;
    private String yunXinAccId;
    private boolean letterStatus;
    /**
     * Unlike most of the values this one is an int rather than text, so it can't be null and holds
     * at most 2,147,483,647.
     */
    private int createOn;
    private String nickName;
    private String faceUrl;
    private String sex;
    private String distance;
    /**
     * As in InviteListBean, the field is isVIP but isVIP() and setVIP make the JavaBeans property
     * VIP.
     */
    private boolean isVIP;
    private String title;
    private String tag;
    private String objectSex;
    private String remark;
    private String invitationTime;
    private String tripMode;
    private String cost;
    private String invitationLocation;
    private String bournDesc;
    /**
     * Null until set, which is not the same as an empty list. Serializing an instance serializes
     * this list and every element in it, so each element has to be Serializable.
     */
    private List<UploadPictureBean> pictureUrls;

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

    public String getYunXinAccId() {
        return yunXinAccId;
    }

    public void setYunXinAccId(String yunXinAccId) {
        this.yunXinAccId = yunXinAccId;
    }

    /**
     * The boolean getter uses the is prefix, so the JavaBeans property is letterStatus.
     */
    public boolean isLetterStatus() {
        return letterStatus;
    }

    public void setLetterStatus(boolean letterStatus) {
        this.letterStatus = letterStatus;
    }

    public int getCreateOn() {
        return createOn;
    }

    public void setCreateOn(int createOn) {
        this.createOn = createOn;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        this.isVIP = VIP;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getObjectSex() {
        return objectSex;
    }

    public void setObjectSex(String objectSex) {
        this.objectSex = objectSex;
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

    public String getTripMode() {
        return tripMode;
    }

    public void setTripMode(String tripMode) {
        this.tripMode = tripMode;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getInvitationLocation() {
        return invitationLocation;
    }

    public void setInvitationLocation(String invitationLocation) {
        this.invitationLocation = invitationLocation;
    }

    public String getBournDesc() {
        return bournDesc;
    }

    public void setBournDesc(String bournDesc) {
        this.bournDesc = bournDesc;
    }

    public List<UploadPictureBean> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<UploadPictureBean> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

}
