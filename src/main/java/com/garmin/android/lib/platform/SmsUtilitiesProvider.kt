/*
 * Opens a messaging app on a draft to the message's phone number, prefilled with its body.
 */
package com.garmin.android.lib.platform

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garmin.android.lib.base.system.Logger

class SmsUtilitiesProvider(val mContext: Context) : SmsUtilitiesIntf() {
    override fun openSmsMessage(aMessage: SmsMessage) {
        try {
            val uri = Uri.parse("smsto:${aMessage.phoneNumber}")
            val intent = Intent(Intent.ACTION_SENDTO, uri)

            intent.putExtra("sms_body", aMessage.body)
            // Required when starting an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        } catch (e: Exception) {
            Logger.logError("SmsUtilitiesProvider", "Could not open SMS: ${e.message}")
        }
    }
}
