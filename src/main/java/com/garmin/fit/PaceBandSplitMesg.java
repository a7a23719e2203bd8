/*
 * Builds, at class load, the static definition of message 311, pace_band_split. Each indexed split
 * carries cumulative and target time, distance and speed as scaled integers, start and end
 * coordinates in semicircles, start and end elevations, and an end bearing, followed by checksum
 * and pad. Field numbers jump from 4 to 9, and nothing is defined for 5 to 8.
 */
package com.garmin.fit;

public class PaceBandSplitMesg extends Mesg {

   public static final Mesg f;

   static {
      // pace_band_split
      f = new Mesg("pace_band_split", 311);
      f.addField(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      // Time fields use scale 1000, so a raw 125500 is 125.5 s; distance fields use scale 100, so
      // a raw 100000 is 1000 m.
      f.addField(new Field("cumulative_time", 0, 134, 1000.0D, 0.0D, "s", false, Profile.Type.UINT32));
      f.addField(new Field("cumulative_distance", 1, 134, 100.0D, 0.0D, "m", false, Profile.Type.UINT32));
      f.addField(new Field("target_split_time", 2, 134, 1000.0D, 0.0D, "s", false, Profile.Type.UINT32));
      f.addField(new Field("target_split_distance", 3, 134, 100.0D, 0.0D, "m", false, Profile.Type.UINT32));
      f.addField(new Field("target_split_avg_speed", 4, 132, 1000.0D, 0.0D, "m/s", false, Profile.Type.UINT16));
      // Coordinates are signed 32-bit semicircles with no scaling, so negative longitudes and
      // latitudes store directly.
      f.addField(new Field("start_long", 9, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.addField(new Field("start_lat", 10, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.addField(new Field("end_long", 11, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.addField(new Field("end_lat", 12, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      // Scale 5 with offset 500 decodes a raw 2600 as 2600/5 − 500 = 20 m. A raw 0 gives −500 m,
      // the lowest elevation that can be stored.
      f.addField(new Field("start_elevation", 13, 134, 5.0D, 500.0D, "m", false, Profile.Type.UINT32));
      f.addField(new Field("end_elevation", 14, 134, 5.0D, 500.0D, "m", false, Profile.Type.UINT32));
      // end_bearing reuses the semicircle unit and SINT32 type of the coordinates.
      f.addField(new Field("end_bearing", 15, 133, 1.0D, 0.0D, "semicircles", false, Profile.Type.SINT32));
      f.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public PaceBandSplitMesg(Mesg mesg) {
      super(mesg);
   }

   public PaceBandSplitMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
