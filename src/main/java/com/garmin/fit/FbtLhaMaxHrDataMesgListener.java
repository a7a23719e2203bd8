package com.garmin.fit;

/**
 * Listener for fbt_lha_max_hr_data messages.
 */

public interface FbtLhaMaxHrDataMesgListener {
   /**
    * Takes no arguments, so no message content reaches implementers through this call.
    */
   void onMesg();
}
