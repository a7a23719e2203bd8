/*
 * Collects the user's weight during account setup and saves it to the user settings through a
 * background operation. onViewCreated reads a flag and the settings from the arguments, gives each
 * button a coded click listener and shows the current weight. displayWeight stores a new weight in
 * the settings object, then refreshes the button text and the Next state. saveWeight starts an
 * update and records its id in pendingOperationId, which blocks a second save until onComplete
 * clears it or onStop cancels it. On success the gateway moves to the next step; on failure an
 * error dialog offers a retry.
 */
package com.garmin.android.apps.golf.ui.fragments.accountsetup

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.databinding.FragmentAccountSetupWeightBinding
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

import app.golf.accountsetup.WeightSetupClickListener

class WeightSetupFragment : AccountSetupBaseFragment(), ViewBindingHolder<FragmentAccountSetupWeightBinding> by ViewBindingHolderImpl() {

    /**
     * Holds the id of the running settings update, or -1 when none; saveWeight starts a new update
     * only while it is -1.
     */
    private var pendingOperationId: Long = -1

    /**
     * Receives the outcome of the update started in saveWeight; only onComplete acts on it.
     */
    private val mUpdateUserSettingsOperationListener: BizOperation.BizOperationResultListener<Any> =
        object : BizOperation.BizOperationResultListener<Any> {
            override fun onResults(operationId: Long, source: BizOperation.ResultSource,
                                   data: Any) {
                // Only the completion status is of interest
            }

            override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                // When handler is null nothing here runs, including the reset of
                // pendingOperationId.
                if (handler != null) {

                    // Cleared before any dialog is shown, so a retry from the dialog can pass the
                    // guard in saveWeight.
                    pendingOperationId = -1
                    val activity: FragmentActivity?
                    activity = this@WeightSetupFragment.activity
                    // Hides the loading shown by saveWeight only while still attached; the error
                    // dialog also needs this activity's fragment manager.
                    if (null != activity) {
                        accountSetupGateway.hideLoading()
                        if (status == BizOperation.OperationStatus.SUCCESS) {
                            accountSetupGateway.goToNextStep(TAG)
                        } else {
                            val dialog: ErrorDialogFragment = ErrorDialogFragment.forStatus(status, -1)
                            errorDialog = dialog
                            dialog.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                                override fun onPositiveClick() {
                                    // The retry resends the same userSettings, which still holds
                                    // the weight written by displayWeight.
                                    saveWeight()
                                }

                                override fun onNegativeClick() {
                                    dialog.dismiss()
                                }
                            }

                            dialog.show(
                                    activity.supportFragmentManager, "ErrorDialogFragment")
                        }
                    }
                }
            }
        }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(
                R.layout.fragment_account_setup_weight, container, false)
        // Stores the binding through the delegated holder so requireBinding works in later
        // callbacks.
        return initBinding(FragmentAccountSetupWeightBinding.bind(view), this)
    }

    override fun onStop() {
        // Cancels an update still in flight when the fragment stops and clears the id, so a later
        // saveWeight can start a new one.
        if (pendingOperationId != -1L) {
            accountSetupGateway.getUserBizMgr().cancel(pendingOperationId)
            pendingOperationId = -1
        }

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button gets a WeightSetupClickListener with its own integer code: 0 to 3 here, and
        // 4 in displayWeight.
        requireBinding().weightBtn.setOnClickListener(WeightSetupClickListener(this, 0))

        requireBinding().clearBtn.setOnClickListener(WeightSetupClickListener(this, 1))

        arguments?.let { args ->
            forcePersonalData = args.getBoolean("extra.device.forcePersonalData");
            // forcePersonalData must be set before displayWeight runs below, because displayWeight
            // reads it to decide on the Next listener.
            if (forcePersonalData) {
                // Hide the skip button
                requireBinding().skipBtn.visibility = View.INVISIBLE;
            } else {
                requireBinding().skipBtn.setOnClickListener(WeightSetupClickListener(this, 2))
            }
            // When forced, Next gets no listener here. It gets the code 4 listener only once
            // displayWeight sees a non-null weight, so with no stored weight it stays disabled and
            // has no listener until a weight is picked.
            if (!forcePersonalData) {
                // Hook up the next button
                requireBinding().nextBtn.setOnClickListener(WeightSetupClickListener(this, 3));
            }
            // The non-nullable cast throws if the argument is absent or of another type.
            userSettings = args.getParcelable<Parcelable>("extra.user.settings") as UserSettingsDTO
            var currentWeight: Double? = userSettings?.userData?.weight
            if (currentWeight == null) {
                requireBinding().nextBtn.setEnabled(false);
            }
            displayWeight(currentWeight)
        }
    }

    /**
     * Updates weight button text and saves
     * weight to UserSettings variable.
     */
    fun displayWeight(weight: Double?) {
        // Writes into the userSettings object that saveWeight later sends; a null weight clears
        // the stored value.
        userSettings?.let {
            it.userData?.let { userData ->
                userData.weight = weight
            }
        }

        val per: String? = UserBizMgr.getSignedInUserMeasurementSystemFromCache();
        val text: String = UnitConversion.formatWeight(context, weight, per);
        requireBinding().weightBtn.setText(text);
        // Screen readers get the formatted text when a weight is set, otherwise the generic weight
        // label.
        requireBinding().weightBtn.contentDescription = weight?.let {
            text
        } ?: getString(R.string.lbl_weight);

        // Next is enabled exactly when a weight is present, so clearing the weight disables it.
        requireBinding().nextBtn.setEnabled(weight != null);
        if (weight != null && forcePersonalData) {
            requireBinding().nextBtn.setOnClickListener(WeightSetupClickListener(this, 4))
        }
    }

    fun saveWeight() {
        // Allows one update at a time; a call made while another is pending only logs a warning.
        if (pendingOperationId == -1L) {
            accountSetupGateway.showLoading()

            val activity: FragmentActivity?
            activity = getActivity()
            if (null != activity) {
                userSettings?.let {
                    // The returned id is kept so onStop can cancel the update and onComplete can
                    // clear it.
                    pendingOperationId = accountSetupGateway.getUserBizMgr().updateUserSettings(activity, it, BizOperation.Priority.UI_PRIORITY, mUpdateUserSettingsOperationListener)
                } ?: run {
                    // Trying to update user settings, but no user settings were provided
                    // Cannot save.
                    error(TAG, "saveWeight : No UserSettingDTO provided. Cannot save!")
                }
            } else {
                // Activity went out of scope
                warn(TAG, "saveWeight : out of scope. Could not save!");
            }
        } else {
            // Already running.
            warn(TAG, "saveWeight : BizOp is already running!");
        }
    }

    companion object {
        private val TAG = "WeightSetupFragment"
    }
}
