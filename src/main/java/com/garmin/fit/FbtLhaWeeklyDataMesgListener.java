package com.garmin.fit;

/**
 * Listener for fbt_lha_weekly_data messages.
 */

public interface FbtLhaWeeklyDataMesgListener {
   /**
    * Takes no arguments, so no message content reaches implementers through this call.
    */
   void onMesg();
}
