package com.garmin.fit;

/**
 * Implements the Video FIT Message Listener interface.
 */
public interface VideoMesgListener {

   /**
    * onMesg method for VideoMesg messages
    */
   public void onMesg();

}
