// Stand-in for the Aliyun number-auth SDK (gatewayauth; one-tap phone sign-in; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-tap phone-number sign-in. The carrier gateway is not available here: every request answers
 * onTokenFailed (posted to the main looper) with TokenRet JSON whose code is {@link #CODE_UNAVAILABLE},
 * which the app treats as "not available" (it is neither 600024 nor 600000/600001, 600008 or 700000).
 * No token is ever issued.
 */
public class PhoneNumberAuthHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;

    /** Stand-in code: number auth environment not available. */
    static final String CODE_UNAVAILABLE = "600099";
    static final String MSG_UNAVAILABLE = "Number auth environment not available (stand-in)";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int serviceType) {
        answerUnavailable();
    }

    public void accelerateLoginPage(int timeout, final PreLoginResultListener preLoginListener) {
        if (preLoginListener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                preLoginListener.onTokenFailed("", unavailableJson());
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        answerUnavailable();
    }

    public void quitLoginPage() {
    }

    private void answerUnavailable() {
        final TokenResultListener target = listener;
        if (target == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                target.onTokenFailed(unavailableJson());
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static String unavailableJson() {
        try {
            return new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", MSG_UNAVAILABLE).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
