// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Status-bar notification settings; the stand-in only stores the object it is given. */
public class StatusBarNotificationConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public StatusBarNotificationConfig() {
    }
}
