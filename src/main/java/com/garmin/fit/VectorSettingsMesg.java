/*
 * Holds the vector_settings layout in a static Mesg built once at class initialization: left and
 * right ANT ids and scale factors, two thresholds, crank length, two logging bytes and four BOOL
 * flags, then checksum and pad. Unlike the vector_field_data definition, it carries no timestamp
 * field.
 */
package com.garmin.fit;

/**
 * Implements the vector_settings FIT Global Message.
 */
public class VectorSettingsMesg extends Mesg {

   /**
    * cranklength has scale 2.0 and a negative offset of -110.0, so under value = raw / scale -
    * offset a raw 120 reads as 60 + 110 = 170 mm. The left and right scale factors divide by
    * 32768, so a raw 32768 means 1.0.
    */
   public static final Mesg definition = new Mesg("vector_settings", 230);

   static {
      // left_ant_id
      definition.e(new Field("left_ant_id", 0, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      // right_ant_id
      definition.e(new Field("right_ant_id", 1, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));

      // left_scale_factor
      definition.e(new Field("left_scale_factor", 2, 132, 32768.0, 0.0, "", false, Profile.Type.UINT16));

      // right_scale_factor
      definition.e(new Field("right_scale_factor", 3, 132, 32768.0, 0.0, "", false, Profile.Type.UINT16));

      // power_phase_threshold
      definition.e(new Field("power_phase_threshold", 4, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));

      // rider_position_threshold_time
      definition.e(new Field("rider_position_threshold_time", 5, 2, 1.0, 0.0, "seconds", false, Profile.Type.UINT8));

      // cranklength
      definition.e(new Field("cranklength", 6, 2, 2.0, -110.0, "mm", false, Profile.Type.UINT8));

      // logging
      definition.e(new Field("logging", 7, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // logging_config
      definition.e(new Field("logging_config", 8, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));

      // te_ps_enabled
      definition.e(new Field("te_ps_enabled", 9, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      // cycling_dynamics_enabled
      definition.e(new Field("cycling_dynamics_enabled", 10, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      // auto_zero_offset_enabled
      definition.e(new Field("auto_zero_offset_enabled", 11, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      // ble_cycling_power_enabled
      definition.e(new Field("ble_cycling_power_enabled", 12, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));

      // checksum
      definition.e(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      // pad
      definition.e(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   /**
    * Forwards mesg unchanged to the Mesg constructor.
    */
   public VectorSettingsMesg(final Mesg mesg) {
      super(mesg);
   }

   public VectorSettingsMesg(final Mesg mesg, int i) {
      super(mesg);
   }
}
