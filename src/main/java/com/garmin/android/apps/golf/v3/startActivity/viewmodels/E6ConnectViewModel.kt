package com.garmin.android.apps.golf.v3.startActivity.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.e6connect.sockets.E6ConnectSocket
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDashboardViewModel
import com.garmin.android.apps.golf.v3.startActivity.data.E6ConnectionData
import com.garmin.android.apps.golf.v3.startActivity.enums.E6ConnectionStateStatus
import com.garmin.android.apps.golf.v3.startActivity.navigation.E6ConnectInputListener
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State shared by the E6 simulator screens: the host and port the user typed, the result of the
 * last connection test, the title of the landing screen last shown and the device picked to launch.
 */
class E6ConnectViewModel : ViewModel() {

    @JvmField
    val connectionState: MutableState<E6ConnectionData> =
        mutableStateOf(E6ConnectionData("", 0, E6ConnectionStateStatus.None))

    val statusMessage: MutableState<String> = mutableStateOf("")

    /** -1 until a device is picked: the registered launch monitor, once a connection test succeeds. */
    val selectedUnitId: MutableState<Long> = mutableStateOf(-1L)

    fun updateIpAddressFieldText(value: String) = E6ConnectInputListener(this, 0).invoke(value)

    fun updateRemotePortFieldText(value: String) = E6ConnectInputListener(this, 1).invoke(value)

    fun resetIpAddressFieldText() {
        connectionState.value = connectionState.value.copy(hostIP = "")
    }

    fun resetRemotePortFieldText() {
        connectionState.value = connectionState.value.copy(portNumber = 0)
    }

    /**
     * Opens a TCP connection to the typed host and port and records whether it succeeded. A
     * reachable host becomes the E6 Connect session's connection, and the registered launch monitor
     * the device that the session is launched for.
     */
    fun testConnectionToHost() {
        val target = connectionState.value
        connectionState.value = target.copy(e6ConnectionStateStatus = E6ConnectionStateStatus.InProgress)
        viewModelScope.launch {
            val reachable = withContext(Dispatchers.IO) {
                try {
                    Socket().use { it.connect(InetSocketAddress(target.hostIP, target.portNumber), CONNECT_TIMEOUT_MS) }
                    true
                } catch (e: Exception) {
                    false
                }
            }
            if (reachable) {
                E6ConnectSocket.connectionConfig = target.hostIP to target.portNumber
                selectedUnitId.value = withContext(Dispatchers.IO) { DeviceDashboardViewModel.getLaunchMonitorDeviceIfConnected() }
            }
            connectionState.value = connectionState.value.copy(
                e6ConnectionStateStatus = if (reachable) E6ConnectionStateStatus.Success else E6ConnectionStateStatus.Failure
            )
        }
    }

    private companion object {
        const val CONNECT_TIMEOUT_MS = 5000
    }
}
