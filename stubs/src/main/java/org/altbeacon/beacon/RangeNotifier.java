/*
 * Stand-in for the AltBeacon Android Beacon Library (org.altbeacon.beacon), which the registry does not serve.
 * Only the members the app calls, under the names its callers use. No Bluetooth scanning is done (device
 * hardware is not rebuilt): the manager keeps the parsers, notifiers, regions and settings it is given, and
 * reports no beacons unless code hands them to the notifiers itself.
 */
package org.altbeacon.beacon;

import java.util.Collection;

/** Told of the beacons found in a ranged region. */
public interface RangeNotifier {
    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
