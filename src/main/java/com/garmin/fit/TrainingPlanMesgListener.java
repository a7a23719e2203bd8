package com.garmin.fit;

/**
 * Implement this interface to receive TrainingPlanMesg message events
 */
public interface TrainingPlanMesgListener {

	/**
	 * Standard message event
	 */
   void a();

}
