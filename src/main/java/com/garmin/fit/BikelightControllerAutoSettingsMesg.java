/*
 * Builds, once at class load, a shared "bikelight_controller_auto_settings" definition, number
 * 181, with four BOOL flags plus checksum and pad.
 */
package com.garmin.fit;

public class BikelightControllerAutoSettingsMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("bikelight_controller_auto_settings", 181);
      f.e(new Field("on_off", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      // light_intensity and beam_mode are typed as BOOL here, so each stores only two states.
      f.e(new Field("light_intensity", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.e(new Field("turn_signal_cancellation", 2, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.e(new Field("beam_mode", 3, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public BikelightControllerAutoSettingsMesg(Mesg mesg) {
      super(mesg);
   }

   public BikelightControllerAutoSettingsMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
