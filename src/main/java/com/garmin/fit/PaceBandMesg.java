/*
 * Defines, once at class load, the static layout of message 310, pace_band. It covers a goal time,
 * speed and distance, a split count, several FLOAT32 tuning values and a course serial number,
 * followed by checksum and pad. Scaled integers keep fractional goals in fixed point. The decoded
 * value is the raw value divided by the scale, minus the offset.
 */
package com.garmin.fit;

public class PaceBandMesg extends Mesg {

   public static final Mesg f;

   static {
      // pace_band
      f = new Mesg("pace_band", 310);
      f.addField(new Field("event_timestamp", 0, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      f.addField(new Field("name", 1, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
      f.addField(new Field("segmentation_type", 2, 0, 1.0D, 0.0D, "", false, Profile.Type.PACE_BAND_SPLIT_SEGMENTATION));
      // Scale 1000 gives millisecond steps: a raw 3600000 decodes to 3600 s.
      f.addField(new Field("goal_total_time", 3, 134, 1000.0D, 0.0D, "s", false, Profile.Type.UINT32));
      // Scale 1000 on a UINT16 gives steps of 0.001 m/s, so a raw 3500 is 3.5 m/s and the largest
      // value, 65535, is 65.535 m/s.
      f.addField(new Field("goal_avg_speed", 4, 132, 1000.0D, 0.0D, "m/s", false, Profile.Type.UINT16));
      // Scale 100 gives centimetre steps: a raw 4219500 decodes to 42195 m.
      f.addField(new Field("goal_distance", 5, 134, 100.0D, 0.0D, "m", false, Profile.Type.UINT32));
      f.addField(new Field("split_count", 6, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      f.addField(new Field("user_fixed_split_distance", 7, 134, 100.0D, 0.0D, "m", false, Profile.Type.UINT32));
      // The FLOAT32 fields keep scale 1 and no units, so they are stored as given.
      f.addField(new Field("pacing_strategy", 8, 136, 1.0D, 0.0D, "", false, Profile.Type.FLOAT32));
      f.addField(new Field("hill_effort", 9, 136, 1.0D, 0.0D, "", false, Profile.Type.FLOAT32));
      // course_serial_number is typed UINT32Z with base-type code 140, not the plain UINT32 code
      // 134.
      f.addField(new Field("course_serial_number", 10, 140, 1.0D, 0.0D, "", false, Profile.Type.UINT32Z));
      f.addField(new Field("elevation_segment_tolerance", 11, 136, 1.0D, 0.0D, "", false, Profile.Type.FLOAT32));
      f.addField(new Field("elevation_segment_min_length", 12, 136, 1.0D, 0.0D, "", false, Profile.Type.FLOAT32));
      f.addField(new Field("pace_factor", 13, 136, 1.0D, 0.0D, "", false, Profile.Type.FLOAT32));
      f.addField(new Field("contains_manual_pace_edits", 14, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public PaceBandMesg(Mesg mesg) {
      super(mesg);
   }

   public PaceBandMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
