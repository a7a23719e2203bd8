/*
 * Exercises DeviceServiceCalls against a fake ProtobufMessenger. A toggle change, built as a
 * RealtimeSettingsService, is sent to Device, which stores the new toggle value by row id and
 * answers SUCCESS. The first test goes through sendAndAwaitReply and reads the reply directly. The
 * second goes through send, where the answer arrives 100 ms later on another thread through
 * onNotification. Calls forwards that answer to onChangeResponseReceived, which stores the service
 * and cancels delayJob so the wait ends early.
 */
package com.garmin.realtimesettings.app.datahandler.servicecalls.base

import android.app.Application
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.proto.generated.GDIRealtimeSettingsExtension
import com.garmin.proto.generated.GDIRealtimeSettingsProto.RealtimeSettingsService
import com.garmin.proto.generated.GDIRealtimeSettingsProto.ResponseStatus
import com.garmin.proto.generated.GDIRealtimeSettingsProto.SettingsChangeRequest
import com.garmin.proto.generated.GDIRealtimeSettingsProto.SettingsChangeResponse
import com.garmin.proto.generated.GDIRealtimeSettingsProto.ToggleChange
import com.garmin.proto.generated.GDISmartProto.Smart
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A setting change goes to the device wrapped in Smart, and the device's answer comes back, as a reply or as a notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceServiceCallsTest {

    /** Applies toggle changes to its settings by row id and answers SUCCESS, as the device's settings service does. */
    private class Device : ProtobufMessenger {
        /**
         * Maps each row id to the last toggle value applied; the tests read it to check that the
         * change reached the device.
         */
        val settings = HashMap<Int, Boolean>()
        /**
         * Set by the notification test to route the delayed answer back into Calls; while it is
         * null, the answer produced by send is dropped.
         */
        var onNotification: ((RealtimeSettingsService) -> Unit)? = null

        /**
         * Reads the change from the Smart message's realtimeSettingsService extension and records
         * it under its row id; for example, toggle(7, true) stores settings[7] = true.
         */
        private fun apply(smart: Smart): RealtimeSettingsService {
            val change = smart.getExtension(GDIRealtimeSettingsExtension.realtimeSettingsService).settingsChangeRequest
            settings[change.rowId] = change.toggleChange.newToggleValue
            return RealtimeSettingsService.newBuilder()
                .setSettingsChangeResponse(SettingsChangeResponse.newBuilder().setStatus(ResponseStatus.SUCCESS)).build()
        }

        override fun setRequestListener(listener: ProtobufRequestListener) {}
        override suspend fun send(smart: Smart) {
            // The device answers a moment later, on its own thread.
            val answer = apply(smart)
            // Sleeps 100 ms before invoking onNotification, so the answer comes after send has
            // returned and the caller is already waiting for it.
            Thread { Thread.sleep(100); onNotification?.invoke(answer) }.start()
        }
        override suspend fun sendAndAwaitReply(smart: Smart): Smart =
            Smart.newBuilder().setExtension(GDIRealtimeSettingsExtension.realtimeSettingsService, apply(smart)).build()
    }

    private class Calls(device: ProtobufMessenger) : DeviceServiceCalls(device) {
        override fun onChangeResponseReceived(changeResponseEvent: ChangeResponseEvent) {
            // Stores the notified service in realtimeSettingsNotificationService and cancels
            // delayJob; the notification test's timing check relies on this cancel to end the wait
            // early.
            realtimeSettingsNotificationService = changeResponseEvent.realtimeSettingsService
            delayJob?.cancel()
        }
    }

    /**
     * Builds a toggle change for composition 3 with the given row and value, left as a builder for
     * the service calls to take.
     */
    private fun toggle(row: Int, on: Boolean) = RealtimeSettingsService.newBuilder().setSettingsChangeRequest(
        SettingsChangeRequest.newBuilder().setCompositionId(3).setRowId(row).setToggleChange(ToggleChange.newBuilder().setNewToggleValue(on))
    )

    @Test
    fun changeReachesTheDeviceAndItsReplyComesBack() = runBlocking {
        val device = Device()
        val reply = Calls(device).getRealtimeSettingsRequestService(toggle(7, true))
        assertEquals(true, device.settings[7])
        assertEquals(ResponseStatus.SUCCESS, reply!!.settingsChangeResponse.status)
    }

    @Test
    fun notificationEndsTheWaitAtOnce() = runBlocking {
        val device = Device()
        val calls = Calls(device)
        device.onNotification = { calls.onChangeResponseReceived(ChangeResponseEvent(it)) }
        val start = System.nanoTime()
        val answer = calls.getRealtimeSettingsNotificationService(toggle(2, false))
        // Dividing the elapsed nanoseconds by 1,000,000 gives milliseconds; the answer arrives
        // after about 100 ms, so a result well under 5,000 shows that the notification ended the
        // wait.
        assertTrue((System.nanoTime() - start) / 1_000_000 < 5_000)
        assertEquals(false, device.settings[2])
        assertEquals(ResponseStatus.SUCCESS, answer!!.settingsChangeResponse.status)
    }
}
