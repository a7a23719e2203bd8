/*
 * Adds no members to RemoteException, so it can be told apart only by its type.
 */
package com.garmin.android.apps.golf.remoteservice;

import android.os.RemoteException;

public class RemoteGDIServiceDeadException extends RemoteException {
}
