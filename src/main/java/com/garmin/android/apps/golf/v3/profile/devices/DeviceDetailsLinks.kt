package com.garmin.android.apps.golf.v3.profile.devices

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.util.GolfUtility

/**
 * Opens the support centre page of the device in the browser, as the classic device details'
 * support button does.
 */
fun openDeviceSupportCenter(context: Context, unitId: Long) {
    context.startActivity(Intent(Intent.ACTION_VIEW, DeviceUtil.buildSupportUrl(unitId, null)))
}

/**
 * Opens the Garmin Connect page behind a device details row; [target] is the row's title string
 * id. The request types are the classic device details' ones: 1 for the Garmin Connect link, 5 for
 * Garmin Pay, 6 for music. Any other id opens nothing.
 */
fun launchGcmPage(context: Context, target: Int, unitId: Long) {
    val requestType = when (target) {
        R.string.golf_lbl_garmin_connect_mobile_text -> 1
        R.string.wallet_garmin_pay -> 5
        R.string.device_screen_music -> 6
        else -> return
    }
    GolfUtility.launchGcmAppGateway(requestType, unitId, context)
}
