package com.garmin.android.apps.golf.ui.activities.devicesetup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens
import com.garmin.android.apps.golf.ui.activities.settings.rts.RealTimeSettingsTunnel
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo
import com.garmin.android.devicewifisettings.ui.adapters.StoredNetworksAdapter
import com.garmin.proto.generated.WifiSetup.SecurityType
import com.garmin.proto.generated.WifiSetup.StoredAccessPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import standin.device.GolfDeviceStandIn

class WifiSettingActivityTest : StartedAppScreens() {

    /**
     * A connected watch's Wi-Fi setup, opened as the device settings' Wi-Fi row opens it (the settings tunnel): the
     * screen names the watch and lists the networks the watch (Wi-Fi setup, 50) keeps.
     */
    @Test
    fun wifiSetupListsTheNetworksTheWatchKeeps() {
        val watch = GolfDeviceStandIn(375, 3_900_000_001L, setOf(50))
        watch.storedNetworks += StoredAccessPoint.newBuilder().setSsid("Clubhouse").setSecurityType(SecurityType.WPA2).build()
        watch.storedNetworks += StoredAccessPoint.newBuilder().setSsid("Home").setSecurityType(SecurityType.WPA2).build()
        val manager = StandInWatchLink.link(app, watch)
        val device = DeviceInfo(watch.unitId, "Approach S70", null, "4000", "006-B4000-00", null,
            StandInWatchLink.MAC_ADDRESS, null, null, false)

        val activity = launch<WifiSettingActivity>(RealTimeSettingsTunnel(device).getCustomAppSettingsIntent(app, "WIFI_SETUP")!!)
        assertEquals(activity.getString(R.string.smart_scale_device_settings_wifi_networks), activity.supportActionBar!!.title)
        waitForTexts(activity, "Clubhouse")
        val list = recyclerViews(activity.window.decorView).single { it.adapter is StoredNetworksAdapter }
        assertEquals(listOf("Clubhouse", "Home"),
            (list.adapter as ListAdapter<*, *>).currentList.map { (it as StoredAccessPoint).ssid })
        manager.terminate()
    }

    private fun recyclerViews(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclerViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until the screen shows the text. */
    private fun waitForTexts(activity: Activity, text: String) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            ShadowLooper.idleMainLooper()
            val shown = texts(activity.window.decorView, ArrayList())
            if (shown.contains(text)) return
            assertTrue("the screen never showed $text: $shown", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }
}
