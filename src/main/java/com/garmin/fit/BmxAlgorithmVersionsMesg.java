/*
 * Builds, once at class load, a shared "bmx_algorithm_versions" definition, number 484, with a
 * respiration field, checksum and pad.
 */
package com.garmin.fit;

public class BmxAlgorithmVersionsMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("bmx_algorithm_versions", 484);
      // Scale 100 makes a raw 150 read as 1.5.
      f.e(new Field("respiration", 0, 132, 100.0D, 0.0D, "", false, Profile.Type.UINT16));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public BmxAlgorithmVersionsMesg(Mesg mesg) {
      super(mesg);
   }

   public BmxAlgorithmVersionsMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
