/*
 * Reacts to a subscription step in one of two modes, fixed by the constructor that built the
 * handler. The coroutine-scope mode launches subscriptionPaywallScreen with the context, the
 * callback and the prompt state. The state mode reads the current processing state once per call.
 * After a successful grant it calls onGranted only when system notifications and the membership
 * notification flag are both enabled, and otherwise it sets promptShown to true. After a failed
 * grant it calls onGranted, and while idle or still granting it does nothing.
 */
package com.garmin.android.apps.golf.v3.subscription

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscriptionGrantHandler : () -> Unit {
    val kind: Int
    val context: Context
    val onGranted: () -> Unit
    /**
     * Holds a CoroutineScope when kind is 0 and a processing State when kind is 1. Invoke casts it
     * back on that basis, so kind and source must stay paired as the constructors set them.
     */
    val source: Any
    val promptShown: MutableState<Boolean>

    constructor(
        context: Context,
        onGranted: () -> Unit,
        state: State<SubscriptionCompletionViewModel.ProcessingState>,
        promptShown: MutableState<Boolean>
    ) {
        kind = 1
        this.context = context
        this.onGranted = onGranted
        source = state
        this.promptShown = promptShown
    }

    constructor(
        scope: CoroutineScope,
        context: Context,
        onGranted: () -> Unit,
        promptShown: MutableState<Boolean>
    ) {
        kind = 0
        source = scope
        this.context = context
        this.onGranted = onGranted
        this.promptShown = promptShown
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                (source as CoroutineScope).launch {
                    subscriptionPaywallScreen(context, onGranted, promptShown)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val currentState = (source as State<SubscriptionCompletionViewModel.ProcessingState>).value
                when (currentState) {
                    is SubscriptionCompletionViewModel.ProcessingState.GrantSuccess -> {
                        // This is queried on every call, so a change to system notification
                        // settings between calls changes which branch runs.
                        val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
                        if (areNotificationsEnabled && currentState.membershipNotificationsEnabled) {
                            onGranted()
                        } else {
                            // Show the prompt to enable notifications
                            promptShown.value = true
                        }
                    }
                    SubscriptionCompletionViewModel.ProcessingState.GrantFailure -> {
                        onGranted()
                    }

                    SubscriptionCompletionViewModel.ProcessingState.AttemptingGrant -> {}
                    SubscriptionCompletionViewModel.ProcessingState.Idle -> {}
                }
            }
        }
    }
}
