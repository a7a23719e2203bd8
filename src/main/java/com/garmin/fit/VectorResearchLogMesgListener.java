package com.garmin.fit;

/**
 * Implements the VectorResearchLog FIT Message Listener interface.
 */
public interface VectorResearchLogMesgListener {

   /**
    * onMesg method for VectorResearchLogMesg messages
    */
   public void onMesg();

}
