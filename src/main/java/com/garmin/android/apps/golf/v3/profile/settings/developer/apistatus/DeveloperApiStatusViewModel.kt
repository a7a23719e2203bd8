/*
 * Drives a developer screen that checks whether a set of backend endpoints answer. One list of
 * UiModel rows, one per Endpoints entry and all starting as InProgress, is held in a StateFlow.
 * Each call method starts a coroutine in viewModelScope that makes one request, throws away the
 * returned data and writes Succeeded or Failed for its own row through updateStatus. The call
 * methods are independent, so any of them can be called in any order or more than once. A repeat
 * call just overwrites that row's status.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer.apistatus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.retrofit.ActivityRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.ConsentRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.DeviceRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.LeaderboardRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.OmtRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.PlayerClubRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.PlayerStatsRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.TournamentRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.UserProfileRetrofitManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The caller picks which checks to run. Nothing here starts a request on its own, so rows that are
 * never called stay InProgress.
 */
class DeveloperApiStatusViewModel : ViewModel() {
    /**
     * One row of the status list. errorMessage is only set for Failed rows and can still be null
     * when the exception has no message.
     */
    data class UiModel(
        val endpoint: Endpoints,
        val status: Status,
        val errorMessage: String?
    )

    /**
     * Seeded from Endpoints.entries, so the list has exactly one row per endpoint, in declaration
     * order. updateStatus depends on that to always find a row.
     */
    val state: MutableStateFlow<List<UiModel>> = MutableStateFlow(
        value = Endpoints.entries.map { endpoint ->
            UiModel(
                endpoint = endpoint,
                status = Status.InProgress,
                errorMessage = null
            )
        }
    )

    private fun markSucceeded(endpoint: Endpoints) {
        updateStatus(endpoint, Status.Succeeded, null)
    }

    /**
     * Replaces one row without changing list order. Example with entries [A, B, C]:
     * updateStatus(B, Failed, "timeout") finds index 1 and produces [A InProgress, B Failed
     * "timeout", C InProgress]. The other rows are carried over unchanged.
     */
    fun updateStatus(endpoint: Endpoints, status: Status, errorMessage: String?) {
        // Works on a copy and then assigns a new list, because mutating the current list in place
        // would not give collectors a new value.
        val updatedList = state.value.toMutableList()
        val index = updatedList.indexOfFirst { it.endpoint == endpoint }
        // Throws IllegalStateException if the endpoint has no row, which the seeded state rules
        // out for every Endpoints entry.
        check(index != -1) { "Could not find index of endpoint in list" }
        updatedList[index] = UiModel(
            endpoint = updatedList[index].endpoint,
            status = status,
            errorMessage = errorMessage
        )
        // StateFlow skips values that are equal to the current one. Setting a row to the status
        // and message it already has sends nothing new to collectors.
        state.value = updatedList
    }

    fun callSearchUser() {
        // viewModelScope runs on the main dispatcher, so the read-copy-write in updateStatus does
        // not interleave between these coroutines. Those coroutines are also cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            try {
                val userManager = UserProfileRetrofitManager.getInstance()
                // Fixed query arguments. Only whether the call returns or throws matters here.
                userManager.searchForUser(
                    page = 1,
                    pageSize = 20,
                    query = "test"
                )
                markSucceeded(Endpoints.SearchUser)
            } catch (exception: Exception) {
                updateStatus(Endpoints.SearchUser, Status.Failed, exception.message)
            }
        }
    }

    fun getClubList() {
        viewModelScope.launch {
            try {
                val clubManager = PlayerClubRetrofitManager.getInstance()
                clubManager.fetchPlayerClubs(
                    includeCatalogRef = false,
                    includeBrandRef = false,
                    includeHistoryEntries = false, historyPeriodIndex = GolfClubUtil.clubIdsByIndex.size,
                )
                markSucceeded(Endpoints.ClubList)
            } catch (exception: Exception) {
                updateStatus(Endpoints.ClubList, Status.Failed, exception.message)
            }
        }
    }

    fun getConsent() {
        viewModelScope.launch {
            // Reuses the stored manager instance, or creates one and stores it so later calls
            // share it.
            val consentManager = (ConsentRetrofitManager.instance
                ?: ConsentRetrofitManager().also { ConsentRetrofitManager.instance = it })
            val retrofitResponse = consentManager.getConsentByFeature(GolfConsentFeature.UPLOAD)
            // This manager returns a RetrofitResult instead of throwing, so success and failure
            // are told apart by its type, not by try/catch.
            when (retrofitResponse) {
                is RetrofitResult.Success -> {
                    markSucceeded(Endpoints.GetGDPRState)
                }

                is RetrofitResult.Error -> {
                    updateStatus(Endpoints.GetGDPRState, Status.Failed, retrofitResponse.exception.message)
                }
            }
        }
    }

    fun getDeviceList() {
        viewModelScope.launch {
            // Same get-or-create pattern as the consent check, here for the device manager
            // instance.
            val deviceManager = DeviceRetrofitManager.instance
                ?: DeviceRetrofitManager().also { DeviceRetrofitManager.instance = it }
            val retrofitResponse = deviceManager.getDeviceList()
            when (retrofitResponse) {
                is RetrofitResult.Success -> {
                    markSucceeded(Endpoints.ReleasedDevices)
                }

                is RetrofitResult.Error -> {
                    updateStatus(
                        Endpoints.ReleasedDevices,
                        Status.Failed,
                        retrofitResponse.exception.message
                    )
                }
            }
        }
    }

    fun getGolfActivities() {
        viewModelScope.launch {
            try {
                val golfActivityManager = ActivityRetrofitManager.instance
                    ?: ActivityRetrofitManager().also { ActivityRetrofitManager.instance = it }
                // Fixed arguments. The returned page is not inspected, so any non-throwing
                // response counts as success.
                golfActivityManager.getActivities(
                    start = 20,
                    limit = 1,
                    searchTerm = "en-US",
                    activityType = ActivityFilterType.ALL,
                )
                markSucceeded(Endpoints.ActivityInfoAnyRound)
            } catch (exception: Exception) {
                updateStatus(Endpoints.ActivityInfoAnyRound, Status.Failed, exception.message)
            }
        }
    }

    fun getLatestLeaderboard() {
        viewModelScope.launch {
            val leaderboardManager = LeaderboardRetrofitManager.getInstance()
            // The leaderboard call's failure arrives as RetrofitResult.Error, and the message of
            // its wrapped exception is shown.
            val retrofitResponse = leaderboardManager.getLatestLeaderboard()
            when (retrofitResponse) {
                is RetrofitResult.Success -> {
                    markSucceeded(Endpoints.LatestLeaderboard)
                }

                is RetrofitResult.Error -> {
                    updateStatus(
                        Endpoints.LatestLeaderboard,
                        Status.Failed,
                        retrofitResponse.exception.message
                    )
                }
            }
        }
    }

    fun getPlayerStats() {
        viewModelScope.launch {
            val statsManager = (PlayerStatsRetrofitManager.instance
                ?: PlayerStatsRetrofitManager().also { PlayerStatsRetrofitManager.instance = it })
            // Get-or-create is used for the stats manager as well, and the outcome is read from
            // the RetrofitResult type.
            val retrofitResponse = statsManager.fetchPlayerStats()
            when (retrofitResponse) {
                is RetrofitResult.Success -> {
                    markSucceeded(Endpoints.PlayerStats)
                }

                is RetrofitResult.Error -> {
                    updateStatus(Endpoints.PlayerStats, Status.Failed, retrofitResponse.exception.message)
                }
            }
        }
    }

    fun getUpcomingEvents() {
        viewModelScope.launch {
            val tournamentManager = TournamentRetrofitManager.getInstance()
            // Failure comes back as RetrofitResult.Error, like the leaderboard check.
            val retrofitResponse = tournamentManager.getUpcomingEvents()
            when (retrofitResponse) {
                is RetrofitResult.Success -> {
                    markSucceeded(Endpoints.UpcomingTournaments)
                }

                is RetrofitResult.Error -> {
                    updateStatus(
                        Endpoints.UpcomingTournaments,
                        Status.Failed,
                        retrofitResponse.exception.message
                    )
                }
            }
        }
    }

    fun getUserProfileSettings() {
        viewModelScope.launch {
            try {
                val userManager = UserProfileRetrofitManager.getInstance()
                // The settings call's result is discarded. Completing without an exception is what
                // marks the row Succeeded.
                userManager.getUserSettings()
                markSucceeded(Endpoints.GetPersonalSettings)
            } catch (exception: Exception) {
                updateStatus(Endpoints.GetPersonalSettings, Status.Failed, exception.message)
            }
        }
    }

    fun makeOmtSearchCall() {
        viewModelScope.launch {
            val omtManager = OmtRetrofitManager.getInstance()
            // getCoursesByName is called on the companion with the manager passed in. The
            // arguments are a fixed course name, the numbers 10 and 1, and a locale tag. Its
            // RetrofitResult decides the SearchCourse row.
            val retrofitResponse = OmtRetrofitManager.getCoursesByName(omtManager, "Augusta National", 10, 1, "en-US")
            when (retrofitResponse) {
                is RetrofitResult.Success -> {
                    markSucceeded(Endpoints.SearchCourse)
                }

                is RetrofitResult.Error -> {
                    updateStatus(
                        Endpoints.SearchCourse,
                        Status.Failed,
                        retrofitResponse.exception.message
                    )
                }
            }
        }
    }
}
