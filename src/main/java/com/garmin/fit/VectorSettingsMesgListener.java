package com.garmin.fit;

/**
 * Implements the VectorSettings FIT Message Listener interface.
 */
public interface VectorSettingsMesgListener {

   /**
    * onMesg method for VectorSettingsMesg messages
    */
   public void onMesg();

}
