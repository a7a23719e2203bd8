package com.garmin.fit;

/**
 * JetLagSettingsMesg class
 */
public class JetLagSettingsMesg extends Mesg {

   public static final Mesg f;
   static {
      // jet_lag_settings
      f = new Mesg("jet_lag_settings", 392);
         f.e(new Field("enabled", 0, 0, 1, 0, "", false, Profile.Type.BOOL));   

         f.e(new Field("notifications_enabled", 1, 0, 1, 0, "", false, Profile.Type.BOOL));   

         // This field's type is a bit set, so one value can hold several notification types; the
         // two flags above are single booleans.
         f.e(new Field("notification_types", 2, 140, 1, 0, "", false, Profile.Type.JET_LAG_NOTIFICATION_TYPE_BITS));   

         f.e(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));   

         f.e(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));   

   }

   /**
    * Constructs a JetLagSettingsMesg instance from a given mesg
    */
   public JetLagSettingsMesg(final Mesg mesg) {
      super(mesg);
   }

   /**
    * Constructs a JetLagSettingsMesg instance from a given mesg; the extra argument is not used
    */
   public JetLagSettingsMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
