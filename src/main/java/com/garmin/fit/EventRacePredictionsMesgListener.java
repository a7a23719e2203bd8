/*
 * Declares a listener contract with one no-argument callback that implementers must supply.
 */
package com.garmin.fit;

public interface EventRacePredictionsMesgListener {
   void a();
}
