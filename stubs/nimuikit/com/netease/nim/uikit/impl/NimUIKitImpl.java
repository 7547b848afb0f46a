// Stand-in for the NetEase NIM UIKit / AVChatKit source modules (IM service UI; not served by Maven Central), with only the members this app calls.
package com.netease.nim.uikit.impl;

import com.netease.nimlib.sdk.media.record.RecordType;

public final class NimUIKitImpl {

    /** The kit's settings: voice clips are recorded as AAC. */
    public static final class Options {
        public RecordType audioRecordType = RecordType.AAC;
    }

    private static final Options OPTIONS = new Options();

    private NimUIKitImpl() {
    }

    public static Options getOptions() {
        return OPTIONS;
    }
}
