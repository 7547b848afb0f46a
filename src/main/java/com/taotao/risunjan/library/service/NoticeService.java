/*
 * Broadcasts the notice action when the service is first created; the remaining lifecycle methods
 * log their name and delegate to the superclass.
 */
package com.taotao.risunjan.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;
import com.taotao.risunjan.library.receiver.NoticeReceiver;

public class NoticeService  extends Service {
    private static final String TAG = "NoticeService";
    NoticeReceiver receiver;
    /**
     * The broadcast fires once per created instance, not once per start, so a service still alive
     * ignores further starts here.
     */
    @Override
    public void onCreate() {
        LogUtils.d(TAG, "ExampleService-onCreate");
        super.onCreate();

        //发送广播
        final Intent intent = new Intent("com.rb.pd.taotao.NOTICERECEIVER");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getApplicationContext().sendBroadcast(intent);
    }
    @Override
    public void onStart(Intent intent, int startId) {
        LogUtils.d(TAG, "ExampleService-onStart");
        super.onStart(intent, startId);
    }
    /**
     * Delegates to Service, which calls onStart and returns the default restart mode, so every
     * start produces both log lines.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "ExampleService-onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * This service is meant to be started rather than bound, so it returns null.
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
