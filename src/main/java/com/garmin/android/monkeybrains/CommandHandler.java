/*
 * Handles connection-control replies and device close requests for the subscriber's current
 * device, and keeps the shared IQConnectionManager registry in step. Each handler first works out
 * a unit id from the weakly held subscriber. It then reads a result or connection id from fixed
 * bytes of the message. Finally it updates, adds or removes registry entries keyed by connection
 * id and unit id. A successful open reply marks the app side open under a hex key, and close
 * messages clear the app or device flag.
 */
package com.garmin.android.monkeybrains;

import android.content.BroadcastReceiver;

import ch.qos.logback.classic.Logger;

import com.garmin.android.monkeybrains.messages.CloseConnectionResponseMessage;
import com.garmin.android.monkeybrains.messages.DeviceInitiatedCloseConnectionMessage;
import com.garmin.android.monkeybrains.messages.OpenConnectionResponseMessage;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.glogger.Glogger;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class CommandHandler {
    public static final Logger LOG = Glogger.getLogbackLogger("CIQ#CommandHandler");
    /**
     * Weak reference: once the subscriber is collected, get() returns null, the handlers use unit
     * id 0 and no reply is sent to the device.
     */
    public WeakReference<MonkeybrainsServiceSubscriber> subscriber;

    /**
     * Unit id of the subscriber's current device. The subscriber is held weakly; if it has been
     * collected or has no device profile, unit id 0 is used for the lookup.
     */
    private static long unitIdOf(MonkeybrainsServiceSubscriber sub) {
        DeviceProfile profile = sub != null ? sub.getRemoteDeviceProxy().getProfile() : null;
        return profile != null ? profile.getUnitId() : 0;
    }

    /**
     * The device asks to close connection msg.data[2]. If the registry shows that connection's
     * device side open on this unit, the device flag is cleared and the subscriber is told 0.
     * Otherwise it is told 1.
     */
    public final void handleDeviceInitiatedCloseConnection(DeviceInitiatedCloseConnectionMessage msg) {
        long unitId;
        MonkeybrainsServiceSubscriber sub = this.subscriber != null ? this.subscriber.get() : null;
        unitId = unitIdOf(sub);
        if (IQConnectionManager.getInstance().isConnectionOpen(msg.data[2], false, unitId)) {
            if (IQConnectionManager.getInstance().isConnectionOpen(msg.data[2], false, unitId)) {
                IQConnectionManager.getInstance().findConnection(msg.data[2], unitId);
            }
            // appSide false clears deviceOpen, and the entry is removed from the registry if
            // appOpen is already false.
            IQConnectionManager.getInstance().closeConnection(msg.data[2], false, unitId);
            BroadcastReceiver receiver = MonkeybrainsServiceSubscriber.receiver;
            if (sub != null) {
                // 0 and 1 are the codes that
                // DeviceInitiatedCloseConnectionResponseMessage.ErrorCode gives to SUCCESS and
                // INVALID_CONNECTION_ID.
                sub.sendDeviceCloseResponse(msg.data[2], 0);
            }
            return;
        }
        BroadcastReceiver receiver = MonkeybrainsServiceSubscriber.receiver;
        if (sub != null) {
            sub.sendDeviceCloseResponse(msg.data[2], 1);
        }
    }

    /**
     * On success, records the connection as open on the app side under its 16-byte key written as
     * hex, reusing an entry with the same key and unit id if one exists. On any failure code only
     * the error is logged and the registry is not touched.
     */
    public final void handleOpenConnectionResponse(OpenConnectionResponseMessage msg) {
        long unitId;
        OpenConnectionResponseMessage.ErrorCode error;
        IQConnectionManager.Connection existing;
        unitId = unitIdOf(this.subscriber != null ? this.subscriber.get() : null);
        // Masking with 255 reads the byte unsigned, so a raw -1 becomes 255. Only 1, 2 and 3 are
        // failures; 0, 255 and every other value count as SUCCESS.
        int resultCode = msg.data[2] & 255;
        if (resultCode == 1) {
            error = OpenConnectionResponseMessage.ErrorCode.NO_SUCH_APPLICATION;
        } else if (resultCode == 2) {
            error = OpenConnectionResponseMessage.ErrorCode.NO_FREE_CONNECTION;
        } else if (resultCode == 3) {
            error = OpenConnectionResponseMessage.ErrorCode.CONNECTION_EXISTS;
        } else {
            error = OpenConnectionResponseMessage.ErrorCode.SUCCESS;
        }
        this.LOG.debug("handleOpenConnectionResponse ErrorCode: " + error.name());
        if (error == OpenConnectionResponseMessage.ErrorCode.SUCCESS) {
            byte[] connectionKey = new byte[16];
            // Bytes 3 to 18 hold the key, and byte 19 is read below, so the message needs at least
            // 20 bytes or an IndexOutOfBoundsException is thrown.
            System.arraycopy(msg.data, 3, connectionKey, 0, 16);
            char[] hexArray = "0123456789ABCDEF".toCharArray();
            char[] hexChars = new char[connectionKey.length * 2];
            // Each byte becomes two uppercase hex digits, high nibble first. For byte 0xAB, v =
            // 171, v >>> 4 = 10 gives 'A' and v & 15 = 11 gives 'B', so the key has 32 characters.
            for (int j = 0; j < connectionKey.length; j++) {
                int v = connectionKey[j] & 255;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[(j * 2) + 1] = hexArray[v & 15];
            }
            String hexString = new String(hexChars);
            String key = new String(hexString);
            // Byte 19 is stored as appId, and findConnection and isConnectionOpen later match
            // connection ids against this field.
            byte appId = msg.data[19];
            IQConnectionManager connections = IQConnectionManager.getInstance();
            Iterator it = connections.connections.iterator();
            while (true) {
                if (it.hasNext()) {
                    IQConnectionManager.Connection connectionInfo = (IQConnectionManager.Connection) it.next();
                    // Both key and unit id must match, so the same key on two devices gives two
                    // entries.
                    if (connectionInfo.connectionKey.equals(key) && connectionInfo.unitId == unitId) {
                        existing = connectionInfo;
                        break;
                    }
                } else {
                    existing = null;
                    break;
                }
            }
            // A new entry starts with only the app side open, so a later app-side close removes it
            // outright.
            if (existing == null) {
                IQConnectionManager.Connection connection = new IQConnectionManager.Connection();
                connection.connectionKey = key;
                connection.appId = appId;
                connection.unitId = unitId;
                connection.appOpen = true;
                connection.deviceOpen = false;
                connection.sessionKey = null;
                connection.sessionData = null;
                connections.connections.add(connection);
            } else {
                // An existing entry keeps its app id, session fields and device flag; only appOpen
                // is set.
                existing.appOpen = true;
            }
            BroadcastReceiver receiver = MonkeybrainsServiceSubscriber.receiver;
            return;
        }
        byte[] connectionKey = new byte[16];
        System.arraycopy(msg.data, 3, connectionKey, 0, 16);
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[connectionKey.length * 2];
        for (int j = 0; j < connectionKey.length; j++) {
            int v = connectionKey[j] & 255;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[(j * 2) + 1] = hexArray[v & 15];
        }
        new String(hexChars);
        BroadcastReceiver receiver = MonkeybrainsServiceSubscriber.receiver;
    }

    /**
     * Only result code 1 is a failure. On any other value, the app-side flag of connection
     * msg.data[3] is cleared for this unit, and the entry is dropped if the device side is already
     * closed.
     */
    public final void handleCloseConnectionResponse(CloseConnectionResponseMessage msg) {
        long unitId;
        CloseConnectionResponseMessage.ErrorCode error;
        unitId = unitIdOf(this.subscriber != null ? this.subscriber.get() : null);
        int resultCode = msg.data[2] & 255;
        if (resultCode == 1) {
            error = CloseConnectionResponseMessage.ErrorCode.INVALID_CONNECTION_ID;
        } else {
            error = CloseConnectionResponseMessage.ErrorCode.SUCCESS;
        }
        this.LOG.debug("handleCloseConnectionResponse ErrorCode: " + error.name());
        if (error == CloseConnectionResponseMessage.ErrorCode.SUCCESS) {
            if (IQConnectionManager.getInstance().isConnectionOpen(msg.data[3], true, unitId)) {
                IQConnectionManager.getInstance().findConnection(msg.data[3], unitId);
            }
            IQConnectionManager.getInstance().closeConnection(msg.data[3], true, unitId);
            BroadcastReceiver receiver = MonkeybrainsServiceSubscriber.receiver;
            return;
        }
        BroadcastReceiver receiver = MonkeybrainsServiceSubscriber.receiver;
    }
}
