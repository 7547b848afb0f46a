/*
 * Creating this service broadcasts the notice-refresh action exactly once; every later callback
 * just logs its name and delegates to Service.
 */
package com.taotao.risunjan.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;

public class NoticeRefreshService  extends Service {
    private static final String TAG = "NoticeRefreshService";
    /**
     * onCreate runs only on the first start of an instance, so a second start while it is alive
     * sends nothing.
     */
    @Override
    public void onCreate() {
        LogUtils.d(TAG, "ExampleService-onCreate");
        super.onCreate();

        //发送广播
        final Intent intent = new Intent("com.rb.pd.taotao.NOTICEREFRESHRECEIVER");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getApplicationContext().sendBroadcast(intent);
    }
    @Override
    public void onStart(Intent intent, int startId) {
        LogUtils.d(TAG, "ExampleService-onStart");
        super.onStart(intent, startId);
    }
    /**
     * The superclass forwards to onStart, which is why both start messages appear for each start
     * request.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "ExampleService-onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * Binding is not supported; a null binder gives callers nothing to use.
     */
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG, "ExampleService-onBind");
        return null;
    }
    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "ExampleService-onDestroy");
        super.onDestroy();
    }
}
