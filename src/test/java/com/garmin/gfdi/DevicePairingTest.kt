package com.garmin.gfdi

import com.garmin.android.apps.golf.ui.activities.StandInWatchLink
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens
import com.garmin.android.gfdi.framework.DeviceManager
import com.garmin.gfdi.event.SystemEvent
import com.garmin.gfdi.settings.SetDeviceSettingsManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.device.GolfDeviceStandIn

/** Pairing's connection: the GFDI handshake of the started app with the watch over its byte link, then a setting changed on it. */
class DevicePairingTest : StartedAppScreens() {

    /**
     * The app answers the watch's configuration with the capabilities both have (find my phone 8, weather 26; not
     * smart notifications 6, which the watch does not state, nor 60, which the app does not know), and the watch's
     * settings follow the app's.
     */
    @Test
    fun handshakeFollowsTheWatchsCapabilitiesAndASettingReachesIt() = runBlocking {
        val watch = GolfDeviceStandIn(375, 3_900_000_001L, setOf(8, 26, 60))
        val manager: DeviceManager = StandInWatchLink.link(app, watch)
        assertEquals(watch.unitId, manager.profile!!.unitId)
        assertEquals(setOf(8, 26, 60), manager.profile!!.configurationFlags)
        val mask = watch.hostConfiguration.await()
        val capabilities = (0 until mask.size * 8).filter { mask[it / 8].toInt() and (1 shl (it % 8)) != 0 }.toSet()
        assertTrue(capabilities.toString(), capabilities.containsAll(setOf(8, 26)))
        assertFalse(capabilities.toString(), capabilities.contains(6) || capabilities.contains(60))
        assertEquals(listOf(SystemEvent.HANDSHAKE_COMPLETE.ordinal), watch.systemEvents)

        manager.getCapability(SetDeviceSettingsManager::class.java)!!.sendSettings(true, false, true, false, false)
        assertEquals(mapOf(6 to 1, 7 to 0, 8 to 1), watch.settings)
        manager.terminate()
    }
}
