/*
 * Checks how a device's answer to a setting change reaches the settings screen. Each test builds a
 * SettingsChangeResponse proto and wraps it in a RealtimeSettingsService. It turns that into JSON
 * with GFDIResponder.settingsChangeResponseToJson and parses the JSON back with
 * parseSettingsResponse, so both conversions run in one pass. The first test checks that a message
 * sent by the device and the exit flag survive the trip. The second checks that a FAIL status with
 * no message gets the app's own failure text and OK button from string resources.
 */
package com.garmin.realtimesettings.app.datahandler

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garmin.android.apps.golf.R
import com.garmin.proto.generated.GDIRealtimeSettingsProto.FormattableString
import com.garmin.proto.generated.GDIRealtimeSettingsProto.InformationMessage
import com.garmin.proto.generated.GDIRealtimeSettingsProto.RealtimeSettingsService
import com.garmin.proto.generated.GDIRealtimeSettingsProto.ResponseStatus
import com.garmin.proto.generated.GDIRealtimeSettingsProto.SettingsChangeResponse as ChangeResponseProto
import com.garmin.realtimesettings.app.datahandler.decipher.SettingsChangeResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The device's answer to a setting change, as the settings screen reads it (device reply -> JSON -> response). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsChangeResponseTest {

    /**
     * Robolectric's application context, used for both the JSON conversion and the parse, and to
     * look up the expected string resources in the failure test.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun read(response: ChangeResponseProto.Builder) = SettingsChangeResponse.parseSettingsResponse(
        context,
        GFDIResponder.settingsChangeResponseToJson(
            context, RealtimeSettingsService.newBuilder().setSettingsChangeResponse(response).build()
        )
    )

    @Test
    fun deviceMessageAndFlagsReachTheScreen() {
        // Wraps plain text in a FormattableString builder; after the round trip the parsed message
        // gives that text back as fallBackText, which the assertions read.
        val text = { s: String -> FormattableString.newBuilder().setText(s) }
        val response = read(
            ChangeResponseProto.newBuilder().setStatus(ResponseStatus.SUCCESS).setIsExitInstance(true)
                .setInformationMessage(
                    InformationMessage.newBuilder().setTitle(text("Sensor paired"))
                        .setMessage(text("Restart the round")).setNeutralText(text("OK"))
                )
        )
        assertTrue(response.shouldExitInstantiation)
        assertEquals("Sensor paired", response.informationMessage!!.title.fallBackText)
        assertEquals("Restart the round", response.informationMessage!!.message.fallBackText)
    }

    @Test
    fun failedChangeShowsTheAppsOwnMessage() {
        // No information message is set here, so any message the parsed response carries was added
        // on the app side; a null updatedSettingsResponse shows that a failed change brings no new
        // settings.
        val response = read(ChangeResponseProto.newBuilder().setStatus(ResponseStatus.FAIL))
        assertEquals(context.getString(R.string.settings_failed_to_update), response.informationMessage!!.title.fallBackText)
        assertEquals(context.getString(R.string.lbl_ok), response.informationMessage!!.neutralText.fallBackText)
        assertNull(response.updatedSettingsResponse)
    }
}
