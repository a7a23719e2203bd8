/*
 * Obliges implementers to provide one void, argument-less method a.
 */
package com.garmin.fit;

public interface ShotTimerMesgListener {
   void a();
}
