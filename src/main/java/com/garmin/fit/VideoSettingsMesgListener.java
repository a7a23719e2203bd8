package com.garmin.fit;

/**
 * Implements the VideoSettings FIT Message Listener interface.
 */
public interface VideoSettingsMesgListener {

   /**
    * onMesg method for VideoSettingsMesg messages
    */
   public void onMesg();

}
