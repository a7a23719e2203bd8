/*
 * Contract between ReportsPage and its data source: an observable status per key, plus a way to
 * refetch that key.
 */
package com.garmin.android.apps.ui.patterns.reports.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State

@Stable
interface ReportsPageState<KeyType, ValueType> {

    @Composable
    fun getDataAsState(key: KeyType): State<ReportsPageStatus<ValueType>>

    fun refresh(key: KeyType)
}
