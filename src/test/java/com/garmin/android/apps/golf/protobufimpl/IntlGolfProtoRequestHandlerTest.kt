package com.garmin.android.apps.golf.protobufimpl

import com.garmin.android.apps.golf.StartAppTest
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink
import com.garmin.proto.generated.GDIInternationalGolf.GetGolfCourseRequest
import com.garmin.proto.generated.GDIInternationalGolf.GetGolfCourseResponse
import com.garmin.proto.generated.GDIInternationalGolf.InternationalGolfService
import com.garmin.proto.generated.GDIInternationalGolf.MapType
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.proto.generated.GDISmartProto.Smart
import com.garmin.proto.generated.GDIWind
import com.garmin.proto.generated.GDIWindExtension
import com.google.gson.JsonParser
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.device.GolfDeviceStandIn

/** Courses and wind on the watch: the phone downloads the course the watch asks for and hands it on, and answers its wind request. */
class IntlGolfProtoRequestHandlerTest : SignedInAppScreens() {

    /** Pat's watch (golf course download, 19) asks for Cedar Hollow (course 1001, build 4); it gets the back end's course data. */
    @Test
    fun courseTheWatchAsksForComesFromTheBackEnd() = runBlocking<Unit> {
        savePatsWatch("010-01234-00", StandInWatchLink.MAC_ADDRESS)
        val watch = GolfDeviceStandIn(375, PATS_WATCH, setOf(19))
        val manager = StandInWatchLink.link(app, watch)

        val request = InternationalGolfService.newBuilder().setGetGolfCourseRequest(
            GetGolfCourseRequest.newBuilder().setGlobalId(1001).setBuildId(4).setMapType(MapType.MEDIUM))
        val asked = async(Dispatchers.IO) {
            watch.ask(Smart.newBuilder().setExtension(GDIInternationalGolfExtension.internationalGolfService, request.build()).build())
        }
        // The app's operations report on the main thread, which runs meanwhile.
        val end = System.currentTimeMillis() + 20_000
        while (!asked.isCompleted && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("the app never answered the watch's course request", asked.isCompleted)
        val answer = asked.await().getExtension(GDIInternationalGolfExtension.internationalGolfService).getGolfCourseResponse
        assertEquals(GetGolfCourseResponse.ResponseStatus.OK, answer.status)
        val course = JsonParser.parseString(answer.golfCourseData.toStringUtf8()).asJsonObject
        assertEquals(1001, course["GlobalLayoutId"].asInt)
        assertEquals(18, course["Holes"].asJsonArray.size())
        manager.terminate()
    }

    /** A wind request with no place of its own, the phone at Cedar Hollow North: the watch gets that course's wind (from 200°). */
    @Test
    fun windWithoutAPlaceComesForThePhonesPlace() = runBlocking<Unit> {
        StartAppTest.placePhoneAt(38.9612, -94.6712)
        savePatsWatch("010-01234-00", StandInWatchLink.MAC_ADDRESS)
        val watch = GolfDeviceStandIn(375, PATS_WATCH, setOf(19))
        val manager = StandInWatchLink.link(app, watch)

        val request = GDIWind.WindService.newBuilder().setWindDataRequest(GDIWind.WindDataRequest.newBuilder())
        val asked = async(Dispatchers.IO) {
            watch.ask(Smart.newBuilder().setExtension(GDIWindExtension.windService, request.build()).build())
        }
        val end = System.currentTimeMillis() + 20_000
        while (!asked.isCompleted && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("the app never answered the watch's wind request", asked.isCompleted)
        // The stand-in watch does not know the wind service, so its answer is read again with it.
        val wind = ExtensionRegistryLite.newInstance().also { GDIWindExtension.registerAllExtensions(it) }
        val answer = Smart.parseFrom(asked.await().toByteArray(), wind).getExtension(GDIWindExtension.windService).windDataResponse
        assertEquals(GDIWind.WindDataResponse.ResponseStatus.OK, answer.status)
        assertEquals(200, answer.windOrigin)
        manager.terminate()
    }
}
