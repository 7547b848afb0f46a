/*
 * On any broadcast, stops NoticeRefreshService and then reports a fixed string through
 * getNoticeRefresh. The listener is held in a public field set by setMessage and must be assigned
 * before onReceive runs.
 */
package com.taotao.risunjan.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taotao.risunjan.library.service.NoticeRefreshService;

public class NoticeRefreshReceiver extends BroadcastReceiver {

	private Context mContext;
	@Override
	public void onReceive(Context context, Intent arg1) 
	{
		mContext = context;

		context.stopService(new Intent(context,NoticeRefreshService.class));
		message.getNoticeRefresh("2222");

	}
	
    public Message message;

    public  interface Message {
        void getNoticeRefresh(String msg);
    }
    public void setMessage(Message message) {
        this.message=message;

    }
}
