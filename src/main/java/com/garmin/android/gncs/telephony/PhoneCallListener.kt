package com.garmin.android.gncs.telephony

import android.content.Context
import android.os.Handler
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.garmin.android.util.GNCSCoreUtil

/**
 * The phone's call state as GNCS sees it. PhoneCallStateListener feeds it from the telephony
 * callbacks; the notification parser and settings read [currentCallState] to tell call
 * notifications apart.
 */
object PhoneCallListener {

    /** Call states in the order the parser's ordinals rely on. */
    enum class CallState { IDLE, INCOMING_STARTED, INCOMING_MISSED, INCOMING_ANSWERED, OUTGOING_STARTED }

    @Volatile
    @JvmStatic
    var currentCallState: CallState = CallState.IDLE
        private set

    /** The last raw TelephonyManager call state seen. */
    @JvmStatic
    var lastCallState: Int = TelephonyManager.CALL_STATE_IDLE

    @JvmStatic
    var isIncomingCall: Boolean = false

    @JvmStatic
    var enabled: Boolean = false

    @JvmStatic
    var context: Context? = null

    @JvmStatic
    var handler: Handler? = null

    @JvmStatic
    var phoneStateListener: PhoneStateListener? = null

    @JvmStatic
    fun updateCallState(state: CallState) {
        GNCSCoreUtil.logDebug("PhoneCallListener.updateCallState -> $currentCallState to $state")
        currentCallState = state
    }
}
