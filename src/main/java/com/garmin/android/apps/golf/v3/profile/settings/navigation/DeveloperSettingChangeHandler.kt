/*
 * Routes one untyped value to a single developer setting, chosen by the action index fixed at
 * construction, and casts the value to the type that setting expects. Most branches first write
 * the value to the "developer" preferences and then mirror it on the view model. Others hand the
 * value straight to a view model method. Action 0 needs a GarminEnvironment and every other action
 * needs a Boolean; a null or wrongly typed value makes the cast throw. Any action outside 0–15
 * falls to the satellite-update-available branch.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperSettingViewModel
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import java.util.Locale

// Applies one developer setting change, selected by action, to the preferences and the view model
class DeveloperSettingChangeHandler(
    private val viewModel: DeveloperSettingViewModel,
    private val action: Int,
) : (Any?) -> Unit {
    /**
     * Because the class is a function type, each instance can be passed directly as an on-change
     * callback that receives the new value.
     */
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // The cast throws on null or any non-GarminEnvironment value, before anything is
                // logged or changed.
                val env = value as GarminEnvironment
                debug("GarminGolfApplication", "changeServerEnvironment: ${env.name}")
                // The environment is applied to authentication first, so the view model only shows
                // an environment that has already been set.
                AuthenticationHelper.setEnvironment(env)
                viewModel.environment = env
            }

            // No preferences are written here; anything stored for this toggle happens inside the
            // view model method.
            1 -> viewModel.enableForceGreenContourDownloadFailure(value as Boolean)

            2 -> {
                val flag = value as Boolean
                // The key resource, an editor for the "developer" preferences and the flag are
                // passed together. Actions 2, 3, 4, 9, 10, 11 and 12 repeat this pattern with
                // different keys.
                a_2.r(
                    R.string.pref_key_force_show_notification_banners,
                    PreferencesCacheHelper
                        .getPreferencesByName("developer")
                        .edit(),
                    flag,
                )
                // The view model is updated after the preference call, so the screen follows the
                // stored value.
                viewModel.forceShowNotificationBanners = flag
            }

            3 -> {
                val flag = value as Boolean
                a_2.r(
                    R.string.pref_key_always_show_whats_new,
                    PreferencesCacheHelper
                        .getPreferencesByName("developer")
                        .edit(),
                    flag,
                )
                viewModel.alwaysShowWhatsNew = flag
            }

            4 -> {
                val flag = value as Boolean
                a_2.r(
                    R.string.pref_key_add_fake_g82_training_sessions,
                    PreferencesCacheHelper
                        .getPreferencesByName("developer")
                        .edit(),
                    flag,
                )
                viewModel.addFakeG82TrainingSessions = flag
            }

            5 -> viewModel.setBypassSubscriptionDeviceRegister(value as Boolean)

            6 -> {
                // The toggle selects one of two fixed regions: true stores Locale.CHINA.country
                // ("CN") and false stores Locale.US.country ("US").
                val country = if (value as Boolean) {
                    Locale.CHINA.country
                } else {
                    Locale.US.country
                }
                // The country code is kept in the "whereAmI" preferences under "country", not in
                // the developer preferences.
                PreferencesCacheHelper.setPreferenceValue(
                    "whereAmI",
                    "country",
                    country,
                )
                viewModel.country = country
            }

            7 -> {
                val enabled = value as Boolean
                // The subscriber state is persisted through the helper before the view model is
                // updated.
                PreferencesCacheHelper.setPremiumSubscriber(enabled)
                viewModel.premiumSubscriber = enabled
            }

            8 -> {
                val enabled = value as Boolean
                // Unlike the other developer flags, this one uses a literal key string instead of
                // a string resource. apply() commits the edit asynchronously.
                PreferencesCacheHelper
                    .getPreferencesByName("developer")
                    .edit()
                    .putBoolean("mockSubscriptionEnabled", enabled)
                    .apply()
                viewModel.mockSubscriptionEnabled = enabled
            }

            9 -> {
                val flag = value as Boolean
                a_2.r(
                    R.string.pref_key_enable_omt_demo_for_upload_config,
                    PreferencesCacheHelper
                        .getPreferencesByName("developer")
                        .edit(),
                    flag,
                )
                viewModel.enableOmtDemoForUploadConfig = flag
            }

            10 -> {
                val flag = value as Boolean
                a_2.r(
                    R.string.pref_key_ignore_gcs_feedback_status,
                    PreferencesCacheHelper
                        .getPreferencesByName("developer")
                        .edit(),
                    flag,
                )
                viewModel.ignoreGcsFeedbackStatus = flag
            }

            11 -> {
                val flag = value as Boolean
                a_2.r(
                    R.string.pref_key_bypass_gcm_compatibility_check,
                    PreferencesCacheHelper
                        .getPreferencesByName("developer")
                        .edit(),
                    flag,
                )
                viewModel.bypassGcmCompatibilityCheck = flag
            }

            12 -> {
                val flag = value as Boolean
                a_2.r(
                    R.string.pref_key_training_mode_test_shot,
                    PreferencesCacheHelper
                        .getPreferencesByName("developer")
                        .edit(),
                    flag,
                )
                viewModel.trainingModeTestShot = flag
            }

            // Actions 13 to 15 and the fallback delegate entirely to view model methods, like
            // actions 1 and 5.
            13 -> viewModel.enableSimulateClubLocation(value as Boolean)

            14 -> viewModel.enableForceSatelliteDownloadFailure(value as Boolean)

            15 -> viewModel.enableSimulateClubSensorIdData(value as Boolean)

            else -> viewModel.enableForceSatelliteUpdateAvailable(value as Boolean)
        }
    }
}
