package com.garmin.fit;

/**
 * Implements the VideoFrame FIT Message Listener interface.
 */
public interface VideoFrameMesgListener {

   /**
    * onMesg method for VideoFrameMesg messages
    */
   public void onMesg();

}
