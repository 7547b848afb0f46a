/*
 * Groups twelve integer counters and durations in one object. Each field is public and also has a
 * getter and setter, so callers may read or write it either way with the same effect. Every
 * counter starts at 0 when the object is built. Nothing here bounds the values, so a negative
 * number or any other int is stored as given.
 */
package com.ycbjie.library.network.bean;

public class FrequencyBean {

    /**
     * Being int, a counter pushed past Integer.MAX_VALUE, e.g. MAX_VALUE + 1, silently wraps to
     * Integer.MIN_VALUE with no error.
     */
    public int msgSentCount;
    public int voiceSentCount;
    public int individualVoiceCount;
    public int ovenFrequency;
    public int chatFrequency;//微聊次数
    public int videoFrequency;//视频次数
    public int invitationFrequency;//邀约次数
    /**
     * The two time fields are bare ints with no unit fixed here, so whoever sets them and whoever
     * reads them must agree on one.
     */
    public int callTime;//语音聊天时间
    public int videoTime;//视频聊天时间
    public int contactFrequency;//私下联系次数
    public int viewFrequency;//查看手机次数
    public int sexualityFrequency;//发送不雅语句次数

    /**
     * Getters return the field directly, so a value assigned straight to the public field is
     * exactly what they report.
     */
    public int getMsgSentCount() {
        return msgSentCount;
    }

    public void setMsgSentCount(int msgSentCount) {
        this.msgSentCount = msgSentCount;
    }

    public int getVoiceSentCount() {
        return voiceSentCount;
    }

    public void setVoiceSentCount(int voiceSentCount) {
        this.voiceSentCount = voiceSentCount;
    }

    public int getIndividualVoiceCount() {
        return individualVoiceCount;
    }

    public void setIndividualVoiceCount(int individualVoiceCount) {
        this.individualVoiceCount = individualVoiceCount;
    }

    public int getOvenFrequency() {
        return ovenFrequency;
    }

    public void setOvenFrequency(int ovenFrequency) {
        this.ovenFrequency = ovenFrequency;
    }

    public int getChatFrequency() {
        return chatFrequency;
    }

    public void setChatFrequency(int chatFrequency) {
        this.chatFrequency = chatFrequency;
    }

    public int getVideoFrequency() {
        return videoFrequency;
    }

    public void setVideoFrequency(int videoFrequency) {
        this.videoFrequency = videoFrequency;
    }

    public int getInvitationFrequency() {
        return invitationFrequency;
    }

    public void setInvitationFrequency(int invitationFrequency) {
        this.invitationFrequency = invitationFrequency;
    }

    public int getCallTime() {
        return callTime;
    }

    public void setCallTime(int callTime) {
        this.callTime = callTime;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getContactFrequency() {
        return contactFrequency;
    }

    public void setContactFrequency(int contactFrequency) {
        this.contactFrequency = contactFrequency;
    }

    public int getViewFrequency() {
        return viewFrequency;
    }

    public void setViewFrequency(int viewFrequency) {
        this.viewFrequency = viewFrequency;
    }

    public int getSexualityFrequency() {
        return sexualityFrequency;
    }

    public void setSexualityFrequency(int sexualityFrequency) {
        this.sexualityFrequency = sexualityFrequency;
    }
}
