/*
 * Builds, once at class load, a shared "body_battery_event" definition, number 407, with an event
 * type, duration, impact, feedback codes, activity type and subtype, and a creation time.
 * Instances wrap an existing Mesg through the superclass constructor.
 */
package com.garmin.fit;

public class BodyBatteryEventMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("body_battery_event", 407);
      f.e(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("type", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.BODY_BATTERY_EVENT_TYPE));
      f.e(new Field("duration_minutes", 1, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      // impact is the only SINT8 field here, so it can hold negative values from -128 to 127.
      f.e(new Field("impact", 2, 1, 1.0D, 0.0D, "", false, Profile.Type.SINT8));
      f.e(new Field("feedback", 3, 0, 1.0D, 0.0D, "", false, Profile.Type.BODY_BATTERY_EVENT_FEEDBACK));
      f.e(new Field("data_move_iq_activity_type", 4, 0, 1.0D, 0.0D, "", false, Profile.Type.ACTIVITY_TYPE));
      f.e(new Field("data_move_iq_activity_subtype", 5, 0, 1.0D, 0.0D, "", false, Profile.Type.ACTIVITY_SUBTYPE));
      f.e(new Field("feedback_short", 6, 0, 1.0D, 0.0D, "", false, Profile.Type.BODY_BATTERY_EVENT_FEEDBACK_SHORT));
      // time_created shares DATE_TIME with timestamp but is a separate field, number 7, with the
      // unit string "seconds".
      f.e(new Field("time_created", 7, 134, 1.0D, 0.0D, "seconds", false, Profile.Type.DATE_TIME));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public BodyBatteryEventMesg(Mesg mesg) {
      super(mesg);
   }

   public BodyBatteryEventMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
