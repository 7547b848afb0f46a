/*
 * Chat input action whose only setup is handing the iv_msg_wechat drawable to the BaseAction
 * constructor.
 */
package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.R;

public class WeChatAction extends BaseAction {

    public WeChatAction() {
        super(R.drawable.iv_msg_wechat);
    }

    @Override
    public void onClick() {

    }
}
