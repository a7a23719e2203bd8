package com.garmin.android.lib.connectdevicesync;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer;
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim;

/**
 *
 * This extension of DeviceSyncOperation provides default implementations of the
 * following methods:
 * <ul>
 *     <li> {@link #onTerminate()} </li>
 *     <li> {@link #resetUploadToken()} </li>
 * </ul>
 *
 */

public abstract class DefaultDeviceSyncOperation extends DeviceSyncOperation {
    public final AuditLog auditLog;

    /**
     * Starts null for every operation, and resetUploadToken sets it back to null.
     */
    public String uploadToken = null;

    /**
     * @param context    context of the stub
     * @param macAddress device MAC address
     * @param gdiProxy   device interface proxy
     */
    public DefaultDeviceSyncOperation(@NonNull Context context, @NonNull String macAddress,
                                      @NonNull ISyncGdiProxy gdiProxy) {
        super(context, macAddress, gdiProxy);
        // Each operation gets its own audit log, which is never replaced because the field is
        // final.
        auditLog = new AuditLog();
    }

    /**
     * Looks up the sync data query callback of the host application.
     */
    public final void ensureSyncInitialized() {
        SyncDataQueryCallbackShim shim = (SyncDataQueryCallbackShim) SyncInitializer.getDataCallback();
    }

    /**
     * Looks up the sync data query callback of the host application.
     */
    public final void initializeSyncState() {
        SyncDataQueryCallbackShim shim = (SyncDataQueryCallbackShim) SyncInitializer.getDataCallback();
    }

    /**
     * Subclasses that override this must call super, so the sync-state lookup still runs on
     * termination.
     */
    @Override
    @CallSuper
    public void onTerminate() {
        initializeSyncState();
    }

    @Override
    public final void resetUploadToken() {
        uploadToken = null;
    }
}
