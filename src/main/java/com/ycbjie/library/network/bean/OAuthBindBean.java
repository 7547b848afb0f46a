/*
 * Holds a third-party user id, a code and an authorization type as strings; every field starts
 * null and setters store whatever they get.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

/**
 * 保存第三方绑定信息
 */
public class OAuthBindBean implements Serializable {

    //第三方授权用户ID
    private String OpenOAuthId;
    private String Code;
    //授权类别
    private String OAuthType;

    public String getOpenOAuthId() {
        return OpenOAuthId;
    }

    public void setOpenOAuthId(String openOAuthId) {
        OpenOAuthId = openOAuthId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getOAuthType() {
        return OAuthType;
    }

    /**
     * The parameter has the same name as the field, so this. is needed to assign the field rather
     * than the parameter to itself.
     */
    public void setOAuthType(String OAuthType) {
        this.OAuthType = OAuthType;
    }
}
