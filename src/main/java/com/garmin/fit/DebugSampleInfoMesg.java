/*
 * Describes the debug_sample_info message as a static Mesg configured in the static block at class
 * initialization: stream index, sample type, rate and nominal rate in Hz, range in bits, sensor
 * location, channel count, scale, an initial raw count and a status type.
 */
package com.garmin.fit;

public class DebugSampleInfoMesg extends Mesg {

    public static final Mesg f = new Mesg("debug_sample_info", 52);

    static {
        f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

        f.e(new Field("stream_index", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

        f.e(new Field("type", 1, 0, 1.0, 0.0, "", false, Profile.Type.DEBUG_SAMPLE_TYPE));

        f.e(new Field("rate", 2, 132, 1.0, 0.0, "Hz", false, Profile.Type.UINT16));

        f.e(new Field("range", 3, 2, 1.0, 0.0, "bits", false, Profile.Type.UINT8));

        f.e(new Field("sensor_location", 4, 0, 1.0, 0.0, "", false, Profile.Type.SENSOR_LOCATION));

        f.e(new Field("num_channels", 5, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

        f.e(new Field("scale", 6, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        // Index 7 is scale's position in this block; g_scale reuses scale's code 134, and the next
        // line passes 1, type's field number, with 0.
        f.d.get(7).i.add(new SubField("g_scale", 134, 1.0, 0.0));
        f.d.get(7).i.get(0).b(1, 0L);

        f.e(new Field("raw_initial", 7, 134, 1.0, 0.0, "counts", false, Profile.Type.UINT32));

        // Scale 32768 means a raw 16384 reads as 0.5 s.
        f.e(new Field("fractional_timestamp", 8, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));

        f.e(new Field("status_type", 9, 0, 1.0, 0.0, "", false, Profile.Type.DEBUG_SAMPLE_STATUS_TYPE));

        f.e(new Field("nominal_rate", 10, 132, 1.0, 0.0, "Hz", false, Profile.Type.UINT16));

        f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

        f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public DebugSampleInfoMesg(Mesg other) {
        super(other);
    }

    public DebugSampleInfoMesg(Mesg mesg, int ignored) {
        super(mesg);
    }
}
