/*
 * Draws one row of an index-based lazy activity list: it looks up the activity at the given index,
 * writes the position to a shared counter, and shows a completed-activity card followed by a
 * spacer. Change flags for the item scope and the index decide whether the row can be skipped. A
 * selection handler tied to the row's activity is remembered across recompositions.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

class ActivityListItemsIndexedContent(
    val activities: List<ActivityData>,
    val indexState: MutableIntState,
    val onItemClick: (ActivityData) -> Unit,
    val onItemDelete: (ActivityData) -> Unit,
    val selectedActivityState: MutableState<ActivityData?>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When the caller's flag bits 0x6 are clear, the caller has given no verdict on itemScope,
        // so the composer compares it and records 0x4 for changed or 0x2 for unchanged.
        if (changed and 0x6 == 0) {
            dirty = dirty or
                if (composer.changed(itemScope)) {
                    0x4
                } else {
                    0x2
                }
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // The body is skipped only when the masked flags equal exactly 0x92, for example an
        // unchanged scope (0x2), an unchanged index (0x10) and caller bit 0x80. In that case the
        // composer keeps the row's previous output.
        if (!composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 1)) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                2039820996,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)",
            )
        }
        val activity = activities[index]
        composer.startReplaceGroup(1770845645)
        // Stores a one-based position, so index 0 writes 1, and every composed row overwrites the
        // value.
        indexState.intValue = index + 1
        composer.startReplaceGroup(1165508273)
        val activityChanged = composer.changedInstance(activity)
        var rememberedValue = composer.rememberedValue()
        // The handler is keyed on the activity's identity, so a new one is built only on first
        // composition or when a different activity instance lands in this slot.
        if (activityChanged || rememberedValue == Composer.Empty) {
            rememberedValue = ActivityItemSelectionHandler(selectedActivityState, activity)
            composer.updateRememberedValue(rememberedValue)
        }
        val onItemClickWrapper = rememberedValue as (ActivityData) -> Unit
        composer.endReplaceGroup()
        CompletedActivityCard(
            activity,
            onItemClickWrapper,
            onItemClick,
            onItemDelete,
            composer,
            0,
            0,
        )
        Spacer(
            Modifier.height(DefaultDimensions.spacing.medium),
            composer,
            0,
        )
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
