/*
 * Declares the fbt_lha_osw_data message on one shared static definition, filled once in a static
 * block. Besides the timestamp, it holds a sleep need baseline, a sleep window start and end, and
 * a feedback value of the OPTIMAL_SLEEP_WINDOW_FEEDBACK profile type. It also has result and data
 * update times, each paired with an offset, plus clock time learning values, two midpoint results,
 * a previous output source, a start date, checksum and pad. The constructors forward a Mesg to the
 * base class.
 */
package com.garmin.fit;

/**
 * Definition of the fbt_lha_osw_data message.
 */
public class FbtLhaOswDataMesg extends Mesg {

   /**
    * Only the three DATE_TIME fields carry the unit "s". The two offsets paired with the update
    * times are SINT16, so unlike the unsigned UINT16 fields they can hold values below zero.
    */
   public static final Mesg definition = new Mesg("fbt_lha_osw_data", 507);
   static {
      // timestamp
      definition.e(new Field("timestamp", 253, 134, 1.0, 0, "s", false, Profile.Type.DATE_TIME));

      // sleep_need_baseline
      definition.e(new Field("sleep_need_baseline", 0, 132, 1.0, 0, "", false, Profile.Type.UINT16));

      // sleep_window_start
      definition.e(new Field("sleep_window_start", 1, 132, 1.0, 0, "", false, Profile.Type.UINT16));

      // sleep_window_end
      definition.e(new Field("sleep_window_end", 2, 132, 1.0, 0, "", false, Profile.Type.UINT16));

      // feedback
      definition.e(new Field("feedback", 3, 0, 1.0, 0, "", false, Profile.Type.OPTIMAL_SLEEP_WINDOW_FEEDBACK));

      // result_update_timestamp
      definition.e(new Field("result_update_timestamp", 4, 134, 1.0, 0, "s", false, Profile.Type.DATE_TIME));

      // result_update_tz_offset
      definition.e(new Field("result_update_tz_offset", 5, 131, 1.0, 0, "", false, Profile.Type.SINT16));

      // data_update_timestamp
      definition.e(new Field("data_update_timestamp", 6, 134, 1.0, 0, "s", false, Profile.Type.DATE_TIME));

      // data_update_tz_offset
      definition.e(new Field("data_update_tz_offset", 7, 131, 1.0, 0, "", false, Profile.Type.SINT16));

      // clocktime_ewma - EWMA value of clock time
      definition.e(new Field("clocktime_ewma", 8, 132, 1.0, 0, "", false, Profile.Type.UINT16));

      // clocktime_ewc - EWC value of clock time learning
      definition.e(new Field("clocktime_ewc", 9, 2, 1.0, 0, "", false, Profile.Type.UINT8));

      // result_ideal_sleep_window_midpoint
      definition.e(new Field("result_ideal_sleep_window_midpoint", 10, 132, 1.0, 0, "", false, Profile.Type.UINT16));

      // result_previous_night_sleep_midpoint
      definition.e(new Field("result_previous_night_sleep_midpoint", 11, 132, 1.0, 0, "", false, Profile.Type.UINT16));

      // previous_output_source
      definition.e(new Field("previous_output_source", 12, 2, 1.0, 0, "", false, Profile.Type.UINT8));

      // time_id_start_date
      definition.e(new Field("time_id_start_date", 13, 132, 1.0, 0, "", false, Profile.Type.UINT16));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));

      // pad - Padding
      definition.e(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));

   }

   /**
    * The class adds no fields of its own, so each instance reflects only the Mesg it was given.
    */
   public FbtLhaOswDataMesg(final Mesg mesg) {
      super(mesg);
   }

   public FbtLhaOswDataMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
