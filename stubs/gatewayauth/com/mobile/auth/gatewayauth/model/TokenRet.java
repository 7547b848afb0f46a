// Stand-in for the Aliyun number-auth SDK (gatewayauth; one-tap phone sign-in; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.mobile.auth.gatewayauth.model;

/** Result JSON of the auth calls (a bean for JSON parsers: code, msg, token). */
public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public TokenRet() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
