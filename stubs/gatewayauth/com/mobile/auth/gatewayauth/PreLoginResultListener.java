// Stand-in for the Aliyun number-auth SDK (gatewayauth; one-tap phone sign-in; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.mobile.auth.gatewayauth;

/** Answer of accelerateLoginPage. */
public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
