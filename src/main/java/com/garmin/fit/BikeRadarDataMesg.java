/*
 * Builds, once at class load, a shared "bike_radar_data" definition, message number 214, whose
 * fields describe up to four radar targets. Five packed summary fields (threat_level, threat_side,
 * target_range, target_speed, target_id) each get four FieldComponent entries that name the
 * per-target fields by number, and time256 gets one naming fractional_timestamp. Instances are
 * made from an existing Mesg through the superclass constructor.
 */
package com.garmin.fit;

public class BikeRadarDataMesg extends Mesg {

   /**
    * Being static final, f is filled once by the block below, and every user of the class shares
    * that one object.
    */
   public static final Mesg f;

   static {
      f = new Mesg("bike_radar_data", 214);
      f.e(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      // With scale 256 and unit "s", a raw time256 of 128 reads as 128 / 256 = 0.5 s.
      f.e(new Field("time256", 0, 2, 256.0D, 0.0D, "s", false, Profile.Type.UINT8));
      // The 1 passed to get equals time256's zero-based position among the e calls so far, and the
      // component's first argument, 1, is the field number of fractional_timestamp declared next.
      // Every later get index follows the same count, so adding or removing an e call above would
      // shift them all.
      f.d.get(1).h.add(new FieldComponent(1, false, 8, 256.0D, 0.0D));
      // Scale 32768 makes a raw 16384 read as 0.5 s, a finer step than time256's 1/256 s.
      f.e(new Field("fractional_timestamp", 1, 132, 32768.0D, 0.0D, "s", false, Profile.Type.UINT16));
      f.e(new Field("targets", 2, 10, 1.0D, 0.0D, "", false, Profile.Type.RADAR_TARGETS));
      f.e(new Field("threat_level_target1", 3, 2, 1.0D, 0.0D, "", false, Profile.Type.RADAR_THREAT_LEVEL));
      f.e(new Field("threat_level_target2", 4, 2, 1.0D, 0.0D, "", false, Profile.Type.RADAR_THREAT_LEVEL));
      f.e(new Field("threat_level_target3", 5, 2, 1.0D, 0.0D, "", false, Profile.Type.RADAR_THREAT_LEVEL));
      f.e(new Field("threat_level_target4", 6, 2, 1.0D, 0.0D, "", false, Profile.Type.RADAR_THREAT_LEVEL));
      f.e(new Field("threat_level", 7, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      // get(8) matches threat_level's position; the four components name field numbers 3 to 6, and
      // their widths of 2 each total 8, the size of a UINT8.
      f.d.get(8).h.add(new FieldComponent(3, false, 2, 1.0D, 0.0D));
      f.d.get(8).h.add(new FieldComponent(4, false, 2, 1.0D, 0.0D));
      f.d.get(8).h.add(new FieldComponent(5, false, 2, 1.0D, 0.0D));
      f.d.get(8).h.add(new FieldComponent(6, false, 2, 1.0D, 0.0D));
      f.e(new Field("threat_side_target1", 8, 2, 1.0D, 0.0D, "", false, Profile.Type.RADAR_THREAT_SIDE));
      f.e(new Field("threat_side_target2", 9, 2, 1.0D, 0.0D, "", false, Profile.Type.RADAR_THREAT_SIDE));
      f.e(new Field("threat_side_target3", 10, 2, 1.0D, 0.0D, "", false, Profile.Type.RADAR_THREAT_SIDE));
      f.e(new Field("threat_side_target4", 11, 2, 1.0D, 0.0D, "", false, Profile.Type.RADAR_THREAT_SIDE));
      f.e(new Field("threat_side", 12, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      // threat_side follows the same pattern, with components naming fields 8 to 11, again four
      // widths of 2.
      f.d.get(13).h.add(new FieldComponent(8, false, 2, 1.0D, 0.0D));
      f.d.get(13).h.add(new FieldComponent(9, false, 2, 1.0D, 0.0D));
      f.d.get(13).h.add(new FieldComponent(10, false, 2, 1.0D, 0.0D));
      f.d.get(13).h.add(new FieldComponent(11, false, 2, 1.0D, 0.0D));
      // Scale 1000 with unit "m" makes a raw 5000 read as 5 m.
      f.e(new Field("range_target1", 13, 134, 1000.0D, 0.0D, "m", false, Profile.Type.UINT32));
      f.e(new Field("range_target2", 14, 134, 1000.0D, 0.0D, "m", false, Profile.Type.UINT32));
      f.e(new Field("range_target3", 15, 134, 1000.0D, 0.0D, "m", false, Profile.Type.UINT32));
      f.e(new Field("range_target4", 16, 134, 1000.0D, 0.0D, "m", false, Profile.Type.UINT32));
      f.e(new Field("target_range", 17, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
      // target_range's components name range_target1 to range_target4 (fields 13 to 16) with width
      // 6 each, 24 in all. Their scale of 0.319999993 differs from the targets' own 1000.
      f.d.get(18).h.add(new FieldComponent(13, false, 6, 0.319999993D, 0.0D));
      f.d.get(18).h.add(new FieldComponent(14, false, 6, 0.319999993D, 0.0D));
      f.d.get(18).h.add(new FieldComponent(15, false, 6, 0.319999993D, 0.0D));
      f.d.get(18).h.add(new FieldComponent(16, false, 6, 0.319999993D, 0.0D));
      // Scale 100 makes a raw 250 read as 2.5 m/s.
      f.e(new Field("speed_target1", 18, 132, 100.0D, 0.0D, "m/s", false, Profile.Type.UINT16));
      f.e(new Field("speed_target2", 19, 132, 100.0D, 0.0D, "m/s", false, Profile.Type.UINT16));
      f.e(new Field("speed_target3", 20, 132, 100.0D, 0.0D, "m/s", false, Profile.Type.UINT16));
      f.e(new Field("speed_target4", 21, 132, 100.0D, 0.0D, "m/s", false, Profile.Type.UINT16));
      f.e(new Field("target_speed", 22, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      // target_speed's components name fields 18 to 21 with width 4 each, 16 in all, matching its
      // UINT16 type.
      f.d.get(23).h.add(new FieldComponent(18, false, 4, 0.328947365D, 0.0D));
      f.d.get(23).h.add(new FieldComponent(19, false, 4, 0.328947365D, 0.0D));
      f.d.get(23).h.add(new FieldComponent(20, false, 4, 0.328947365D, 0.0D));
      f.d.get(23).h.add(new FieldComponent(21, false, 4, 0.328947365D, 0.0D));
      f.e(new Field("id_target1", 23, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("id_target2", 24, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("id_target3", 25, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("id_target4", 26, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("target_id", 27, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      // target_id's components name fields 23 to 26, each with width 8 and scale 1.
      f.d.get(28).h.add(new FieldComponent(23, false, 8, 1.0D, 0.0D));
      f.d.get(28).h.add(new FieldComponent(24, false, 8, 1.0D, 0.0D));
      f.d.get(28).h.add(new FieldComponent(25, false, 8, 1.0D, 0.0D));
      f.d.get(28).h.add(new FieldComponent(26, false, 8, 1.0D, 0.0D));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public BikeRadarDataMesg(Mesg mesg) {
      super(mesg);
   }

   public BikeRadarDataMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
