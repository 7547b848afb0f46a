// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;

/**
 * Voice-clip recorder. There is no microphone here: startRecord answers onRecordFail() at once and
 * nothing is ever recorded, so the other calls have nothing to finish.
 */
public class AudioRecorder {
    private final IAudioRecordCallback callback;

    public AudioRecorder(Context context, RecordType recordType, int maxDurationSeconds, IAudioRecordCallback callback) {
        this.callback = callback;
    }

    public void startRecord() {
        if (callback != null) {
            callback.onRecordFail();
        }
    }

    public void completeRecord(boolean cancel) {
    }

    public void handleEndRecord(boolean isSuccess, int duration) {
    }

    public void destroyAudioRecorder() {
    }
}
