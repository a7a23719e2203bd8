package com.garmin.fit;

/**
 * Implements the VoiceUserBehavior FIT Message Listener interface.
 */
public interface VoiceUserBehaviorMesgListener {

   /**
    * onMesg method for VoiceUserBehaviorMesg messages
    */
   public void onMesg();

}
