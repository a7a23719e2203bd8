/*
 * Obliges implementers to define one void method a without parameters.
 */
package com.garmin.fit;

public interface SleepAssessmentMesgListener {
   void a();
}
