/*
 * Process-wide registry of connections, each tracked per unit id with separate app-side and
 * device-side open flags. An entry is removed from the list once both flags are false. The
 * singleton and its empty list are created on the first getInstance call.
 */
package com.garmin.android.monkeybrains;

import java.util.ArrayList;

public class IQConnectionManager {
    public static IQConnectionManager instance;
    public ArrayList<Connection> connections;

    public static class Connection {
        public int appId;
        public boolean appOpen;
        public String connectionKey;
        public boolean deviceOpen;
        public byte[] sessionData;
        public byte[] sessionKey;
        public long unitId;

        public Connection() {
        }
    }

    public static IQConnectionManager getInstance() {
        if (instance == null) {
            instance = new IQConnectionManager();
            instance.connections = new ArrayList<>();
        }
        return instance;
    }

    public final boolean isConnectionOpen(int connectionId, boolean appSide, long unitId) {
        Connection ioc = findConnection(connectionId, unitId);
        if (ioc == null) {
            return false;
        }
        if (appSide) {
            return ioc.appOpen;
        }
        return ioc.deviceOpen;
    }

    /**
     * Does nothing for an unknown id. Otherwise it clears one side and removes the entry when
     * neither side is still open.
     */
    public final void closeConnection(int connectionId, boolean appSide, long unitId) {
        Connection ioc = findConnection(connectionId, unitId);
        if (ioc != null) {
            if (appSide) {
                ioc.appOpen = false;
            } else {
                ioc.deviceOpen = false;
            }
            if (!ioc.appOpen && !ioc.deviceOpen) {
                this.connections.remove(ioc);
            }
        }
    }

    /**
     * Linear scan that returns the first entry whose appId equals connectionId on the given unit,
     * or null if there is none.
     */
    public final Connection findConnection(int connectionId, long unitId) {
        for (Connection con : this.connections) {
            if (con.appId == connectionId && con.unitId == unitId) {
                return con;
            }
        }
        return null;
    }
}
