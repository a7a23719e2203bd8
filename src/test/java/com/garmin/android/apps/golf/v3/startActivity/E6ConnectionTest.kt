/*
 * Drives E6ConnectViewModel directly: it types a host and port, checks that a port entry with
 * letters is ignored, tests a connection to a port that nothing listens on and expects Failure,
 * then checks that clearing the port field stores 0.
 */
package com.garmin.android.apps.golf.v3.startActivity

import android.app.Application
import com.garmin.android.apps.golf.v3.startActivity.enums.E6ConnectionStateStatus
import com.garmin.android.apps.golf.v3.startActivity.navigation.E6ConnectInputListener
import com.garmin.android.apps.golf.v3.startActivity.navigation.E6ConnectResetAction
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.E6ConnectViewModel
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The E6 "manage connection" screen: typed host and port, then testing the connection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class E6ConnectionTest {

    /**
     * Starts the test through the reset action, then polls every 20 ms, idling the main looper,
     * while the status is InProgress. After 10 s it stops polling and returns the current status,
     * which may still be InProgress.
     */
    private fun testConnection(viewModel: E6ConnectViewModel): E6ConnectionStateStatus {
        E6ConnectResetAction(viewModel, 1).invoke()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.connectionState.value.e6ConnectionStateStatus == E6ConnectionStateStatus.InProgress &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return viewModel.connectionState.value.e6ConnectionStateStatus
    }

    @Test
    fun closedPortFailsAndPortInputIgnoresNonDigits() {
        // Port 0 makes the system pick a free port. use closes the socket at once, so no listener
        // stays on the port the test then connects to.
        val port = ServerSocket(0).use { it.localPort }
        val viewModel = E6ConnectViewModel()
        viewModel.updateIpAddressFieldText("localhost")
        viewModel.updateRemotePortFieldText(port.toString())
        // "12a" is not a number, so the port set on the previous line is kept.
        viewModel.updateRemotePortFieldText("12a")
        assertEquals(port, viewModel.connectionState.value.portNumber)

        assertEquals(E6ConnectionStateStatus.Failure, testConnection(viewModel))

        // Clearing the port field stores 0, not the last valid port.
        viewModel.updateRemotePortFieldText("")
        assertEquals(0, viewModel.connectionState.value.portNumber)
    }
}
