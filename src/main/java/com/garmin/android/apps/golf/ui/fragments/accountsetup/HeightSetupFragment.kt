/*
 * Collects the user's height during account setup, shows it on a button in the signed-in user's
 * measurement system, and saves the settings before moving on. onViewCreated reads
 * forcePersonalData and the settings DTO from the arguments, wires the buttons, and calls
 * updateHeightDisplay with the stored height. updateHeightDisplay is also the entry point for
 * later height changes, writing the value into userSettings and enabling next only for a non-null
 * height. saveHeight, pendingOperationId, the completion listener and onStop allow one update at a
 * time: success advances the step, failure shows an error dialog whose positive button retries.
 */
package com.garmin.android.apps.golf.ui.fragments.accountsetup

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.databinding.FragmentAccountSetupHeightBinding
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import app.golf.accountsetup.HeightClickListener

class HeightSetupFragment
    : AccountSetupBaseFragment(), ViewBindingHolder<FragmentAccountSetupHeightBinding> by ViewBindingHolderImpl() {

    // -1 marks no update in flight; otherwise holds the id returned by updateUserSettings for
    // onStop to cancel.
    private var pendingOperationId: Long = -1L

    private val mUpdateUserSettingsOperationListener = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            if (handler == null) {
                return
            }
            // Reset first so that a retry from the error dialog passes the check in saveHeight.
            pendingOperationId = -1L
            val activity = activity ?: return

            accountSetupGateway.hideLoading()

            if (BizOperation.OperationStatus.SUCCESS == status) {
                accountSetupGateway.goToNextStep(TAG)
                return
            }

            // Non-success statuses show an error dialog kept in errorDialog; positive retries
            // saveHeight, negative only dismisses.
            ErrorDialogFragment.forStatus(status, -1).apply {
                errorDialog = this
                buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                    override fun onPositiveClick() {
                        saveHeight()
                    }

                    override fun onNegativeClick() {
                        this@apply.dismiss()
                    }
                }
                show(activity.supportFragmentManager, "ErrorDialogFragment")
            }
        }

        override fun onResults(
            operationId: Long,
            source: BizOperation.ResultSource,
            data: Any
        ) = Unit
    }

    // A second call while an update is pending only logs; otherwise loading is shown and the
    // update starts only with an attached activity and a non-null userSettings.
    fun saveHeight() {
        if (pendingOperationId == -1L) {
            accountSetupGateway.showLoading()
            val activity = activity
            if (null == activity) {
                warn(TAG, "saveHeight : out of scope. Could not save!")
            } else {
                val userSettings = userSettings
                if (null == userSettings) {
                    error(TAG, "saveHeight : No UserSettingDTO provided. Cannot save!")
                } else {
                    pendingOperationId = accountSetupGateway.getUserBizMgr().updateUserSettings(
                        activity,
                        userSettings,
                        BizOperation.Priority.UI_PRIORITY,
                        mUpdateUserSettingsOperationListener
                    )
                }
            }
        } else {
            warn(TAG, "saveHeight : BizOp is already running!")
        }
    }

    // Returns early when the fragment is not added or has no view, so the height is not written
    // then. Otherwise null means no height: the content description falls back to the height label
    // and next is disabled.
    fun updateHeightDisplay(height: Double?) {
        if (!isAdded || view == null) {
            return
        }

        userSettings?.userData?.height = height

        // Show the height on the height button
        val userMeasurementSystem = UserBizMgr.getSignedInUserMeasurementSystemFromCache()
        // The same height is formatted twice: the false form is the visible button text, the true
        // form the content description.
        val heightString = UnitConversion.formatHeight(context, height, userMeasurementSystem, false)
        val heightDescription = UnitConversion.formatHeight(context, height, userMeasurementSystem, true)
        requireBinding().heightBtn.text = heightString
        requireBinding().heightBtn.contentDescription =
            if (height == null) getString(R.string.lbl_height) else heightDescription
        // Enabled only when a height is set.
        requireBinding().nextBtn.isEnabled = height != null

        // In forced mode next gets its listener only once a height exists; a later null height
        // disables next but leaves that listener in place.
        if (null != height && forcePersonalData) {
            requireBinding().nextBtn.setOnClickListener(HeightClickListener(this, 2))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAccountSetupHeightBinding.inflate(inflater, container, false)
        return initBinding(binding, this)
    }

    override fun onStop() {
        if (pendingOperationId != -1L) {
            accountSetupGateway.getUserBizMgr().cancel(pendingOperationId)
            pendingOperationId = -1L
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Height and clear buttons are wired whether or not arguments are present.
        requireBinding().heightBtn.setOnClickListener(HeightClickListener(this, 0))
        requireBinding().clearBtn.setOnClickListener(HeightClickListener(this, 1))

        arguments?.let { args ->
            forcePersonalData = args.getBoolean("extra.device.forcePersonalData")

            if (!forcePersonalData) {
                // Skipping is only offered when personal data is not forced
                requireBinding().skipBtn.setOnClickListener(HeightClickListener(this, 3))
            } else {
                requireBinding().skipBtn.visibility = View.INVISIBLE
            }

            // Without forced personal data, next gets its listener right away
            if (!forcePersonalData) {
                requireBinding().nextBtn.setOnClickListener(HeightClickListener(this, 4))
            }

            // Assigned after the forcePersonalData branch but before updateHeightDisplay, which
            // writes the height back into it.
            userSettings = args.getParcelable<Parcelable>("extra.user.settings") as UserSettingsDTO

            // Disable next when there is no height yet, then initialize the display
            val height = userSettings?.userData?.height
            // Disables next for a missing height here because updateHeightDisplay returns without
            // changes when the fragment is not added or has no view.
            if (null == height) {
                requireBinding().nextBtn.isEnabled = false
            }
            updateHeightDisplay(height)
        }
    }

    companion object {
        /**
         * Used as the log tag and as the step identifier passed to goToNextStep.
         */
        val TAG: String = HeightSetupFragment::class.java.simpleName
    }
}
