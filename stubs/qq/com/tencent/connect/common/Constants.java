// Stand-in for the QQ OpenSDK (QQ sign-in; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.tencent.connect.common;

/** Keys of the login answer and request codes of the QQ screens. */
public final class Constants {
    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PARAM_EXPIRES_IN = "expires_in";
    public static final String PARAM_OPEN_ID = "openid";
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_APPBAR = 10102;

    private Constants() {
    }
}
