// Stand-in for the QQ OpenSDK (QQ sign-in; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/** QQ user profile request; answers onError because QQ sign-in is not available here. */
public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "not signed in",
                        "QQ is not installed (stand-in: QQ sign-in is not available)"));
            }
        });
    }
}
