// Stand-in for the NetEase NIM UIKit / AVChatKit source modules (IM service UI; not served by Maven Central), with only the members this app calls.
package com.netease.nim.uikit.business.session.actions;

/** A button of the chat's "more" panel: its icon, and what a tap does. */
public abstract class BaseAction {

    private final int iconResId;

    protected BaseAction(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public abstract void onClick();
}
