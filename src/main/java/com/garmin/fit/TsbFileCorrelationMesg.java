/*
 * Holds the tsb_file_correlation message definition as a static table pairing a timestamp with an
 * activity file creator serial and an activity start time, plus checksum and pad. The constructors
 * only forward an existing Mesg.
 */
package com.garmin.fit;

public class TsbFileCorrelationMesg extends Mesg {

   public static final Mesg f = new Mesg("tsb_file_correlation",362);
   // Field definitions of the message
   static {
      f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));

      f.e(new Field("activity_file_creator_serial", 0, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      // Unlike timestamp, this DATE_TIME field has empty units.
      f.e(new Field("activity_start_timestamp", 1, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));

      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public TsbFileCorrelationMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used.
   public TsbFileCorrelationMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
