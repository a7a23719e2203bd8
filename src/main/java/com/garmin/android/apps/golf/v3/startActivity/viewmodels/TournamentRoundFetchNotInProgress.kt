package com.garmin.android.apps.golf.v3.startActivity.viewmodels

/** Tells whether the fetch state a tournament round waits on is no longer in progress. */
internal class TournamentRoundFetchNotInProgress {
    /**
     * Every state other than IN_PROGRESS counts as no longer in progress.
     */
    suspend operator fun invoke(fetchState: StartARoundViewModel.FetchState) =
        fetchState != StartARoundViewModel.FetchState.IN_PROGRESS
}
