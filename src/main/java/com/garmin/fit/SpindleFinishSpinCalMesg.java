/*
 * Describes message 93, spindle_finish_spin_cal, as a static Mesg f whose eight fields are built
 * once at class load, each with a name, number, scale, offset, units and profile type. Both
 * constructors pass only the given Mesg to the base constructor.
 */
package com.garmin.fit;

public class SpindleFinishSpinCalMesg extends Mesg {

   // Message definition with its field layout
   public static final com.garmin.fit.Mesg f = new com.garmin.fit.Mesg("spindle_finish_spin_cal", 93);

   static {
      {  // Timestamp
          f.e(new com.garmin.fit.Field("timestamp", 253, 134, 1.0, 0, "s", false, com.garmin.fit.Profile.Type.DATE_TIME));
      }

      {  // Fractional seconds (1/32768 s)
          // At 1/32768 s per step, a raw 32767 reads as just under 1 s.
          f.e(new com.garmin.fit.Field("fractional_timestamp", 0, 132, 32768.0, 0, "s", false, com.garmin.fit.Profile.Type.UINT16));
      }

      {  // PCO neg index
          // The four index fields, numbered 1 to 4, are all unscaled UINT8 values with no units,
          // so a raw 3 reads as 3.
          f.e(new com.garmin.fit.Field("pco_neg_index", 1, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.UINT8));
      }

      {  // PCO pos index
          f.e(new com.garmin.fit.Field("pco_pos_index", 2, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.UINT8));
      }

      {  // Pedal hanger index
          f.e(new com.garmin.fit.Field("pedal_hanger_index", 3, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.UINT8));
      }

      {  // Pedal index
          f.e(new com.garmin.fit.Field("pedal_index", 4, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.UINT8));
      }

      {  // Checksum
          f.e(new com.garmin.fit.Field("checksum", 252, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.CHECKSUM));
      }

      {  // Pad
          f.e(new com.garmin.fit.Field("pad", 251, 13, 1.0, 0, "", false, com.garmin.fit.Profile.Type.BYTE));
      }

   }

    public SpindleFinishSpinCalMesg(final com.garmin.fit.Mesg mesg) {
        super(mesg);
    }

    public SpindleFinishSpinCalMesg(final com.garmin.fit.Mesg mesg, int ignored) {
        super(mesg);
    }

}
