/*
 * Lays out the shot_info message. The static initializer runs once at class initialization, builds
 * the shared final Mesg f from the name shot_info and the number 194, and passes it thirty Field
 * definitions through e. Positions are stored as latitude and longitude pairs in semicircles. Most
 * values use scale 1 and offset 0; only swing_tempo, start_elevation and vc_avg_strokes differ.
 * Both constructors hand the given Mesg to the superclass.
 */
package com.garmin.fit;

public class ShotInfoMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("shot_info", 194);
      f.e(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      f.e(new Field("player_index", 0, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("hole_number", 1, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      // Under the FIT semicircle convention, degrees equal semicircles × 180 / 2^31, so a raw
      // 1073741824 (2^30) is 90 degrees; the same holds for every lat and long field below.
      f.e(new Field("start_location_lat", 2, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("start_location_long", 3, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("stop_location_lat", 4, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("stop_location_long", 5, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("club_id_upper", 6, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      f.e(new Field("club_id_lower", 7, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      f.e(new Field("confidence_level", 8, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_SHOT_CONFIDENCE_LEVEL));
      f.e(new Field("auto_shot_type", 9, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_AUTO_SHOT_TYPE));
      f.e(new Field("club_sensor", 10, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.e(new Field("heart_rate", 11, 2, 1.0D, 0.0D, "bpm", false, Profile.Type.UINT8));
      // With scale 100, a raw 250 decodes to 2.5 under the FIT rule of dividing by the scale and
      // then subtracting the offset.
      f.e(new Field("swing_tempo", 12, 132, 100.0D, 0.0D, "", false, Profile.Type.UINT16));
      // Scale 5 with offset 500 lets this unsigned field hold elevations below zero: a raw 3000
      // gives 3000 / 5 − 500 = 100 m, and a raw 0 gives −500 m.
      f.e(new Field("start_elevation", 13, 134, 5.0D, 500.0D, "m", false, Profile.Type.UINT32));
      f.e(new Field("vc_recommended_club_id_upper", 14, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      f.e(new Field("vc_recommended_club_id_lower", 15, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      f.e(new Field("vc_avg_strokes", 16, 132, 100.0D, 0.0D, "", false, Profile.Type.UINT16));
      f.e(new Field("vc_dispersion_nwc_lat", 17, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("vc_dispersion_nwc_long", 18, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("vc_dispersion_nec_lat", 19, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("vc_dispersion_nec_long", 20, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("vc_dispersion_sec_lat", 21, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("vc_dispersion_sec_long", 22, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("vc_dispersion_swc_lat", 23, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("vc_dispersion_swc_long", 24, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("vc_shot_type", 25, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_SHOT_TYPE));
      f.e(new Field("shot_source", 26, 0, 1.0D, 0.0D, "", false, Profile.Type.GOLF_SHOT_SOURCE_TYPE));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public ShotInfoMesg(Mesg mesg) {
      super(mesg);
   }

   public ShotInfoMesg(Mesg mesg, int i) {
      super(mesg);
   }
}
