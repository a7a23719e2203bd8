/*
 * Runs a tournament round trip through a client built by OkHttpFactory against a GolfServer
 * started for each test. Before each test the server's address goes into a system property, and
 * after it the property is cleared. The Retrofit base URL names another host, so the test passes
 * only if requests reach the server named by that property.
 */
package com.garmin.android.lib.networking.okhttp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.dto.gcs.NewOrEditTournamentDTO
import com.garmin.android.apps.golf.v3.network.endpoints.TournamentEndPoints
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.net.ServerSetting
import standin.server.GolfServer

@RunWith(RobolectricTestRunner::class)
// A plain Application: the test sets up the library itself, without the app's start (StartAppTest covers that)
@Config(application = Application::class)
class OkHttpFactoryTest {

    private lateinit var server: GolfServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back through server.port() for
        // the property.
        server = GolfServer.start(0, Files.createTempDirectory("golf-server"))
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port())
    }

    @After
    fun stopServer() {
        // Clearing the property first keeps it from pointing at a server that is about to stop.
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun tournamentCreatedThroughTheAppClientComesBack() = runBlocking {
        // built as HttpClientManager builds its clients; the golf host itself never resolves here
        val client = OkHttpFactory(ApplicationProvider.getApplicationContext()).apply { versionCode = 760 }.build()
        // Retrofit uses the first converter factory that accepts a type, so String bodies go to
        // the scalars converter and other types go to Gson.
        val api = Retrofit.Builder()
            .baseUrl("https://golf.example/gcs-golfcommunity/api/v2/")
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GolfGson.getDefaultInstance().gson))
            .build()
            .create(TournamentEndPoints::class.java)
        val sent = NewOrEditTournamentDTO().apply {
            name = "Club night"
            courseGlobalId = 1001
            startDate = "2026-12-16"
            startHour = 9
            startMinute = 30
            roundType = "STROKE_PLAY"
        }

        // The id comes from the server's reply to the create call. body() is null on an
        // unsuccessful response, so the !! fails the test there.
        val id = api.createTournament(sent).body()!!.leaderboard.id
        val back = api.getTournament(id, true, 1, 10, "en-US").body()!!.leaderboard

        assertEquals("Club night", back.name)
        // No course name was sent, so this value can only come from the server's lookup of
        // courseGlobalId 1001.
        assertEquals("Cedar Hollow Golf Club - North", back.courseName)
    }
}
