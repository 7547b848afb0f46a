/*
 * Service whose only work beyond lifecycle logging is sending a global OfflineNotification
 * broadcast through the application context in onCreate. onCreate runs once per service instance,
 * so further start requests while the service is alive do not broadcast again. The other callbacks
 * log and defer to Service.
 */
package com.rs.pd.taotao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;

public class ForceOfflineService extends Service {
    private static final String TAG = "ForceOfflineService";

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG,"ExampleService-onBind");

        // A null binder means clients cannot bind to this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG,"ExampleService-onStartCommand");

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        LogUtils.d(TAG,"ExampleService-onCreate");
        super.onCreate();
        Intent notifyIntent = new Intent("OfflineNotification");
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getApplicationContext().sendBroadcast(notifyIntent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        LogUtils.d(TAG,"ExampleService-onStart");
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG,"ExampleService-onDestroy");
        super.onDestroy();
    }
}
