/*
 * Builds, once when the class loads, the shared static definition of message 188, ohr_settings, as
 * an ordered list of fields. Each Field gives a name, a field number, a base-type code, a scale,
 * an offset, units, an accumulate flag and a profile type. The constructors pass an existing
 * message to the Mesg base.
 */
package com.garmin.fit;

public class OhrSettingsMesg extends Mesg {

   public static final Mesg f;

   static {
      // ohr_settings
      f = new Mesg("ohr_settings", 188);
      f.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
      f.addField(new Field("enabled", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.SWITCH));
      // sample_rate has scale 1 and offset 0, so a stored 30 decodes unchanged to 30 s.
      f.addField(new Field("sample_rate", 1, 132, 1.0D, 0.0D, "s", false, Profile.Type.UINT16));
      f.addField(new Field("transmit_hr_enabled", 2, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.addField(new Field("broadcast_during_activity", 3, 0, 1.0D, 0.0D, "", false, Profile.Type.SWITCH));
      f.addField(new Field("swim_enabled", 4, 0, 1.0D, 0.0D, "", false, Profile.Type.SWITCH));
      f.addField(new Field("during_sleep_enabled", 5, 0, 1.0D, 0.0D, "", false, Profile.Type.SWITCH));
      f.addField(new Field("blended_hrm_enabled", 6, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      f.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      f.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public OhrSettingsMesg(Mesg mesg) {
      super(mesg);
   }

   public OhrSettingsMesg(Mesg mesg, int i) {
      super(mesg);
   }

}
