/*
 * Works like the message receiver, but for NoticeService: on any broadcast it stops that service,
 * then hands a fixed string to getNotice of the listener set through setMessage.
 */
package com.taotao.risunjan.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taotao.risunjan.library.service.NoticeService;

public class NoticeReceiver extends BroadcastReceiver {

	private Context mContext;
	@Override
	public void onReceive(Context context, Intent arg1) 
	{
		mContext = context;

		context.stopService(new Intent(context,NoticeService.class));
		// The listener must already be assigned, since it is called with no check.
		message.getNotice("2222");

	}
	
    public Message message;

    public  interface Message {
        void getNotice(String msg);
    }
    public void setMessage(Message message) {
        this.message=message;

    }
}
