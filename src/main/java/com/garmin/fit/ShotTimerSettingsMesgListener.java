/*
 * Requires implementers to define a single method a with no parameters.
 */
package com.garmin.fit;

public interface ShotTimerSettingsMesgListener {
   void a();
}
