package com.garmin.fit;

/**
 * Implement this interface to receive TrainingHistoryResultsMesg message events
 */
public interface TrainingHistoryResultsMesgListener {

	/**
	 * Standard message event
	 */
   void a();

}
