/*
 * Loads the signed-in user's email for the developer account screen from cached preferences and
 * exposes it as a read-only state flow. Both cached JSON strings, user settings and social
 * profile, must be present and parse to non-null objects. Otherwise the email stays null and the
 * screen shows no email row. Loading happens once, in init, so later cache changes are not seen by
 * an instance that already exists.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.lifecycle.ViewModel
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gc.SocialProfileAndUserSettingsDTO
import com.garmin.android.apps.golf.dto.gc.SocialProfileDTO
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DeveloperAccountInformationViewModel() : ViewModel() {

    /**
     * The mutable flow is private so only this class writes it, and email exposes it read-only.
     */
    private val mutableEmail = MutableStateFlow<String?>(null)
    val email: StateFlow<String?> = mutableEmail

    init {
        // The user name is taken from the cached settings and social profile of the signed-in user
        val userSettingsPref = PreferencesCacheHelper.getPreferenceString(
            R.string.pref_key_signed_in_user_settings,
            "user"
        )
        val socialProfilePref = PreferencesCacheHelper.getPreferenceString(
            R.string.pref_key_signed_in_user_social_profile,
            "user"
        )

        // If either cached string is missing, nothing is parsed and email keeps its initial null.
        if (userSettingsPref != null && socialProfilePref != null) {
            val userSettingsDTO = GolfGson.getDefaultInstance().fromJson(
                userSettingsPref,
                UserSettingsDTO::class.java
            )
            val socialProfileDTO = GolfGson.getDefaultInstance().fromJson(
                socialProfilePref,
                SocialProfileDTO::class.java
            )

            // Gson can return null here, so both results are checked before the flow is set.
            if (userSettingsDTO != null && socialProfileDTO != null) {
                val socialProfileAndUserSettingsDTO = SocialProfileAndUserSettingsDTO()
                socialProfileAndUserSettingsDTO.setUserSettingsDTO(userSettingsDTO)
                socialProfileAndUserSettingsDTO.setSocialProfileDTO(socialProfileDTO)
                // The value shown as the email is the social profile's userName field.
                mutableEmail.value = socialProfileDTO.userName
            }
        }
    }
}
