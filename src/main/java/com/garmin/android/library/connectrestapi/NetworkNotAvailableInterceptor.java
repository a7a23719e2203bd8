package com.garmin.android.library.connectrestapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * An {@link Interceptor} that is notifying the regular client that the network is not available.<br>
 * With the usage of this interceptor, the current request returns as soon as possible with a
 * {@link NetworkNotAvailableException} exception when there is no connection available.
 */
public class NetworkNotAvailableInterceptor implements Interceptor {

    // Attributes
    public final Context context;

    /**
     * Create the interceptor.
     */
    public NetworkNotAvailableInterceptor(@NonNull Context applicationContext) {
        // Null is tolerated. With no context the connectivity check is skipped and every request
        // proceeds.
        this.context = applicationContext;
    }

    /**
     * Fail the request when no network connection is available.
     *
     * @param chain The chain of interceptors the request will pass through.
     * @return the next interceptor's response.
     * @throws IOException on any HTTP error, or when the network is not available.
     */
    @Override
    public final Response intercept(@NonNull Chain chain) throws IOException {
        // Contract with context and device network availability.
        if (this.context != null) {
            ConnectivityManager cm = (ConnectivityManager) this.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network yields null, which is treated the same as a known network that is
            // not connected.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if ((networkInfo == null) || (!networkInfo.isConnected())) {
                // Thrown before the request is passed on, so nothing is sent while offline.
                throw new NetworkNotAvailableException();
            }
        }
        return ((RealInterceptorChain) chain).proceed(((RealInterceptorChain) chain).request());
    }

}
