/*
 * Serializable bean of thirteen String fields, five Privacy ones and eight Msg ones. Each field
 * matches one boolean flag in MySettingBean under different casing. It carries no id, userId or
 * deletion fields, only the flag values. Every accessor is a plain read or write with no
 * conversion or checks.
 */
package com.taotao.risunjan.module_me.setting.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form is tied to the current set of fields.
 */
public class SettingRequestBody implements Serializable {

    /**
     * The field names start with a capital letter. The JavaBeans property names taken from the
     * accessors start lowercase, for example privacyHideinrecommend from
     * getPrivacyHideinrecommend.
     */
    private String PrivacyHideinrecommend;
    private String PrivacyHideindistance;
    private String PrivacyHideinonlinestatus;
    private String PrivacyHideinsocialaccount;
    private String PrivacyHideintovoice;
    /**
     * The eight Msg fields from here to MsgShock line up with the msg_ flags in MySettingBean, but
     * are stored as text.
     */
    private String MsgSysnotice;
    private String MsgPrivatecharnotice;
    private String MsgMeetnotice;
    private String MsgLikenotice;
    private String MsgCommentnotice;
    private String MsgApplynotice;
    private String MsgSound;
    private String MsgShock;

    /**
     * Returns null until the matching setter has been called.
     */
    public String getPrivacyHideinrecommend() {
        return PrivacyHideinrecommend;
    }

    /**
     * The parameter starts lowercase and the field uppercase. The names differ, so the plain
     * assignment reaches the field without this.
     */
    public void setPrivacyHideinrecommend(String privacyHideinrecommend) {
        PrivacyHideinrecommend = privacyHideinrecommend;
    }

    public String getPrivacyHideindistance() {
        return PrivacyHideindistance;
    }

    public void setPrivacyHideindistance(String privacyHideindistance) {
        PrivacyHideindistance = privacyHideindistance;
    }

    public String getPrivacyHideinonlinestatus() {
        return PrivacyHideinonlinestatus;
    }

    public void setPrivacyHideinonlinestatus(String privacyHideinonlinestatus) {
        PrivacyHideinonlinestatus = privacyHideinonlinestatus;
    }

    public String getPrivacyHideinsocialaccount() {
        return PrivacyHideinsocialaccount;
    }

    public void setPrivacyHideinsocialaccount(String privacyHideinsocialaccount) {
        PrivacyHideinsocialaccount = privacyHideinsocialaccount;
    }

    public String getPrivacyHideintovoice() {
        return PrivacyHideintovoice;
    }

    public void setPrivacyHideintovoice(String privacyHideintovoice) {
        PrivacyHideintovoice = privacyHideintovoice;
    }

    public String getMsgSysnotice() {
        return MsgSysnotice;
    }

    public void setMsgSysnotice(String msgSysnotice) {
        MsgSysnotice = msgSysnotice;
    }

    /**
     * The field's spelling matches msg_PrivateCharNotice in MySettingBean, apart from case and
     * underscore.
     */
    public String getMsgPrivatecharnotice() {
        return MsgPrivatecharnotice;
    }

    public void setMsgPrivatecharnotice(String msgPrivatecharnotice) {
        MsgPrivatecharnotice = msgPrivatecharnotice;
    }

    public String getMsgMeetnotice() {
        return MsgMeetnotice;
    }

    public void setMsgMeetnotice(String msgMeetnotice) {
        MsgMeetnotice = msgMeetnotice;
    }

    public String getMsgLikenotice() {
        return MsgLikenotice;
    }

    public void setMsgLikenotice(String msgLikenotice) {
        MsgLikenotice = msgLikenotice;
    }

    public String getMsgCommentnotice() {
        return MsgCommentnotice;
    }

    public void setMsgCommentnotice(String msgCommentnotice) {
        MsgCommentnotice = msgCommentnotice;
    }

    public String getMsgApplynotice() {
        return MsgApplynotice;
    }

    public void setMsgApplynotice(String msgApplynotice) {
        MsgApplynotice = msgApplynotice;
    }

    public String getMsgSound() {
        return MsgSound;
    }

    public void setMsgSound(String msgSound) {
        MsgSound = msgSound;
    }

    public String getMsgShock() {
        return MsgShock;
    }

    /**
     * Stores the value as given, null included, like every other setter in this class.
     */
    public void setMsgShock(String msgShock) {
        MsgShock = msgShock;
    }
}
