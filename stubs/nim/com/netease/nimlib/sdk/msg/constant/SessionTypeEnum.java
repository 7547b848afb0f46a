// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk.msg.constant;

/** Kind of conversation. */
public enum SessionTypeEnum {
    P2P
}
