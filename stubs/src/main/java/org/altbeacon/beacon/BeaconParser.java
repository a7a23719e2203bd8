/*
 * Stand-in for the AltBeacon Android Beacon Library (org.altbeacon.beacon), which the registry does not serve.
 * Only the members the app calls, under the names its callers use. No Bluetooth scanning is done (device
 * hardware is not rebuilt): the manager keeps the parsers, notifiers, regions and settings it is given, and
 * reports no beacons unless code hands them to the notifiers itself.
 */
package org.altbeacon.beacon;

/** Holds a beacon layout and, in w, the manufacturer codes it is limited to. */
public class BeaconParser {
    public int[] w = new int[] {0x004c};
    private String layout;

    public BeaconParser setBeaconLayout(String beaconLayout) {
        if (beaconLayout == null || !beaconLayout.contains("i:")) {
            throw new IllegalArgumentException("Cannot parse beacon layout: " + beaconLayout);
        }
        this.layout = beaconLayout;
        return this;
    }
}
