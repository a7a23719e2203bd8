/*
 * Builds, once at class load, a shared "bikelight_auto_settings" definition, number 179, with two
 * BOOL flags and a conservation mode.
 */
package com.garmin.fit;

public class BikelightAutoSettingsMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("bikelight_auto_settings", 179);
      f.e(new Field("deceleration", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.e(new Field("power_conservation", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      // conservation_mode uses the POWER_CONSERVATION_MODE type rather than BOOL, so it can hold
      // more than two states.
      f.e(new Field("conservation_mode", 2, 2, 1.0D, 0.0D, "", false, Profile.Type.POWER_CONSERVATION_MODE));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public BikelightAutoSettingsMesg(Mesg mesg) {
      super(mesg);
   }

   public BikelightAutoSettingsMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
