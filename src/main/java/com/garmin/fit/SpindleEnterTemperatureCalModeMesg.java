/*
 * Describes message 110, spindle_enter_temperature_cal_mode, as a static Mesg f with four fields
 * built once at class load. Unlike the other calibration messages here, it has no timestamp
 * fields. Both constructors pass only the given Mesg to the base constructor.
 */
package com.garmin.fit;

public class SpindleEnterTemperatureCalModeMesg extends Mesg {

   // Message definition with its field layout
   public static final com.garmin.fit.Mesg f = new com.garmin.fit.Mesg("spindle_enter_temperature_cal_mode", 110);

   static {
      {  // uint8 Flash key
          // This is field number 0 here, while spindle_enter_cal_mode numbers flash_key 2.
          f.e(new com.garmin.fit.Field("flash_key", 0, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.UINT8));
      }

      {  // Temperature calibration option
          f.e(new com.garmin.fit.Field("option", 1, 0, 1.0, 0, "", false, com.garmin.fit.Profile.Type.SPINDLE_TEMPERATURE_CAL_OPTION));
      }

      {  // Checksum
          f.e(new com.garmin.fit.Field("checksum", 252, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.CHECKSUM));
      }

      {  // Pad
          f.e(new com.garmin.fit.Field("pad", 251, 13, 1.0, 0, "", false, com.garmin.fit.Profile.Type.BYTE));
      }

   }

    public SpindleEnterTemperatureCalModeMesg(final com.garmin.fit.Mesg mesg) {
        super(mesg);
    }

    public SpindleEnterTemperatureCalModeMesg(final com.garmin.fit.Mesg mesg, int ignored) {
        super(mesg);
    }

}
