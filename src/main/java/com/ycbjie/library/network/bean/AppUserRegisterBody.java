/*
 * Holds the registration request fields as plain strings, each set and read through its own getter
 * and setter with no checks, so any field left unset stays null. Being Serializable, an instance
 * can be written with Java serialization or passed wherever a Serializable is required.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 注册请求体
 */
public class AppUserRegisterBody implements Serializable{


    /**
     * Job : 职业
     * Channel : 渠道
     * NickName : 昵称
     * AvatarId : 头像ID
     * Sex : 性别
     * Birthday : 生日
     * OpenOAuthId : 第三方平台的用户标识ID
     */
    private String Job;
    /**
     * Field names start with capitals, so a mapper that reads field names by reflection would use
     * them exactly as spelled; renaming one changes that key.
     */
    private String Channel;
    private String NickName;
    private String AvatarId;
    private String Sex;
    private String Birthday;
    private String OpenOAuthId;

    public String getJob() {
        return Job;
    }

    public void setJob(String job) {
        Job = job;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getAvatarId() {
        return AvatarId;
    }

    public void setAvatarId(String avatarId) {
        AvatarId = avatarId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getOpenOAuthId() {
        return OpenOAuthId;
    }

    public void setOpenOAuthId(String openOAuthId) {
        OpenOAuthId = openOAuthId;
    }
}
