/*
 * Pairs each weather condition with its numeric FIT code, kept in value; the codes are not
 * contiguous, jumping from 8 to 11.
 */
package com.garmin.fit;

/**
 * FIT weather_status: the condition a weather report gives.
 */
public enum WeatherStatus {
   CLEAR((short) 0),
   PARTLY_CLOUDY((short) 1),
   MOSTLY_CLOUDY((short) 2),
   RAIN((short) 3),
   SNOW((short) 4),
   WINDY((short) 5),
   THUNDERSTORMS((short) 6),
   WINTRY_MIX((short) 7),
   FOG((short) 8),
   HAZY((short) 11),
   HAIL((short) 12),
   SCATTERED_SHOWERS((short) 13),
   SCATTERED_THUNDERSTORMS((short) 14),
   UNKNOWN_PRECIPITATION((short) 15),
   LIGHT_RAIN((short) 16),
   HEAVY_RAIN((short) 17),
   LIGHT_SNOW((short) 18),
   HEAVY_SNOW((short) 19),
   LIGHT_RAIN_SNOW((short) 20),
   HEAVY_RAIN_SNOW((short) 21),
   CLOUDY((short) 22),
   INVALID((short) 255);

   /**
    * Held as a short because Java's byte is signed and could not hold 255.
    */
   public final short value;

   WeatherStatus(short value) {
      this.value = value;
   }
}
