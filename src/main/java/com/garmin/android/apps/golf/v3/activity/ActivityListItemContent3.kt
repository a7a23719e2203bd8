/*
 * Composes one row of the in-progress activities list: it looks up the item at the index, sets the
 * shared int state to its 1-based position, and picks a layout by the item's subtype. Rounds, sims
 * and sim tournaments are drawn by ActivityContentAboveAndIncludeRoundStrokeBar from their
 * activityInfo, with a click that wraps onRoundClick. Practices use ActivityContentPractice with
 * onPracticeClick. Each branch also builds a remembered content lambda that carries onSimClick and
 * onTournamentClick. Every handled row ends with an item-gap spacer, and any other subtype throws.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgress
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressPractice
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressRound
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressSim
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressSimTournament
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataScorecard
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/** Item content of the in-progress activities list. */
class ActivityListItemContent3(private val items: List<ActivityDataInProgress>, private val intState: MutableIntState, private val onRoundClick: (ActivityDataScorecard) -> Unit, private val onPracticeClick: (ActivityDataPractice) -> Unit, private val onSimClick: Function1<*, *>, private val onTournamentClick: Function1<*, *>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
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
        // Skipping needs dirty masked with 0x93 to equal 146: scope unchanged (2), index unchanged
        // (16) and bit 128 set, with bit 1 clear. Any changed flag (4 or 32) breaks the match and
        // the row recomposes.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            val item = this.items.get(index)
            composer.startReplaceGroup(1752752836)
            // Each composed row overwrites the state with index + 1, so composing row 2 leaves it
            // at 3.
            this.intState.intValue = index + 1
            if (item is ActivityDataInProgressRound) {
                composer.startReplaceGroup(1752700724)
                val info = item.activityInfo
                // A round started with the app gets a resume message naming the course; any other
                // round gets a message naming item.deviceName.
                val message = if (item.startWithApp) {
                    composer.startReplaceGroup(1752675862)
                    val courseMessage = stringResource(R.string.activity_round_resume_course_alert_message, arrayOf(info.courseName), composer, 6)
                    composer.endReplaceGroup()
                    courseMessage
                } else {
                    composer.startReplaceGroup(1752935363)
                    val deviceMessage = stringResource(R.string.activity_round_resume_device_alert_message, arrayOf(item.deviceName), composer, 6)
                    composer.endReplaceGroup()
                    deviceMessage
                }
                val confirmLabel = stringResource(R.string.lbl_resume, composer, 6)
                // The resume message and the resume label are resolved here and handed to the
                // row's content lambda, together with the sim and tournament callbacks.
                val content = rememberComposableLambda(-443277189, true, ActivityListRoundItemContent(item, message, confirmLabel, onSimClick, onTournamentClick), composer, 54)
                composer.startReplaceGroup(1165023813)
                // changed compares the item by equality, so an equal item keeps the remembered
                // click wrapper. Only a new callback or an unequal item rebuilds it.
                val invalid = composer.changed(onRoundClick) or composer.changed(item)
                var value = composer.rememberedValue()
                if (invalid || value === Composer.Empty) {
                    value = ActivityListItemContent4(onRoundClick, item)
                    composer.updateRememberedValue(value)
                }
                val onClick = value as Function0<*>
                composer.endReplaceGroup()
                // All three round-like branches pass the same activityInfo fields, and
                // countScoredHoles() is evaluated on every composition of the row.
                ActivityContentAboveAndIncludeRoundStrokeBar(null, info.activityRoundType, info.isRoundActive, info.scoreType, info.courseName, info.secondaryCourseName, info.tournamentName, info.startTimeText, info.strokes, info.scoreWithoutHandicap, info.typeScore, info.countScoredHoles(), info.holeStrokePars, info.multiPlayerData, info.totalNumWinners, info.totalNumParticipants, info.useStrokeCounting, content, onClick, composer, 0, 12582912, 1)
                composer.endReplaceGroup()
            } else             if (item is ActivityDataInProgressSim) {
                composer.startReplaceGroup(1756498968)
                val info = item.activityInfo
                val content = rememberComposableLambda(1240800562, true, ActivityListItemContent5(item, onSimClick, onTournamentClick), composer, 54)
                composer.startReplaceGroup(1165127365)
                // Sims click through onRoundClick; onSimClick only reaches the content lambda.
                val invalid = composer.changed(onRoundClick) or composer.changed(item)
                var value = composer.rememberedValue()
                if (invalid || value === Composer.Empty) {
                    value = ActivityListSimItemClick(onRoundClick, item)
                    composer.updateRememberedValue(value)
                }
                val onClick = value as Function0<*>
                composer.endReplaceGroup()
                ActivityContentAboveAndIncludeRoundStrokeBar(null, info.activityRoundType, info.isRoundActive, info.scoreType, info.courseName, info.secondaryCourseName, info.tournamentName, info.startTimeText, info.strokes, info.scoreWithoutHandicap, info.typeScore, info.countScoredHoles(), info.holeStrokePars, info.multiPlayerData, info.totalNumWinners, info.totalNumParticipants, info.useStrokeCounting, content, onClick, composer, 0, 12582912, 1)
                composer.endReplaceGroup()
            } else             if (item is ActivityDataInProgressSimTournament) {
                composer.startReplaceGroup(1759737228)
                val info = item.activityInfo
                val content = rememberComposableLambda(-1639651789, true, ActivityListItemContent6(item, onSimClick, onTournamentClick), composer, 54)
                composer.startReplaceGroup(1165235173)
                // Sim tournaments likewise click through onRoundClick, wrapped in their own
                // remembered handler that is keyed on the callback and the item.
                val invalid = composer.changed(onRoundClick) or composer.changed(item)
                var value = composer.rememberedValue()
                if (invalid || value === Composer.Empty) {
                    value = ActivityListSimTournamentItemClick(onRoundClick, item)
                    composer.updateRememberedValue(value)
                }
                val onClick = value as Function0<*>
                composer.endReplaceGroup()
                ActivityContentAboveAndIncludeRoundStrokeBar(null, info.activityRoundType, info.isRoundActive, info.scoreType, info.courseName, info.secondaryCourseName, info.tournamentName, info.startTimeText, info.strokes, info.scoreWithoutHandicap, info.typeScore, info.countScoredHoles(), info.holeStrokePars, info.multiPlayerData, info.totalNumWinners, info.totalNumParticipants, info.useStrokeCounting, content, onClick, composer, 0, 12582912, 1)
                composer.endReplaceGroup()
            } else             if (item is ActivityDataInProgressPractice) {
                composer.startReplaceGroup(1763004225)
                val info = item.activityInfo
                val content = rememberComposableLambda(-53524482, true, ActivityListItemContent7(item, onSimClick, onTournamentClick), composer, 54)
                composer.startReplaceGroup(1165299423)
                // Practices are the only subtype whose click goes to onPracticeClick.
                val invalid = composer.changed(onPracticeClick) or composer.changed(item)
                var value = composer.rememberedValue()
                if (invalid || value === Composer.Empty) {
                    value = ActivityListItemContent8(onPracticeClick, item)
                    composer.updateRememberedValue(value)
                }
                val onClick = value as Function0<*>
                composer.endReplaceGroup()
                // The practice layout takes only startTime, courseName and title from
                // activityInfo, and its other optional slots are passed as null.
                ActivityContentPractice(null, info.startTime, info.courseName, null, null, null, info.title, content, onClick, composer, 12582912, 57)
                composer.endReplaceGroup()
            } else             {
                // Any other ActivityDataInProgress subtype opens and closes an empty group and
                // then throws NoWhenBranchMatchedException, so the list supports only the four
                // handled subtypes.
                composer.startReplaceGroup(1164921249)
                composer.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
            // The spacer follows every handled item, outside the subtype groups but inside the
            // row's outer group.
            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.itemGap), composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        // When the flags allow skipping, the composer jumps past this row's group and keeps its
        // previous output.
        composer.skipToGroupEnd()
    }

}
