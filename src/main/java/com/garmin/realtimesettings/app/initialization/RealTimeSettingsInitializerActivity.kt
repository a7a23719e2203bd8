package com.garmin.realtimesettings.app.initialization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceActivity
import com.garmin.realtimesettings.app.util.LogUtil
import kotlinx.coroutines.Job

/**
 * [SettingsBaseActivity] subclass used to launch Real Time Settings from
 * other screens.
 */
class RealTimeSettingsInitializerActivity : SettingsBaseActivity() {

    private var compositionId = 36352
    private var shouldInitializeSettings = true

    /*
     * Get the compositionId and flags
    */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras.apply {
            // Bundle.getInt returns 0 for a missing key, so 36352 applies only when there are no
            // extras at all.
            compositionId = this?.getInt (COMPOSITION_ID_KEY) ?: 36352
            shouldInitializeSettings = this?.getBoolean (LAUNCH_FLAG_KEY, false) ?: false
        }
    }

    /*
     * Do not initialize the settings again in case of a configuration change
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        logger.logInfo("Configuration change detected. ")
        super.onRestoreInstanceState(savedInstanceState)
        // This runs only when the activity is recreated from saved state, so the next onResume
        // finishes instead of launching settings a second time.
        shouldInitializeSettings = false
    }

    /*
     * Launch the actual Real Time Settings screen
     */
    override fun onResume() {
        super.onResume()
        // The first resume launches settings. The resume after returning from them finds the flag
        // cleared and finishes.
        if(shouldInitializeSettings) {
            logger.logInfo("Starting the activity from initialization.")
            SettingsDeviceActivity.launch(this, compositionId, -1, false)
            shouldInitializeSettings = false
        } else {
            logger.logInfo("Exit from settings")
            finish()
        }
    }

    companion object {
        private const val COMPOSITION_ID_KEY = "RealTimeSettingInitializer_Composition_Id"
        private const val LAUNCH_FLAG_KEY = "RealTimeSettingInitializer_Initialize_Settings"
        private const val  OPEN_APP_STORE_MASK  = 0x08

        private val logger = LogUtil("RealTimeSettingsInitializerActivity")


        /**
         * Launches this [SettingsBaseActivity] subclass
         */
        fun launch(context: Context, compositionId: Int, launchFlags: Int, activityFlag: Boolean) {
            // For example, launchFlags 0x0C has the 0x08 bit set, so CLEAR_TOP is added. 0x04
            // alone adds it only when activityFlag is true.
            val launchSettings = (launchFlags and OPEN_APP_STORE_MASK) != 0 || activityFlag
            context.startActivity(Intent(context, RealTimeSettingsInitializerActivity::class.java).apply {
                putExtra(COMPOSITION_ID_KEY, compositionId)
                putExtra(LAUNCH_FLAG_KEY, true)
                // NEW_TASK is needed because context may not be an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (launchSettings) {
                    flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            })
        }
    }

    override fun finish() {
        RealTimeSettingsInitializer.requireConsumerAppTunnel().onExit()
        RealTimeSettingsInitializer.logger.logInfo("onFinish")
        // Cancels the scope's children but not the scope itself, so a later init can still launch
        // in it.
        RealTimeSettingsInitializer.scope.coroutineContext[Job]?.children?.forEach { child ->
            child.cancel()
        }

        super.finish()
    }

    /**
     * Finishes this activity once a started activity returns a result.
     *
     * @param [requestCode] The request code used to call startActivityForResult.
     * @param [resultCode] The result code of the child activity, whether it failed or succeeded.
     * @param [data] Any data associated with the result.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finish()
    }
}
