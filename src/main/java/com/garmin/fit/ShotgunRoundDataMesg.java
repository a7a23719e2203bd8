/*
 * Builds the shared final Mesg f for shotgun_round_data, number 301, and passes it eighteen Field
 * definitions through e in its static initializer. Every field uses scale 1 and offset 0. Its only
 * STRING fields are shooter_name, location and notes.
 */
package com.garmin.fit;

public class ShotgunRoundDataMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("shotgun_round_data", 301);
      f.e(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("round_id", 0, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      f.e(new Field("round_type", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.TRAP_ROUND));
      f.e(new Field("hits", 2, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("misses", 3, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      // Here score and break_factor are unsigned 16-bit, but in ShotDataMesg they are signed
      // 8-bit, so moving values between the two must respect both ranges.
      f.e(new Field("score", 4, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      f.e(new Field("break_factor", 5, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      f.e(new Field("shooter_name", 6, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
      f.e(new Field("location", 7, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
      f.e(new Field("notes", 8, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
      f.e(new Field("shots", 9, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      f.e(new Field("clay_color", 10, 0, 1.0D, 0.0D, "", false, Profile.Type.COLOR));
      f.e(new Field("starting_station", 11, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      // Decimeters here, against meters in ShotDataMesg: a raw 15 means 1.5 m.
      f.e(new Field("handicap", 12, 2, 1.0D, 0.0D, "decimeters", false, Profile.Type.UINT8));
      f.e(new Field("station_count", 13, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("targets_per_station", 14, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public ShotgunRoundDataMesg(Mesg mesg) {
      super(mesg);
   }

   public ShotgunRoundDataMesg(Mesg mesg, int i) {
      super(mesg);
   }
}
