/*
 * Binder interface that declares no calls of its own beyond asBinder. Stub.asInterface returns the
 * in-process object when queryLocalInterface finds one and otherwise wraps the binder in a Proxy.
 */
package com.garmin.android.deviceinterface;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteGdiService extends IInterface {

	public abstract class Stub extends Binder implements RemoteGdiService {

		public static RemoteGdiService asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface("com.garmin.android.deviceinterface.RemoteGdiService");
			if (((iin != null) && (iin instanceof RemoteGdiService))) {
				return ((RemoteGdiService) iin);
			}
			// A binder from another process is wrapped; the Proxy only hands that binder back from
			// asBinder.
			Proxy proxy = new Proxy();
			proxy.remote = obj;
			return proxy;
		}

		@Override
		public final IBinder asBinder() {
			return this;
		}

		@Override
		public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// Only the descriptor query is answered here, and every other code goes to Binder's
			// default handling.
			case IBinder.INTERFACE_TRANSACTION: {
				reply.writeString("com.garmin.android.deviceinterface.RemoteGdiService");
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		public static class Proxy implements RemoteGdiService {

			public IBinder remote;

			@Override
			public final IBinder asBinder() {
				return remote;
			}

		}
	}
}
