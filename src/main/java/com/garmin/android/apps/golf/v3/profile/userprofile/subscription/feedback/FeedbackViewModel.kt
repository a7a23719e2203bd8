/*
 * Holds the state of one feature-feedback form described by a FeedbackConfig: rate options, free
 * text, selected chip keys and chip text. Each value sits in an internal MutableStateFlow that
 * module code writes and is exposed as a read-only StateFlow for the UI to collect. Each update
 * method overwrites one flow with the latest UI value. onInit starts two independent coroutines
 * that store the primary device record and the signed-in user id in atomic references, which stay
 * null until those coroutines finish.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

class FeedbackViewModel(config: FeedbackConfig) : ViewModel() {
    // Headline
    val featureType = config.type
    val featureName = config.title

    // Rate Feature section
    val featureId = config.rateHeadline
    /**
     * Starts empty; each RateData row carries its own isSelected flag, so changing the selection
     * means assigning a new list.
     */
    internal val ratesFlow = MutableStateFlow(listOf<RateData>())
    val rates = ratesFlow.asStateFlow()

    // Custom input section
    val inputConfig = config.inputConfig
    internal val feedbackTextFlow = MutableStateFlow("")
    val feedbackText = feedbackTextFlow.asStateFlow()

    // Option Chips section
    internal val selectedChipsFlow = MutableStateFlow<ImmutableList<String>>(
        persistentListOf()
    )
    val selectedChipsState = selectedChipsFlow.asStateFlow()
    val chipSectionConfig = config.chipsConfig
    internal val chipFeedbackFlow = MutableStateFlow("")
    val chipFeedbackState = chipFeedbackFlow.asStateFlow()

    // Submit Section
    private val submittingFlow = MutableStateFlow(false)
    val isSubmitting = submittingFlow.asStateFlow()
    /** True once a rate is selected; the rate rows' click action sets it. */
    internal val submitEnabledFlow = MutableStateFlow(false)

    // Other Variables
    var feedbackSent = false
    /**
     * Atomic so a value written on an IO thread is visible to readers on other threads; stays null
     * when no record matches.
     */
    internal val device = AtomicReference<DeviceDatabaseRecord?>(null)
    internal val userIdRef = AtomicReference<Long?>(null)

    // Loads the primary device record and the signed-in user's id
    fun onInit() {
        // The database lookup blocks, so it runs on the IO dispatcher; the two launches may finish
        // in either order.
        viewModelScope.launch(Dispatchers.IO) {
            val deviceDAO = DeviceDAO.getInstance()
            val unitId =
                PreferencesCacheHelper.getPrimaryActivityTrackerId()
            deviceDAO.selectQuery.byUnitIdAndApplicationKey(
                unitId,
                null
            )?.let {
                // Only a found record is stored, so a failed lookup never clears an earlier value.
                device.set(it)
            }
        }
        viewModelScope.launch {
            // Runs on viewModelScope's main dispatcher; the returned id is stored as is, null
            // included.
            userIdRef.set(AppAuthHelper.getSignedInUserConnectProfileId())
        }
    }

    fun updateFeedbackText(updatedText: String) {
        feedbackTextFlow.value = updatedText
    }

    fun updateSelectedChips(selectedKeys: List<String>) {
        // Converted to an immutable list, so later changes to the caller's list cannot alter the
        // published state.
        selectedChipsFlow.value = selectedKeys.toImmutableList()
    }

    fun updateChipFeedback(updatedText: String) {
        chipFeedbackFlow.value = updatedText
    }
}
