/*
 * Defines the weather_alert template f of six fields. The no-argument constructor copies the
 * message from Factory.b(129), and the other copies a decoded Mesg. issue_time and expire_time are
 * DATE_TIME like timestamp, and report_id is a string.
 */
package com.garmin.fit;

/**
 * weather_alert, message 129: one alert for the area of a weather report.
 */
public class WeatherAlertMesg extends Mesg {

   public static final Mesg f = new Mesg("weather_alert", 129);

   static {
      f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("report_id", 0, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      f.e(new Field("issue_time", 1, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("expire_time", 2, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("severity", 3, 0, 1.0, 0.0, "", false, Profile.Type.WEATHER_SEVERITY));
      f.e(new Field("type", 4, 0, 1.0, 0.0, "", false, Profile.Type.WEATHER_SEVERE_TYPE));
   }

   public WeatherAlertMesg() {
      super(Factory.b(129));
   }

   public WeatherAlertMesg(Mesg mesg) {
      super(mesg);
   }
}
