/*
 * Sends an SMS to one number after checking the SEND_SMS permission, the receiver length and the
 * text, and quietly returning with a debug log on any failed check. A MessageResult then checks
 * the number's format, the text and the permission again, each failure giving its own result code.
 * A message that passes is split into parts by SmsManager and sent. When the permission is found
 * missing, the access-required notification is shown.
 */
package com.garmin.android.gncs.sms

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.PhoneNumberUtils
import android.telephony.SmsManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.garmin.android.util.GNCSCoreUtil
import com.garmin.android.util.showAccessRequiredNotification
import com.garmin.smslib.MessageResult
import com.garmin.smslib.SmsSendMessageHandler

fun sendSms(appContext: Context, receiverNumber: String, text: String) {

  if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
    GNCSCoreUtil.logDebug("SmsHelper: sendSms -> missing SEND_SMS permission")
    showAccessRequiredNotification(appContext)
    return
  }

  // Numbers shorter than three characters, such as "12", are dropped before any handler or result
  // is created.
  if (receiverNumber.length < 3) {
    GNCSCoreUtil.logDebug("SmsHelper: sendSms -> invalid receiver number")
    return
  }

  if (text.isEmpty()) {
    GNCSCoreUtil.logDebug("SmsHelper: sendSms -> empty text")
    return
  }

  val stateTracker = SmsSendMessageHandler(appContext)

  // The first failing check picks the code, so a bad number gives 2 even when the permission is
  // also missing.
  var errored = if (!PhoneNumberUtils.isGlobalPhoneNumber(receiverNumber)) {
    MessageResult(false, 2)
  } else if (TextUtils.isEmpty(text)) {
    MessageResult(false, 3)
  } else if (ContextCompat.checkSelfPermission(stateTracker.context, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
    MessageResult()
  } else {
    MessageResult(false, 5)
  }

  if (errored.successful) {
    try {
      val smsManager = SmsManager.getDefault()
      // Null intents mean no sent or delivery callbacks are received, so success here only means
      // the call returned.
      smsManager.sendMultipartTextMessage(receiverNumber, null, smsManager.divideMessage(text), null, null)
    } catch (e: IllegalArgumentException) {
      // SmsManager reports bad arguments this way; other exceptions are not caught and reach the
      // caller.
      errored = MessageResult(false, 4)
    }
  }

  // Error 5: the SEND_SMS permission is missing
  if (!errored.successful && errored.error == 5) {
    showAccessRequiredNotification(appContext)
  }
}
