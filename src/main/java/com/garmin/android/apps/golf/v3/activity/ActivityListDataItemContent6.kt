/*
 * Composes one row of the activities list inside a lazy itemsIndexed block. It looks up the item
 * at the index and sets the shared int state to its 1-based position. Only ActivityDataTournament
 * items are drawn, as an ActivityCard, and every item gets an item-gap spacer. A tournament gets
 * either a remembered click handler or, through a Ref, a remembered action-content lambda built
 * from the detail, edit and expanded-state callbacks. Each branch opens and closes its own replace
 * groups in matching pairs.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import kotlin.jvm.internal.Ref

/** Item content of the activities list; only tournaments are shown as cards. */
class ActivityListDataItemContent6(private val items: List<ActivityData>, private val intState: MutableIntState, private val onTournamentClick: (ActivityData) -> Unit, private val onDetailClick: (ActivityData) -> Unit, private val onEditClick: (ActivityData) -> Unit, private val expanded: MutableState<Boolean>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Compose change flags for the scope and the index
        var dirty = changed
        // When the caller leaves the scope bits unset, the composer decides: 4 marks the scope
        // changed and 2 unchanged. The index uses 32 and 16 the same way.
        if ((changed and 6) == 0) {
            dirty = changed or (if  ((composer.changed(scope))) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if  ((composer.changed(index))) 32 else 16)
        }
        // The body is skipped only when dirty masked with 0x93 equals 146, meaning bits 2, 16 and
        // 128 are set and bit 1 is clear. For example, scope unchanged (2) and index unchanged
        // (16) with 128 set give 146 and lead to skipToGroupEnd.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            val item = this.items.get(index)
            composer.startReplaceGroup(1765535283)
            // Every composed row overwrites this state with its 1-based position, so index 4
            // writes 5.
            this.intState.intValue = index + 1
            composer.startReplaceGroup(1165333524)
            if (item is ActivityDataTournament) {
                // This holder stays null unless the not-clickable branch fills it, and the card's
                // trailing lambda is handed the holder.
                val actionContent = Ref.ObjectRef<Any?>()
                val onClick: Function0<*>?
                // Tournaments starting more than an hour from now are clickable, the others get action content
                if (item.startTime.minusHours(1).isAfterNow()) {
                    composer.startReplaceGroup(1765854148)
                    composer.startReplaceGroup(1165346620)
                    // The click lambda is rebuilt only when the callback changes or the item is a
                    // different instance. Otherwise the remembered one is reused, so the card gets
                    // the same lambda across recompositions.
                    val invalid = (composer.changed(this.onTournamentClick)) or (composer.changedInstance(item))
                    var value = composer.rememberedValue()
                    if ((invalid || (value === Composer.Empty))) {
                        value = ActivityListDataItemContent7(this.onTournamentClick, item)
                        composer.updateRememberedValue(value)
                    }
                    onClick = value as Function0<*>
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1766171185)
                    actionContent.element = rememberComposableLambda(1152868551, true, ActivityListDataItemContent8(this.onDetailClick, item, scope, this.onEditClick, this.expanded), composer, 54)
                    composer.endReplaceGroup()
                    // In this branch the card gets action content but no click handler.
                    onClick = null
                }
                ActivityCard(null, ActivityRoundType.GOLF_TOURNAMENT, item.startTimeText, item.name, item.courseName, item.secondaryCourseName, onClick, null, null, rememberComposableLambda(-1037569937, true, ActivityListDataItemContent9(item, actionContent), composer, 54), composer, 805306416, 385)
            }
            composer.endReplaceGroup()
            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.itemGap), composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        // Nothing changed, so the composer keeps this row's previous output.
        composer.skipToGroupEnd()
    }

}
