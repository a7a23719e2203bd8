/*
 * Fills a lazy list with the smart notifications section: one header item always, then one row per
 * entry only when showItems is true.
 */
package com.garmin.android.apps.golf.v3.profile.settings.notifications

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.snapshots.SnapshotStateList

class SmartNotificationsListContent(
    private val showItems: Boolean,
    private val items: SnapshotStateList<Any>,
    private val context: Context,
    private val viewModel: NotificationViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope): Unit {
        scope.item {
            SmartNotificationsHeader(showItems, context, items, viewModel)
        }
        if (showItems) {
            // The rows draw from the live state list, so adding or removing an entry changes the
            // row count; showItems is fixed when this object is built.
            scope.items(items) { item ->
                SmartNotificationsItem(item, viewModel, items)
            }
        }
    }
}
