/*
 * Holds the true_up_reconstruction message definition as a static table of timestamp, checksum,
 * pad and twenty-two numbered fields (0 to 21). The fields hold snapshot times, steps, ascent and
 * descent, activity minutes, calories, body battery, pushes, stress and body battery event
 * details. No subfields are attached, the table is filled once at class initialisation, and the
 * constructors only forward an existing Mesg.
 */
package com.garmin.fit;

public class TrueUpReconstructionMesg extends Mesg {

   /**
    * Shared definition built from the name and the number 368. The static block completes it at
    * class initialisation.
    */
   public static final Mesg f = new Mesg("true_up_reconstruction",368);
   // Field definitions of the message
   static {
      f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      // parent_index pairs Profile.Type.MESSAGE_INDEX with 132, the same pairing as the
      // message_index entry of TrueUpMesg, but it uses field number 0 instead of 254.
      f.e(new Field("parent_index", 0, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));

      f.e(new Field("snapshot_time", 1, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      f.e(new Field("local_snapshot_time", 2, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      f.e(new Field("steps", 3, 134, 1.0, 0.0, "steps", false, Profile.Type.UINT32));

      // Scale 1000 makes a raw 4500 read as 4.5 m.
      f.e(new Field("ascent", 4, 134, 1000.0, 0.0, "m", false, Profile.Type.UINT32));

      f.e(new Field("descent", 5, 134, 1000.0, 0.0, "m", false, Profile.Type.UINT32));

      f.e(new Field("total_activity_minutes", 6, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));

      f.e(new Field("moderate_activity_minutes", 7, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));

      f.e(new Field("vigorous_activity_minutes", 8, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));

      f.e(new Field("active_calories", 9, 132, 1.0, 0.0, "kcal", false, Profile.Type.UINT16));

      f.e(new Field("body_battery", 10, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      f.e(new Field("body_battery_status", 11, 1, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_STATUS));

      f.e(new Field("pushes", 12, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));

      f.e(new Field("stress_level_value", 13, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));

      f.e(new Field("average_stress_intensity", 14, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));

      f.e(new Field("body_battery_event_type", 15, 0, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_EVENT_TYPE));

      f.e(new Field("body_battery_event_duration_minutes", 16, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));

      // The event impact is SINT8, so it can record negative raw values.
      f.e(new Field("body_battery_event_impact", 17, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));

      f.e(new Field("body_battery_event_feedback", 18, 0, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_EVENT_FEEDBACK));

      f.e(new Field("body_battery_event_data_move_iq_activity_type", 19, 0, 1.0, 0.0, "", false, Profile.Type.ACTIVITY_TYPE));

      f.e(new Field("body_battery_event_data_move_iq_activity_subtype", 20, 0, 1.0, 0.0, "", false, Profile.Type.ACTIVITY_SUBTYPE));

      f.e(new Field("body_battery_event_feedback_short", 21, 0, 1.0, 0.0, "", false, Profile.Type.BODY_BATTERY_EVENT_FEEDBACK_SHORT));

      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   /**
    * Both constructors only forward mesg to the Mesg constructor.
    */
   public TrueUpReconstructionMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used.
   public TrueUpReconstructionMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
