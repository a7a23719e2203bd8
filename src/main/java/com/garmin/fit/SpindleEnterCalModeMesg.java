/*
 * Describes message 90, spindle_enter_cal_mode, as a static Mesg f whose seven fields are built
 * once at class load, each with a name, number, scale, offset, units and profile type. Both
 * constructors pass only the given Mesg to the base constructor.
 */
package com.garmin.fit;

public class SpindleEnterCalModeMesg extends Mesg {

   // Message definition with its field layout
   public static final com.garmin.fit.Mesg f = new com.garmin.fit.Mesg("spindle_enter_cal_mode", 90);

   static {
      {  // Timestamp
          f.e(new com.garmin.fit.Field("timestamp", 253, 134, 1.0, 0, "s", false, com.garmin.fit.Profile.Type.DATE_TIME));
      }

      {  // Fractional seconds (1/32768 s)
          // At 1/32768 s per step, a raw 8192 reads as 0.25 s.
          f.e(new com.garmin.fit.Field("fractional_timestamp", 0, 132, 32768.0, 0, "s", false, com.garmin.fit.Profile.Type.UINT16));
      }

      {  // Side
          // Unlike the numeric fields, handedness is typed by the SIDE profile type, with scale 1
          // and no units.
          f.e(new com.garmin.fit.Field("handedness", 1, 0, 1.0, 0, "", false, com.garmin.fit.Profile.Type.SIDE));
      }

      {  // uint8 Flash key
          f.e(new com.garmin.fit.Field("flash_key", 2, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.UINT8));
      }

      {  // G range
          f.e(new com.garmin.fit.Field("g_range", 3, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.UINT8));
      }

      {  // Checksum
          f.e(new com.garmin.fit.Field("checksum", 252, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.CHECKSUM));
      }

      {  // Pad
          f.e(new com.garmin.fit.Field("pad", 251, 13, 1.0, 0, "", false, com.garmin.fit.Profile.Type.BYTE));
      }

   }

    public SpindleEnterCalModeMesg(final com.garmin.fit.Mesg mesg) {
        super(mesg);
    }

    public SpindleEnterCalModeMesg(final com.garmin.fit.Mesg mesg, int ignored) {
        super(mesg);
    }

}
