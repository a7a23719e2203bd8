/*
 * Describes message 136, spindle_force_self_check, as a static Mesg f with fifteen fields built
 * once at class load. It holds a message index, then force and PCO readings, each with average,
 * minimum, maximum and variance errors and an error fraction, then checksum and pad. Both
 * constructors pass only the given Mesg to the base constructor.
 */
package com.garmin.fit;

public class SpindleForceSelfCheckMesg extends Mesg {

   // Message definition with its field layout
   public static final com.garmin.fit.Mesg f = new com.garmin.fit.Mesg("spindle_force_self_check", 136);

   static {
      {  // Message Index
          // Message index is field 0 here, while spindle_temperature_data numbers it 254.
          f.e(new com.garmin.fit.Field("message_index", 0, 132, 1.0, 0, "", false, com.garmin.fit.Profile.Type.MESSAGE_INDEX));
      }

      {  // Force
          // Force and every later numeric field use scale 16 with no units, so a raw 32 reads as
          // 2.0.
          f.e(new com.garmin.fit.Field("force", 1, 132, 16.0, 0, "", false, com.garmin.fit.Profile.Type.UINT16));
      }

      {  // Force error average
          // The error average, minimum and maximum are signed, so they can go below zero: a raw
          // -24 reads as -1.5.
          f.e(new com.garmin.fit.Field("force_error_avg", 2, 131, 16.0, 0, "", false, com.garmin.fit.Profile.Type.SINT16));
      }

      {  // Force error minimum
          f.e(new com.garmin.fit.Field("force_error_min", 3, 131, 16.0, 0, "", false, com.garmin.fit.Profile.Type.SINT16));
      }

      {  // Force error maximum
          f.e(new com.garmin.fit.Field("force_error_max", 4, 131, 16.0, 0, "", false, com.garmin.fit.Profile.Type.SINT16));
      }

      {  // Force error variance
          // Variance is unsigned, so at this scale it spans 0 to just under 4096.
          f.e(new com.garmin.fit.Field("force_error_var", 5, 132, 16.0, 0, "", false, com.garmin.fit.Profile.Type.UINT16));
      }

      {  // PCO
          f.e(new com.garmin.fit.Field("pco", 6, 131, 16.0, 0, "", false, com.garmin.fit.Profile.Type.SINT16));
      }

      {  // PCO error average
          f.e(new com.garmin.fit.Field("pco_error_avg", 7, 131, 16.0, 0, "", false, com.garmin.fit.Profile.Type.SINT16));
      }

      {  // PCO error minimum
          f.e(new com.garmin.fit.Field("pco_error_min", 8, 131, 16.0, 0, "", false, com.garmin.fit.Profile.Type.SINT16));
      }

      {  // PCO error maximum
          f.e(new com.garmin.fit.Field("pco_error_max", 9, 131, 16.0, 0, "", false, com.garmin.fit.Profile.Type.SINT16));
      }

      {  // PCO error variance
          f.e(new com.garmin.fit.Field("pco_error_var", 10, 132, 16.0, 0, "", false, com.garmin.fit.Profile.Type.UINT16));
      }

      {  // Force error fraction
          // Each fraction is, like variance, unsigned with steps of 1/16.
          f.e(new com.garmin.fit.Field("force_error_fraction", 11, 132, 16.0, 0, "", false, com.garmin.fit.Profile.Type.UINT16));
      }

      {  // PCO error fraction
          f.e(new com.garmin.fit.Field("pco_error_fraction", 12, 132, 16.0, 0, "", false, com.garmin.fit.Profile.Type.UINT16));
      }

      {  // Checksum
          f.e(new com.garmin.fit.Field("checksum", 252, 2, 1.0, 0, "", false, com.garmin.fit.Profile.Type.CHECKSUM));
      }

      {  // Pad
          f.e(new com.garmin.fit.Field("pad", 251, 13, 1.0, 0, "", false, com.garmin.fit.Profile.Type.BYTE));
      }

   }

    public SpindleForceSelfCheckMesg(final com.garmin.fit.Mesg mesg) {
        super(mesg);
    }

    public SpindleForceSelfCheckMesg(final com.garmin.fit.Mesg mesg, int ignored) {
        super(mesg);
    }

}
