/*
 * Holds the true_up message definition as a static table of forty numbered data fields (0 to 39)
 * plus message_index, timestamp, checksum and pad. The fields cover daily calories, distance,
 * steps, activity minutes, resting heart rate, goal streaks, body battery and stress totals. No
 * subfields are attached here, so each raw value is read only through its own scale, offset, units
 * and Profile.Type. The table is built once at class initialisation, and the constructors only
 * forward an existing Mesg.
 */
package com.garmin.fit;

public class TrueUpMesg extends Mesg {

   /**
    * Shared definition built from the name and the number 198. Read it only after class
    * initialisation has run the static block.
    */
   public static final Mesg f = new Mesg("true_up",198);
   // Field definitions of the message
   static {
      f.e(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));

      // Numbers 253 and 254 are the FIT-wide numbers for timestamp and message index. That is why
      // they sit outside the 0 to 39 range of this message's own fields.
      f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      f.e(new Field("snapshot_time", 0, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      f.e(new Field("calories", 1, 132, 1.0, 0.0, "kcal", false, Profile.Type.UINT16));

      // Distance has scale 100 in metres, so a raw 150000 reads as 1500.00 m, which gives
      // centimetre resolution within the UINT32 range.
      f.e(new Field("distance", 2, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));

      f.e(new Field("steps", 3, 134, 1.0, 0.0, "steps", false, Profile.Type.UINT32));

      f.e(new Field("active_calories", 4, 132, 1.0, 0.0, "kcal", false, Profile.Type.UINT16));

      f.e(new Field("calories_in", 5, 132, 1.0, 0.0, "kcal", false, Profile.Type.UINT16));

      // Ascent and descent use scale 1000, so a raw 12345 reads as 12.345 m.
      f.e(new Field("ascent", 6, 134, 1000.0, 0.0, "m", false, Profile.Type.UINT32));

      f.e(new Field("descent", 7, 134, 1000.0, 0.0, "m", false, Profile.Type.UINT32));

      f.e(new Field("moderate_activity_minutes", 8, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));

      f.e(new Field("vigorous_activity_minutes", 9, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));

      f.e(new Field("bmr_calories", 10, 132, 1.0, 0.0, "kcal", false, Profile.Type.UINT16));

      // Unlike snapshot_time, this DATE_TIME entry has an empty units string.
      f.e(new Field("local_snapshot_time", 11, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));

      f.e(new Field("moderate_weekly_activity_minutes", 12, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));

      f.e(new Field("vigorous_weekly_activity_minutes", 13, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));

      f.e(new Field("current_day_resting_heart_rate_timestamp", 14, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      // The heart rates pair 2 with UINT8, as do the body battery counts below, so each raw value
      // is limited to 0–255.
      f.e(new Field("resting_heart_rate", 15, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));

      f.e(new Field("current_day_resting_heart_rate", 16, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));

      f.e(new Field("daily_step_goal_achieved", 17, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      f.e(new Field("daily_floors_climbed_goal_achieved", 18, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      f.e(new Field("current_daily_step_goal_streak", 19, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      f.e(new Field("current_daily_floors_climbed_streak", 20, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      f.e(new Field("body_battery", 21, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      f.e(new Field("body_battery_charged", 22, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      f.e(new Field("body_battery_drained", 23, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      f.e(new Field("body_battery_max", 24, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      f.e(new Field("body_battery_start", 25, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      f.e(new Field("pushes", 26, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));

      f.e(new Field("current_daily_pushes_goal_streak", 27, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      f.e(new Field("daily_pushes_goal_achieved", 28, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      f.e(new Field("pushes_distance", 29, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));

      // The stress level and overall entries pair 131 with SINT16, and the intensity pairs 1 with
      // SINT8. These are the only signed types in this message, so negative raw values can be
      // kept.
      f.e(new Field("stress_level_value", 30, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));

      f.e(new Field("average_stress_intensity", 31, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));

      f.e(new Field("stress_overall", 32, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));

      f.e(new Field("stress_rest_duration_s", 33, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));

      f.e(new Field("stress_low_duration_s", 34, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));

      f.e(new Field("stress_medium_duration_s", 35, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));

      f.e(new Field("stress_high_duration_s", 36, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));

      f.e(new Field("body_battery_level", 37, 0, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_LEVEL));

      f.e(new Field("body_battery_dynamic_feedback_short", 38, 132, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_DYNAMIC_FEEDBACK_SHORT));

      f.e(new Field("body_battery_dynamic_feedback_long", 39, 132, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_DYNAMIC_FEEDBACK_LONG));

      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   /**
    * Both constructors only pass mesg to the Mesg constructor, so they behave alike.
    */
   public TrueUpMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used.
   public TrueUpMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
