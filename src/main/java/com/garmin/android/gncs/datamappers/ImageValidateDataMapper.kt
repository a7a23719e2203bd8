/*
 * Adds an MMS image only after confirming the content resolver can open its URI. Unreadable images
 * are logged and skipped, and readable ones go on to the configurable mapper's handling.
 */
package com.garmin.android.gncs.datamappers

import android.content.Context
import android.net.Uri
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.util.GNCSCoreUtil

class ImageValidateDataMapper : ConfigurableDataMapper() {

    companion object {

        const val TAG = "MMS# ImageValidateDataMapper: "
    }

    override fun addImagesToMMSNotification(
        context: Context,
        notificationInfo: GNCSNotificationInfo,
        imageUri: Uri
    ) {
        GNCSCoreUtil.logDebug("$TAG addImagesToMMSNotification for [${notificationInfo.notificationKey}] ")
        var isValid = false
        try {
            with(context.contentResolver) {
                // A null stream or an exception both leave isValid false; the stream is closed
                // straight away because only whether it opens is tested.
                openInputStream(imageUri)?.let {
                    isValid = true
                    it.close()
                }
            }
        } catch (e: Exception) {
            GNCSCoreUtil.logException("MMS# SmartNotifsUtil:  isImageAccessible -> Error reading data from uri [$imageUri]", e)
        }

        if (isValid) {
            GNCSCoreUtil.logDebug("$TAG  Valid Image. Adding image to [${notificationInfo.notificationKey}] ")
            super.addImagesToMMSNotification(context, notificationInfo, imageUri)
        } else {
            GNCSCoreUtil.logDebug("$TAG Skipping invalid Image $imageUri  ")
        }
    }

}
