/*
 * Declares the fbt_lha_min_hr_data message. A single static definition, built once when the class
 * loads, names its timestamp, reliability, day counter, last-applied time, value, checksum and pad
 * fields. The constructors hand an existing Mesg to the base class.
 */
package com.garmin.fit;

/**
 * Definition of the fbt_lha_min_hr_data message.
 */
public class FbtLhaMinHrDataMesg extends Mesg {

   /**
    * The static block below runs once per class load, so every instance and caller shares this one
    * definition object.
    */
   public static final Mesg definition = new Mesg("fbt_lha_min_hr_data", 431);
   static {
      // timestamp
      definition.e(new Field("timestamp", 253, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));

      // reliability - Reliability of output
      definition.e(new Field("reliability", 0, 1, 1.0, 0, "", false, Profile.Type.SINT8));

      // timestamp_days - Days of last update
      definition.e(new Field("timestamp_days", 1, 132, 1.0, 0, "", false, Profile.Type.UINT16));

      // last_applied_timestamp
      definition.e(new Field("last_applied_timestamp", 2, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));

      // value - Last Estimate
      definition.e(new Field("value", 3, 2, 1.0, 0, "", false, Profile.Type.UINT8));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));

      // pad - Padding
      definition.e(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));

   }

   /**
    * The class declares no instance state, so an instance's content comes entirely from the Mesg
    * passed to the base constructor.
    */
   public FbtLhaMinHrDataMesg(final Mesg mesg) {
      super(mesg);
   }

   public FbtLhaMinHrDataMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
