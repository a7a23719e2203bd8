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

/** A region matched by its identifiers; c is its unique id. */
public class Region {
    public final List<Identifier> a;
    public final String c;

    public Region(Identifier id1) {
        List<Identifier> ids = new ArrayList<>();
        ids.add(id1);
        this.a = Collections.unmodifiableList(ids);
        this.c = String.valueOf(id1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Region && ((Region) o).c.equals(c);
    }

    @Override
    public int hashCode() {
        return c.hashCode();
    }

    @Override
    public String toString() {
        return "id1: " + (a.isEmpty() ? null : a.get(0));
    }
}
