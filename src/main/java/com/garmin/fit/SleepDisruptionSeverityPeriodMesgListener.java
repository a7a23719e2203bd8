/*
 * Declares one void method a, taking no arguments, for implementers.
 */
package com.garmin.fit;

public interface SleepDisruptionSeverityPeriodMesgListener {
   void a();
}
