/*
 * Service that, when created, registers a LogoutReceiver for the local action LogoutNotification
 * and then sends that action locally, so creating the service triggers the receiver's session
 * teardown and popup. onDestroy unregisters the receiver. LogoutReceiver stops IceUserService
 * rather than this one, so this service stays alive until something else stops it.
 */
package com.rs.pd.taotao.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.LogUtils;
import com.rs.pd.taotao.receiver.LogoutReceiver;

public class LogoutService extends Service {
    private static final String TAG = "LogoutService";
    /**
     * Stored so onDestroy can unregister the instance registered in onCreate.
     */
    LogoutReceiver logoutReceiver;
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG,"ExampleService-onBind");

        // No binder is returned, so the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG,"ExampleService-onStartCommand");

        // The base class return value decides restart behavior after the process is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        LogUtils.d(TAG,"ExampleService-onCreate");
        super.onCreate();

        // Register the receiver, then broadcast so it fires right away
        logoutReceiver = new LogoutReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("LogoutNotification"));

        Intent notifyIntent = new Intent("LogoutNotification");
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        LocalBroadcastManager.getInstance(this).sendBroadcast(notifyIntent);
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
        // Removes the local registration made in onCreate, so a later LogoutNotification no longer
        // reaches this receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
    }
}
