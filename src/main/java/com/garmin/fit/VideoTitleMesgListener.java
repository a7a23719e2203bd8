package com.garmin.fit;

/**
 * Implements the VideoTitle FIT Message Listener interface.
 */
public interface VideoTitleMesgListener {

   /**
    * onMesg method for VideoTitleMesg messages
    */
   public void onMesg();

}
