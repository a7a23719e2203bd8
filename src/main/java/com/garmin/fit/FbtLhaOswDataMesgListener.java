package com.garmin.fit;

/**
 * Listener for fbt_lha_osw_data messages.
 */

public interface FbtLhaOswDataMesgListener {
   /**
    * Takes no arguments, so no message content reaches implementers through this call.
    */
   void onMesg();
}
