/*
 * Hosts the dynamic settings screen and routes its lifecycle events to a SettingsCoordinator built
 * from the section name in the launch extras. If DynamicSettingsInitializer has no appTunnel,
 * onCreate shows a toast and finishes at once; otherwise it shows the progress overlay and creates
 * the coordinator. Results from child screens are merged into the coordinator's
 * dataModel.dataValues according to request code, then posted again to
 * settingsViewModel.settingsValues so observers refresh. Both the toolbar item matching
 * generatedViewId and a back press with an empty fragment back stack call saveDeviceSettings,
 * passing true and false respectively.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.util.JSONUtil
import com.garmin.androiddynamicsettings.app.util.LogUtil

class SettingsActivity : SettingsBaseActivity() {

    private lateinit var settingsCoordinator: SettingsCoordinator
	
    private val activityLog: LogUtil = LogUtil("SettingsActivity", "")

    var internetRetryCount = 1
    var saveRetryCount = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dsl_activity_settings)

        activityLog.logDebug("onCreate: ")

        // Checked first so that no coordinator is created without a tunnel; the return skips the
        // rest of onCreate after finish().
        if (DynamicSettingsInitializer.appTunnel == null) {
            activityLog.logError("No Tunnel")
            Toast.makeText(this, R.string.txt_something_went_wrong_try_again, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        showProgressOverlay(true)

        val activityIntent = this.intent
        val dextras = activityIntent.extras
        if (dextras != null) {
            val section = dextras.getString("DynamicSettingInitializer_Section")
            val linkKey = dextras.getString("DynamicSettingInitializer_SectionDeepLinkKey")
            // The coordinator is created only when a section string is present, and the deep-link
            // key may be null; settingsCoordinator is lateinit, so every later callback depends on
            // this branch having run.
            if (section != null) {
                activityLog.checkMessage("onCreate: Got section $section")
                settingsCoordinator = SettingsCoordinator(this, section, linkKey)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // with() makes the coordinator's log, dataModel and settingsViewModel reachable without
        // qualification; currentData and dataModel name the same object.
        with(settingsCoordinator) {
            val currentLog = log
            val currentData = dataModel


            if (resultCode == RESULT_OK) {

                // Two result shapes are handled independently: a JSON string under
                // activityForResult and a serializable list under SETTINGS_CONTROLS_MENU_BUNDLE.
                val result = data?.getStringExtra("activityForResult")

                val controlsMenuResult = data?.getSerializableExtra("SETTINGS_CONTROLS_MENU_BUNDLE") as? ArrayList<*>

                if (result != null) {
                    currentLog.apply {
                        checkMessage("Got updated data: \n $result \n")

                        when (requestCode) {
                            // Merges every parsed key into dataValues, overwriting matching keys
                            // and keeping the rest; for example, existing {a:1, b:2} plus result
                            // {b:3} gives {a:1, b:3}.
                            963 -> {
                                val map = JSONUtil.parseJsonMap(result)
                                (dataModel.dataValues as MutableMap<String, Any?>).apply {
                                    for (key in map.keys) {
                                        set(key, map[key])
                                    }
                                }
                            }
                            // Only the alarms entry is copied and other parsed keys are ignored;
                            // if the result has no alarms key, null is stored.
                            9630 -> {
                                val mapList = JSONUtil.parseJsonMap(result)
                                (dataModel.dataValues as MutableMap<String, Any?>)["alarms"] = mapList["alarms"]
                            }
                        }
                    }
                }

                if (controlsMenuResult != null) {
                    currentLog.apply {
                        checkMessage("Got updated data: \n $controlsMenuResult \n")

                        when (requestCode) {
                            // Stores the list as-is under controlsMenuList, replacing any previous
                            // value.
                            9631 -> {
                                (currentData.dataValues as MutableMap<String, Any?>)["controlsMenuList"] = controlsMenuResult
                            }
                        }
                    }
                }
            }
            // Runs for every result, cancellations included, so observers are notified again even
            // when nothing was merged.
            settingsViewModel.logger.logDebug("invalidate Data Objects")
            settingsViewModel.settingsValues.postValue(settingsViewModel.dataModel.dataValues as MutableMap<String, Any?>)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the menu item whose id equals generatedViewId triggers a save; every other item
        // gets the default handling.
        return if (item.itemId == generatedViewId) {
            settingsCoordinator.saveDeviceSettings(true)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        activityLog.logDebug("onBackPressed: ")
        // At the root screen a back press saves instead of calling super.onBackPressed, so closing
        // is left to the coordinator; inside a fragment it just pops the back stack.
        if (supportFragmentManager.backStackEntryCount == 0) {
            settingsCoordinator.saveDeviceSettings(false)
        } else {
            super.onBackPressed()
        }
    }
}
