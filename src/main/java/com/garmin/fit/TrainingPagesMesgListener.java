package com.garmin.fit;

/**
 * Implement this interface to receive TrainingPagesMesg message events
 */
public interface TrainingPagesMesgListener {

	/**
	 * Standard message event
	 */
   void a();

}
