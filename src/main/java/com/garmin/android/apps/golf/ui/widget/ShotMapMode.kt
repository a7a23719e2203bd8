package com.garmin.android.apps.golf.ui.widget

/**
 * Modes of the scorecard shot map, read by position (the pager and the map contract use the
 * ordinal). MODE_1 and MODE_6 are placeholders for positions no caller names, not taken from any
 * device or server.
 */
enum class ShotMapMode(
    private val historyMenuVisible: Boolean,
    private val doneMenuVisible: Boolean,
    private val pagingEnabled: Boolean
) {
    REVIEW(true, false, true),
    MODE_1(true, false, true),
    EDIT(false, true, false),
    ADDING(false, false, false),
    REORDER(false, true, false),
    REPOSITION(false, true, false),
    MODE_6(true, false, true);

    fun isHistoryMenuVisible(): Boolean = historyMenuVisible

    fun isDoneMenuVisible(): Boolean = doneMenuVisible

    fun isPagingEnabled(): Boolean = pagingEnabled
}
