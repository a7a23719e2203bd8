package com.garmin.fit;

/**
 * device_settings, message 2: settings a device takes from a settings file.
 */
public class DeviceSettingsMesg extends Mesg {

   public static final Mesg f = new Mesg("device_settings", 2);

   static {
      f.e(new Field("time_mode", 4, 0, 1.0, 0.0, "", false, Profile.Type.TIME_MODE));
      f.e(new Field("date_mode", 47, 0, 1.0, 0.0, "", false, Profile.Type.DATE_MODE));
   }

   public DeviceSettingsMesg(Mesg mesg) {
      super(mesg);
   }
}
