/*
 * Holds CompanionDeviceManager callbacks that log each outcome with the device name and pass it on
 * to a CdmLinkCallback, either an intent sender once it is ready or a failure. One variant reports
 * through onAssociationPending and the other through the deprecated onDeviceFound; both send
 * failures to onLinkFailed.
 */
package com.garmin.pairing.setup.connection.util

import android.companion.AssociationInfo
import android.companion.CompanionDeviceManager
import android.content.IntentSender
import com.garmin.pairing.setup.delegate.SetupHelper
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object CompanionDeviceUtil {

    val logger: Logger = LoggerFactory.getLogger(SetupHelper.formatTag("CompanionDeviceUtil", null))

    private class DeviceLinkAssociationCallback(
        private val deviceName: String,
        private val callback: CdmLinkCallback
    ) : CompanionDeviceManager.Callback() {
        // Only logs the new association id and defers to the base class; the CdmLinkCallback is
        // not told about it.
        override fun onAssociationCreated(associationInfo: AssociationInfo) {
            logger.info("Companion Device($deviceName) -> onAssociationCreated(${associationInfo.id})")
            super.onAssociationCreated(associationInfo)
        }

        // The intent sender is passed on so the caller can launch the system's confirmation screen
        // for the association.
        override fun onAssociationPending(intentSender: IntentSender) {
            logger.debug("Companion Device($deviceName) -> onAssociationPending SUCCESS")
            callback.onLinkIntentReady(intentSender)
        }

        override fun onFailure(error: CharSequence?) {
            logger.error("Companion Device($deviceName) -> onFailure($error)")
            callback.onLinkFailed()
        }
    }

    private class DeviceLinkFoundCallback(
        private val deviceName: String,
        private val callback: CdmLinkCallback
    ) : CompanionDeviceManager.Callback() {
        /**
         * Reports through the same onLinkIntentReady path as the association variant, for the
         * older platform callback.
         */
        @Deprecated("Deprecated in Java")
        override fun onDeviceFound(intentSender: IntentSender) {
            logger.debug("Companion Device($deviceName) -> onDeviceFound SUCCESS")
            callback.onLinkIntentReady(intentSender)
        }

        override fun onFailure(error: CharSequence?) {
            logger.error("Companion Device($deviceName) -> onFailure($error)")
            callback.onLinkFailed()
        }
    }
}
