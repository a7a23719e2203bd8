/*
 * Builds, once at class load, a shared "bike_radar_profile" definition, number 212, holding
 * message_index, an enabled BOOL, the radar ANT id, its transmission type, checksum and pad.
 * Instances wrap an existing Mesg.
 */
package com.garmin.fit;

public class BikeRadarProfileMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("bike_radar_profile", 212);
      f.e(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      f.e(new Field("enabled", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      // These two fields use the UINT16Z and UINT8Z types, not the plain unsigned types used
      // elsewhere.
      f.e(new Field("radar_ant_id", 1, 139, 1.0D, 0.0D, "", false, Profile.Type.UINT16Z));
      f.e(new Field("radar_ant_id_trans_type", 2, 10, 1.0D, 0.0D, "", false, Profile.Type.UINT8Z));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public BikeRadarProfileMesg(Mesg mesg) {
      super(mesg);
   }

   public BikeRadarProfileMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
