package com.garmin.fit;

/**
 * FIT weather_severity; the weather code matches it by the order of its own alert severities.
 */
public enum WeatherSeverity {
   UNKNOWN((short) 0),
   WARNING((short) 1),
   WATCH((short) 2),
   ADVISORY((short) 3),
   STATEMENT((short) 4),
   INVALID((short) 255);

   public final short value;

   WeatherSeverity(short value) {
      this.value = value;
   }
}
