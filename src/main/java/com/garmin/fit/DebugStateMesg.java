/*
 * Describes the debug_state message as a static Mesg configured in the static block at class
 * initialization: timestamp, time256 tied to fractional_timestamp, battery voltage, temperature
 * and DEBUG_SYSTEM_FLAGS, then checksum and pad.
 */
package com.garmin.fit;

public class DebugStateMesg extends Mesg {

    public static final Mesg f = new Mesg("debug_state", 41);

    static {
        f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

        f.e(new Field("time256", 0, 2, 256.0, 0.0, "s", false, Profile.Type.UINT8));
        f.d.get(1).h.add(new FieldComponent(3, false, 8, 256.0, 0.0));

        // Scale 1000 turns a raw 3700 into 3.7 V; temperature's scale 100 on signed code 131 turns
        // −250 into −2.5 C.
        f.e(new Field("battery_voltage", 1, 132, 1000.0, 0.0, "V", false, Profile.Type.UINT16));

        f.e(new Field("temperature", 2, 131, 100.0, 0.0, "C", false, Profile.Type.SINT16));

        f.e(new Field("fractional_timestamp", 3, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));

        f.e(new Field("system_flags", 4, 134, 1.0, 0.0, "", false, Profile.Type.DEBUG_SYSTEM_FLAGS));

        f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

        f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public DebugStateMesg(Mesg other) {
        super(other);
    }

    public DebugStateMesg(Mesg mesg, int ignored) {
        super(mesg);
    }
}
