package com.garmin.android.deviceinterface.capabilities;

import com.garmin.android.deviceinterface.Milestone;

/**
 * A device's sync side: the app reports each sync stage to it.
 */
@Deprecated
public interface SyncCapability {
    void setSyncState(Milestone state);
}
