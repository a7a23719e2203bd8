/*
 * Tells the Context the broadcast was delivered to, which must implement NetworkStateInterface,
 * whether the active network is connected. On each broadcast it reads the active network from
 * ConnectivityManager and calls exactly one of the two callbacks.
 */
package com.garmin.android.apps.golf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garmin.android.apps.golf.util.Glog;

public class NetworkConnectivityUpdateReceiver extends BroadcastReceiver {

    public interface NetworkStateInterface {

        void onNetworkConnected();

        void onNetworkDisconnected();
    }
    
    private static final String TAG = "NetworkConnUpdateRcvr";
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Any other context drops the broadcast with only a debug log.
        if (!(context instanceof NetworkStateInterface)) {
            Glog.debug2(TAG, "Registered context cannot handle connected/disconnected calls!");
            return;
        }
        
        final NetworkStateInterface netstat = (NetworkStateInterface) context;

        ConnectivityManager connectivityManager = (ConnectivityManager) context
        										.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        
        // A null NetworkInfo means there is no active network. That counts as disconnected, as
        // does a network that exists but is not connected.
        if (null != netInfo && netInfo.isConnected()) {
        	Glog.debug2(TAG, "connected");
        	netstat.onNetworkConnected();
        } else {
        	Glog.debug2(TAG, "no connectivity");
        	netstat.onNetworkDisconnected();
        }

    }

}
