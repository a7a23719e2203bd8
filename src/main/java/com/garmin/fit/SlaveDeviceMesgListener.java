/*
 * Declares a single no-argument method a returning nothing.
 */
package com.garmin.fit;

public interface SlaveDeviceMesgListener {
   void a();
}
