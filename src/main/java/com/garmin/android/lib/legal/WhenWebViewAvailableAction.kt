package com.garmin.android.lib.legal

/**
 * Action taken when the web view is found
 */
class WhenWebViewAvailableAction : () -> Unit {
   /**
    * Invoking this has no effect; it only fills the () -> Unit type.
    */
   override fun invoke() {
      /* do nothing */
   }
}
