package com.garmin.fit;

/**
 * Implements the VectorRiderPositionTruth FIT Message Listener interface.
 */
public interface VectorRiderPositionTruthMesgListener {

   /**
    * onMesg method for VectorRiderPositionTruthMesg messages
    */
   public void onMesg();

}
