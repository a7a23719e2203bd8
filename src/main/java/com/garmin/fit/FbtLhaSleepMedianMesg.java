/*
 * Declares the fbt_lha_sleep_median message, whose static definition is built once when the class
 * loads. It holds a message index, a timestamp, a departure time, signed start, end and duration
 * values, a checksum and pad. The constructors hand a Mesg to the base class.
 */
package com.garmin.fit;

/**
 * Definition of the fbt_lha_sleep_median message.
 */
public class FbtLhaSleepMedianMesg extends Mesg {

   /**
    * start_time, end_time and duration are SINT16 rather than DATE_TIME like timestamp and
    * departure_time, so they may be negative.
    */
   public static final Mesg definition = new Mesg("fbt_lha_sleep_median", 391);
   static {
      // message_index
      definition.e(new Field("message_index", 254, 132, 1.0, 0, "", false, Profile.Type.MESSAGE_INDEX));

      // timestamp
      definition.e(new Field("timestamp", 253, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));

      // departure_time
      definition.e(new Field("departure_time", 0, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));

      // start_time - Time of sleep onset
      definition.e(new Field("start_time", 1, 131, 1.0, 0, "", false, Profile.Type.SINT16));

      // end_time - Time of sleep end
      definition.e(new Field("end_time", 2, 131, 1.0, 0, "", false, Profile.Type.SINT16));

      // duration - Sleep duration
      definition.e(new Field("duration", 3, 131, 1.0, 0, "", false, Profile.Type.SINT16));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));

      // pad - Padding
      definition.e(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));

   }

   public FbtLhaSleepMedianMesg(final Mesg mesg) {
      super(mesg);
   }

   public FbtLhaSleepMedianMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
