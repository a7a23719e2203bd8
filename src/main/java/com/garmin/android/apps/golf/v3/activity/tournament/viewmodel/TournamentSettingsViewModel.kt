/*
 * Holds a tournament settings screen's data as a single Compose state value and turns it into a
 * create-tournament request. Each update copies the current TournamentSettingsData and replaces
 * the whole value, so observers see every change. createTournament runs in viewModelScope: it sets
 * Loading, builds a NewOrEditTournamentDTO from the current settings plus the signed-in owner,
 * sends it, and ends in APISuccess or APIError. resetScreenState then returns the screen to None,
 * and setPlayerInvited edits the invitee list that the next create sends.
 */
package com.garmin.android.apps.golf.v3.activity.tournament.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.NewOrEditTournamentDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentInviteeDTO
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.error as logError
import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.data.TournamentSettingsData
import com.garmin.android.apps.golf.v3.activity.data.TournamentSettingsScreenState
import com.garmin.android.apps.golf.v3.activity.data.toTournamentInviteeDTO
import com.garmin.android.apps.golf.v3.retrofit.TournamentRetrofitManager

import kotlinx.coroutines.launch

class TournamentSettingsViewModel : ViewModel() {

    private val _settingsState = mutableStateOf(
        TournamentSettingsData()
    )
    /**
     * The same object as the private field is exposed, so callers can also write to it.
     */
    val state: MutableState<TournamentSettingsData> = _settingsState

    fun updateTournamentName(name: String) {
        _settingsState.value = _settingsState.value.copy(tournamentName = name)
    }

    /** Back to None, e.g. when the error dialog of a failed create is dismissed. */
    fun resetScreenState() {
        _settingsState.value = _settingsState.value.copy(screenState = TournamentSettingsScreenState.None)
    }

    fun createTournament() {
        viewModelScope.launch {
            val _dto = NewOrEditTournamentDTO()
            _settingsState.value = _settingsState.value.copy(
                screenState = TournamentSettingsScreenState.Loading,
            )

            // The snapshot is taken after Loading is set, so the request uses the settings as they
            // are at this point.
            val tournamentSettings = _settingsState.value
            _dto.name = tournamentSettings.tournamentName
            _dto.courseName = tournamentSettings.courseName
            _dto.courseGlobalId = 32529
            _dto.backNineCourseGlobalId = 32530
            // startHour and startMinute come from the same startTime that is formatted into
            // startDate, so date and time stay consistent.
            tournamentSettings.startTime.run {
                _dto.startHour = hourOfDay
                _dto.startMinute = minuteOfHour
            }
            _dto.roundType = tournamentSettings.roundType
            _dto.startDate = GolfUtility.isoDateFormatter.print(tournamentSettings.startTime)
            _dto.invitees = tournamentSettings.inviteeList.toTypedArray()

            // Make sure the signed-in user, as tournament owner, is among the invitees
            val ownerProfileId = UserBizMgr.getSignedInUserProfileIDFromCache()
            // A cached id of -1 means no signed-in profile; the owner is then skipped and logged,
            // but the request is still sent.
            if (ownerProfileId != -1L) {
                val existingOwner = _dto.invitees.firstOrNull { it.playerProfileId == ownerProfileId }
                if (existingOwner == null) {
                    val owner = TournamentInviteeDTO()
                    owner.playerProfileId = ownerProfileId
                    owner.status = "INCLUDED"
                    val currentInvitees = _dto.invitees
                    // An empty array becomes a one-element array; otherwise the owner is appended
                    // to a copy, so two invitees without the owner become three.
                    _dto.invitees = if (currentInvitees != null && currentInvitees.isEmpty()) {
                        arrayOf(owner)
                    } else {
                        currentInvitees.toMutableList().apply { add(owner) }.toTypedArray()
                    }
                }
            } else {
                logError(
                    "TournamentSettingsViewModel",
                    "addTournamentOwnerAsInvitee: ownerProfileID is -1"
                )
            }

            try {
                // APISuccess is set only if this call returns without throwing; any Exception
                // leads to APIError instead.
                TournamentRetrofitManager.getInstance().createTournament(_dto)
                _settingsState.value = _settingsState.value.copy(
                    screenState = TournamentSettingsScreenState.APISuccess,
                )
            } catch (e: Exception) {
                logError(
                    "TournamentSettingsViewModel",
                    "Error occurs while performing create tournament, exception is ${e.message}"
                )
                _settingsState.value = _settingsState.value.copy(
                    screenState = TournamentSettingsScreenState.APIError,
                )
            }
        }
    }

    fun setPlayerInvited(playerDTO: PlayerInvitationData, isInvited: Boolean) {
        // Adding does not check for an existing entry, while removing drops every entry whose
        // playerProfileId equals the player's id.
        if (isInvited) {
            val currentList = _settingsState.value.inviteeList.toMutableList()
            currentList.add(playerDTO.toTournamentInviteeDTO())
            _settingsState.value = _settingsState.value.copy(inviteeList = currentList)
        } else {
            val currentList = _settingsState.value.inviteeList.toMutableList()
            currentList.removeIf { it.playerProfileId == playerDTO.id }
            _settingsState.value = _settingsState.value.copy(inviteeList = currentList)
        }
    }
}
