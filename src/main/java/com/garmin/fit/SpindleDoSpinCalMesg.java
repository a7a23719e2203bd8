/*
 * Describes message 92, spindle_do_spin_cal, as a static Mesg f whose fields are built once at
 * class load, each with a name, number, scale, offset, units and profile type. Both constructors
 * pass only the given Mesg to the base constructor.
 */
package com.garmin.fit;

public class SpindleDoSpinCalMesg extends Mesg {

    // Message definition with its field layout
    public static final com.garmin.fit.Mesg f = new com.garmin.fit.Mesg("spindle_do_spin_cal", 92);

    static {
        {  // Timestamp
            f.e(new com.garmin.fit.Field("timestamp", 253, 134, 1.0, 0, "s", false, com.garmin.fit.Profile.Type.DATE_TIME));
        }

        {  // Fractional seconds (1/32768 s)
            // At 1/32768 s per step, a raw 16384 reads as 0.5 s.
            f.e(new com.garmin.fit.Field("fractional_timestamp", 0, 132, 32768.0, 0, "s", false, com.garmin.fit.Profile.Type.UINT16));
        }

        {  // mm
            // At scale 16, a raw 40 reads as 2.5 mm, and the signed 16 bits span about -2048 to
            // 2048 mm.
            f.e(new com.garmin.fit.Field("pco", 1, 131, 16.0, 0, "mm", false, com.garmin.fit.Profile.Type.SINT16));
        }

        {  // kg
            // At scale 256, a raw 19200 reads as 75 kg.
            f.e(new com.garmin.fit.Field("mass", 2, 132, 256.0, 0, "kg", false, com.garmin.fit.Profile.Type.UINT16));
        }

        {  // Index
            f.e(new com.garmin.fit.Field("index", 3, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.UINT8));
        }

        {  // G range
            f.e(new com.garmin.fit.Field("g_range", 4, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.UINT8));
        }

        {  // Checksum
            f.e(new com.garmin.fit.Field("checksum", 252, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.CHECKSUM));
        }

        {  // Pad
            f.e(new com.garmin.fit.Field("pad", 251, 13, 1.0, 0, "", false, com.garmin.fit.Profile.Type.BYTE));
        }

    }

    public SpindleDoSpinCalMesg(final com.garmin.fit.Mesg mesg) {
        super(mesg);
    }

    public SpindleDoSpinCalMesg(final com.garmin.fit.Mesg mesg, int ignored) {
        super(mesg);
    }

}
