package com.garmin.fit;

/**
 * Listener for fbt_lha_sleep_median messages.
 */

public interface FbtLhaSleepMedianMesgListener {
   /**
    * Takes no arguments, so no message content reaches implementers through this call.
    */
   void onMesg();
}
