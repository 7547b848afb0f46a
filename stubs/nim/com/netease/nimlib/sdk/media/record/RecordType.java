// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk.media.record;

/** Audio format of a voice clip. */
public enum RecordType {
    AAC,
    AMR
}
