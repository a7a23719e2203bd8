/*
 * Builds, once at class load, a shared "bike_radar_settings" definition, number 203, with three
 * display and tone settings plus checksum and pad.
 */
package com.garmin.fit;

public class BikeRadarSettingsMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("bike_radar_settings", 203);
      // All three settings use enumerated profile types with scale 1 and offset 0, so a raw value
      // reads as itself.
      f.e(new Field("bike_radar_vehicles_display_side", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.BIKE_RADAR_VEHICLES_DISPLAY_SIDE));
      f.e(new Field("bike_radar_halo_display", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.BIKE_RADAR_HALO_DISPLAY));
      f.e(new Field("bike_radar_tone_frequency", 2, 0, 1.0D, 0.0D, "", false, Profile.Type.TONE_FREQUENCY));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public BikeRadarSettingsMesg(Mesg mesg) {
      super(mesg);
   }

   public BikeRadarSettingsMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
