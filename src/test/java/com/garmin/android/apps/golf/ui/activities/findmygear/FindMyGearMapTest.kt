package com.garmin.android.apps.golf.ui.activities.findmygear

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.StartAppTest
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.map.GoogleMapAdapter
import com.garmin.android.apps.golf.service.GolfServiceSession
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens
import com.garmin.android.apps.golf.ui.activities.pairsync.PairingActivity
import com.garmin.android.apps.golf.ui.activities.pairsync.PairingActivityTest
import com.garmin.android.apps.golf.ui.activities.pairsync.UserDevicesActivity
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDICoreExtension
import com.garmin.proto.generated.GDIDataTypes.ScPoint
import com.garmin.proto.generated.GDISmartProto.Smart
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import standin.device.GolfDeviceStandIn
import standin.host.GoogleMapsStandIn

/** Find my gear, with location allowed, on the map of the phone's Play services. */
class FindMyGearMapTest : SignedInAppScreens() {

    /**
     * A beacon product paired through the stand-in device reports where it is through the app's own location
     * handler; Find my gear, opened from My devices with a tap, opens on its map, lists the gear with its distance
     * from the phone and marks it on the map where it was left.
     */
    @Test
    fun aPairedBeaconsReportedPlaceIsListedAndMarkedOnFindMyGearsMap() = runBlocking {
        val productNumber = GolfDeviceType.PRODUCT_NBR_S70.productNumber
        val beacon = GolfDeviceStandIn(maxMessageSize = 375, capabilities = setOf(5, 22), productNumber = productNumber.toInt())
        beacon.files[0xFFFD] = PairingActivityTest.deviceXml("006-B$productNumber-00", "Approach S70", beacon.unitId)
        PairingActivityTest.allowPairing(app)
        val device = DeviceDTO().apply { displayName = "Approach S70"; partNumber = "006-B$productNumber-00" }
        val pairing = launch<PairingActivity>(Intent(app, PairingActivity::class.java)
            .putExtra("GOLF_DEVICE_DTO", device).putExtra("GOLF_PRODUCT_NUMBER", productNumber))
        val manager = PairingActivityTest.pair(pairing, beacon, "Approach S70", productNumber.toInt())

        // Left about 1.1 km north of the phone.
        beacon.notifyApp(locationUpdate(38.9705, -94.6700))
        GolfServiceSession.waitFor("the beacon's place was never kept") {
            PreferencesCacheHelper.getPreferenceString(R.string.pref_key_beacon_last_update_latitude, "beacon_") != null
        }
        StartAppTest.placePhoneAt(38.9605, -94.6700)
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        val devices = launch<UserDevicesActivity>(Intent(app, UserDevicesActivity::class.java))
        val list = devices.supportFragmentManager.findFragmentById(R.id.content_frame_layout)!!.requireView()
            .findViewById<ListView>(android.R.id.list)!!
        val findMyGear = (0 until list.childCount).map { list.getChildAt(it) }
            .first { texts(it).contains(app.getString(R.string.golf_lbl_find_my_gear)) }
        findMyGear.performClick()
        val opened = Shadows.shadowOf(devices).nextStartedActivity
        assertEquals(FindMyGearActivity::class.java.name, opened.component!!.className)

        val screen = launch<FindMyGearActivity>(opened)
        val gear = screen.findViewById<RecyclerView>(R.id.tracked_gear_recycler_view)!!
        GolfServiceSession.waitFor("the beacon was never listed with its distance") {
            ShadowLooper.idleMainLooper()
            gear.findViewHolderForAdapterPosition(0)?.let { texts(it.itemView) }
                ?.containsAll(listOf("Golf device stand-in", app.getString(R.string.golf_number_of_yards, "1215"))) == true
        }
        val map = (screen.mapFragment!!.map as GoogleMapAdapter).mapView
        val markers = Shadow.extract<GoogleMapsStandIn.GoogleMapStandIn>(
            Shadow.extract<GoogleMapsStandIn.MapViewStandIn>(map).map()).markers
        val marked = Shadow.extract<GoogleMapsStandIn.MarkerStandIn>(markers.single()).position
        assertEquals(38.9705, marked.latitude, 1e-6)
        assertEquals(-94.6700, marked.longitude, 1e-6)
        manager.terminate()
    }

    /**
     * Find my gear opens on its gear list alone; a finger tap on a gear shows its sheet in the list's place, and close
     * brings the list back at the height it opened with, where a tap on the other gear's badge shows that gear's sheet.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aTappedGearsSheetShowsInPlaceOfTheList() {
        // the clubs are in the user's bag on the back end, which home's club refresh keeps
        FindMyGearActivityTest.storeLastSeenClub(app, club("Seven iron", 9), "Seven iron", 9)
        FindMyGearActivityTest.storeLastSeenClub(app, club("Sand wedge", 21), "Sand wedge", 21)
        home()
        StartAppTest.placePhoneAt(38.86, -94.80)
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val screen = launch<FindMyGearActivity>(Intent(app, FindMyGearActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.tracked_gear_recycler_view)!!
        GolfServiceSession.waitFor("the clubs were never listed") { list.childCount > 1 }
        val sheet = screen.findViewById<View>(R.id.selected_gear_bottom_sheet)!!
        assertFalse(sheet.isShown)
        val listTop = screen.trackedGearSheet.top
        for (row in 0..1) {
            val name = list.getChildAt(row).findViewById<TextView>(R.id.gearNameTextView).text.toString()
            // the first row's middle, the second row's club badge
            tapOnScreen(if (row == 0) list.getChildAt(row) else list.getChildAt(row).findViewById(R.id.club_image))
            assertTrue(sheet.isShown && !list.isShown)
            assertEquals(name, sheet.findViewById<TextView>(R.id.gearNameTextView).text.toString())
            tapOnScreen(sheet.findViewById(R.id.close_button))
            assertTrue(list.isShown && !sheet.isShown)
            assertEquals(listTop, screen.trackedGearSheet.top)
        }
    }

    /** Find my gear's map layer button opens the layer sheet: a finger tap on each choice picks and marks it, and Close closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachMapLayerIsPickedByFingerAndCloseClosesTheSheet() {
        FindMyGearActivityTest.storeLastSeenClub(app, club("Seven iron", 9), "Seven iron", 9)
        home()
        StartAppTest.placePhoneAt(38.86, -94.80)
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val screen = launch<FindMyGearActivity>(Intent(app, FindMyGearActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.tracked_gear_recycler_view)!!
        GolfServiceSession.waitFor("the club was never listed") { list.childCount > 0 }
        tapOnScreen(screen.findViewById(R.id.map_layer_button))
        val sheet = screen.layerSelectorSheet!!.requireView()
        val words = listOf(R.id.satellite_button_text, R.id.hybrid_button_text, R.id.standard_button_text)
        assertEquals(listOf("Satellite", "Hybrid", "Standard"), words.map { sheet.findViewById<TextView>(it).text.toString() })
        for ((choice, layer, word) in listOf(Triple(R.id.hybrid_button_region, 4, R.id.hybrid_button_text),
                Triple(R.id.standard_button_region, 1, R.id.standard_button_text),
                Triple(R.id.satellite_button_region, 2, R.id.satellite_button_text))) {
            tapOnScreen(sheet.findViewById(choice))
            assertEquals(layer, screen.mapLayer)
            // the chosen layer's word alone is marked
            assertEquals(listOf(word), words.filter { FindMyGearActivityTest.corner(sheet.findViewById(it)) != 0 })
        }
        tapOnScreen(sheet.findViewById(R.id.close_button))
        assertFalse(sheet.isShown)
    }

    /** The device's location notification (core service), as a beacon sends where it is. */
    private fun locationUpdate(latitude: Double, longitude: Double): Smart {
        // 2^31 semicircles are 180 degrees.
        val place = ScPoint.newBuilder().setLat((latitude * 2147483648.0 / 180).toInt())
            .setLon((longitude * 2147483648.0 / 180).toInt())
        val notification = GDICore.LocationUpdatedNotification.newBuilder()
            .addLocationData(GDICore.LocationData.newBuilder().setPosition(place))
        return Smart.newBuilder().setExtension(GDICoreExtension.coreService,
            GDICore.CoreService.newBuilder().setLocationUpdatedNotification(notification).build()).build()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The scanner lives in PairingActivity's companion, so it outlives the activity. */
    @After
    fun forgetScanner() {
        PairingActivity.bleScanner = null
    }
}
