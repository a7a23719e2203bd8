package com.garmin.fit;

/**
 * Implements the VideoDescription FIT Message Listener interface.
 */
public interface VideoDescriptionMesgListener {

   /**
    * onMesg method for VideoDescriptionMesg messages
    */
   public void onMesg();

}
