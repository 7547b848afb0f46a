// Stand-in for the Aliyun short-video recorder SDK (camera recording; not served by Maven Central and cannot be had here), with only the members this app calls.
package com.aliyun.svideosdk.mixrecorder;

/** Audio source of a mixed recording. */
public enum MixAudioSourceType {
    Original
}
