/*
 * Declares a single method, a, taking no arguments and returning nothing.
 */
package com.garmin.fit;

public interface BodyBatteryEventMesgListener {

   void a();
}
