// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk.msg.model;

/** One conversation of the recent list: the account messaged to or from. */
public interface RecentContact {
    String getContactId();
}
