/*
 * Bridges the audio/video kit's logging to the UI kit's LogUtil, so both write through one logger.
 */
package com.taotao.risunjan.library.utils;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.common.log.ILogUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;

/**
 * 音视频日志模块初始化
 */

public class LogHelper {
    /**
     * Registers an anonymous ILogUtil with AVChatKit. Each of its four methods forwards its
     * arguments unchanged to the LogUtil method of the same name, so level, tag and text are kept.
     */
    public static void init(){
        AVChatKit.setiLogUtil(new ILogUtil() {
            @Override
            public void ui(String s) {
                LogUtil.ui(s);
            }

            @Override
            public void e(String s, String s1) {
                LogUtil.e(s,s1);
            }

            @Override
            public void i(String s, String s1) {
                LogUtil.i(s,s1);
            }

            @Override
            public void d(String s, String s1) {
                LogUtil.d(s,s1);
            }
        });
    }
}
