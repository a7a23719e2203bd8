/*
 * Toggles historical shot dots for a hole: hiding clears shotDots and showing rebuilds them
 * through the handler, and in both cases the new visibility goes to the callback.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels

data class HistoricalShotMapHandlerComposable(
    val handler: HistoricalShotMapHandler,
    val shotsVisible: Boolean,
    val onShotsVisibilityChanged: (Boolean) -> Unit
) {
    fun toggleShots(currentHoleNumber: Int) {
        if (shotsVisible) {
            handler.shotMapViewModel.shotDots.value = emptyList()
            onShotsVisibilityChanged(false)
        } else {
            handler.createHistoricalShots(currentHoleNumber)
            onShotsVisibilityChanged(true)
        }
    }
}
