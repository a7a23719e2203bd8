/*
 * Builds the shared final Mesg f for shot_timer_settings, number 487, and passes it thirteen Field
 * definitions through e in its static initializer. Two booleans switch auto stop and the par
 * alert, enums select the delay, drill and environment modes, and times and counts fill the rest.
 */
package com.garmin.fit;

public class ShotTimerSettingsMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("shot_timer_settings", 487);
      f.e(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      f.e(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("auto_stop_enabled", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.e(new Field("delay_mode", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.SHOT_TIMER_DELAY_MODE));
      // Scale 1000 with units s means a raw 2500 decodes to 2.5 s; par_time below uses the same
      // scale.
      f.e(new Field("delay_time", 2, 134, 1000.0D, 0.0D, "s", false, Profile.Type.UINT32));
      f.e(new Field("drill_mode", 3, 0, 1.0D, 0.0D, "", false, Profile.Type.SHOT_TIMER_MODE));
      f.e(new Field("environment", 4, 0, 1.0D, 0.0D, "", false, Profile.Type.SHOT_TIMER_ENVIRONMENT));
      f.e(new Field("par_alert_enabled", 5, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.e(new Field("par_time", 6, 134, 1000.0D, 0.0D, "s", false, Profile.Type.UINT32));
      f.e(new Field("set_count", 7, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      f.e(new Field("total_shots", 8, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public ShotTimerSettingsMesg(Mesg mesg) {
      super(mesg);
   }

   public ShotTimerSettingsMesg(Mesg mesg, int i) {
      super(mesg);
   }
}
