/*
 * Account setup step that lets the user pick a birth date and saves it with the user settings.
 * onViewCreated reads the settings and the forcePersonalData flag from the arguments, wires the
 * buttons and shows the current date. The date picker and the clear button both go through
 * showBirthDate, which writes into userSettings and refreshes the label and the Next button.
 * saveUserSettings starts one update through the gateway's user manager, tracked by operationId;
 * its listener moves to the next step on success or shows an error dialog whose positive button
 * retries. onStop cancels a running update.
 */
package com.garmin.android.apps.golf.ui.fragments.accountsetup

import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.FragmentAccountSetupDobBinding
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import org.joda.time.DateTime
import org.joda.time.LocalDate

class DOBSetupFragment : AccountSetupBaseFragment(), ViewBindingHolder<FragmentAccountSetupDobBinding> {
    private val viewBindingHolder = ViewBindingHolderImpl<FragmentAccountSetupDobBinding>()
    /**
     * Age in years used to place the date picker when no birth date is stored; onCreate overwrites
     * it from PreferencesCacheHelper.getUserMinAge(16).
     */
    internal var prefValue = 16

    // -1 while no update operation is running
    private var operationId = -1L

    /**
     * Only onComplete acts; onResults receives the data and ignores it.
     */
    private val updateUserSettingsListener = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            val dobSetupFragment = this@DOBSetupFragment
            // A missing handler means the fragment is already stopped
            if (dobSetupFragment.handler != null) {
                // Cleared first, so that a retry from the error dialog passes the
                // running-operation check in saveUserSettings.
                dobSetupFragment.operationId = -1L
                val activity = dobSetupFragment.activity
                if (activity != null) {
                    dobSetupFragment.accountSetupGateway.hideLoading()
                    if (status == BizOperation.OperationStatus.SUCCESS) {
                        dobSetupFragment.accountSetupGateway.goToNextStep("DOBSetupFragment")
                        return
                    }
                    // Kept in errorDialog so that the base onStop can dismiss it if it is still
                    // visible.
                    val errorDialogFragmentForStatus = ErrorDialogFragment.forStatus(status, -1)
                    dobSetupFragment.errorDialog = errorDialogFragmentForStatus
                    errorDialogFragmentForStatus.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                        override fun onPositiveClick() {
                            dobSetupFragment.saveUserSettings()
                        }

                        override fun onNegativeClick() {
                            errorDialogFragmentForStatus.dismiss()
                        }
                    }
                    errorDialogFragmentForStatus.show(activity.supportFragmentManager, "ErrorDialogFragment")
                }
            }
        }

        override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Any) {
        }
    }

    override fun initBinding(
        binding: FragmentAccountSetupDobBinding,
        fragment: Fragment,
        onBindingDestroyed: ((FragmentAccountSetupDobBinding) -> Unit)?
    ): View {
        // Delegates to the holder, passing null as the destroyed callback.
        return this.viewBindingHolder.initBinding(binding, fragment, null)
    }

    /**
     * Starts at most one update at a time; a second call while operationId is set only logs a
     * warning. The listener's onComplete hides the loading indicator again.
     */
    fun saveUserSettings() {
        if (this.operationId == -1L) {
            accountSetupGateway.showLoading()
            val activity = activity
            if (activity != null) {
                val userSettingsDTO = this.userSettings
                if (userSettingsDTO != null) {
                    // The returned id lets onStop cancel the update and blocks repeated calls
                    // until onComplete resets it.
                    this.operationId = accountSetupGateway.getUserBizMgr().updateUserSettings(activity, userSettingsDTO, BizOperation.Priority.UI_PRIORITY, this.updateUserSettingsListener)
                } else {
                    error("DOBSetupFragment", "saveWeight : No UserSettingDTO provided. Cannot save!")
                }
            } else {
                warn("DOBSetupFragment", "saveWeight : out of scope. Could not save!")
            }
        } else {
            warn("DOBSetupFragment", "saveWeight : BizOp is already running!")
        }
    }

    fun showBirthDate(birthDate: DateTime?) {
        // Stores the date as a LocalDate, or clears it for null; nothing is written when
        // userSettings or its userData is null.
        this.userSettings?.userData?.birthDate = birthDate?.toLocalDate()
        val activity = activity
        // Without a date, or without an activity to format with, the button shows the no-value
        // text and a generic birthdate description.
        if (birthDate == null || activity == null) {
            requireBinding(null).dOBBtn.text = getString(R.string.no_value)
            requireBinding(null).dOBBtn.contentDescription = getString(R.string.lbl_birthdate)
        } else {
            val str = UnitConversion.formatDateTime(activity, birthDate, UnitConversion.mediumDateFormat)
            requireBinding(null).dOBBtn.text = str
            requireBinding(null).dOBBtn.contentDescription = str
        }
        requireBinding(null).nextBtn.isEnabled = birthDate != null
        // When personal data is forced, onViewCreated gives Next no click listener, so one is
        // attached here once a date is set.
        if (birthDate != null && this.forcePersonalData) {
            requireBinding(null).nextBtn.setOnClickListener { saveUserSettings() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.prefValue = PreferencesCacheHelper.getUserMinAge(16)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountSetupDobBinding.inflate(inflater, container, false)
        return initBinding(binding, this, null)
    }

    override fun requireBinding(onBindingDestroyed: ((FragmentAccountSetupDobBinding) -> Unit)?): FragmentAccountSetupDobBinding {
        return this.viewBindingHolder.requireBinding(null)
    }

    override fun onStop() {
        // Cancelling here keeps a late result from advancing the flow; the listener also ignores
        // completions once the base onStop has cleared the handler.
        if (this.operationId != -1L) {
            accountSetupGateway.getUserBizMgr().cancel(this.operationId)
            this.operationId = -1L
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding(null).dOBBtn.setOnClickListener {
            val context = context ?: return@setOnClickListener
            // Start from the stored birth date, otherwise from the default age
            val initialDate = userSettings?.userData?.birthDate ?: LocalDate.now().minusYears(prefValue)
            // DatePickerDialog numbers months 0 to 11 while Joda uses 1 to 12, hence the -1 here
            // and the +1 in the callback. For example, March (Joda 3) opens as picker month 2, and
            // picking month 2 stores March again.
            DatePickerDialog(
                context,
                { _, year, month, dayOfMonth ->
                    showBirthDate(LocalDate(year, month + 1, dayOfMonth).toDateTimeAtStartOfDay())
                },
                initialDate.year,
                initialDate.monthOfYear - 1,
                initialDate.dayOfMonth
            ).show()
        }
        requireBinding(null).clearBtn.setOnClickListener { showBirthDate(null) }
        val arguments = arguments
        // Without arguments none of the skip or Next wiring runs and no initial date is shown.
        if (arguments != null) {
            this.forcePersonalData = arguments.getBoolean("extra.device.forcePersonalData")
            if (this.forcePersonalData) {
                // INVISIBLE hides the skip button but keeps its layout space, so the user cannot
                // skip this step.
                requireBinding(null).skipBtn.visibility = View.INVISIBLE
            } else {
                requireBinding(null).skipBtn.setOnClickListener {
                    accountSetupGateway.goToNextStep("DOBSetupFragment")
                }
            }
            if (!this.forcePersonalData) {
                requireBinding(null).nextBtn.setOnClickListener { saveUserSettings() }
            }
            // The settings passed in as arguments become the object that showBirthDate edits and
            // that saveUserSettings sends.
            this.userSettings = arguments.getParcelable<Parcelable>("extra.user.settings") as UserSettingsDTO
            val userSettingsDTO = this.userSettings
            val birthDateTime = userSettingsDTO?.userData?.birthDate?.toDateTimeAtStartOfDay()
            if (birthDateTime == null) {
                requireBinding(null).nextBtn.isEnabled = false
            }
            // Shows the stored date or the no-value state, and sets Next enabled or disabled to
            // match.
            showBirthDate(birthDateTime)
        }
    }
}
