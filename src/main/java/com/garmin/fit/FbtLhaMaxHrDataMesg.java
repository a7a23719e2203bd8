package com.garmin.fit;

/**
 * Definition of the fbt_lha_max_hr_data message.
 */
public class FbtLhaMaxHrDataMesg extends Mesg {

   /**
    * One static definition for message number 430, built once when the class is initialized. Field
    * numbers 0 to 8 belong to this message, while 251 to 253 carry the same names in every fbt_lha
    * message here. Scale is 1.0 and offset 0 throughout, so a raw 180 in estimate_generic_filtered
    * reads as 180 bpm.
    */
   public static final Mesg definition = new Mesg("fbt_lha_max_hr_data", 430);
   static {
      // timestamp
      definition.e(new Field("timestamp", 253, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));

      // estimate_generic - Estimates for Generic Workout
      definition.e(new Field("estimate_generic", 0, 133, 1.0, 0, "", false, Profile.Type.SINT32));

      // estimate_cycling - Estimates for Cycling Workout
      definition.e(new Field("estimate_cycling", 1, 133, 1.0, 0, "", false, Profile.Type.SINT32));

      // variance_generic
      definition.e(new Field("variance_generic", 2, 133, 1.0, 0, "", false, Profile.Type.SINT32));

      // variance_cycling
      definition.e(new Field("variance_cycling", 3, 133, 1.0, 0, "", false, Profile.Type.SINT32));

      // timestamp_days_generic - Days of last update of Generic Workout
      definition.e(new Field("timestamp_days_generic", 4, 132, 1.0, 0, "", false, Profile.Type.UINT16));

      // timestamp_days_cycling - Days of last update of Cycling Workout
      definition.e(new Field("timestamp_days_cycling", 5, 132, 1.0, 0, "", false, Profile.Type.UINT16));

      // last_applied_timestamp
      definition.e(new Field("last_applied_timestamp", 6, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));

      // estimate_generic_filtered - Filtered Estimates
      definition.e(new Field("estimate_generic_filtered", 7, 2, 1.0, 0, "bpm", false, Profile.Type.UINT8));

      // estimate_cycling_filtered - Filtered Estimates
      definition.e(new Field("estimate_cycling_filtered", 8, 2, 1.0, 0, "bpm", false, Profile.Type.UINT8));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));

      // pad - Padding
      definition.e(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));

   }

   /**
    * Typed wrapper over a generic message. mesg goes unchanged to the Mesg constructor.
    */
   public FbtLhaMaxHrDataMesg(final Mesg mesg) {
      super(mesg);
   }

   public FbtLhaMaxHrDataMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
