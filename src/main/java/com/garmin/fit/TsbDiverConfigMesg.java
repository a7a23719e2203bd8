/*
 * Holds the tsb_diver_config message definition as a static table of six numbered fields plus
 * checksum and pad: two ANT identifiers, a diver name, a software version and two enable flags.
 * The constructors only forward an existing Mesg.
 */
package com.garmin.fit;

public class TsbDiverConfigMesg extends Mesg {

   public static final Mesg f = new Mesg("tsb_diver_config",366);
   // Field definitions of the message
   static {
      f.e(new Field("ant_id", 0, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      f.e(new Field("diver_name", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));

      // Scale 100 turns a raw 312 into version 3.12.
      f.e(new Field("t1_tankpod_sw_ver", 2, 132, 100.0, 0.0, "", false, Profile.Type.UINT16));

      f.e(new Field("location_enabled", 3, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      f.e(new Field("messaging_enabled", 4, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      f.e(new Field("t1_owner_ant_id", 5, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public TsbDiverConfigMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used.
   public TsbDiverConfigMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
