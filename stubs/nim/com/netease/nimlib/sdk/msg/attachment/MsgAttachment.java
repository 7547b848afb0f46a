// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Payload of a custom message. */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
