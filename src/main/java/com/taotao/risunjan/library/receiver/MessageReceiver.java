/*
 * Receives a broadcast, stops MessageService, and passes a fixed string to the callback registered
 * through setMessage. That callback must be set before any broadcast arrives, because onReceive
 * calls it directly.
 */
package com.taotao.risunjan.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taotao.risunjan.library.service.MessageService;

public class MessageReceiver extends BroadcastReceiver {

	private Context mContext;
	@Override
	public void onReceive(Context context, Intent arg1) 
	{
		mContext = context;

		// The service is stopped before the listener is told, so the callback runs after the stop
		// request has been made.
		context.stopService(new Intent(context,MessageService.class));
		message.getMessage("2222");

	}
	
    public Message message;

    public  interface Message {
        void getMessage(String msg);
    }
    public void setMessage(Message message) {
        this.message=message;

    }
}
