package com.garmin.fit;

/**
 * Implement this interface to receive TrainingIntervalAlertMesg message events
 */
public interface TrainingIntervalAlertMesgListener {

	/**
	 * Standard message event
	 */
   void a();

}
