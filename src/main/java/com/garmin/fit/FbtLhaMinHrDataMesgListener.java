package com.garmin.fit;

/**
 * Listener for fbt_lha_min_hr_data messages.
 */

public interface FbtLhaMinHrDataMesgListener {
   /**
    * Takes no arguments, so no message content reaches implementers through this call.
    */
   void onMesg();
}
