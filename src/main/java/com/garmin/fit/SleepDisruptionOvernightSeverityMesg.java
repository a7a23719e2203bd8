/*
 * Builds the shared final Mesg f for sleep_disruption_overnight_severity, number 471, with four
 * Field definitions passed through e. Its severity is typed SLEEP_DISRUPTION_SEVERITY, and it has
 * no message_index.
 */
package com.garmin.fit;

public class SleepDisruptionOvernightSeverityMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("sleep_disruption_overnight_severity", 471);
      f.e(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("severity", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.SLEEP_DISRUPTION_SEVERITY));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public SleepDisruptionOvernightSeverityMesg(Mesg mesg) {
      super(mesg);
   }

   public SleepDisruptionOvernightSeverityMesg(Mesg mesg, int i) {
      super(mesg);
   }
}
