/*
 * Hosts the device passcode flow as Compose content inside the golf theme. The activity owns the
 * view model, and a helper class builds the factory for it. The screen gets that view model, a
 * second value from the same helper, a close callback that finishes the activity, and a wrapper
 * that swaps the content for a loading indicator. createIntent packs the device unit id, the flow
 * and the source into extras under fixed keys.
 */
package com.garmin.android.apps.golf.ui.activities.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.golf.v3.ui.theme.StyledGolfTheme
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.device.passcode.data.DevicePasscodeSource
import com.garmin.android.device.passcode.presentation.DevicePasscodeScreen
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel
import com.garmin.android.device.passcode.presentation.model.DevicePasscodeFlow

class DevicePasscodeActivity : ComponentActivity() {
    /**
     * Created on first access of value and scoped to this activity's viewModelStore. The factory
     * is the result of calling DevicePasscodeViewModelProvider with argument 0, cast to
     * ViewModelProvider.Factory.
     */
    val viewModel =
        ViewModelLazy(
            DevicePasscodeViewModel::class,
            { viewModelStore },
            { DevicePasscodeViewModelProvider(this, 0)() as ViewModelProvider.Factory },
            { defaultViewModelCreationExtras }
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(
            ComposeView(this).apply {
                setContent {
                    StyledGolfTheme {
                        // The last lambda decides the frame: while isLoading is true only
                        // GolfLoadingIndicator is drawn; otherwise the screen's own content is
                        // drawn.
                        DevicePasscodeScreen(
                            viewModel.value,
                            { DevicePasscodeViewModelProvider(this@DevicePasscodeActivity, 1)() },
                            { finish() },
                            null,
                            { isLoading, innerContent ->
                                if (isLoading) {
                                    GolfLoadingIndicator()
                                } else {
                                    innerContent()
                                }
                            }
                        )
                    }
                }
            }
        )
    }

    public companion object {
        /**
         * The flow goes in as its enum constant name and the source as its protoValue, so any
         * reader of these extras has to map them back the same way.
         */
        public fun createIntent(
            context: Context,
            deviceUnitId: Long,
            devicePasscodeFlow: DevicePasscodeFlow,
            devicePasscodeSource: DevicePasscodeSource
        ): Intent =
            Intent(context, DevicePasscodeActivity::class.java)
                .putExtra("EXTRA_DEVICE_UNIT_ID", deviceUnitId)
                .putExtra("EXTRA_DEVICE_PASSCODE_FLOW", devicePasscodeFlow.name)
                .putExtra(
                    "EXTRA_DEVICE_PASSCODE_SOURCE",
                    devicePasscodeSource.protoValue
                )
    }
}
