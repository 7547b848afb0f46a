// Stand-in for the Aliyun number-auth SDK (gatewayauth; one-tap phone sign-in; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.mobile.auth.gatewayauth;

/** Answers of checkEnvAvailable and getLoginToken; the argument is TokenRet JSON. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
