// Stand-in for the Aliyun short-video recorder SDK (camera recording; not served by Maven Central and cannot be had here), with only the members this app calls.
package com.aliyun.svideosdk.common.struct.common;

/** Recorded video quality. */
public enum VideoQuality {
    SSD
}
