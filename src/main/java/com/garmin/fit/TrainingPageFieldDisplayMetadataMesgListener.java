package com.garmin.fit;

/**
 * Implement this interface to receive TrainingPageFieldDisplayMetadataMesg message events
 */
public interface TrainingPageFieldDisplayMetadataMesgListener {

	/**
	 * Standard message event
	 */
   void a();

}
