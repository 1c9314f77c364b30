/*
 * Activity base that reports network connectivity changes to subclasses while the activity is
 * started. A receiver created in onCreate is registered for connectivity broadcasts in onStart and
 * unregistered in onStop, so updates arrive only between those two calls. On each broadcast the
 * receiver asks ConnectivityManager for the active network. It then passes whether that network is
 * connected to onNetworkStateChanged.
 */
package com.prilevio.coffemug.photoframe.frames.controller.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public abstract class InternetCheckingActivity extends BaseActivity {
    private NetworkChangeReceiver mNetworkChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNetworkChangeReceiver = new NetworkChangeReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerNetworkReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mNetworkChangeReceiver, intentFilter);
        } catch (Exception e) {

        }
    }

    private void unregisterNetworkReceiver() {
        try {
            // Unregistering a receiver that is not registered throws, and this catch absorbs that.
            unregisterReceiver(mNetworkChangeReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Package-private, so only subclasses in this package can implement it; it is called on the
     * main thread for each broadcast received.
     */
    abstract void onNetworkStateChanged(boolean connected);

    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = checkInternet(context);
            onNetworkStateChanged(connected);
        }

        boolean checkInternet(Context context) {
            ServiceManager serviceManager = new ServiceManager(context);
            return serviceManager.isNetworkAvailable();
        }

        private class ServiceManager {
            Context context;

            public ServiceManager(Context context) {
                this.context = context;
            }

            public boolean isNetworkAvailable() {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // No active network gives null, which counts as disconnected.
                return info != null && info.isConnected();
            }
        }
    }
}
