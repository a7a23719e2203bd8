/*
 * Builds the shared final Mesg f for skin_temp_reading, number 397, with five Field definitions
 * passed through e. It pairs a DATE_TIME timestamp with a LOCAL_DATE_TIME one and adds a unitless
 * FLOAT32 deviation.
 */
package com.garmin.fit;

public class SkinTempReadingMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("skin_temp_reading", 397);
      f.e(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("local_timestamp", 0, 134, 1.0D, 0.0D, "", false, Profile.Type.LOCAL_DATE_TIME));
      f.e(new Field("deviation", 1, 136, 1.0D, 0.0D, "", false, Profile.Type.FLOAT32));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public SkinTempReadingMesg(Mesg mesg) {
      super(mesg);
   }

   public SkinTempReadingMesg(Mesg mesg, int i) {
      super(mesg);
   }
}
