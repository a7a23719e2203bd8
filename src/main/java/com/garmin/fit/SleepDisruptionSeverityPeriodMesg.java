/*
 * Builds the shared final Mesg f for sleep_disruption_severity_period, number 470, with five Field
 * definitions passed through e. Unlike the overnight message, it adds message_index at 254. Its
 * severity keeps the same SLEEP_DISRUPTION_SEVERITY type.
 */
package com.garmin.fit;

public class SleepDisruptionSeverityPeriodMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("sleep_disruption_severity_period", 470);
      f.e(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      f.e(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("severity", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.SLEEP_DISRUPTION_SEVERITY));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public SleepDisruptionSeverityPeriodMesg(Mesg mesg) {
      super(mesg);
   }

   public SleepDisruptionSeverityPeriodMesg(Mesg mesg, int i) {
      super(mesg);
   }
}
