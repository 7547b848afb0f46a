/*
 * Serializable carrier for five string parameters of a phone binding: phone, code, openId,
 * openOAuthId and channel. Every field starts null and the setters store values unchanged, so a
 * caller must fill each one it needs before sending. Nothing here checks the format of the phone
 * number or the code.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 微信登录后绑定手机号(api/OtherLogin/OAuthBindPhone)的参数
 */
public class BindPhoneBean implements Serializable {

    private String phone;
    private String code;
    private String openId;
    private String openOAuthId;
    private String channel;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenOAuthId() {
        return openOAuthId;
    }

    public void setOpenOAuthId(String openOAuthId) {
        this.openOAuthId = openOAuthId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
