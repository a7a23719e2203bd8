/*
 * Describes the debug_tag_value message as a static Mesg configured in the static block at class
 * initialization: a UINT8 tag id with a UINT16 value, a device index, timestamps, checksum and
 * pad.
 */
package com.garmin.fit;

public class DebugTagValueMesg extends Mesg {

    public static final Mesg f = new Mesg("debug_tag_value", 125);

    static {
        f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

        f.e(new Field("time256", 0, 2, 256.0, 0.0, "s", false, Profile.Type.UINT8));
        // Argument 3 is fractional_timestamp's field number and index 1 is time256's position
        // after timestamp; a raw 32 reads as 0.125 s.
        f.d.get(1).h.add(new FieldComponent(3, false, 8, 256.0, 0.0));

        f.e(new Field("tag_id", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

        f.e(new Field("tag_value", 2, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

        f.e(new Field("fractional_timestamp", 3, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));

        f.e(new Field("device_index", 4, 2, 1.0, 0.0, "", false, Profile.Type.DEVICE_INDEX));

        f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

        f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public DebugTagValueMesg(Mesg other) {
        super(other);
    }

    public DebugTagValueMesg(Mesg mesg, int ignored) {
        super(mesg);
    }
}
