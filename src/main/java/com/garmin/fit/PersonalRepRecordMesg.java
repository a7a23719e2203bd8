/*
 * Defines, once at class load, the static layout of message 331, personal_rep_record: a timestamp,
 * a scaled maximum weight and an exercise code, then checksum and pad. The constructors pass an
 * existing message to the Mesg base.
 */
package com.garmin.fit;

public class PersonalRepRecordMesg extends Mesg {

   public static final Mesg f;

   static {
      // personal_rep_record
      f = new Mesg("personal_rep_record", 331);
      // The timestamp here is typed as plain UINT32, not DATE_TIME.
      f.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      // Scale 100 on a UINT16 turns a raw 8250 into 82.5 kg, with a ceiling of 655.35 kg.
      f.addField(new Field("max", 1, 132, 100.0D, 0.0D, "kg", false, Profile.Type.UINT16));
      f.addField(new Field("exercise", 2, 2, 1.0D, 0.0D, "", false, Profile.Type.PR_REP_EXERCISE));
      f.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public PersonalRepRecordMesg(Mesg mesg) {
      super(mesg);
   }

   public PersonalRepRecordMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
