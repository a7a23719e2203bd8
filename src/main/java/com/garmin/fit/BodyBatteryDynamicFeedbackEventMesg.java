/*
 * Builds, once at class load, a shared "body_battery_dynamic_feedback_event" definition, number
 * 408, with a timestamp, a level and short and long feedback codes.
 */
package com.garmin.fit;

public class BodyBatteryDynamicFeedbackEventMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("body_battery_dynamic_feedback_event", 408);
      f.e(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("level", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.BODY_BATTERY_LEVEL));
      // Both feedback fields are stored with the same raw base type code (132) but take different
      // profile enums, so they decode against separate value sets.
      f.e(new Field("feedback_short", 1, 132, 1.0D, 0.0D, "", false, Profile.Type.BODY_BATTERY_DYNAMIC_FEEDBACK_SHORT));
      f.e(new Field("feedback_long", 2, 132, 1.0D, 0.0D, "", false, Profile.Type.BODY_BATTERY_DYNAMIC_FEEDBACK_LONG));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public BodyBatteryDynamicFeedbackEventMesg(Mesg mesg) {
      super(mesg);
   }

   public BodyBatteryDynamicFeedbackEventMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
