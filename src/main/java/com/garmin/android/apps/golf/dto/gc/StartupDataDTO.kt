/*
 * Bundles user settings, golf distance unit, social profile, club list, location and consent into
 * one mutable holder. Every field defaults to null except userMinAge, which defaults to 16.
 */
package com.garmin.android.apps.golf.dto.gc

import com.garmin.android.apps.golf.dto.gc.consent.ConsentDTO
import com.garmin.android.apps.golf.dto.gc.consent.UserLocationDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO

data class StartupDataDTO(

    var userSettingsDTO: UserSettingsDTO? = null,

    var userGolfDistanceUnit: String? = null,

    var userMinAge: Int = 16,

    var userSocialProfileDTO: SocialProfileDTO? = null,

    var playerClubList: List<PlayerClubDTO>? = null,

    var userLocationDTO : UserLocationDTO? = null,

    var consentDTO : ConsentDTO? = null
)
