/*
 * Runs the sleep step of account setup. It reads user settings and optional device settings from
 * the fragment arguments, shows the stored sleep and wake times on two buttons, and lets time
 * pickers and a pair of do-not-disturb toggles edit both DTOs in place. Times are held as
 * LocalTime in the fragment and as seconds of the day in the DTOs. Pressing next starts a chain:
 * the user settings update runs first, its success callback starts the device settings save, and
 * that callback's success moves to the next step. An operation id of -1 marks each save as idle,
 * which blocks duplicate saves and lets onStop cancel pending work.
 */
package com.garmin.android.apps.golf.ui.fragments.accountsetup

import android.app.TimePickerDialog
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr
import com.garmin.android.apps.golf.databinding.FragmentAccountSetupSleepBinding
import com.garmin.android.apps.golf.dto.gc.DeviceSettingsDTO
import com.garmin.android.apps.golf.dto.gc.SleepTimeDTO
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.dto.gc.UserSleepDTO
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolder
import com.garmin.android.apps.golf.ui.layoututils.ViewBindingHolderImpl
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Setup sub-flow fragment onboarding the user to the "Sleep" feature
 *
 * The flow lets the user pick sleep and wake times and whether do not disturb is enabled
 * during sleep. The times are saved to the user settings and, when device settings were passed in,
 * to the device settings together with the do not disturb choice, which get pushed to the user's watch.
 * Failed saves are reported through the [ErrorDialogFragment] with retry and skip options.
 *
 * @see [SleepSetupFragment.saveSleepTime]
 * @see [SleepSetupFragment.saveDeviceSettings]
 * @see [SleepSetupFragment.setSleepTime]
 * @see [SleepSetupFragment.setWakeTime]
 * @see [SleepSetupFragment.onDndToggled]
 *
 */
class SleepSetupFragment : AccountSetupBaseFragment(), ViewBindingHolder<FragmentAccountSetupSleepBinding> by ViewBindingHolderImpl() {
    /**
     * The JVM setter name is changed because the default property setter would have the same JVM
     * signature as the setSleepTime(LocalTime) method below.
     */
    @set:JvmName("setSleepTimeValue")
    var sleepTime: LocalTime? = null
    /**
     * Renamed for the same reason as sleepTime: the default setter would clash on the JVM with
     * setWakeTime(LocalTime).
     */
    @set:JvmName("setWakeTimeValue")
    var wakeTime: LocalTime? = null
    /**
     * Read from the arguments in onViewCreated and may stay null. When null, only the user
     * settings are saved and the DND toggles change nothing but the buttons.
     */
    var deviceSettings: DeviceSettingsDTO? = null
    /**
     * Used as the sleep picker's starting hour when no time is set, and as the shown time when the
     * stored value is -1.
     */
    private val defaultSleepHour: Int = 22
    /**
     * Wake-time counterpart of defaultSleepHour, used in the same two places.
     */
    private val defaultWakeHour: Int = 6
    // Receive the times chosen in the time pickers
    val sleepTimeListener: TimePickerDialog.OnTimeSetListener =
        TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute -> setSleepTime(LocalTime(hourOfDay, minute)) }
    /**
     * Turns the picker's hour and minute into a LocalTime and passes it through setWakeTime, so
     * the DTOs and the button text stay in step.
     */
    val wakeTimeListener: TimePickerDialog.OnTimeSetListener =
        TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute -> setWakeTime(LocalTime(hourOfDay, minute)) }
    /**
     * Id of the running user settings update, or -1 when none runs. saveSleepTime refuses to start
     * a second update unless this is -1.
     */
    private var userSettingsOpId = -1L
    /**
     * Reacts only to completion; the results callback is empty.
     */
    private val mUpdateUserSettingsOperationListener: BizOperation.BizOperationResultListener<Any> = object :
        BizOperation.BizOperationResultListener<Any> {
        override fun onResults(bizOperationId: Long, resultSource: BizOperation.ResultSource, results: Any) {
        }

        /**
         * Callback for the user settings update. If executed successfully, pass on to [saveDeviceSettings],
         * otherwise the [ErrorDialogFragment] offers retry and skip.
         *
         */
        override fun onComplete(id: Long, status: BizOperation.OperationStatus) {
            // Reset first so that a retry from the error dialog can start a new update.
            this@SleepSetupFragment.userSettingsOpId = -1L
            // With no handler the callback returns without touching the UI, so loading is neither
            // hidden nor followed by a dialog.
            if (handler == null) {
                return
            }
            // On success, loading stays visible because saveDeviceSettings either starts the
            // device save or hides loading itself when there are no device settings.
            if (status == BizOperation.OperationStatus.SUCCESS) {
                saveDeviceSettings(this@SleepSetupFragment)
                return
            }
            // Without an activity nothing is shown and the flow stays on this screen.
            val activity: FragmentActivity? = getActivity()
            if (activity != null) {
                accountSetupGateway.hideLoading()
                // There was an error communicated back from Biz Manager
                // Pop up the error dialog to let the user know we encountered a problem and offer retry or cancel.
                val errorDialogFragment: ErrorDialogFragment =
                    ErrorDialogFragment.forStatus(status, -1)
                // The dialog is also kept in the errorDialog field, in addition to being shown
                // below.
                errorDialog = errorDialogFragment
                errorDialogFragment.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                    // Retry repeats the whole chain from the user settings update.
                    override fun onPositiveClick() {
                        saveSleepTime()
                    }

                    // Skip leaves the user settings unsaved, does not try the device save and
                    // moves to the next step.
                    override fun onNegativeClick() {
                        errorDialogFragment.dismiss()
                        warn(
                            "SleepSetupFragment",
                            "mUpdateUserSettingsOperationListener : User settings failed to save. Skipping!"
                        )
                        accountSetupGateway.goToNextStep("SleepSetupFragment")
                    }
                }
                errorDialogFragment.show(activity.getSupportFragmentManager(), "ErrorDialogFragment")
            }
        }
    }
    /**
     * Id of the running device settings save, or -1 when idle. It is set from the return value of
     * DeviceBizMgr.saveDeviceSettings.
     */
    private var deviceSettingsOpId = -1L
    private val mUpdateDeviceSettingsOperationListener: BizOperation.BizOperationResultListener<Any> = object :
        BizOperation.BizOperationResultListener<Any> {
        override fun onResults(bizOperationId: Long, resultSource: BizOperation.ResultSource, results: Any) {
        }

        /**
         * Callback for [DeviceBizMgr.saveDeviceSettings] method. This allows for the [ErrorDialogFragment] to provide method to attempt save retry
         * and skip in case the [BizOperation.BizOperationResultListener.onComplete] executes with an error.
         */
        override fun onComplete(bizOp: Long, status: BizOperation.OperationStatus) {
            // Cleared before anything else so that the retry button can call saveDeviceSettings
            // again.
            deviceSettingsOpId = -1L
            if (handler == null) return
            val activity: FragmentActivity? = getActivity()
            if (activity != null) {
                accountSetupGateway.hideLoading()
                // This callback is reached only after the user settings were saved, so success
                // here finishes the step.
                if (status == BizOperation.OperationStatus.SUCCESS) {
                    warn(
                        "SleepSetupFragment",
                        "mUpdateDeviceSettingsOperationListener : Device Settings saved successfully!"
                    )
                    accountSetupGateway.goToNextStep("SleepSetupFragment")
                } else {
                    // There was an error communicated back from Biz Manager
                    // Pop up the error dialog to let the user know we encountered a problem and offer retry or cancel.
                    val errorDialogFragment: ErrorDialogFragment =
                        ErrorDialogFragment.forStatus(status, -1)
                    errorDialog = errorDialogFragment
                    errorDialogFragment.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                        override fun onPositiveClick() {
                            // Retry repeats only the device save; the user settings saved earlier
                            // are not sent again.
                            saveDeviceSettings(this@SleepSetupFragment)
                        }

                        // Unlike the user settings dialog, declining here only closes the dialog.
                        // The fragment stays on this step with loading already hidden.
                        override fun onNegativeClick() {
                            errorDialogFragment.dismiss()
                        }
                    }
                    errorDialogFragment.show(activity.getSupportFragmentManager(), "ErrorDialogFragment")
                }
            }
        }
    }
    /**
     * Enables saving on next. It is called from two places in onViewCreated, depending on
     * forcePersonalData.
     */
    fun setupNextButton() {
        requireBinding().nextBtn.setOnClickListener {
            saveSleepTime()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountSetupSleepBinding.inflate(inflater, container, false)
        // initBinding keeps the binding for requireBinding and supplies the returned root view.
        return initBinding(binding, this)
    }

    /**
     * Each pending operation is cancelled and its id reset, so its callback does not drive this
     * stopped screen and a later save can start.
     */
    override fun onStop() {
        if (userSettingsOpId != -1L) {
            accountSetupGateway.getUserBizMgr().cancel(userSettingsOpId)
            userSettingsOpId = -1L
        }
        if (deviceSettingsOpId != -1L) {
            accountSetupGateway.getUserBizMgr().cancel(deviceSettingsOpId)
            deviceSettingsOpId = -1L
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().sleepBtn.setOnClickListener {
            // The picker opens at the current choice, or at the default hour on the hour when
            // nothing was chosen.
            val time: LocalTime = sleepTime ?: LocalTime(defaultSleepHour, 0)
            TimePickerDialog(
                requireContext(),
                sleepTimeListener,
                time.hourOfDay,
                time.minuteOfHour,
                DateFormat.is24HourFormat(getActivity())
            ).show()
        }
        requireBinding().wakeBtn.setOnClickListener {
            val time: LocalTime = wakeTime ?: LocalTime(defaultWakeHour, 0)
            TimePickerDialog(
                requireContext(),
                wakeTimeListener,
                time.hourOfDay,
                time.minuteOfHour,
                DateFormat.is24HourFormat(getActivity())
            ).show()
        }
        // Both toggles share one handler, which tells them apart by the view passed in.
        requireBinding().noBtn.setOnClickListener {
            onDndToggled(it)
        }
        requireBinding().yesBtn.setOnClickListener {
            onDndToggled(it)
        }
        // This check uses the forcePersonalData value held before the arguments below are read.
        // When it is true, the next button is wired later, and only once both times exist.
        if (!forcePersonalData) {
            setupNextButton()
        }
        val arguments: Bundle? = getArguments()
        if (arguments != null) {
            // A missing key makes getBoolean return false. With no arguments bundle, the field is
            // left as it was and the skip button is neither wired nor hidden.
            forcePersonalData = arguments.getBoolean("extra.device.forcePersonalData")
            // Skipping is not offered when personal data is forced, so the skip button gets hidden
            if (!forcePersonalData) {
                requireBinding().skipBtn.setOnClickListener {
                    accountSetupGateway.goToNextStep("SleepSetupFragment")
                }
            } else {
                // INVISIBLE keeps the button's layout space while hiding it.
                requireBinding().skipBtn.setVisibility(
                    View.INVISIBLE
                )
            }
        }

        requireBinding().sleepTimeInstructionalText.setText(
            getString(R.string.golf_lbl_sleep_time_instructions_title, accountSetupGateway.getDeviceName())
        )
        val arguments2: Bundle? = getArguments()
        if (arguments2 != null) {
            // The safe cast leaves deviceSettings null when the argument is missing or of another
            // type.
            deviceSettings = arguments2.getParcelable<Parcelable>("extra.device.settings") as? DeviceSettingsDTO
            // The plain cast requires the user settings argument to be present and of this type,
            // or onViewCreated throws.
            userSettings = arguments2.getParcelable<Parcelable>("extra.user.settings") as UserSettingsDTO
            val userSleepDTO: UserSleepDTO? = userSettings?.userSleep
            // These locals shadow the sleepTime and wakeTime properties. They hold the stored
            // seconds of the day, where null means absent and -1 means unset.
            val sleepTime: Long? = userSleepDTO?.sleepTime
            val userSleepDTO2: UserSleepDTO? = userSettings?.userSleep
            val wakeTime: Long? = userSleepDTO2?.wakeTime
            if (sleepTime != null) {
                // -1 shows the default hour. Any other negative value is ignored, so the property
                // stays null.
                if (sleepTime != -1L) {
                    // seconds of the day to hours and minutes
                    val time: IntArray? = if (sleepTime >= 0L) {
                        // Seconds to hours and minutes, for example 81000 / 60 = 1350 minutes,
                        // then 1350 / 60 = 22 and 1350 % 60 = 30, giving 22:30.
                        val minutes: Long = sleepTime / 60L
                        intArrayOf((minutes / 60L).toInt(), (minutes % 60L).toInt())
                    } else {
                        null
                    }
                    if (time != null) {
                        // Going through the setter writes the value back into the user settings
                        // and device settings and sets the button text.
                        setSleepTime(LocalTime(time[0], time[1]))
                    }
                } else {
                    setSleepTime(LocalTime(defaultSleepHour, 0))
                }
            }
            if (wakeTime != null) {
                if (wakeTime != -1L) {
                    // seconds of the day to hours and minutes
                    val time2: IntArray? = if (wakeTime >= 0L) {
                        // Same arithmetic as for sleep, for example 23400 s / 60 = 390 min, giving
                        // 6:30.
                        val minutes: Long = wakeTime / 60L
                        intArrayOf((minutes / 60L).toInt(), (minutes % 60L).toInt())
                    } else {
                        null
                    }
                    if (time2 != null) {
                        setWakeTime(LocalTime(time2[0], time2[1]))
                    }
                } else {
                    setWakeTime(LocalTime(defaultWakeHour, 0))
                }
            }
            // The button is enabled when both stored values exist, even if they are -1 or
            // negative. Under forcePersonalData, this is the only place next gets its click
            // handler.
            if (sleepTime != null && wakeTime != null) {
                requireBinding().nextBtn.setEnabled(true)
                if (forcePersonalData) {
                    setupNextButton()
                }
            }
            val deviceSettingsDTO: DeviceSettingsDTO? = deviceSettings
            if (deviceSettingsDTO != null) {
                // Set the toggle buttons
                if (deviceSettingsDTO.dndEnabled != null) {
                    if (deviceSettingsDTO.dndEnabled!!) {
                        requireBinding().noBtn.setChecked(true)
                        requireBinding().noBtn.setSelected(true)
                    } else if (!deviceSettingsDTO.dndEnabled!!) {
                        requireBinding().yesBtn.setChecked(true)
                        requireBinding().yesBtn.setSelected(true)
                    }
                } else {
                    // When device settings have no DND choice, both toggles start unchecked.
                    requireBinding().noBtn.setChecked(false)
                    requireBinding().noBtn.setSelected(false)
                    requireBinding().yesBtn.setChecked(false)
                    requireBinding().yesBtn.setSelected(false)
                }

                // make sure the device settings have sleep settings
                if (deviceSettingsDTO.sleep == null) {
                    val sleepTimeDTO: SleepTimeDTO = SleepTimeDTO()
                    deviceSettingsDTO.sleep = sleepTimeDTO
                    val sleep: SleepTimeDTO? = deviceSettingsDTO.sleep
                    if (sleep != null) {
                        sleep.sleepTime = sleepTime
                        sleep.wakeTime = wakeTime
                    }
                }
            }
        }
    }

    /**
     * Stores the chosen sleep time, copies it into the device settings and updates the button text,
     * so that [saveSleepTime] can (re)use it to attempt the update.
     *
     */
    fun setSleepTime(time: LocalTime) {
        // Shown times are stored in the DTOs as whole seconds of the day, for example 22:30 gives
        // 81,000,000 ms / 1000 = 81000.
        val tag: String = "SleepSetupFragment"
        debug(tag, "setSleepTime : $time")
        sleepTime = time
        // When userSettings or its userSleep is null, only the fragment field and the device
        // settings change.
        userSettings?.userSleep?.sleepTime = (time.millisOfDay / 1000).toLong()
        val deviceSettingsDTO: DeviceSettingsDTO? = deviceSettings
        if (deviceSettingsDTO != null) {
            // A missing sleep block on the device settings is created so that the time has
            // somewhere to go. Its wake time is left unset here.
            if (deviceSettingsDTO.sleep == null) {
                val sleepTimeDTO: SleepTimeDTO = SleepTimeDTO()
                deviceSettingsDTO.sleep = sleepTimeDTO
                val sleep: SleepTimeDTO? = deviceSettingsDTO.sleep
                if (sleep != null) {
                    sleep.sleepTime = (time.millisOfDay / 1000).toLong()
                }
            } else {
                val sleep: SleepTimeDTO = deviceSettingsDTO.sleep!!
                sleep.sleepTime = (time.millisOfDay / 1000).toLong()
            }
        }
        // update button text
        val sleepBtn: Button = requireBinding().sleepBtn
        updateTimeButton(sleepBtn, time)
    }

    /**
     * Stores the chosen wake time, copies it into the device settings and updates the button text,
     * so that [saveSleepTime] can (re)use it to attempt the update.
     *
     */
    fun setWakeTime(time: LocalTime) {
        val tag: String = "SleepSetupFragment"
        debug(tag, "setWakeTime : $time")
        wakeTime = time
        // 6:30 is stored as 23,400,000 ms / 1000 = 23400 seconds.
        userSettings?.userSleep?.wakeTime = (time.millisOfDay / 1000).toLong()
        val deviceSettingsDTO: DeviceSettingsDTO? = deviceSettings
        if (deviceSettingsDTO != null) {
            // make sure the device settings have sleep settings
            if (deviceSettingsDTO.sleep == null) {
                val sleepTimeDTO: SleepTimeDTO = SleepTimeDTO()
                deviceSettingsDTO.sleep = sleepTimeDTO
                val sleep: SleepTimeDTO? = deviceSettingsDTO.sleep
                if (sleep != null) {
                    sleep.wakeTime = (time.millisOfDay / 1000).toLong()
                }
            } else {
                val sleep: SleepTimeDTO = deviceSettingsDTO.sleep!!
                sleep.wakeTime = (time.millisOfDay / 1000).toLong()
            }
        }

        // update button text
        val wakeBtn: Button = requireBinding().wakeBtn
        updateTimeButton(wakeBtn, time)
    }

    /**
     * Formats the time with an AM/PM suffix if device setting has 24 hr disabled.
     *
     */
    fun updateTimeButton(btn: Button, currentTime: LocalTime) {
        // Stays empty in 24-hour mode, so no suffix is added there.
        var ampm: String = ""
        // Check format of strings - 24 hour or 12 hour
        val formatString: String
        // For example, 13:05 prints "1:05 PM" in 12-hour mode and "13:05" in 24-hour mode. Hours
        // below 12, including 0:xx printed as 12:xx, get AM.
        if (!DateFormat.is24HourFormat(getActivity())) {
            formatString = "h:mm"
            ampm = if (currentTime.hourOfDay < 12) "AM" else "PM"
        } else {
            formatString = "HH:mm"
        }
        val fmt: DateTimeFormatter = DateTimeFormat.forPattern(formatString)
        btn.setText(fmt.print(currentTime) + " " + ampm)
    }

    companion object {
        /**
         * The fragment is passed explicitly because this is a companion function. It reads and
         * writes the fragment's operation id and listener through that parameter.
         */
        fun saveDeviceSettings(sleepSetupFragment: SleepSetupFragment) {
            // Only one device save runs at a time. A second call while one is pending just logs.
            if (sleepSetupFragment.deviceSettingsOpId == -1L) {
                val activity: FragmentActivity? = sleepSetupFragment.getActivity()
                if (activity == null) {
                    warn(
                        "SleepSetupFragment",
                        "saveDeviceSettings : out of scope. Could not save!"
                    )
                    // Loading is not hidden on this path, unlike the missing-DTO path below.
                    return
                } else {
                    val deviceSettingsDTO = sleepSetupFragment.deviceSettings
                    // Missing device settings are not an error for the flow: loading is hidden and
                    // the step completes with only the user settings saved.
                    if (deviceSettingsDTO == null) {
                        error(
                            "SleepSetupFragment",
                            "saveDeviceSettings : No DeviceSettingsDTO provided, probably launched from startup after account creation. Cannot save device settings, only saving User settings."
                        )
                        sleepSetupFragment.accountSetupGateway.hideLoading()
                        sleepSetupFragment.accountSetupGateway.goToNextStep("SleepSetupFragment")
                    } else {
                        debug(
                            "SleepSetupFragment",
                            "saveDeviceSettings - attempting to save DTO $deviceSettingsDTO"
                        )
                        // The device serial number comes from the gateway. The completion callback
                        // resets this id and either finishes the step or offers retry.
                        sleepSetupFragment.deviceSettingsOpId =
                            DeviceBizMgr.instance.saveDeviceSettings(
                                activity,
                                (sleepSetupFragment.accountSetupGateway.deviceSerialNumber),
                                deviceSettingsDTO,
                                sleepSetupFragment.mUpdateDeviceSettingsOperationListener
                            )
                    }
                }
            } else {
                warn(
                    "SleepSetupFragment",
                    "saveDeviceSettings : BizOp is already running!"
                )
            }
        }
    }

    /**
     * Save UserSettingsDTO when user gets to the end of "Sleep" set up, and click Next.
     * On success the device settings are saved next.
     */
    fun saveSleepTime() {
        // A pending update blocks another one, so repeated taps on next or retry do not start
        // parallel saves.
        if (userSettingsOpId == -1L) {
            // Loading is shown before the checks. Each early exit below hides it again, and
            // otherwise the listener chain hides it.
            accountSetupGateway.showLoading()
            val activity: FragmentActivity? = getActivity()
            if (activity == null) {
                warn(
                    "SleepSetupFragment",
                    "saveSleepTime : out of scope. Could not save!"
                )
                accountSetupGateway.hideLoading()
                return
            } else {
                val userSettingsDTO = userSettings
                // Without user settings nothing is saved and the user stays on this step.
                if (userSettingsDTO == null) {
                    error("SleepSetupFragment", "saveSleepTime : No UserSettingDTO provided. Cannot save!")
                    accountSetupGateway.hideLoading()
                } else {
                    // The returned id marks the update as running until its onComplete resets it
                    // to -1.
                    userSettingsOpId = accountSetupGateway.getUserBizMgr().updateUserSettings(
                        activity,
                        userSettingsDTO,
                        BizOperation.Priority.UI_PRIORITY,
                        mUpdateUserSettingsOperationListener
                    )
                }
            }
        } else {
            warn(
                "SleepSetupFragment",
                "saveSleepTime : BizOp is already running!"
            )
        }
    }

    /**
     * Works as a pair of exclusive toggles. Checking one sets dndEnabled (no = true, yes = false)
     * and clears the other button. Unchecking sets dndEnabled back to null. With no device
     * settings only the buttons change.
     */
    fun onDndToggled(v: View?) {
        // Without a context the tap is ignored.
        if (getContext() != null) {
            if (v == requireBinding().noBtn) {
                // isChecked here already reflects the new state from the tap, which decides
                // whether a value is written or cleared.
                if (requireBinding().noBtn.isChecked()) {
                    if (deviceSettings != null) {
                        deviceSettings?.dndEnabled = true
                    }
                    requireBinding().noBtn.setSelected(true)
                } else {
                    if (deviceSettings != null) {
                        deviceSettings?.dndEnabled = null
                    }
                    requireBinding().noBtn.setSelected(false)
                }
                // The other button is cleared in both cases, so at most one of the pair is ever
                // checked.
                requireBinding().yesBtn.setChecked(false)
                requireBinding().yesBtn.setSelected(false)
            } else if (v == requireBinding().yesBtn) {
                if (requireBinding().yesBtn.isChecked()) {
                    if (deviceSettings != null) {
                        deviceSettings?.dndEnabled = false
                    }
                    requireBinding().yesBtn.setSelected(true)
                } else {
                    if (deviceSettings != null) {
                        deviceSettings?.dndEnabled = null
                    }
                    requireBinding().yesBtn.setSelected(false)
                }
                // Mirror of the no branch: whatever yes did, no ends unchecked and unselected.
                requireBinding().noBtn.setChecked(false)
                requireBinding().noBtn.setSelected(false)
            }
        }
    }
}
