package com.garmin.fit;

/**
 * Implements the VoiceAssistantSettings FIT Message Listener interface.
 */
public interface VoiceAssistantSettingsMesgListener {

   /**
    * onMesg method for VoiceAssistantSettingsMesg messages
    */
   public void onMesg();

}
