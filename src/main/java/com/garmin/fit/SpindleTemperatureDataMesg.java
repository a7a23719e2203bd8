/*
 * Describes message 112, spindle_temperature_data, as a static Mesg f with seven fields built once
 * at class load. It holds a message index, then bridge, accel, vex and temperature readings, then
 * checksum and pad. Both constructors pass only the given Mesg to the base constructor.
 */
package com.garmin.fit;

public class SpindleTemperatureDataMesg extends Mesg {

   // Message definition with its field layout
   public static final com.garmin.fit.Mesg f = new com.garmin.fit.Mesg("spindle_temperature_data", 112);

   static {
      {  // Message Index
          f.e(new com.garmin.fit.Field("message_index", 254, 132, 1.0, 0, "", false, com.garmin.fit.Profile.Type.MESSAGE_INDEX));
      }

      {  // Bridge
          f.e(new com.garmin.fit.Field("bridge", 0, 132, 16.0, 0, "", false, com.garmin.fit.Profile.Type.UINT16));
      }

      {  // Accel
          // Accel is the only 32-bit reading and uses scale 256, so a raw 512 reads as 2.0; the
          // other readings use scale 16.
          f.e(new com.garmin.fit.Field("accel", 1, 134, 256.0, 0, "", false, com.garmin.fit.Profile.Type.UINT32));
      }

      {  // Vex
          f.e(new com.garmin.fit.Field("vex", 2, 132, 16.0, 0, "", false, com.garmin.fit.Profile.Type.UINT16));
      }

      {  // Temperature
          // Temperature carries no units here; at scale 16, a raw 400 reads as 25.
          f.e(new com.garmin.fit.Field("temperature", 3, 132, 16.0, 0, "", false, com.garmin.fit.Profile.Type.UINT16));
      }

      {  // Checksum
          f.e(new com.garmin.fit.Field("checksum", 252, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.CHECKSUM));
      }

      {  // Pad
          f.e(new com.garmin.fit.Field("pad", 251, 13, 1.0, 0, "", false, com.garmin.fit.Profile.Type.BYTE));
      }

   }

    public SpindleTemperatureDataMesg(final com.garmin.fit.Mesg mesg) {
        super(mesg);
    }

    public SpindleTemperatureDataMesg(final com.garmin.fit.Mesg mesg, int ignored) {
        super(mesg);
    }

}
