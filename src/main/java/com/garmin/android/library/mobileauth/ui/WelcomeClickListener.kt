/*
 * Maps each welcome-screen click to a fragment listener call by variant: 0 starts loading, 1 loads
 * sign-in, 3 logs out and any other value cancels, while 2 opens the environment-switch dialog.
 */
package com.garmin.android.library.mobileauth.ui

import android.view.View
import com.garmin.android.library.mobileauth.model.GarminEnvironment

internal class WelcomeClickListener(
    private val fragment: WelcomeFrag,
    private val variant: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                fragment.fragListener.onLoadingStarted()
            }
            1 -> {
                fragment.fragListener.onLoadSignIn()
            }
            2 -> {
                val context = fragment.requireContext()
                val dialog = MobileAuthSwitchEnvironmentDialog.createEnvironmentDialog(
                    context,
                    object : MobileAuthSwitchEnvironmentDialog.Companion.DialogCallback {
                        override fun onEnvironmentSelected(environment: GarminEnvironment) {
                            // A new WelcomeEnvironmentDialogCallback is built for each selection,
                            // so it keeps no state between choices.
                            WelcomeEnvironmentDialogCallback(fragment).onEnvironmentSelected(environment)
                        }

                        override fun onDialogCancelled() {
                            // the current environment stays selected
                        }
                    }
                )
                dialog.show()
                // The shown dialog is kept on the fragment, giving the fragment a reference to it
                // after this listener returns.
                fragment.dialog = dialog
            }
            3 -> {
                fragment.fragListener.onLogout()
            }
            else -> {
                fragment.fragListener.onCancel()
            }
        }
    }
}
