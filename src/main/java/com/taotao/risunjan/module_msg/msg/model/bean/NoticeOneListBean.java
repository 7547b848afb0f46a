/*
 * Serializable record for a single notice entry, used as the element type of NoticeOneBean's list.
 * It carries message texts, ids, the sender's face and sex fields, an int notice time, a read flag
 * and a show-button flag. Every member is a plain field with accessors and no logic.
 */
package com.taotao.risunjan.module_msg.msg.model.bean;

import java.io.Serializable;

public class NoticeOneListBean implements Serializable{
    private String  friendlyMessage;
    private String friendlyOtherMessage;
    private String context;
    private String noticeId;
    private int noticeTime;
    /**
     * String here, while NoticeListDetailBean stores auditType as an int.
     */
    private String auditType;
    private String postType;

    public boolean isShowBtn() {
        return showBtn;
    }

    public void setShowBtn(boolean showBtn) {
        this.showBtn = showBtn;
    }

    /**
     * Defaults to false until setShowBtn is called.
     */
    private boolean showBtn;
    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    private String userFaceUrl;
    private String userFaceID;
    private String userSex;

    private String fromUserId;

    /**
     * One field backs two accessor pairs, isRead/setRead and isIsRead/setIsRead. A write through
     * either pair is seen by both getters.
     */
    private boolean isRead;

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    private String objectId;


    public String getFriendlyMessage() {
        return friendlyMessage;
    }

    public void setFriendlyMessage(String friendlyMessage) {
        this.friendlyMessage = friendlyMessage;
    }

    public String getFriendlyOtherMessage() {
        return friendlyOtherMessage;
    }

    public void setFriendlyOtherMessage(String friendlyOtherMessage) {
        this.friendlyOtherMessage = friendlyOtherMessage;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public int getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(int noticeTime) {
        this.noticeTime = noticeTime;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserFaceID() {
        return userFaceID;
    }

    public void setUserFaceID(String userFaceID) {
        this.userFaceID = userFaceID;
    }

    public String getUserFaceUrl() {
        return userFaceUrl;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * Same field as isRead(). This pair only adds a second naming of it.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
