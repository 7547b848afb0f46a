// Stand-in for the NetEase NIM UIKit / AVChatKit source modules (IM service UI; not served by Maven Central), with only the members this app calls.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One message in the chat list: the subclass's content layout inside contentContainer, filled
 * from message.
 */
public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    protected FrameLayout contentContainer;
    private boolean received;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    /** Lays out the content of message in parent's context; received tells its side. */
    public View bind(Context context, IMMessage message, boolean received) {
        this.context = context;
        this.message = message;
        this.received = received;
        contentContainer = new FrameLayout(context);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        inflateContentView();
        bindContentView();
        return contentContainer;
    }

    protected boolean isReceivedMessage() {
        return received;
    }

    protected <T extends View> T findViewById(int id) {
        return contentContainer.findViewById(id);
    }
}
