// Stand-in for the Aliyun short-video recorder SDK (camera recording; not served by Maven Central and cannot be had here), with only the members this app calls.
package com.aliyun.svideo.recorder.bean;

/** Recorder rendering mode. */
public enum RenderingMode {
    Race
}
