/*
 * Holds the details of a chat invitation between an initiator and an invitee as plain string
 * fields, with getters and setters and Java serialization so the object can be passed around
 * whole. Each side carries an avatar URL, ID, name and sex. The initiator's fields can be reached
 * through two spellings of accessor, and both spellings read and write the same field. No accessor
 * checks or converts its value, so null and empty strings are stored exactly as given.
 */
package com.netease.nim.avchatkit.controll;

import java.io.Serializable;

public class ExtendMessageBean implements Serializable {
    /**
     * fromName and fromAvatar are kept apart from the kMessageChatFromUser fields; no method here
     * copies one to the other, so setting one leaves the other unchanged.
     */
    private String fromName;
    private String fromAvatar;
    private String kMessageChatFromUserFaceUrl;             //发起人头像
    private String kMessageChatFromUserID;                  //发起人ID
    private String kMessageChatFromUserName;                //发起人名称
    private String kMessageChatFromUserSex;                 //发起人性别
    private String kMessageChatUserFaceUrl;                 //受邀人头像
    private String kMessageChatUserID;                      //受邀人ID
    private String kMessageChatUserName;                    //受邀人名称
    private String kMessageChatUserSex;                     //受邀人性别

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    /**
     * These capital-K accessors share fields with the lowercase-k initiator accessors further
     * down; for example, after setKMessageChatFromUserFaceUrl(url),
     * getkMessageChatFromUserFaceUrl() returns url.
     */
    public String getKMessageChatFromUserFaceUrl() {
        return kMessageChatFromUserFaceUrl;
    }

    public void setKMessageChatFromUserFaceUrl(String kMessageChatFromUserFaceUrl) {
        this.kMessageChatFromUserFaceUrl = kMessageChatFromUserFaceUrl;
    }

    public String getKMessageChatFromUserName() {
        return kMessageChatFromUserName;
    }

    public void setKMessageChatFromUserName(String kMessageChatFromUserName) {
        this.kMessageChatFromUserName = kMessageChatFromUserName;
    }

    public String getKMessageChatFromUserID() {
        return kMessageChatFromUserID;
    }

    public void setKMessageChatFromUserID(String kMessageChatFromUserID) {
        this.kMessageChatFromUserID = kMessageChatFromUserID;
    }

    /**
     * The invitee's fields have only lowercase-k accessors, so there is no capital-K spelling to
     * keep in step with when renaming them.
     */
    public String getkMessageChatUserFaceUrl() {
        return kMessageChatUserFaceUrl;
    }

    public void setkMessageChatUserFaceUrl(String kMessageChatUserFaceUrl) {
        this.kMessageChatUserFaceUrl = kMessageChatUserFaceUrl;
    }

    public String getkMessageChatUserName() {
        return kMessageChatUserName;
    }

    public void setkMessageChatUserName(String kMessageChatUserName) {
        this.kMessageChatUserName = kMessageChatUserName;
    }

    public String getkMessageChatFromUserFaceUrl() {
        return kMessageChatFromUserFaceUrl;
    }

    public void setkMessageChatFromUserFaceUrl(String kMessageChatFromUserFaceUrl) {
        this.kMessageChatFromUserFaceUrl = kMessageChatFromUserFaceUrl;
    }

    public String getkMessageChatFromUserName() {
        return kMessageChatFromUserName;
    }

    public void setkMessageChatFromUserName(String kMessageChatFromUserName) {
        this.kMessageChatFromUserName = kMessageChatFromUserName;
    }

    public String getkMessageChatFromUserID() {
        return kMessageChatFromUserID;
    }

    public void setkMessageChatFromUserID(String kMessageChatFromUserID) {
        this.kMessageChatFromUserID = kMessageChatFromUserID;
    }

    /**
     * Sex is a free-form String here; nothing limits it to a fixed set of values, so callers must
     * agree on the format themselves.
     */
    public String getkMessageChatUserSex() {
        return kMessageChatUserSex;
    }

    public void setkMessageChatUserSex(String kMessageChatUserSex) {
        this.kMessageChatUserSex = kMessageChatUserSex;
    }

    public String getkMessageChatFromUserSex() {
        return kMessageChatFromUserSex;
    }

    public void setkMessageChatFromUserSex(String kMessageChatFromUserSex) {
        this.kMessageChatFromUserSex = kMessageChatFromUserSex;
    }

    public String getkMessageChatUserID() {
        return kMessageChatUserID;
    }

    public void setkMessageChatUserID(String kMessageChatUserID) {
        this.kMessageChatUserID = kMessageChatUserID;
    }
}
