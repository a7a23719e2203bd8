/*
 * Builds the shared monitoring_environment Mesg template f, numbered 279, once in a static
 * initializer with four Field objects; both constructors only forward a Mesg to the superclass.
 */
package com.garmin.fit;

public class MonitoringEnvironmentMesg extends Mesg {
   public static final Mesg f;

   static {
      // monitoring_environment
      f = new Mesg("monitoring_environment", 279);
      f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      // Unlike the other fields of this template, this one passes 5.0 and 500.0 where they pass
      // 1.0 and 0.0.
      f.e(new Field("enhanced_altitude", 0, 134, 5.0, 500.0, "m", false, Profile.Type.UINT32));
      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public MonitoringEnvironmentMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used
   public MonitoringEnvironmentMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
