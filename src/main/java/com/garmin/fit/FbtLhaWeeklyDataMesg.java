package com.garmin.fit;

/**
 * Definition of the fbt_lha_weekly_data message.
 */
public class FbtLhaWeeklyDataMesg extends Mesg {

   /**
    * Message number 385. It holds the monthly message's six values plus three sleep fields at
    * numbers 2 to 4. This shifts the heart-rate maximum fields, so hr_max_generic is 5 here but 2
    * in the monthly message; field numbers cannot be carried over between the two.
    * result_count_sleep is a count stored as FLOAT32.
    */
   public static final Mesg definition = new Mesg("fbt_lha_weekly_data", 385);
   static {
      // message_index
      definition.e(new Field("message_index", 254, 132, 1.0, 0, "", false, Profile.Type.MESSAGE_INDEX));

      // timestamp
      definition.e(new Field("timestamp", 253, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));

      // hr_min - Minimum Heart Rate
      definition.e(new Field("hr_min", 0, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // hr_min_reliability - Reliability of output
      definition.e(new Field("hr_min_reliability", 1, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // lnrmssd_average_sleep - Average during sleep
      definition.e(new Field("lnrmssd_average_sleep", 2, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // lnrmssd_variance_sleep - Variance during sleep
      definition.e(new Field("lnrmssd_variance_sleep", 3, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // result_count_sleep - Number of values during sleep
      definition.e(new Field("result_count_sleep", 4, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // hr_max_generic - Hrmax estimate for Generic Workout
      definition.e(new Field("hr_max_generic", 5, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // hr_max_generic_reliability - Reliability of output
      definition.e(new Field("hr_max_generic_reliability", 6, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // hr_max_cycling - Hrmax estimate for Cycling Workout
      definition.e(new Field("hr_max_cycling", 7, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // hr_max_cycling_reliability - Reliability of output
      definition.e(new Field("hr_max_cycling_reliability", 8, 136, 1.0, 0, "", false, Profile.Type.FLOAT32));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));

      // pad - Padding
      definition.e(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));

   }

   public FbtLhaWeeklyDataMesg(final Mesg mesg) {
      super(mesg);
   }

   public FbtLhaWeeklyDataMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
