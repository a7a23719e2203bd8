/*
 * Client-side Binder proxy that forwards getConfigs to the object in remote. That field must be
 * set before use, because asBinder returns it and getConfigs calls transact on it.
 */
package com.garmin.android.lib.connectdevicesync;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

class DeviceSyncConfigCallback$Stub$Proxy implements DeviceSyncConfigCallback {
    public IBinder remote;

    public DeviceSyncConfigCallback$Stub$Proxy() {
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final ArrayList getConfigs(long id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.garmin.android.lib.connectdevicesync.DeviceSyncConfigCallback");
            data.writeLong(id);
            // Transaction code 1 with flags 0 is a blocking call; readException then rethrows any
            // exception the remote side wrote into the reply.
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.createStringArrayList();
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
