/*
 * Lays out the shot_data message. A static initializer runs once when the class is initialized and
 * builds the shared final Mesg f from the name shot_data and the number 300. It then passes f
 * twenty Field definitions through e, in a fixed order. Each Field pairs a name and field number
 * with units and a Profile.Type. Every one here uses scale 1 and offset 0. Both constructors hand
 * the given Mesg to the superclass.
 */
package com.garmin.fit;

public class ShotDataMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("shot_data", 300);
      f.e(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("shot_id", 0, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      f.e(new Field("hit", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      // Handicap is in meters here, but ShotgunRoundDataMesg declares its handicap in decimeters,
      // so convert before comparing the two.
      f.e(new Field("handicap", 2, 2, 1.0D, 0.0D, "meters", false, Profile.Type.UINT8));
      f.e(new Field("shot_num", 3, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("round_num", 4, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("station", 5, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("clay_exit_distance", 6, 132, 1.0D, 0.0D, "meters", false, Profile.Type.UINT16));
      f.e(new Field("clay_break_distance", 7, 132, 1.0D, 0.0D, "meters", false, Profile.Type.UINT16));
      f.e(new Field("reaction_time", 8, 132, 1.0D, 0.0D, "milliseconds", false, Profile.Type.UINT16));
      f.e(new Field("horizontal_offset", 9, 131, 1.0D, 0.0D, "cm", false, Profile.Type.SINT16));
      f.e(new Field("vertical_offset", 10, 131, 1.0D, 0.0D, "cm", false, Profile.Type.SINT16));
      // With scale 1 and offset 0 the raw value is already in cm/s, so a raw 2500 means 25 m/s.
      f.e(new Field("clay_speed", 11, 134, 1.0D, 0.0D, "cm/s", false, Profile.Type.UINT32));
      f.e(new Field("shot_speed", 12, 134, 1.0D, 0.0D, "cm/s", false, Profile.Type.UINT32));
      f.e(new Field("break_category", 13, 0, 1.0D, 0.0D, "", false, Profile.Type.BREAK_TYPE));
      f.e(new Field("clay_direction", 14, 0, 1.0D, 0.0D, "", false, Profile.Type.CLAY_DIRECTION));
      f.e(new Field("score", 15, 1, 1.0D, 0.0D, "", false, Profile.Type.SINT8));
      f.e(new Field("break_factor", 16, 1, 1.0D, 0.0D, "", false, Profile.Type.SINT8));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public ShotDataMesg(Mesg mesg) {
      super(mesg);
   }

   public ShotDataMesg(Mesg mesg, int i) {
      super(mesg);
   }
}
