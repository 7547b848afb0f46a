// Stand-in for the NetEase NIM UIKit / AVChatKit source modules (IM service UI; not served by Maven Central), with only the members this app calls.
package com.netease.nim.avchatkit;

import android.content.Context;
import android.widget.Toast;

import com.netease.nim.avchatkit.common.log.ILogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice and video calls. There is no call service here: a call is recorded (calls()) and the
 * caller is told that it can't be placed.
 */
public final class AVChatKit {

    private static ILogUtil logUtil;
    private static final List<String> CALLS = new ArrayList<>();

    private AVChatKit() {
    }

    public static void setiLogUtil(ILogUtil util) {
        logUtil = util;
    }

    public static void outgoingCallTaoTao(Context context, String account, String userId, String nickName, String faceUrl,
                                          String sex, String myUserId, String myNickName, String myFaceUrl, String mySex,
                                          int callType, int source) {
        CALLS.add(account);
        if (logUtil != null) logUtil.i("AVChatKit", "call to " + account + " not placed: no call service");
        Toast.makeText(context, "通话服务不可用", Toast.LENGTH_SHORT).show();
    }

    public static synchronized List<String> calls() {
        return new ArrayList<>(CALLS);
    }
}
