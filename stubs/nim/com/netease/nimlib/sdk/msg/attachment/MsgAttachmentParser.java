// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk.msg.attachment;

/** Turns the JSON of a custom message back into its attachment. */
public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
