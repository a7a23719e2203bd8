/*
 * Holds the tsb_settings message definition as a static table of seventeen numbered fields (0 to
 * 16) plus checksum and pad. The fields cover transmit enable, gains, RSSI and threshold settings,
 * transducer spacing, sensor calibration factors, duty cycle, channel and search gain. Every field
 * has scale 1.0 and offset 0.0, so raw values are read unchanged. The two constructors only
 * forward an existing Mesg.
 */
package com.garmin.fit;

public class TsbSettingsMesg extends Mesg {

   public static final Mesg f = new Mesg("tsb_settings",365);
   // Field definitions of the message
   static {
      f.e(new Field("tx_enable", 0, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      // The floating-point settings pair 136 with FLOAT32, so fractional gains and calibration
      // factors are stored directly rather than through a scale.
      f.e(new Field("proportional_gain", 1, 136, 1.0, 0.0, "dB", false, Profile.Type.FLOAT32));

      f.e(new Field("integral_gain", 2, 136, 1.0, 0.0, "dB", false, Profile.Type.FLOAT32));

      // fixed_gain and search_gain are also in dB but are stored as UINT8 whole numbers from 0 to
      // 255, unlike the FLOAT32 gains above.
      f.e(new Field("fixed_gain", 3, 2, 1.0, 0.0, "dB", false, Profile.Type.UINT8));

      f.e(new Field("rssi_setpoint", 4, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));

      f.e(new Field("plt_thresh_mult", 5, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));

      f.e(new Field("plt_thresh", 6, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));

      f.e(new Field("transducer_spacing", 7, 136, 1.0, 0.0, "m", false, Profile.Type.FLOAT32));

      f.e(new Field("calib_accel", 8, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));

      f.e(new Field("calib_gyro", 9, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));

      f.e(new Field("calib_mag", 10, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));

      f.e(new Field("calib_mag_soft_x", 11, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));

      f.e(new Field("calib_mag_soft_y", 12, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));

      f.e(new Field("calib_mag_soft_z", 13, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));

      f.e(new Field("max_tx_duty_cycle", 14, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      f.e(new Field("tx_chan", 15, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      f.e(new Field("search_gain", 16, 2, 1.0, 0.0, "dB", false, Profile.Type.UINT8));

      f.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      f.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public TsbSettingsMesg(final Mesg mesg) {
      super(mesg);
   }

   // The int argument is not used.
   public TsbSettingsMesg(final Mesg mesg, int ignored) {
      super(mesg);
   }

}
