/*
 * Requires implementing classes to supply a single no-argument void method a.
 */
package com.garmin.fit;

public interface SleepDisruptionOvernightSeverityMesgListener {
   void a();
}
