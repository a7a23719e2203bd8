/*
 * Declares one no-argument void method a for implementers to supply.
 */
package com.garmin.fit;

public interface ShotgunRoundDataMesgListener {
   void a();
}
