/*
 * Binder interface whose one method returns a list of configuration strings for an id.
 */
package com.garmin.android.lib.connectdevicesync;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface DeviceSyncConfigCallback extends IInterface {
    ArrayList getConfigs(long id) throws RemoteException;
}
