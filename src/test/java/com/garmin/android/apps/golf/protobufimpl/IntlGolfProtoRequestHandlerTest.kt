package com.garmin.android.apps.golf.protobufimpl

import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens
import com.garmin.android.apps.golf.ui.activities.StandInWatchLink
import com.garmin.proto.generated.GDIInternationalGolf.GetGolfCourseRequest
import com.garmin.proto.generated.GDIInternationalGolf.GetGolfCourseResponse
import com.garmin.proto.generated.GDIInternationalGolf.InternationalGolfService
import com.garmin.proto.generated.GDIInternationalGolf.MapType
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.async
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.device.GolfDeviceStandIn

/** Courses on the watch: the phone downloads the course the watch asks for and hands it on. */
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
}
