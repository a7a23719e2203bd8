/*
 * Base fragment for the account setup steps. On attach it takes the hosting activity as the setup
 * gateway, and on start it creates a main-looper handler. On stop it drops pending handler work,
 * clears the handler and dismisses a visible error dialog, so subclasses can treat a null handler
 * as meaning the fragment is stopped.
 */
package com.garmin.android.apps.golf.ui.fragments.accountsetup

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.ui.activities.accountsetup.IAccountSetupGateway
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment

open class AccountSetupBaseFragment : Fragment() {
    /**
     * Assigned in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountSetupGateway: IAccountSetupGateway
    var userSettings: UserSettingsDTO? = null
    var errorDialog: ErrorDialogFragment? = null
    var forcePersonalData = false
    var handler: Handler? = null

    /**
     * Declared final, so every subclass gets this check: a host activity without
     * IAccountSetupGateway fails at once with ClassCastException.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity !is IAccountSetupGateway) {
            throw ClassCastException("$activity must implement IAccountSetupGateway")
        }
        accountSetupGateway = activity as IAccountSetupGateway
    }

    final override fun onStart() {
        super.onStart()
        // A new handler on each start; onStop sets it back to null, so it is non-null only between
        // onStart and onStop.
        this.handler = Handler(Looper.getMainLooper())
    }

    override fun onStop() {
        val handler = this.handler
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null)
        }
        this.handler = null
        val errorDialogFragment = this.errorDialog
        if (errorDialogFragment != null && errorDialogFragment.isVisible) {
            errorDialogFragment.dismiss()
            this.errorDialog = null
        }
        super.onStop()
    }
}
