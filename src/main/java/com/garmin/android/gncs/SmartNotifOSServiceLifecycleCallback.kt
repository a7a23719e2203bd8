package com.garmin.android.gncs

/**
 * Callback for smart notification service events
 */
interface SmartNotifOSServiceLifecycleCallback {

    /**
     * On service start of smart notif service
     */
    fun onServiceStart()

    /**
     * On stop smart nofif service
     */
    fun onServiceStop()

}
