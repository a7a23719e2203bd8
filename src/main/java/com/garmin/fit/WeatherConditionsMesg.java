/*
 * Defines the weather_conditions template f. Each Field gives a name, number, base type, scale,
 * offset and units. The no-argument constructor copies the message from Factory.b(128), and the
 * other wraps a decoded Mesg. Temperatures are signed bytes in C, so readings below zero fit, and
 * wind_speed is the only scaled field.
 */
package com.garmin.fit;

/**
 * weather_conditions, message 128: current conditions, or an hourly or daily forecast (field 0).
 */
public class WeatherConditionsMesg extends Mesg {

   public static final Mesg f = new Mesg("weather_conditions", 128);

   static {
      f.e(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      f.e(new Field("weather_report", 0, 0, 1.0, 0.0, "", false, Profile.Type.WEATHER_REPORT));
      f.e(new Field("temperature", 1, 1, 1.0, 0.0, "C", false, Profile.Type.SINT8));
      f.e(new Field("condition", 2, 0, 1.0, 0.0, "", false, Profile.Type.WEATHER_STATUS));
      f.e(new Field("wind_direction", 3, 132, 1.0, 0.0, "degrees", false, Profile.Type.UINT16));
      // Scale 1000 keeps millimetres per second: 4.25 m/s is stored as 4250.
      f.e(new Field("wind_speed", 4, 132, 1000.0, 0.0, "m/s", false, Profile.Type.UINT16));
      f.e(new Field("precipitation_probability", 5, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      f.e(new Field("temperature_feels_like", 6, 1, 1.0, 0.0, "C", false, Profile.Type.SINT8));
      f.e(new Field("relative_humidity", 7, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      f.e(new Field("location", 8, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      f.e(new Field("observed_at_time", 9, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      // Latitude and longitude are SINT32 semicircles, where one semicircle is 180 / 2^31 degrees,
      // so 2^30 stands for 90 degrees.
      f.e(new Field("observed_location_lat", 10, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("observed_location_long", 11, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
      f.e(new Field("day_of_week", 12, 0, 1.0, 0.0, "", false, Profile.Type.DAY_OF_WEEK));
      f.e(new Field("high_temperature", 13, 1, 1.0, 0.0, "C", false, Profile.Type.SINT8));
      f.e(new Field("low_temperature", 14, 1, 1.0, 0.0, "C", false, Profile.Type.SINT8));
      f.e(new Field("dew_point", 15, 1, 1.0, 0.0, "C", false, Profile.Type.SINT8));
      // Base type 136 (0x88) is FIT's float32, and uv_index is the only float field here.
      f.e(new Field("uv_index", 16, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
      f.e(new Field("air_quality", 17, 0, 1.0, 0.0, "", false, Profile.Type.AIR_QUALITY_TYPE));
   }

   public WeatherConditionsMesg() {
      super(Factory.b(128));
   }

   /**
    * Copies mesg's fields. A null mesg gives an empty message named unknown with number 0xFFFF,
    * not a weather_conditions message, and p then ignores every field number set on it.
    */
   public WeatherConditionsMesg(Mesg mesg) {
      super(mesg);
   }
}
