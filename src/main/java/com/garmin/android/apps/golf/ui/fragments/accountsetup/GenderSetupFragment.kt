/*
 * Collects the user's gender during account setup and saves it through the gateway's user manager
 * before moving on. onViewCreated reads the settings DTO and the forcePersonalData flag from the
 * arguments, wires the buttons, and preselects a saved gender by replaying onGenderToggled.
 * onGenderToggled keeps the male and female toggles mutually exclusive, writes the choice into
 * userSettings and enables next. saveGender runs one update at a time, tracked by
 * pendingOperationId; the listener's onComplete either advances the step or shows an error dialog
 * whose positive button retries, and onStop cancels an update still running.
 */
package com.garmin.android.apps.golf.ui.fragments.accountsetup

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.FragmentAccountSetupGenderBinding
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import java.util.Locale
import app.golf.accountsetup.GenderClickListener

class GenderSetupFragment
    : AccountSetupBaseFragment(), ViewBindingHolder<FragmentAccountSetupGenderBinding> by ViewBindingHolderImpl() {

    // -1 means no update is in flight; any other value is the id returned by updateUserSettings,
    // which onStop cancels.
    private var pendingOperationId: Long = -1L

    // The outcome comes only from onComplete's status; onResults ignores any data.
    private val mUpdateUserSettingsOperationListener = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            // When handler is null the completion is ignored entirely, before any state is reset.
            if (handler == null) {
                return
            }
            // Cleared before any UI work so that a retry from the error dialog, or a later tap,
            // passes the check in saveGender.
            pendingOperationId = -1L

            val activity = activity ?: return

            // The loading indicator is hidden only when an activity is still attached.
            accountSetupGateway.hideLoading()

            if (BizOperation.OperationStatus.SUCCESS == status) {
                accountSetupGateway.goToNextStep(TAG)
                return
            }

            // Any status other than SUCCESS shows an error dialog built for that status, also
            // stored in errorDialog.
            ErrorDialogFragment.forStatus(status, -1).apply {
                errorDialog = this
                buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                    override fun onPositiveClick() {
                        // Retries with the same userSettings; this can start because
                        // pendingOperationId was reset above.
                        saveGender()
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

    // Starts one settings update at a time: a call while pendingOperationId is set only logs a
    // warning. Otherwise it shows loading, then needs both an attached activity and a non-null
    // userSettings, and keeps the returned operation id for onStop and the completion listener.
    fun saveGender() {
        if (pendingOperationId == -1L) {
            accountSetupGateway.showLoading()
            val activity = activity
            if (null == activity) {
                warn(TAG, "saveGender : out of scope. Could not save!")
            } else {
                val userSettings = userSettings
                if (null == userSettings) {
                    error(TAG, "saveGender : No UserSettingDTO provided. Cannot save!")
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
            warn(TAG, "saveGender : BizOp is already running!")
        }
    }

    // Update the gender icon and toggles based on which toggle was just touched
    fun onGenderToggled(view: View) {
        if (context == null) {
            return
        }

        // Example: female is checked and the user taps male so it becomes checked; gender becomes
        // "MALE", the male image shows and female is cleared, leaving exactly one choice.
        if (view == requireBinding().maleButton) {
            // They just toggled the male checkbox, is it now checked?
            if (requireBinding().maleButton.isChecked) {
                userSettings?.userData?.gender = "MALE"
                requireBinding().imageView.setImageResource(R.drawable.gender_male)
                requireBinding().maleButton.isSelected = true
            } else {
                // Unchecking the current choice sets gender to null; the other toggle is cleared
                // too, so both end up unchecked and next is disabled below.
                userSettings?.userData?.gender = null
                requireBinding().imageView.setImageResource(R.drawable.gender_unspecified)
                requireBinding().maleButton.isSelected = false
            }
            requireBinding().femaleButton.isChecked = false
            requireBinding().femaleButton.isSelected = false
        } else if (view == requireBinding().femaleButton) {
            // They just toggled the female checkbox, is it now checked?
            if (requireBinding().femaleButton.isChecked) {
                userSettings?.userData?.gender = "FEMALE"
                requireBinding().imageView.setImageResource(R.drawable.gender_female)
                requireBinding().femaleButton.isSelected = true
            } else {
                userSettings?.userData?.gender = null
                requireBinding().imageView.setImageResource(R.drawable.gender_unspecified)
                requireBinding().femaleButton.isSelected = false
            }
            requireBinding().maleButton.isChecked = false
            requireBinding().maleButton.isSelected = false
        }

        // Enable the continue button if either is selected
        val continueEnabled = requireBinding().maleButton.isChecked || requireBinding().femaleButton.isChecked
        requireBinding().nextBtn.isEnabled = continueEnabled

        // When forcing personal data, next only gets its listener once a gender is chosen
        if (forcePersonalData) {
            // In this mode the listener is set on every toggle call, even when both toggles are
            // unchecked, but next is disabled then.
            requireBinding().nextBtn.setOnClickListener(GenderClickListener(this, 5))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val binding = FragmentAccountSetupGenderBinding.inflate(inflater, container, false)
        return initBinding(binding, this)
    }

    override fun onStop() {
        // Cancels the in-flight update so that no completion is handled for a stopped fragment.
        // pendingOperationId is reset here so that a later saveGender can start.
        if (pendingOperationId != -1L) {
            accountSetupGateway.getUserBizMgr().cancel(pendingOperationId)
            pendingOperationId = -1L
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skip starts with code 0; it is replaced with code 3 below when personal data is not
        // forced, and when it is forced skip is hidden but keeps code 0.
        requireBinding().skipBtn.setOnClickListener(GenderClickListener(this, 0))
        requireBinding().maleButton.setOnClickListener(GenderClickListener(this, 1))
        requireBinding().femaleButton.setOnClickListener(GenderClickListener(this, 2))

        // Argument reading and preselection run only when arguments are present; without them
        // userSettings and forcePersonalData are left untouched here.
        arguments?.let { args ->
            userSettings = args.getParcelable<Parcelable>("extra.user.settings") as UserSettingsDTO
            forcePersonalData = args.getBoolean("extra.device.forcePersonalData")

            if (!forcePersonalData) {
                // Skipping is only offered when personal data is not forced
                requireBinding().skipBtn.setOnClickListener(GenderClickListener(this, 3))
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                requireBinding().skipBtn.visibility = View.INVISIBLE
            }

            // Without forced personal data, next gets its listener right away
            if (!forcePersonalData) {
                // When forced, next has no listener from here; it gets one only through
                // onGenderToggled.
                requireBinding().nextBtn.setOnClickListener(GenderClickListener(this, 4))
            }

            // Update the selected toggles based on current/new user data
            userSettings?.userData?.gender?.lowercase(Locale.getDefault())?.let { saved ->
                if (saved == "MALE".lowercase(Locale.getDefault())) {
                    // Both sides are lowercased in the default locale, so "male", "Male" and
                    // "MALE" all match; any other saved value leaves both toggles unset and
                    // onGenderToggled is not called.
                    requireBinding().maleButton.isSelected = true
                    requireBinding().maleButton.isChecked = true
                    // Checking the toggle first makes onGenderToggled take its checked branch,
                    // which rewrites gender as "MALE", enables next and, when forced, installs
                    // next's listener.
                    onGenderToggled(requireBinding().maleButton)
                } else if (saved == "FEMALE".lowercase(Locale.getDefault())) {
                    requireBinding().femaleButton.isSelected = true
                    requireBinding().femaleButton.isChecked = true
                    onGenderToggled(requireBinding().femaleButton)
                }
            }
        }
    }

    companion object {
        /**
         * Used as the log tag and as the step identifier passed to goToNextStep.
         */
        val TAG: String = GenderSetupFragment::class.java.simpleName
    }
}
