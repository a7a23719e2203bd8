package com.garmin.android.apps.golf.v3.ui.reorderable

import androidx.compose.foundation.lazy.LazyListItemInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Move handler for a reorderable list state that ignores every move.
 */
private suspend fun reorderableStateLambda(
    uiStateManagerParam: CoroutineScope,
    fromParam: LazyListItemInfo,
    toParam: LazyListItemInfo,
) {
}
