/*
 * Stand-in for the AltBeacon Android Beacon Library (org.altbeacon.beacon), which the registry does not serve.
 * Only the members the app calls, under the names its callers use. No Bluetooth scanning is done (device
 * hardware is not rebuilt): the manager keeps the parsers, notifiers, regions and settings it is given, and
 * reports no beacons unless code hands them to the notifiers itself.
 */
package org.altbeacon.beacon;

/** A beacon identifier (UUID, major or minor), kept as the text it was parsed from. */
public class Identifier {
    private final String value;

    private Identifier(String value) {
        this.value = value;
    }

    /** Parses an identifier: a UUID, a hex string or a decimal number, kept in its normal text form. */
    public static Identifier b(String text) {
        if (text == null) {
            throw new NullPointerException("Identifiers cannot be constructed from null pointers");
        }
        String s = text.trim();
        if (s.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")
                || s.matches("0x[0-9a-fA-F]+")) {
            return new Identifier(s.toLowerCase());
        }
        if (s.matches("[0-9a-fA-F]{32}")) {
            String l = s.toLowerCase();
            return new Identifier(l.substring(0, 8) + "-" + l.substring(8, 12) + "-" + l.substring(12, 16) + "-"
                    + l.substring(16, 20) + "-" + l.substring(20));
        }
        if (s.matches("[0-9]+")) {
            int v = Integer.parseInt(s);
            if (v > 65535) {
                throw new IllegalArgumentException("Decimal formatted integers must be between 0 and 65535. Value: " + s);
            }
            return new Identifier(Integer.toString(v));
        }
        throw new IllegalArgumentException("Unable to parse Identifier.");
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier && ((Identifier) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
