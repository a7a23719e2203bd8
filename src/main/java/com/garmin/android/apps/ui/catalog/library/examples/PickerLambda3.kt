/*
 * Exposes one composable lambda that renders a ListPicker over three fixed time zone labels,
 * centered horizontally inside a full-width Column.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.garmin.android.apps.ui.patterns.picker.ListPicker
import kotlinx.collections.immutable.persistentListOf

/**
 * A singleton object holds the lambda, so callers can reference it without constructing anything.
 */
internal object PickerLambda3 {
    /**
     * The list is created inside the lambda, so each run of the composable body builds it again.
     */
    val instance: @Composable (() -> Unit) = {
        val timeZones = persistentListOf(
            "(GMT-07:00) Mountain Time - Arizona",
            "(GMT-06:00) Central Time (Central America)",
            "(GMT-06:00) Central Time (US & Canada)",
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The picker wraps its own width and height, so the Column's centering alignment
            // decides where it sits horizontally.
            ListPicker(Modifier.wrapContentWidth().wrapContentHeight(), timeZones, 1)
        }
    }
}
