package com.garmin.android.apps.golf.ui.activities.solrino

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.AppProcess
import com.garmin.android.apps.golf.AppWindows
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.service.GolfServiceSession
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink
import com.garmin.android.apps.golf.ui.activities.pairsync.PairingActivity
import com.garmin.android.apps.golf.ui.activities.pairsync.PairingActivityTest
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.proto.generated.GDILaunchMonitorProto.BallMetrics
import com.garmin.proto.generated.GDILaunchMonitorProto.Metrics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import standin.device.GolfDeviceStandIn
import kotlin.concurrent.thread

/** The driving range with a launch monitor, from its pairing to a shot measured in the range session. */
class LaunchMonitorRangeSessionTest : SignedInAppScreens() {

    /**
     * A stand-in launch monitor is paired from the pairing screen and stored on the phone, and the pairing finishes
     * after its first sync; the range picker's tap on the driving range opens the range settings for it, Start opens
     * the range session, and a shot the launch monitor measures becomes the session's shot on show and is stored in
     * the session; the session's menu shows the launch monitor's battery, as it answers, and the titled tee range.
     */
    @Test
    fun aShotMeasuredByThePairedLaunchMonitorShowsInTheRangeSession() = runBlocking {
        val productNumber = GolfDeviceType.PRODUCT_NBR_R10.productNumber
        val standIn = GolfDeviceStandIn(maxMessageSize = 375, productNumber = productNumber.toInt())
        standIn.files[0xFFFD] = PairingActivityTest.deviceXml("006-B$productNumber-00", "Approach R10", standIn.unitId)
        PairingActivityTest.allowPairing(app)
        val device = DeviceDTO().apply { displayName = "Approach R10"; partNumber = "006-B$productNumber-00" }
        val pairing = launch<PairingActivity>(Intent(app, PairingActivity::class.java)
            .putExtra("GOLF_DEVICE_DTO", device).putExtra("GOLF_PRODUCT_NUMBER", productNumber))
        val manager = PairingActivityTest.pair(pairing, standIn, "Approach R10", productNumber.toInt(), true)
        GolfServiceSession.waitFor("the pairing did not finish") { pairing.currentStep == PairingActivity.Steps.FINISHED }
        assertEquals(pairing.getString(R.string.common_lbl_finished),
            pairing.findViewById<android.widget.TextView>(R.id.action_button).text.toString())

        val picker = launch<SolriNoMapSelectionActivity>(Intent(app, SolriNoMapSelectionActivity::class.java)
            .putExtra("golf.activities.affinity", "com.garmin.android.apps.golf.ui.activities.setup"))
        val ranges = picker.findViewById<RecyclerView>(R.id.driving_range_options_view)
        GolfServiceSession.waitFor("no range listed") { ranges.findViewHolderForAdapterPosition(0) != null }
        ranges.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val settingsIntent = Shadows.shadowOf(picker).nextStartedActivity
        assertEquals(SolriNoSettingsActivity::class.java.name, settingsIntent.component!!.className)
        assertEquals(standIn.unitId, settingsIntent.getLongExtra("GOLF_DEVICE_ID", -1))

        val settings = launch<SolriNoSettingsActivity>(settingsIntent)
        settings.findViewById<android.view.View>(R.id.start_game_button).performClick()
        val sessionIntent = Shadows.shadowOf(settings).nextStartedActivity
        assertEquals(SolriNoActivity::class.java.name, sessionIntent.component!!.className)
        val session = launch<SolriNoActivity>(sessionIntent)
        GolfServiceSession.waitFor("no session") { session.activeSessionId != null }

        standIn.measureShot(Metrics.newBuilder().setShotId(1).setShotType(Metrics.ShotType.NORMAL)
            .setBallMetrics(BallMetrics.newBuilder().setBallSpeed(61.5f).setLaunchAngle(12f)).build())
        GolfServiceSession.waitFor("the measured shot is not on show") { session.currentShotViewModel.launchData.value != null }
        assertEquals(61.5f, session.currentShotViewModel.launchData.value!!.ballDataDTO!!.ballSpeed!!, 0.01f)
        GolfServiceSession.waitFor("the measured shot was not stored") {
            val stored = ArrayList<Float?>()
            thread { SolriNoSessionManager.getInstance().getShotStats(session.activeSessionId!!).forEach { stored.add(it.ballSpeed) } }.join()
            stored == listOf(61.5f)
        }

        session.findViewById<View>(R.id.menu_button).performClick()
        AppWindows.idle()
        val menu = (session.supportFragmentManager.findFragmentByTag("DRangePlayMenuBSheet") as DialogFragment).requireView()
        val battery = app.getString(R.string.golf_battery_percent, standIn.batteryLevel)
        GolfServiceSession.waitFor("the launch monitor's battery is not shown") { AppWindows.idle(); battery in texts(menu, ArrayList()) }
        val slider = menu.findViewById<View>(R.id.tee_range_slider)
        assertTrue(app.getString(R.string.golf_title_tee_range) in texts(slider, ArrayList()))
        assertNotNull(slider.findViewById<ImageButton>(R.id.left_image_button).drawable)
        manager.terminate()
    }

    /**
     * The tee distance chosen in the range settings, two finger taps on its plus (2.3 m), reaches the session: the shot
     * config request that the start sends the launch monitor carries it, the play menu's slider reads it, and the range
     * settings show it when opened again; a finger tap on the menu's close icon closes the menu.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun theTeeDistanceChosenInTheRangeSettingsReachesTheLaunchMonitorAndThePlayMenu() = runBlocking {
        val standIn = GolfDeviceStandIn(maxMessageSize = 375)
        StandInWatchLink.saveLaunchMonitor(standIn.unitId, GolfDeviceType.PRODUCT_NBR_R10.productNumber)
        StandInWatchLink.link(app, standIn)
        val settingsIntent = Intent(app, SolriNoSettingsActivity::class.java).putExtra("GOLF_DEVICE_ID", standIn.unitId)
            .putExtra("golf.activities.affinity", "com.garmin.android.apps.golf.ui.activities.setup")
        AppProcess.online()
        home()
        val settings = launch<SolriNoSettingsActivity>(settingsIntent)
        repeat(2) { tapOnScreen(settings.findViewById<View>(R.id.tee_range_slider).findViewById(R.id.right_image_button)) }
        tapOnScreen(settings.findViewById(R.id.start_game_button))
        val session = launch<SolriNoActivity>(Shadows.shadowOf(settings).nextStartedActivity)
        GolfServiceSession.waitFor("no shot config request") { standIn.shotConfigs.isNotEmpty() }
        assertEquals(2.3f, standIn.shotConfigs.single().teeRange, 0.001f)

        tapOnScreen(session.findViewById(R.id.menu_button))
        val menu = (session.supportFragmentManager.findFragmentByTag("DRangePlayMenuBSheet") as DialogFragment).requireView()
        assertTrue("2.3 Meter" in texts(menu.findViewById(R.id.tee_range_slider), ArrayList()))
        tapOnScreen(menu.findViewById(R.id.play_menu_close_icon))
        assertNull(session.supportFragmentManager.findFragmentByTag("DRangePlayMenuBSheet"))
        val again = launch<SolriNoSettingsActivity>(settingsIntent)
        assertTrue("2.3 Meter" in texts(again.findViewById(R.id.tee_range_slider), ArrayList()))
    }

    /** The scanner lives in PairingActivity's companion, so it outlives the activity. */
    @After
    fun forgetScanner() {
        PairingActivity.bleScanner = null
    }
}
