/*
 * Builds the shared final Mesg f for shot_timer, number 490, and passes it five Field definitions
 * through e in its static initializer. Its drill_mode uses the same SHOT_TIMER_MODE type as
 * ShotTimerSettingsMesg.
 */
package com.garmin.fit;

public class ShotTimerMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("shot_timer", 490);
      f.e(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      f.e(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("drill_mode", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.SHOT_TIMER_MODE));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public ShotTimerMesg(Mesg mesg) {
      super(mesg);
   }

   public ShotTimerMesg(Mesg mesg, int i) {
      super(mesg);
   }
}
