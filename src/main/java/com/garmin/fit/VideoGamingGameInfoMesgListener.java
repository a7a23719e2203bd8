package com.garmin.fit;

/**
 * Implements the VideoGamingGameInfo FIT Message Listener interface.
 */
public interface VideoGamingGameInfoMesgListener {

   /**
    * onMesg method for VideoGamingGameInfoMesg messages
    */
   public void onMesg();

}
