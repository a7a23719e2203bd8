/*
 * Runs the grant step after a subscription purchase and exposes its outcome as a saved, observable
 * ProcessingState. startProcessing clears the pending-subscription date, asks SubscriptionProvider
 * for an optimistic grant for the SKU, then refreshes the subscription status. An
 * ActiveSubscription result becomes GrantSuccess, carrying the membership notification preference.
 * Any other result stamps a pending-subscription date and becomes GrantFailure. Every state change
 * goes through setProcessingState, which writes both the flow and the SavedStateHandle so a
 * recreated ViewModel restores the last outcome.
 */
package com.garmin.android.apps.golf.v3.subscription

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.profile.settings.notifications.NotificationSettingsProvider
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.LoadingError
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.PurchaseAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.TrialAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.Unavailable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

class SubscriptionCompletionViewModel(private val savedStateHandle: SavedStateHandle) :
    ViewModel() {
    /**
     * Parcelable so that each state can be stored in the SavedStateHandle and survive process
     * recreation.
     */
    sealed interface ProcessingState : Parcelable {
        @Parcelize
        data object Idle : ProcessingState

        @Parcelize
        data object AttemptingGrant : ProcessingState

        @Parcelize
        data object GrantFailure : ProcessingState

        /**
         * Holds whether membership push notifications were allowed at grant time, or true when
         * that preference could not be read.
         */
        @Parcelize
        data class GrantSuccess(
            val membershipNotificationsEnabled: Boolean,
        ) : ProcessingState
    }

    // A restored in-progress grant attempt is not resumed; it starts over from idle.
    val processingState = MutableStateFlow(
        when (val savedState =
            savedStateHandle.get<ProcessingState>(PROCESSING_STATE_PARCELABLE_KEY)) {
            // Null means nothing was saved yet, as on first creation.
            ProcessingState.AttemptingGrant, null -> ProcessingState.Idle
            else -> savedState
        }
    )

    /**
     * Runs in viewModelScope, so clearing the ViewModel cancels it, and processingState changes
     * only once, at the end.
     */
    fun startProcessing(sku: String) {
        viewModelScope.launch {
            // Drops any earlier pending marker; it is set again only if this attempt fails.
            PreferencesCacheHelper.setPendingSubscriptionDate(null)

            SubscriptionProvider.requestOptimisticGrant(sku)

            val newSubscriptionStatus = SubscriptionProvider.refreshSubscriptionStatus(true)
            debug(TAG, "startProcessing updated SubscriptionStatus = $newSubscriptionStatus")

            // Only ActiveSubscription counts as success; every other status, including null, takes
            // the failure branch.
            when (newSubscriptionStatus) {
                is ActiveSubscription -> {
                    // The try/catch inside supervisorScope stops a failed preferences lookup from
                    // failing the grant, defaulting the flag to true.
                    val membershipNotificationsEnabled = supervisorScope {
                        try {
                            val prefs = NotificationSettingsProvider.getNotificationPreferences(false)
                            prefs.allowMembershipPushNotifications
                        } catch (ex: Exception) {
                            error(TAG, "Failed to get notification settings: ${ex.message}")
                            true
                        }
                    }
                    setProcessingState(
                        ProcessingState.GrantSuccess(
                            membershipNotificationsEnabled = membershipNotificationsEnabled,
                        )
                    )
                }

                Unavailable,
                is TrialAvailable,
                is PurchaseAvailable,
                LoadingError,
                null,
                    -> {
                    // Stores the current time as the pending-subscription date because the grant
                    // could not be confirmed.
                    PreferencesCacheHelper.setPendingSubscriptionDate(DateTime.now())
                    setProcessingState(ProcessingState.GrantFailure)
                }
            }
        }
    }

    /**
     * Writing the flow and the saved state together keeps them in step, so restoration sees the
     * latest value.
     */
    fun setProcessingState(state: ProcessingState) {
        processingState.value = state
        savedStateHandle[PROCESSING_STATE_PARCELABLE_KEY] = state
    }

    companion object {
        private const val TAG = "SubscriptionCompletionViewModel"
        /**
         * The key resolves to "SubscriptionCompletionViewModel_processing_state".
         */
        private const val PROCESSING_STATE_PARCELABLE_KEY = "${TAG}_processing_state"
    }
}
