// Stand-in for the Aliyun short-video recorder SDK (camera recording; not served by Maven Central and cannot be had here), with only the members this app calls.
package com.aliyun.svideo.recorder.activity;

import android.content.Context;

import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;

/**
 * Entry to the recording screen. There is no camera recorder here: startRecord does nothing (no
 * screen opens, no video is produced). Not an Activity in the stand-in, so nothing to declare.
 */
public final class AlivcSvideoRecordActivity {
    private AlivcSvideoRecordActivity() {
    }

    public static void startRecord(Context context, AlivcRecordInputParam param) {
    }
}
