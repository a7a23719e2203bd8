/*
 * Turns device-setup requests and app or milestone changes into SystemEvent sends through the
 * SystemEventSender. Every send runs on its own GlobalScope coroutine, so each public method
 * returns before the device answers. Any result callback also runs on that coroutine, not on the
 * caller's thread. The three request methods give the integer reply to a companion handler, which
 * maps it onto the listener. A failed factory reset also calls setSyncState, which queues a
 * separate SYNC_FAIL send.
 */
package com.garmin.android.gfdi.framework

import androidx.core.util.Consumer
import com.garmin.android.deviceinterface.Milestone
import com.garmin.android.deviceinterface.capabilities.DeviceSetupCapability
import com.garmin.android.deviceinterface.utils.Tag
import com.garmin.gfdi.event.SystemEvent
import com.garmin.gfdi.event.SystemEventSender
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SystemEventCompat(
    private val eventSender: SystemEventSender,
    connectionId: String,
) {

    companion object {
        private fun handleFactoryResetResult(
            listener: DeviceSetupCapability.FactoryResetResultListener?,
            compat: SystemEventCompat,
            result: Int?
        ) {
            listener?.apply {
                // Only a result of exactly 1 counts as success. Null, Int.MIN_VALUE from a failed
                // send and any other value reach onFailure and are also reported as a sync failure.
                // Nothing happens at all when the listener is null.
                if (result != null && result == 1) {
                    this.onSuccess()
                } else {
                    this.onFailure()
                    compat.setSyncState(Milestone.FINISHED_WITH_FAILURE)
                }
            }
        }

        private fun handleRemoteDisconnectResult(
            listener: DeviceSetupCapability.RequestDisconnectResultListener?,
            result: Int?
        ) {
            // Here only exactly 0 is a failure. Null, any other value, and the Int.MIN_VALUE that
            // a thrown send produces all reach onSuccess.
            listener?.apply {
                if (result != null && result == 0) {
                    this.onFailure()
                } else {
                    this.onSuccess()
                }
            }
        }

        private fun handleSoftwareUpdateResult(
            listener: DeviceSetupCapability.SWUpdateStartResultListener?,
            result: Int?
        ) {
            // This uses the same rule as the disconnect handler: only 0 fails. For example, a send
            // that throws yields Int.MIN_VALUE and still calls onSuccess.
            listener?.apply {
                if (result != null && result == 0) {
                    this.onFailure()
                } else {
                    this.onSuccess()
                }
            }
        }
    }

    private val logger: Logger = LoggerFactory.getLogger(
        Tag.buildTag(
            -1L,
            this,
            "GDI#",
            "SystemEventCompat",
            connectionId
        )
    )

    fun initiateRemoteDeviceSoftwareUpdate(listener: DeviceSetupCapability.SWUpdateStartResultListener?) {
        sendSystemEvent(SystemEvent.DEVICE_SOFTWARE_UPDATE) { result: Int? ->
            handleSoftwareUpdateResult(listener, result)
        }
    }

    fun requestFactoryReset(listener: DeviceSetupCapability.FactoryResetResultListener?) {
        sendSystemEvent(SystemEvent.FACTORY_RESET) { result: Int? ->
            handleFactoryResetResult(listener, this, result)
        }
    }

    fun requestRemoteDeviceDisconnection(listener: DeviceSetupCapability.RequestDisconnectResultListener?) {
        sendSystemEvent(SystemEvent.DEVICE_DISCONNECT) { result: Int? ->
            handleRemoteDisconnectResult(listener, result)
        }
    }

    fun sendPairingState(newMilestone: Milestone?) {
        // Milestones other than these three, and null, map to null and nothing is sent. Pairing
        // sends pass no listener, so the device's reply is dropped.
        val event: SystemEvent? = when (newMilestone) {
            Milestone.IN_PROGRESS -> {
                SystemEvent.PAIR_START
            }
            Milestone.FINISHED_WITH_SUCCESS -> {
                SystemEvent.PAIR_COMPLETE
            }
            Milestone.FINISHED_WITH_FAILURE -> {
                SystemEvent.PAIR_FAIL
            }
            else -> null
        }
        event?.let { sendSystemEvent(it) }
    }

    /**
     * The log line is written at once, before the send. Any Exception from send is caught and
     * becomes Int.MIN_VALUE, so a non-null listener is called once either way. With no listener,
     * the result is ignored.
     */
    fun sendSystemEvent(event: SystemEvent, listener: Consumer<Int>? = null) {
        logger.info("sendSystemEvent: $event")
        GlobalScope.launch {
            try {
                val result = eventSender.send(event)
                listener?.accept(result)
            } catch (exception: Exception) {
                listener?.accept(Int.MIN_VALUE)
            }
        }
    }

    fun setApplicationVisibility(foreground: Boolean) {
        val event = if (foreground) {
            SystemEvent.HOST_DID_ENTER_FOREGROUND
        } else {
            SystemEvent.HOST_DID_ENTER_BACKGROUND
        }
        sendSystemEvent(event)
    }

    /**
     * Only these three milestones send an event. Any other value returns before sendSystemEvent,
     * so nothing is logged either.
     */
    fun setSetupWizardState(newMilestone: Milestone) {
        val event = when (newMilestone) {
            Milestone.IN_PROGRESS -> {
                SystemEvent.SETUP_WIZARD_START
            }
            Milestone.FINISHED_WITH_SUCCESS -> {
                SystemEvent.SETUP_WIZARD_COMPLETE
            }
            Milestone.FINISHED_WITH_SKIP -> {
                SystemEvent.SETUP_WIZARD_SKIPPED
            }
            else -> return
        }
        sendSystemEvent(event)
    }

    fun setSyncState(newMilestone: Milestone) {
        // Only the two finished milestones send. IN_PROGRESS and any other value return without
        // sending.
        val event = when (newMilestone) {
            Milestone.FINISHED_WITH_SUCCESS -> {
                SystemEvent.SYNC_COMPLETE
            }
            Milestone.FINISHED_WITH_FAILURE -> {
                SystemEvent.SYNC_FAIL
            }
            else -> return
        }
        sendSystemEvent(event)
    }
}
