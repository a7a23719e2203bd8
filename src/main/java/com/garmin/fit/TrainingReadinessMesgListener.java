package com.garmin.fit;

/**
 * Implement this interface to receive TrainingReadinessMesg message events
 */
public interface TrainingReadinessMesgListener {

	/**
	 * Standard message event
	 */
   void a();

}
