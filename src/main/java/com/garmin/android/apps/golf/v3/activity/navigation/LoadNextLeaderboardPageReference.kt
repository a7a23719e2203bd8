/*
 * A no-argument callable that holds an InvitedPlayersViewModel as its receiver and, when invoked,
 * asks it to load the next leaderboard page.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import com.garmin.android.apps.golf.v3.activity.leaderboard.InvitedPlayersViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class LoadNextLeaderboardPageReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * If the receiver is not an InvitedPlayersViewModel, the cast throws ClassCastException.
     */
    override fun invoke() = (receiver as InvitedPlayersViewModel).loadNextLeaderboardPage()
}
