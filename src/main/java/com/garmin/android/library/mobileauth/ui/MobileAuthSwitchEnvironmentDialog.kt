package com.garmin.android.library.mobileauth.ui

import android.app.AlertDialog
import android.content.Context
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.model.GarminEnvironment

// Dialog to display a choice of supported environments.
internal class MobileAuthSwitchEnvironmentDialog {

    internal companion object {

        // Callback interface
        internal interface DialogCallback {
            fun onEnvironmentSelected(environment: GarminEnvironment)
            fun onDialogCancelled()
        }

        internal fun createEnvironmentDialog(
            ctx: Context,
            callback: DialogCallback
        ): AlertDialog {
            val activeEnvironment = AuthenticationHelper.getEnvironment()

            // Get all supported Environments as CharSequences, and keep track of the active one.
            val supportedEnvironments = AuthenticationHelper.getConfig().appSupportedEnvironments
            // The empty-string fill only lets the array be typed Array<CharSequence>. Every slot
            // is overwritten by the loop below.
            val allEnvironmentNames: Array<CharSequence> = Array(supportedEnvironments.size) { "" }
            // Stays -1 when the active environment is not among the supported ones.
            // setSingleChoiceItems then shows no item checked.
            var activeIndex = -1
            supportedEnvironments.forEachIndexed { index, env ->
                allEnvironmentNames[index] = env.name

                if (activeEnvironment == env) {
                    activeIndex = index
                }
            }

            // A back press cancels the dialog and reaches callback.onDialogCancelled(). Item picks go
            // through PickerDialogClickListener, which gets the same names array shown here.
            return AlertDialog.Builder(ctx)
                .setTitle("Environment")
                .setCancelable(true)
                .setOnCancelListener(
                    SwitchEnvironmentCancelListener(
                        callback
                    )
                )
                .setSingleChoiceItems(
                    allEnvironmentNames,
                    activeIndex,
                    PickerDialogClickListener(
                        activeEnvironment,
                        allEnvironmentNames,
                        callback,
                        0
                    )
                )
                .create()
        }
    }
}
