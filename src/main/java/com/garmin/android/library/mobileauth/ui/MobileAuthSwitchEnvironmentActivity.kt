/*
 * Shows the environment-switching dialog and keeps the activity alive as an AuthenticationHelper
 * event callback until the user signs out or cancels. onCreate refuses launches from other
 * packages, registers this instance once in the shared eventCallbacks list, and shows the dialog.
 * Picking an environment only calls setEnvironment. The later onUserSignedOut event closes the
 * activity. onDestroy removes the callback and dismisses the dialog. The other events are ignored
 * or only logged.
 */
package com.garmin.android.library.mobileauth.ui

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment

/** Activity used to display the GarminEnvironment switching dialog.
 */
open class MobileAuthSwitchEnvironmentActivity : Activity(),
    AuthenticationHelper.EventCallback,
    MobileAuthSwitchEnvironmentDialog.Companion.DialogCallback {

    private val loggerLazy by lazy { MobileAuthUtil.createLogger("SwitchEnvironmentActivity") }
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // only allow launches from this app's own package, or from an unknown caller
        if (callingPackage != packageName) {
            val callingPackage = this.callingPackage
            if (!callingPackage.isNullOrEmpty()) {
                loggerLazy.error("called from [$callingPackage], only allowed to be called from [$packageName]")
                finish()
                return
            }
        }

        loggerLazy.debug("onCreate")
        val eventCallbacks = AuthenticationHelper.eventCallbacks
        // The contains check keeps this instance from being added to the shared list twice.
        if (!eventCallbacks.contains(this)) {
            AuthenticationHelper.logger.debug("registerEventListener")
            eventCallbacks.add(this)
        }

        // The dialog is kept so onDestroy can dismiss it instead of leaving its window attached to
        // a finished activity.
        dialog = MobileAuthSwitchEnvironmentDialog
            .createEnvironmentDialog(this, this)
            .apply {
                show()
            }
    }

    override fun onDestroy() {
        // Unregistering first stops further events from reaching an activity that is being
        // destroyed.
        AuthenticationHelper.eventCallbacks.remove(this)
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun onUserConsentedToChinaPrivacy() {
        // noop
    }

    override fun onDialogCancelled() {
        loggerLazy.debug("onUserCancelled")
        finish()
    }

    override fun onEnvironmentSelected(env: GarminEnvironment) {
        // The activity stays open after switching. It finishes on onUserSignedOut or onDialogCancelled.
        AuthenticationHelper.setEnvironment(env)
    }

    override fun onUserSignedOut() {
        finish()
    }

    override fun onUserSignedIn(account: GarminAccount, type: AuthenticationHelper.UserSignInType) {
        // noop
    }

    /**
     * Only logged; closing is left to onUserSignedOut.
     */
    override fun onEnvChanged(newEnv: GarminEnvironment) {
        loggerLazy.debug("environment changed to ${newEnv.name}, waiting for 'onUserSignedOut' event...")
    }

    override fun onShareLogs() {
        // noop
    }
}
