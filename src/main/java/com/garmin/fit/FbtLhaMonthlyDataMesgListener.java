package com.garmin.fit;

/**
 * Listener for fbt_lha_monthly_data messages.
 */

public interface FbtLhaMonthlyDataMesgListener {
   /**
    * Takes no arguments, so no message content reaches implementers through this call.
    */
   void onMesg();
}
