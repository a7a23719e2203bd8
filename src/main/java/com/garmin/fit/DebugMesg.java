/*
 * Describes the debug message as a static Mesg configured in the static block at class
 * initialization, pairing a timestamp with an id, a string, raw bytes, and a time256 value tied to
 * fractional_timestamp.
 */
package com.garmin.fit;

public class DebugMesg extends Mesg {

    public static final Mesg f = new Mesg("debug", 24);

    static {
        f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

        f.e(new Field("id", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

        f.e(new Field("string", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

        f.e(new Field("data", 2, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

        f.e(new Field("time256", 3, 2, 256.0, 0.0, "s", false, Profile.Type.UINT8));
        // Index 4 is time256's position in this block and argument 4 is fractional_timestamp's
        // field number; a raw 128 reads as 0.5 s.
        f.d.get(4).h.add(new FieldComponent(4, false, 8, 256.0, 0.0));

        f.e(new Field("fractional_timestamp", 4, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));

        f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

        f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public DebugMesg(Mesg other) {
        super(other);
    }

    public DebugMesg(Mesg mesg, int ignored) {
        super(mesg);
    }
}
