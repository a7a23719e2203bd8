/*
 * Defines the user_profile template f. A static block appends each field with its number, base
 * type, scale, offset and units. The two constructors copy a given Mesg into this class. Values go
 * through Mesg.p and the getters, which apply the scale: a stored value reads back as raw / scale
 * - offset.
 */
package com.garmin.fit;

/**
 * user_profile, message 3: the user's body data and display settings, sent to a device.
 */
public class UserProfileMesg extends Mesg {

   public static final Mesg f = new Mesg("user_profile", 3);

   static {
      f.e(new Field("gender", 1, 0, 1.0, 0.0, "", false, Profile.Type.GENDER));
      f.e(new Field("age", 2, 2, 1.0, 0.0, "years", false, Profile.Type.UINT8));
      // Scale 100: 1.65 m is stored as 165.
      f.e(new Field("height", 3, 2, 100.0, 0.0, "m", false, Profile.Type.UINT8));
      // Scale 10: 77 kg is stored as 770.
      f.e(new Field("weight", 4, 132, 10.0, 0.0, "kg", false, Profile.Type.UINT16));
      f.e(new Field("elev_setting", 6, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_MEASURE));
      f.e(new Field("weight_setting", 7, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_MEASURE));
      f.e(new Field("speed_setting", 13, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_MEASURE));
      f.e(new Field("dist_setting", 14, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_MEASURE));
      f.e(new Field("temperature_setting", 21, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_MEASURE));
      f.e(new Field("year_of_birth", 24, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      // sleep_time and wake_time are plain UINT32 seconds, not DATE_TIME like the timestamps in
      // other messages.
      f.e(new Field("sleep_time", 28, 134, 1.0, 0.0, "s", false, Profile.Type.UINT32));
      f.e(new Field("wake_time", 29, 134, 1.0, 0.0, "s", false, Profile.Type.UINT32));
      f.e(new Field("height_setting", 30, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_MEASURE));
   }

   /**
    * There is no no-argument constructor, so the field list comes only from the Mesg passed in,
    * never from f.
    */
   public UserProfileMesg(Mesg mesg) {
      super(mesg);
   }

   /**
    * The int argument is not used.
    */
   public UserProfileMesg(Mesg mesg, int i) {
      super(mesg);
   }
}
