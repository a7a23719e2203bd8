/*
 * Turns Android call-state callbacks into the call-state events kept by PhoneCallListener, whose
 * static fields (lastCallState, isIncomingCall, handler, context) hold the state shared between
 * callbacks. Each callback compares the new state with lastCallState to tell a missed, answered,
 * outgoing or ended call apart. Most transitions also post a task to PhoneCallListener's handler
 * one second later. A change in the voicemail indicator removes a matching cached phone
 * notification.
 */
package com.garmin.android.gncs.telephony

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.dispatch.DeferredStartupTask
import app.notifications.IncomingCallTask
import com.garmin.android.apps.golf.R
import com.garmin.android.framework.util.inject.Injector
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.GNCSNotificationManager
import com.garmin.android.gncs.persistence.CacheManager
import com.garmin.android.util.GNCSCoreUtil

class PhoneCallStateListener : PhoneStateListener() {

  override fun onCallStateChanged(state: Int, incomingNumber: String?) {
    // lastCallState is read before the update at the end, so it always holds the state from the
    // previous callback.
    val prevCallState = PhoneCallListener.lastCallState

    val callState1 = when (prevCallState) {
      TelephonyManager.CALL_STATE_IDLE -> "IDLE"
      TelephonyManager.CALL_STATE_RINGING -> "RINGING"
      TelephonyManager.CALL_STATE_OFFHOOK -> "OFFHOOK"
      else -> "UNKNOWN"
    }

    val callState2 = when (state) {
      TelephonyManager.CALL_STATE_IDLE -> "IDLE"
      TelephonyManager.CALL_STATE_RINGING -> "RINGING"
      TelephonyManager.CALL_STATE_OFFHOOK -> "OFFHOOK"
      else -> "UNKNOWN"
    }
    GNCSCoreUtil.logDebug("PhoneCallListener.onCallStateChanged -> from [$callState1] to [$callState2]")

    // A repeated state, such as RINGING twice, triggers nothing, but lastCallState is still
    // written below.
    if (prevCallState != state) {
      when (state) {
        TelephonyManager.CALL_STATE_IDLE -> {
          // RINGING straight to IDLE means the call was never picked up, so it counts as missed.
          if (prevCallState == TelephonyManager.CALL_STATE_RINGING) {
            GNCSCoreUtil.logDebug("PhoneCallListener.onIncomingCallMissed")
            PhoneCallListener.updateCallState(PhoneCallListener.CallState.INCOMING_MISSED)
            // The safe call means no delayed task is posted while PhoneCallListener has no
            // handler.
            PhoneCallListener.handler?.postDelayed(DeferredStartupTask(1), 1000)
          } else if (PhoneCallListener.isIncomingCall) {
            PhoneCallListener.updateCallState(PhoneCallListener.CallState.IDLE)
          } else {
            PhoneCallListener.updateCallState(PhoneCallListener.CallState.IDLE)
          }
        }
        TelephonyManager.CALL_STATE_RINGING -> {
          PhoneCallListener.isIncomingCall = true
          // Only the trimmed length of the number is logged, and a null number logs as 0.
          val incomingNumberLength = incomingNumber?.trim()?.length ?: 0
          GNCSCoreUtil.logDebug("PhoneCallListener.onIncomingCallStarted -> incomingNumber length [$incomingNumberLength] digits")
          PhoneCallListener.updateCallState(PhoneCallListener.CallState.INCOMING_STARTED)
          // The raw, possibly null, number is handed to the delayed task.
          PhoneCallListener.handler?.postDelayed(IncomingCallTask(incomingNumber, 0), 1000)
        }
        TelephonyManager.CALL_STATE_OFFHOOK -> {
          // Going off-hook straight from IDLE, with no ringing first, is taken as a call placed by
          // the user, so isIncomingCall is cleared.
          if (prevCallState == TelephonyManager.CALL_STATE_IDLE) {
            PhoneCallListener.isIncomingCall = false
            PhoneCallListener.updateCallState(PhoneCallListener.CallState.OUTGOING_STARTED)
          } else {
            GNCSCoreUtil.logDebug("PhoneCallListener.onIncomingCallAnswered")
            PhoneCallListener.updateCallState(PhoneCallListener.CallState.INCOMING_ANSWERED)
            PhoneCallListener.handler?.postDelayed(DeferredStartupTask(2), 1000)
          }
        }
      }
    }

    PhoneCallListener.lastCallState = state
  }

  override fun onMessageWaitingIndicatorChanged(mwi: Boolean) {
    GNCSCoreUtil.logDebug("PhoneCallListener.onVoiceMailIndicatorChanged -> changed to ${(if (mwi) "showing" else "not showing")}")

    // This object is built only to find and remove a notification, and it is never posted. The
    // indicator value is only logged, so the same removal runs whether it is showing or not.
    val notification = GNCSNotificationInfo().also {
      it.cacheKey = GNCSNotificationInfo.createCacheKey("", "com.garmin.gncs.phone.incoming")
      it.type = GNCSNotificationInfo.NotificationType.INCOMING_CALL
      it.packageName = "com.garmin.gncs.voicemail"
      it.statusTimestamp = System.currentTimeMillis()
      it.notifUpdateTimestamp = 0
      it.title = PhoneCallListener.context?.getString(R.string.clear_missed_call) ?: ""
    }

    // The cached entry's id is copied so that the manager removes that exact entry. Nothing
    // happens when no notification is cached under this key.
    CacheManager.getNotificationByKey(notification.cacheKey)?.let {
      with(notification) {
        cacheId = it.cacheId
        Injector.getInstance(GNCSNotificationManager::class.java).removeNotification(this, false)
      }
    }
  }
}
