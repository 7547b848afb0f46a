/*
 * Serializable pair of strings, token and channel. The only constructor sets both together, and
 * the setters can change them later. There is no no-argument constructor, and null arguments are
 * stored as given.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 一键登录取手机号(api/TaoAccount/VerificationLogin)的参数：SDK给的token和渠道
 */
public class PhoneTokenBean implements Serializable {

    private String token;
    private String channel;

    public PhoneTokenBean(String token, String channel) {
        this.token = token;
        this.channel = channel;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
