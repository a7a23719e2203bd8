package com.garmin.fit;

/**
 * Implements the VectorFieldData FIT Message Listener interface.
 */
public interface VectorFieldDataMesgListener {

   /**
    * onMesg method for VectorFieldDataMesg messages
    */
   public void onMesg();

}
