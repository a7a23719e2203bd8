package com.garmin.android.apps.golf.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.deviceinterface.ConnectedDeviceRegistry;
import com.garmin.android.deviceinterface.Gdi;
import com.garmin.android.deviceinterface.GdiRegistry;
import com.garmin.android.deviceinterface.RemoteDeviceProxy;

import java.util.ArrayList;

/**
 * Looks up the MAC addresses of a watch's connections.
 */
@Deprecated
public class MacAddressCompat {
    /**
     * Returns the MAC address of the watch if connected, null otherwise.
     * When multiple connections exist, a connection of type 1 is preferred.
     *
     * @param unitId The unique target watch identifier
     * @return The connected watch's MAC address if connected, null otherwise
     */
    @Deprecated
    @Nullable
    public static String getConnectedMacAddress(long unitId)
    {
        GdiRegistry.getInstance();
        Gdi g = Gdi.instance;
        ConnectedDeviceRegistry registry = g != null ? g.connectionManager.deviceRegistry : null;
        String connectionMac = null;
        // With no registry, the empty array makes the loop skip and null is returned.
        RemoteDeviceProxy[] proxies = registry != null ? registry.getProxiesByUnitId(unitId) : new RemoteDeviceProxy[0];
        for( RemoteDeviceProxy proxy : proxies ) {
            connectionMac = proxy.getMacAddress();
            // Each proxy overwrites the result, so without a type 1 connection the last proxy's
            // address is returned.
            if( proxy.getConnectionType() == 1 ) {
                break;
            }
        }
        return connectionMac;
    }

    @Deprecated
    @NonNull
    public static ArrayList<String> getAllMacAddresses(long unitId) {
        // Holds one entry per proxy in array order, with no de-duplication. The list is empty when
        // there is no registry or no proxy.
        ArrayList<String> macList = new ArrayList<String>();

        GdiRegistry.getInstance();
        Gdi g = Gdi.instance;
        ConnectedDeviceRegistry registry = g != null ? g.connectionManager.deviceRegistry : null;

        RemoteDeviceProxy[] proxies = registry != null ? registry.getProxiesByUnitId(unitId) : new RemoteDeviceProxy[0];
        for( RemoteDeviceProxy proxy : proxies ) {
            macList.add(proxy.getMacAddress());
        }

        return macList;
    }
}
