/*
 * Holds the same nine msg and privacy setting names as SettingBean, but every field is a String. A
 * missing value shows up as null rather than false. The accessors store and return values with no
 * parsing or checks, so the text format of each value is set entirely by whoever fills the bean.
 */
package com.taotao.risunjan.module_me.setting.model;

public class SettingParamBean {

    /**
     * All nine fields start as null, so a new instance carries no values until its setters run.
     */
    private String msgNewsdisturb;
    private String msgDisturbtime;
    private String msgSoundandshock;
    private String msgMessagedetails;
    private String msgVisitorreminder;
    private String msgFollowreminder;
    private String msgTravelpush;
    private String privacyPublicview;
    private String privacyScore;

    /**
     * The getter returns null if the setter was never called. Callers that compare the result need
     * to allow for that.
     */
    public String getMsgNewsdisturb() {
        return msgNewsdisturb;
    }

    public void setMsgNewsdisturb(String msgNewsdisturb) {
        this.msgNewsdisturb = msgNewsdisturb;
    }

    /**
     * msgDisturbtime is a String in both this class and SettingBean, so it can pass between them
     * without conversion.
     */
    public String getMsgDisturbtime() {
        return msgDisturbtime;
    }

    public void setMsgDisturbtime(String msgDisturbtime) {
        this.msgDisturbtime = msgDisturbtime;
    }

    /**
     * In SettingBean this setting is a boolean. Here it is text, so the two types cannot be
     * assigned directly.
     */
    public String getMsgSoundandshock() {
        return msgSoundandshock;
    }

    public void setMsgSoundandshock(String msgSoundandshock) {
        this.msgSoundandshock = msgSoundandshock;
    }

    public String getMsgMessagedetails() {
        return msgMessagedetails;
    }

    public void setMsgMessagedetails(String msgMessagedetails) {
        this.msgMessagedetails = msgMessagedetails;
    }

    public String getMsgVisitorreminder() {
        return msgVisitorreminder;
    }

    public void setMsgVisitorreminder(String msgVisitorreminder) {
        this.msgVisitorreminder = msgVisitorreminder;
    }

    public String getMsgFollowreminder() {
        return msgFollowreminder;
    }

    public void setMsgFollowreminder(String msgFollowreminder) {
        this.msgFollowreminder = msgFollowreminder;
    }

    public String getMsgTravelpush() {
        return msgTravelpush;
    }

    public void setMsgTravelpush(String msgTravelpush) {
        this.msgTravelpush = msgTravelpush;
    }

    public String getPrivacyPublicview() {
        return privacyPublicview;
    }

    public void setPrivacyPublicview(String privacyPublicview) {
        this.privacyPublicview = privacyPublicview;
    }

    public String getPrivacyScore() {
        return privacyScore;
    }

    /**
     * As with every setter here, the value is stored as given, including null.
     */
    public void setPrivacyScore(String privacyScore) {
        this.privacyScore = privacyScore;
    }
}
