package com.garmin.android.apps.golf.ui.activities.settings

import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.network.common.Request
import com.garmin.android.apps.golf.network.common.Result
import kotlinx.coroutines.flow.StateFlow
import org.joda.time.LocalDate

/**
 * Contract for loading the user's settings and updating the birthdate, with both exposed as state
 * flows that hold null until their first request starts.
 */
interface IUpdateBirthdateViewModel {
    val userSettings: StateFlow<Request<Result<UserSettingsDTO>>?>
    fun loadUserSettings()

    /**
     * Progress and the outcome are reported through birthdateUpdateState.
     */
    fun updateBirthdate(userSettings: UserSettingsDTO, birthdate: LocalDate?)
    val birthdateUpdateState: StateFlow<Request<Result<Unit>>?>
}
