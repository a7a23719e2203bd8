/*
 * Turns text-field input into updates of the view model's connection state, replacing the whole
 * value with a copy that changes only the host IP or only the port number.
 */
package com.garmin.android.apps.golf.v3.startActivity.navigation

import android.text.TextUtils
import com.garmin.android.apps.golf.v3.startActivity.viewmodels.E6ConnectViewModel

internal class E6ConnectInputListener(
    private val viewModel: E6ConnectViewModel,
    // 0 edits the host IP, any other value edits the port number
    private val inputType: Int
): (String) -> Unit {
    override fun invoke(value: String) {
        val connectionData = viewModel.connectionState
        when (inputType) {
            0 -> connectionData.value = connectionData.value.copy(hostIP = value)
            else -> {
                if (value.isEmpty()) {
                    connectionData.value = connectionData.value.copy(portNumber = 0)
                } else if (TextUtils.isDigitsOnly(value)) {
                    // Text such as "80a" fails isDigitsOnly and is ignored, and toIntOrNull leaves
                    // the port unchanged for digit strings too long for Int.
                    value.toIntOrNull()?.let { connectionData.value = connectionData.value.copy(portNumber = it) }
                }
            }
        }
    }
}
