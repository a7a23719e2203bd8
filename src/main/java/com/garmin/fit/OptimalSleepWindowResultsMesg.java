/*
 * Builds the static definition of message 506, optimal_sleep_window_results, once at class load.
 * It holds a timestamp, five UINT16 minute counts, a feedback value typed by its own profile enum,
 * and closing checksum and pad fields. The constructors pass an existing message to the Mesg base.
 */
package com.garmin.fit;

public class OptimalSleepWindowResultsMesg extends Mesg {

   public static final Mesg f;

   static {
      // optimal_sleep_window_results
      f = new Mesg("optimal_sleep_window_results", 506);
      f.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      // Minute fields use scale 1 and offset 0, so a raw 480 reads as 480 minutes, and a UINT16
      // caps them at 65535.
      f.addField(new Field("sleep_need_baseline", 0, 132, 1.0D, 0.0D, "minutes", false, Profile.Type.UINT16));
      f.addField(new Field("sleep_window_start", 1, 132, 1.0D, 0.0D, "minutes", false, Profile.Type.UINT16));
      f.addField(new Field("sleep_window_end", 2, 132, 1.0D, 0.0D, "minutes", false, Profile.Type.UINT16));
      // feedback stores base-type code 0 but is read through the OPTIMAL_SLEEP_WINDOW_FEEDBACK
      // profile type.
      f.addField(new Field("feedback", 3, 0, 1.0D, 0.0D, "", false, Profile.Type.OPTIMAL_SLEEP_WINDOW_FEEDBACK));
      f.addField(new Field("ideal_sleep_window_midpoint", 4, 132, 1.0D, 0.0D, "minutes", false, Profile.Type.UINT16));
      f.addField(new Field("previous_night_sleep_midpoint", 5, 132, 1.0D, 0.0D, "minutes", false, Profile.Type.UINT16));
      f.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public OptimalSleepWindowResultsMesg(Mesg mesg) {
      super(mesg);
   }

   public OptimalSleepWindowResultsMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
