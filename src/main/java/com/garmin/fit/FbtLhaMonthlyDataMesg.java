package com.garmin.fit;

/**
 * Definition of the fbt_lha_monthly_data message.
 */
public class FbtLhaMonthlyDataMesg extends Mesg {

   /**
    * Message number 386. It carries message_index at field 254, unlike the max and min heart-rate
    * messages. All six values are FLOAT32 with no units. Each estimate sits directly before its
    * reliability field: hr_min 0 with 1, hr_max_generic 2 with 3, and hr_max_cycling 4 with 5.
    */
   public static final Mesg definition = new Mesg("fbt_lha_monthly_data", 386);
   static {
      // message_index
      definition.e(new Field("message_index", 254, 132, 1.0, 0, "", false, Profile.Type.MESSAGE_INDEX));

      // timestamp
      definition.e(new Field("timestamp", 253, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));

      // hr_min - Minimum Heart Rate
      definition.e(new Field("hr_min", 0, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // hr_min_reliability - Reliability of output
      definition.e(new Field("hr_min_reliability", 1, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // hr_max_generic - Hrmax estimate for Generic Workout
      definition.e(new Field("hr_max_generic", 2, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // hr_max_generic_reliability - Reliability of output
      definition.e(new Field("hr_max_generic_reliability", 3, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // hr_max_cycling - Hrmax estimate for Cycling Workout
      definition.e(new Field("hr_max_cycling", 4, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // hr_max_cycling_reliability - Reliability of output
      definition.e(new Field("hr_max_cycling_reliability", 5, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));

      // pad - Padding
      definition.e(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));

   }

   public FbtLhaMonthlyDataMesg(final Mesg mesg) {
      super(mesg);
   }

   public FbtLhaMonthlyDataMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
