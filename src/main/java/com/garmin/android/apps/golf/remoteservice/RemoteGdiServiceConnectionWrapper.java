/*
 * Acts as the single ServiceConnection for the bound GDI service. It stores the proxy built from
 * the binder on connect, clears it on disconnect, and forwards both events to at most one
 * registered listener. GolfGDIProxy registers its listener before binding, then reads the proxy
 * through getRemoteGdiService and isRemoteGdiServiceAlive.
 */
package com.garmin.android.apps.golf.remoteservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.garmin.android.deviceinterface.RemoteGdiService;

public class RemoteGdiServiceConnectionWrapper implements ServiceConnection {
    private static String TAG = "RemoteGdiServiceConnectionWrapper";
    /**
     * Created on the first getInstance call and then reused, so every bind and every caller share
     * one proxy.
     */
    private static RemoteGdiServiceConnectionWrapper instance;
    /**
     * Only one listener is kept: setting a new one replaces the old one, and setting null stops
     * forwarding.
     */
    private OnRemoteGdiServiceConnectionListener onRemoteGdiServiceConnectionListener;
    /**
     * Non-null exactly while the service is connected.
     */
    private RemoteGdiService remoteGdiService = null;

    public interface OnRemoteGdiServiceConnectionListener {
        void onServiceConnected(RemoteGdiService remoteGdiService, ComponentName componentName, IBinder iBinder);

        void onServiceDisconnected(ComponentName componentName);
    }

    private RemoteGdiServiceConnectionWrapper() {
    }

    public static RemoteGdiServiceConnectionWrapper getInstance() {
        if (instance == null) {
            instance = new RemoteGdiServiceConnectionWrapper();
        }
        return instance;
    }

    @Nullable
    public RemoteGdiService getRemoteGdiService() {
        return this.remoteGdiService;
    }

    public boolean isRemoteGdiServiceAlive() {
        if (this.remoteGdiService != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The proxy is stored before the listener runs, so the listener already sees the service
        // as alive.
        this.remoteGdiService = RemoteGdiService.Stub.asInterface(service);
        if (this.onRemoteGdiServiceConnectionListener != null) {
            this.onRemoteGdiServiceConnectionListener.onServiceConnected(this.remoteGdiService, className, service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // Cleared before notifying, so isRemoteGdiServiceAlive is already false inside the
        // listener's disconnect callback.
        this.remoteGdiService = null;
        if (this.onRemoteGdiServiceConnectionListener != null) {
            this.onRemoteGdiServiceConnectionListener.onServiceDisconnected(className);
        }
    }

    public void setOnRemoteGdiServiceConnectionListener(OnRemoteGdiServiceConnectionListener listener) {
        this.onRemoteGdiServiceConnectionListener = listener;
    }
}
