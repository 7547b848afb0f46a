/*
 * Holds a phone number, a verification code and a channel string.
 */
package com.ycbjie.library.network.bean;

/**
 * 验证码bean
 */
public class VerifyCodeBean {

    /**
     * Phone and Code are capitalized while channel is not, so anything mapping by field name sees
     * those exact spellings.
     */
    private String Phone;
    private String Code;
    private String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * This is the only constructor, so all three values must be supplied; nothing checks them, and
     * null is accepted.
     */
    public VerifyCodeBean(String phone, String code, String channel) {
        this.Phone = phone;
        this.Code = code;
        this.channel = channel;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCode() {
        return Code;
    }

}
