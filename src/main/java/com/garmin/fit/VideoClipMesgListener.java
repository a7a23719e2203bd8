package com.garmin.fit;

/**
 * Implements the VideoClip FIT Message Listener interface.
 */
public interface VideoClipMesgListener {

   /**
    * onMesg method for VideoClipMesg messages
    */
   public void onMesg();

}
