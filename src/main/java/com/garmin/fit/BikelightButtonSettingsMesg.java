/*
 * Builds, once at class load, a shared "bikelight_button_settings" definition, number 180, made of
 * five BOOL mode flags plus checksum and pad.
 */
package com.garmin.fit;

public class BikelightButtonSettingsMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("bikelight_button_settings", 180);
      // The flags take field numbers 0 to 4 in this order, each with scale 1 and offset 0, so a
      // raw value reads as itself.
      f.e(new Field("overdrive", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.e(new Field("high", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.e(new Field("medium", 2, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.e(new Field("low", 3, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.e(new Field("flashing", 4, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public BikelightButtonSettingsMesg(Mesg mesg) {
      super(mesg);
   }

   public BikelightButtonSettingsMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
