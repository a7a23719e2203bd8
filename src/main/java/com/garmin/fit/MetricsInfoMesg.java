/*
 * Builds the shared metrics_info Mesg template f, numbered 241, once in a static initializer and
 * hands it five Field objects in a fixed order; both constructors only pass a Mesg up to the
 * superclass.
 */
package com.garmin.fit;

public class MetricsInfoMesg extends Mesg {
   public static final Mesg f;

   static {
      // metrics_info
      f = new Mesg("metrics_info", 241);
      f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      f.e(new Field("local_timestamp", 0, 134, 1.0, 0.0, "s", false, Profile.Type.LOCAL_DATE_TIME));
      f.e(new Field("training_paused", 1, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   /**
    * Wraps an existing Mesg; this class adds no instance state, since its only field is the static
    * f.
    */
   public MetricsInfoMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used
   public MetricsInfoMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
