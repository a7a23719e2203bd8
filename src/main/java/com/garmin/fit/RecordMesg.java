package com.garmin.fit;

/**
 * record, message 20: one sample of an activity. Only the timestamp is listed; other fields
 * decode under their numbers.
 */
public class RecordMesg extends Mesg {

   public static final Mesg f = new Mesg("record", 20);

   static {
      f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
   }

   public RecordMesg(Mesg mesg) {
      super(mesg);
   }

   public RecordMesg(Mesg mesg, int i) {
      super(mesg);
   }
}
