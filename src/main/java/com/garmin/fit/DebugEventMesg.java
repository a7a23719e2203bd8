/*
 * Describes the debug_event message as a static Mesg configured in the static block at class
 * initialization: timestamp, time256, a DEBUG_EVENT_TYPE type, a byte data field with one
 * subfield, fractional_timestamp, checksum and pad.
 */
package com.garmin.fit;

public class DebugEventMesg extends Mesg {

    public static final Mesg f = new Mesg("debug_event", 42);

    static {
        f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

        f.e(new Field("time256", 0, 2, 256.0, 0.0, "s", false, Profile.Type.UINT8));
        // Argument 3 is fractional_timestamp's field number; with 8 bits and scale 256, a raw
        // time256 of 64 reads as 0.25 s.
        f.d.get(1).h.add(new FieldComponent(3, false, 8, 256.0, 0.0));

        f.e(new Field("type", 1, 0, 1.0, 0.0, "", false, Profile.Type.DEBUG_EVENT_TYPE));

        f.e(new Field("data", 2, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
        // Index 3 is data's position in this block; the next line passes 1, type's field number,
        // and 15.
        f.d.get(3).i.add(new SubField("pedal_position_truth", 2, 1.0, 0.0));
        f.d.get(3).i.get(0).b(1, 15L);

        f.e(new Field("fractional_timestamp", 3, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));

        f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

        f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public DebugEventMesg(Mesg other) {
        super(other);
    }

    public DebugEventMesg(Mesg mesg, int ignored) {
        super(mesg);
    }
}
