// Stand-in for the NetEase NIM UIKit / AVChatKit source modules (IM service UI; not served by Maven Central), with only the members this app calls.
package com.netease.nim.avchatkit.common.log;

public interface ILogUtil {
    void ui(String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void d(String tag, String msg);
}
