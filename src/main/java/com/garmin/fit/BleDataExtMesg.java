/*
 * Builds, once at class load, a shared "ble_data_ext" definition, number 246, with data_length,
 * data, packet_id, checksum and pad.
 */
package com.garmin.fit;

public class BleDataExtMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("ble_data_ext", 246);
      // data_length and data are separate UINT8 fields.
      f.e(new Field("data_length", 0, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("data", 1, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("packet_id", 2, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public BleDataExtMesg(Mesg mesg) {
      super(mesg);
   }

   public BleDataExtMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
