/*
 * Describes the connectivity message once, when the class loads, in the shared static f; each
 * field is a flag of base type 0 (ENUM in FieldDefinition), scale 1 and offset 0, typed BOOL.
 */
package com.garmin.fit;

/**
 * connectivity, message 127: the phone's connection states, as the app reports them to a device.
 */
public class ConnectivityMesg extends Mesg {

   public static final Mesg f = new Mesg("connectivity", 127);

   static {
      f.e(new Field("bluetooth_enabled", 0, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("bluetooth_le_enabled", 1, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("ant_enabled", 2, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      // Numbers 3, 11 and 12 have no description here; the list skips from 2 to 4 and from 10 to
      // 13.
      f.e(new Field("cs_connected", 4, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("mobile_paired", 5, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("wifi_reachable", 6, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("lte_connected", 7, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("course_download_enabled", 8, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("workout_download_enabled", 9, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("gps_ephemeris_download_enabled", 10, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("is_connected", 13, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
   }

   /**
    * The only constructor, so an instance is always made from an existing message.
    */
   public ConnectivityMesg(Mesg mesg) {
      super(mesg);
   }
}
