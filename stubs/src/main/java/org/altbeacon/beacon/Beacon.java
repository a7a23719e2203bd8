/*
 * Stand-in for the AltBeacon Android Beacon Library (org.altbeacon.beacon), which the registry does not serve.
 * Only the members the app calls, under the names its callers use. No Bluetooth scanning is done (device
 * hardware is not rebuilt): the manager keeps the parsers, notifiers, regions and settings it is given, and
 * reports no beacons unless code hands them to the notifiers itself.
 */
package org.altbeacon.beacon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A seen beacon: a holds its identifiers (uuid, major, minor), a() its distance in meters. */
public class Beacon {
    public final List<Identifier> a;
    private final double distance;

    public Beacon(List<Identifier> identifiers, double distance) {
        this.a = Collections.unmodifiableList(new ArrayList<>(identifiers));
        this.distance = distance;
    }

    /** The estimated distance in meters. */
    public double a() {
        return distance;
    }
}
