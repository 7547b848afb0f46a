/*
 * Chat input action whose only setup is handing the gift drawable to BaseAction as its icon.
 */
package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.R;

public class GiftAction extends BaseAction {

    public GiftAction() {
        super(R.drawable.iv_msg_gift);
    }

    @Override
    public void onClick() {

    }
}
