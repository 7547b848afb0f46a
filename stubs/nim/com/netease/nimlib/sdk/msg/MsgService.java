// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Sending messages. The stand-in records each message (NIMClient.getSentMessages()) and never
 * delivers it; the callback stays unanswered.
 */
public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** The accounts messaged to or from, the latest conversation first. */
    List<RecentContact> queryRecentContactsBlock();
}
