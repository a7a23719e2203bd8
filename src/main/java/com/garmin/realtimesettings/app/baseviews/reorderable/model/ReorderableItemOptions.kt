/*
 * Pairs a row id with a view state string that can be reassigned.
 */
package com.garmin.realtimesettings.app.baseviews.reorderable.model

data class ReorderableItemOptions(val rowId: Int, var viewState: String)
