/*
 * Service that, when created, registers an IceUserReceiver for the local action
 * IceUserNotification and at once sends that action, so creating the service triggers the
 * receiver's logout and popup. Local broadcasts stay within the app process. onDestroy unregisters
 * the same receiver; IceUserReceiver stops this service from its onReceive, which leads to that.
 */
package com.rs.pd.taotao.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.LogUtils;
import com.rs.pd.taotao.receiver.IceUserReceiver;

public class IceUserService extends Service {
    private static final String TAG = "IceUserService";
    /**
     * Kept so onDestroy unregisters exactly the instance that onCreate registered.
     */
    IceUserReceiver iceUserReceiver;
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG,"ExampleService-onBind");

        // Returning null makes the service start-only; bind attempts get no binder.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG,"ExampleService-onStartCommand");

        // Restart behavior follows the base class default, since only the super result is
        // returned.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        LogUtils.d(TAG,"ExampleService-onCreate");
        super.onCreate();

        // Register the receiver, then broadcast so it fires right away
        iceUserReceiver = new IceUserReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(iceUserReceiver, new IntentFilter("IceUserNotification"));

        Intent notifyIntent = new Intent("IceUserNotification");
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
        // Unregisters after super.onDestroy, which relies on the receiver having been set in
        // onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(iceUserReceiver);
    }
}
