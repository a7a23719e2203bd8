/*
 * Runs one settings section inside the settings activity: on construction it shows a progress
 * overlay, fetches the section, and then shows either the settings fragment or a network error
 * dialog. When the user leaves, saveDeviceSettings compares the stored original values with the
 * model's current values and, if they differ, asks for confirmation or saves through
 * performSaveOperation. The save path branches on internet availability and on the activity's two
 * retry counters, building dialogs whose ResultClickListener buttons call performSaveOperation
 * again. Successful, emptied and abandoned saves end in closeSection, which clears the tunnel
 * cache, notifies the app tunnel and finishes the activity.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.golfsimulator.setup.DismissDialogClickListener
import com.garmin.android.apps.golf.ui.activities.settings.rts.DynamicSettingsTunnel
import com.garmin.androiddynamicsettings.app.baseviews.viewcoordinator.UserDialogsHelper
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.constants.ActionBarSaveType
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.util.JSONUtil
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModelFactory
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import com.garmin.androiddynamicsettings.networklayer.util.SettingsChange
import org.json.JSONException
import org.json.JSONObject

/**
 * Creating an instance immediately starts loading; section is also the key into the original data
 * store and the tunnel caches, and a non-null deviceId adds a deep-link step.
 */
class SettingsCoordinator(
    val settingsActivity: SettingsActivity,
    val section: String,
    val deviceId: String?,
) {

    val log = LogUtil("SettingsCoordinator", "")
    val dataModel: SettingsDataModel = SettingsDataModel()

    /**
     * The view model is scoped to the activity, so an existing SettingsViewModel in that activity
     * is returned as is and the factory, with this dataModel, is used only when none exists yet.
     */
    val settingsViewModel: SettingsViewModel = run {
        val factory = SettingsViewModelFactory(dataModel)
        ViewModelProvider(settingsActivity, factory).get(SettingsViewModel::class.java)
    }

    /**
     * Runs after the property initializers above, which Kotlin executes in declaration order, so
     * dataModel and the log already exist when the fetch starts.
     */
    init {
        log.checkMessage("start: ")
        settingsActivity.showProgressOverlay(true)

        dataModel.fetchSection(section) { success ->
            log.info("start: Success=$success")

            if (success) {
                if (deviceId != null) {
                    // The deep link is resolved against the fetched settings before the fragment
                    // is created, so the model placed in the fragment's arguments already reflects
                    // it.
                    dataModel.resolveDeepLink(
                        settingsActivity,
                        dataModel.settings,
                        deviceId
                    )
                    startFragment(this)
                } else {
                    startFragment(this)
                }
            } else {
                // The load failure dialog cannot be cancelled; its only button uses kind 2, which
                // dismisses it and closes the section without saving.
                AlertDialog.Builder(settingsActivity)
                    .setTitle(settingsActivity.getString(R.string.common_network_reachability_error))
                    .setMessage(settingsActivity.getString(R.string.settings_internet_lost_reconnect))
                    .setPositiveButton(
                        settingsActivity.getString(R.string.lbl_ok),
                        CoordinatorClickListener(this, 2)
                    )
                    .setCancelable(false)
                    .create()
                    .apply { settingsActivity.messageDisplayer.showDialog(this) }
            }
        }
    }

    companion object {
        /**
         * Replaces whatever is in the fragment container with a new SettingsFragment; commit
         * schedules the transaction rather than running it synchronously.
         */
        fun startFragment(coordinator: SettingsCoordinator) {
            coordinator.log.checkMessage("startFragment: ")

            val bundle = Bundle()
            // putParcelable requires SettingsDataModel to implement Parcelable.
            bundle.putParcelable("SETTINGS_DATA_MODEL_BUNDLE", coordinator.dataModel)

            val settingsFragment = SettingsFragment()
            settingsFragment.arguments = bundle

            coordinator.settingsActivity.supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings_fragment_container, settingsFragment)
                .commit()
        }
    }

    /**
     * Save device settings
     */
    fun saveDeviceSettings(isBackClick: Boolean) {
        // Serializes the section's stored originals and the model's current values to JSON, diffs
        // them, then closes, confirms or saves; isBackClick only decides whether the
        // leave-without-saving prompt may appear.
        log.info("saveDeviceSettings: section=[$section]")

        val dataStore = DynamicSettingsInitializer.originalDataStore

        // Null when the store holds no snapshot for this section; the save and give-up paths
        // remove that entry.
        val originalDTOJSON = dataStore.sectionValues[section]?.let {
            JSONUtil.mapToJson(it)
        }
        val updatedDTOJSON = JSONUtil.mapToJson(dataModel.dataValues)

        log.info("saveDeviceSettings: \nOriginalDTO=$originalDTOJSON \n UpdatedDTO=$updatedDTOJSON\n")

        val activity = settingsActivity

        // A missing snapshot or an unserializable model cannot be diffed, so the user sees an
        // error toast and the section closes without saving.
        if (originalDTOJSON == null || updatedDTOJSON == null) {
            log.logError("Either updated or original DTO is null")
            (DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel).showErrorToast(
                activity.getString(R.string.txt_something_went_wrong_try_again)
            )
            closeSection(false, null)
            return
        }

        try {
            // A null diff becomes an empty map, so it is handled as no changes.
            val changes = JSONUtil.calculateSettingsDiff(originalDTOJSON, updatedDTOJSON)
                ?: hashMapOf()

            log.info("Changes in the DTO=$changes\n")

            if (changes.isNotEmpty()) {
                log.debug("Changes made. Need to save.")

                // Example: with changes present, a back click always saves, while any other exit
                // under CancelConfirm asks first.
                if (
                    !isBackClick &&
                    dataModel.actionBarSaveType == ActionBarSaveType.CancelConfirm
                ) {
                    // A true result discards the edits and closes; any other result leaves the
                    // user in the section with the edits intact.
                    UserDialogsHelper.showLeaveWithoutSaving(activity) { result ->
                        if (result as Boolean) {
                            closeSection(false, null)
                        }
                    }
                } else {
                    performSaveOperation(originalDTOJSON, updatedDTOJSON, changes)
                }
            } else {
                log.debug("No differences in Settings change.")
                closeSection(false, null)
            }
        } catch (e: JSONException) {
            // A diff that fails to parse takes the same toast-and-close exit as a missing DTO.
            log.logError("Frame difference $e")
            (DynamicSettingsInitializer.appTunnel as DynamicSettingsTunnel).showErrorToast(
                activity.getString(R.string.txt_something_went_wrong_try_again)
            )
            closeSection(false, null)
        }
    }

    /**
     * Saves directly when online and otherwise offers retry dialogs, so it is re-entered from
     * ResultClickListener; originalDto and updatedDto are JSON strings and changes is their diff.
     */
    fun performSaveOperation(
        originalDto: String,
        updatedDto: String,
        changes: HashMap<String, Any?>
    ) {
        val activity = settingsActivity

        if (activity.internetAvailable) {
            // Being online resets the offline counter, so a later connection loss gets a fresh set
            // of retries; saveRetryCount is not reset here.
            activity.internetRetryCount = 1
            activity.showProgressOverlay(false)

            // A diff that cannot be serialized is sent as an empty string rather than aborting the
            // save.
            val diffJson = JSONUtil.mapToJson(changes) ?: ""

            val change = SettingsChange(
                section,
                originalDto,
                updatedDto,
                diffJson
            )

            // Every outcome of the network save comes back through this callback; the first two
            // close the section and the third keeps the user in it.
            val dialogErrorListener = object : OperationResult<Unit> {
                // An empty change is treated like a success without a toast, and closeSection
                // receives no change.
                override fun onEmptyChange() {
                    log.info("Nothing to save $section")
                    activity.hideProgressOverlay()
                    DynamicSettingsInitializer.originalDataStore.sectionValues.remove(section)
                    closeSection(false, null)
                }

                override fun onSuccess(data: Unit) {
                    // The confirmation toast is shown only when the configuration enables it; the
                    // section closes either way.
                    if (DynamicSettingsInitializer.settingsConfiguration.isShowSaveSuccessToastEnabled) {
                        val message = activity.getString(R.string.settings_changes_saved)
                        val layoutInflater = activity.layoutInflater
                        val view = layoutInflater.inflate(
                            R.layout.dsl_toast_with_snackbar_theme,
                            activity.findViewById<ViewGroup>(R.id.custom_toast_layout_id)
                        )
                        view.findViewById<StyledTextView>(R.id.toast_text).text = message
                        val toast = Toast(activity)
                        toast.duration = Toast.LENGTH_SHORT
                        toast.view = view
                        toast.show()
                    }

                    log.info("Save successful, exiting settings section $section")
                    activity.hideProgressOverlay()
                    // The snapshot is dropped once saved, so the next diff for this section starts
                    // from newly stored values.
                    DynamicSettingsInitializer.originalDataStore.sectionValues.remove(section)

                    closeSection(true, change)
                }

                // showContent brings the screen back so the user stays in the section; whether a
                // retry is offered depends on saveRetryCount, e.g. at 2 a retry raises it to 3 and
                // the next failure shows only the try-again-later dialog.
                override fun onFailure(errorTitle: String?, throwable: Throwable) {
                    activity.showContent()
                    log.logException("Save unsuccessful, remaining in settings. Error: $throwable", null)

                    if (activity.saveRetryCount <= 2) {
                        // Inside the callback object, this refers to the OperationResult, so the
                        // coordinator must be named as this@SettingsCoordinator.
                        AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.lbl_what_i_do_alert_title))
                            .setMessage(activity.getString(R.string.txt_something_went_wrong_try_again))
                            .setPositiveButton(
                                activity.getString(R.string.common_retry),
                                ResultClickListener(
                                    1,
                                    originalDto,
                                    this@SettingsCoordinator,
                                    updatedDto,
                                    changes
                                )
                            )
                            .setNegativeButton(
                                activity.getString(R.string.lbl_cancel),
                                DismissDialogClickListener(27)
                            )
                            .create()
                            .apply { activity.messageDisplayer.showDialog(this) }
                    } else {
                        // Past the retry limit, the only button is kind 1, which hides the
                        // overlay, drops the snapshot and closes the section.
                        AlertDialog.Builder(activity)
                            .setMessage(activity.getString(R.string.settings_try_again_later))
                            .setPositiveButton(
                                activity.getString(R.string.lbl_ok),
                                CoordinatorClickListener(this@SettingsCoordinator, 1)
                            )
                            .create()
                            .apply { activity.messageDisplayer.showDialog(this) }
                    }
                }
            }

            // The request starts only after the callback is built.
            DynamicSettingsInitializer.networkTunnel.saveDataValues(
                dialogErrorListener,
                change,
                section
            )
        } else {
            // Offline, a dialog appears only when the changes serialize to a non-empty JSON
            // object; otherwise there is nothing worth retrying and the section closes.
            val changedFields = JSONUtil.mapToJson(changes)
            if (changedFields != null && JSONObject(changedFields).length() > 0) {
                // At most 2 offline attempts get a retry dialog; each retry uses kind 0, which
                // raises internetRetryCount before calling back into this method.
                if (activity.internetRetryCount <= 2) {
                    AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.lbl_what_i_do_alert_title))
                        .setMessage(activity.getString(R.string.settings_internet_lost_reconnect))
                        .setPositiveButton(
                            activity.getString(R.string.common_retry),
                            ResultClickListener(
                                0,
                                originalDto,
                                this,
                                updatedDto,
                                changes
                            )
                        )
                        .setNegativeButton(
                            activity.getString(R.string.lbl_cancel),
                            DismissDialogClickListener(26)
                        )
                        .create()
                        .apply { activity.messageDisplayer.showDialog(this) }
                } else {
                    // After the offline retries are used up, the kind 0 button hides the overlay,
                    // drops the snapshot and closes without saving.
                    AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.common_save_error_title))
                        .setMessage(activity.getString(R.string.settings_try_again_internet))
                        .setPositiveButton(
                            activity.getString(R.string.lbl_ok),
                            CoordinatorClickListener(this, 0)
                        )
                        .create()
                        .apply { activity.messageDisplayer.showDialog(this) }
                }
            } else {
                closeSection(false, null)
            }
        }
    }

    /**
     * Used by every closing path in this class; the tunnel cache is cleared before
     * onSettingsSectionClosed is called and the activity finishes last.
     */
    fun closeSection(saveSuccess: Boolean, change: SettingsChange?) {
        log.debug("Closing $section settings.")

        // The cache is cleared only when the network tunnel is a different object from the app
        // tunnel, as judged by equals.
        if (
            DynamicSettingsInitializer.networkTunnel !=
            DynamicSettingsInitializer.appTunnel
        ) {
            DynamicSettingsInitializer.networkTunnel.clearCache(section)
        }
        DynamicSettingsInitializer.appTunnel.onSettingsSectionClosed(section)

        settingsActivity.finish()
    }
}
