/*
 * Plain bean holding nine setting values under msg and privacy names. Eight are boolean flags and
 * one, msgDisturbtime, is a String. SettingParamBean uses the same nine property names, but every
 * one is a String there. The accessors only read and write fields.
 */
package com.taotao.risunjan.module_me.setting.model;

public class SettingBean {

    /**
     * The eight boolean fields default to false until set.
     */
    private boolean msgNewsdisturb;
    /**
     * msgDisturbtime is the only reference-typed field, so it alone can be null. It is null until
     * set.
     */
    private String msgDisturbtime;
    private boolean msgSoundandshock;
    private boolean msgMessagedetails;
    private boolean msgVisitorreminder;
    private boolean msgFollowreminder;
    private boolean msgTravelpush;
    private boolean privacyPublicview;
    private boolean privacyScore;

    public boolean isMsgNewsdisturb() {
        return msgNewsdisturb;
    }

    public void setMsgNewsdisturb(boolean msgNewsdisturb) {
        this.msgNewsdisturb = msgNewsdisturb;
    }

    /**
     * Returns the stored string unchanged, including null.
     */
    public String getMsgDisturbtime() {
        return msgDisturbtime;
    }

    public void setMsgDisturbtime(String msgDisturbtime) {
        this.msgDisturbtime = msgDisturbtime;
    }

    public boolean isMsgSoundandshock() {
        return msgSoundandshock;
    }

    public void setMsgSoundandshock(boolean msgSoundandshock) {
        this.msgSoundandshock = msgSoundandshock;
    }

    public boolean isMsgMessagedetails() {
        return msgMessagedetails;
    }

    public void setMsgMessagedetails(boolean msgMessagedetails) {
        this.msgMessagedetails = msgMessagedetails;
    }

    public boolean isMsgVisitorreminder() {
        return msgVisitorreminder;
    }

    public void setMsgVisitorreminder(boolean msgVisitorreminder) {
        this.msgVisitorreminder = msgVisitorreminder;
    }

    public boolean isMsgFollowreminder() {
        return msgFollowreminder;
    }

    public void setMsgFollowreminder(boolean msgFollowreminder) {
        this.msgFollowreminder = msgFollowreminder;
    }

    public boolean isMsgTravelpush() {
        return msgTravelpush;
    }

    public void setMsgTravelpush(boolean msgTravelpush) {
        this.msgTravelpush = msgTravelpush;
    }

    public boolean isPrivacyPublicview() {
        return privacyPublicview;
    }

    public void setPrivacyPublicview(boolean privacyPublicview) {
        this.privacyPublicview = privacyPublicview;
    }

    /**
     * Last flag. Like the other booleans, it reports false on a new instance.
     */
    public boolean isPrivacyScore() {
        return privacyScore;
    }

    public void setPrivacyScore(boolean privacyScore) {
        this.privacyScore = privacyScore;
    }
}
