/*
 * Builds, once at class load, a shared "ble_data" definition, number 245, adding a timestamp, a
 * fractional timestamp, an instance id and an extension packet count to the data fields.
 */
package com.garmin.fit;

public class BleDataMesg extends Mesg {

   public static final Mesg f;

   static {
      f = new Mesg("ble_data", 245);
      f.e(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      // Scale 32768 with unit "s" makes a raw 8192 read as 0.25 s.
      f.e(new Field("fractional_timestamp", 0, 132, 32768.0D, 0.0D, "s", false, Profile.Type.UINT16));
      f.e(new Field("inst_id", 1, 132, 1.0D, 0.0D, "", false, Profile.Type.UINT16));
      f.e(new Field("data_length", 2, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("data", 3, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("packet_id", 4, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      // num_ext_packets is a UINT8, so it ranges from 0 to 255.
      f.e(new Field("num_ext_packets", 5, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      f.e(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.e(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public BleDataMesg(Mesg mesg) {
      super(mesg);
   }

   public BleDataMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
