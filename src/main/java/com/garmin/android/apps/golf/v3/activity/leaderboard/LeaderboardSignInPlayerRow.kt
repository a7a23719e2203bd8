/*
 * Renders one leaderboard player row with a ranking badge above it and a single screen-reader
 * description for the whole entry. The ranking string is turned into an ordinal. The badge's
 * measured height is kept in state and drives both the badge's upward offset and the row's end
 * padding, so the layout settles after the first measurement.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import android.icu.text.MessageFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import java.util.Locale

@Composable
fun LeaderboardSignInPlayerRow(
    modifier: Modifier,
    label: String,
    playerName: String,
    handicap: String,
    position: Int,
    netScore: String,
    ranking: String,
) {
    var rankingCopy = ranking
    // ICU ordinal formatting follows the device locale, so in English 3 becomes "3rd".
    val formatter: MessageFormat = MessageFormat("{0,ordinal}", Locale.getDefault())
    val tIndex = ranking.indexOf("T")
    // Every "T" is removed, not only a leading one, and the stripped text is kept even if parsing
    // then fails.
    if (tIndex > -1) {
        rankingCopy = ranking.replace("T", "")
    }
    // For example, "T3" becomes "3", parses to 3 and is shown as "3rd", while a non-numeric
    // ranking stays as the stripped text.
    val positionIntValue = try {
        rankingCopy.toInt()
    } catch (_: NumberFormatException) { null }
    positionIntValue?.let {
        rankingCopy = formatter.format(arrayOf(positionIntValue))
    }
    // This starts at 0, so on the first frame the badge is not lifted and the row gets no extra
    // end padding.
    val LabelHeight = remember { mutableIntStateOf(0) }

    Box(
        modifier = modifier.clearAndSetSemantics {
            // clearAndSetSemantics replaces the children's semantics, so the row and badge are
            // announced as this one sentence.
            contentDescription = "$rankingCopy place $playerName,  Index $handicap,  $position over par,  Total Score $netScore"
        },
        contentAlignment = Alignment.TopStart
    ) {
        // The end padding is the badge height in dp minus medium spacing, clamped at zero so a
        // short badge never gives negative padding.
        LeaderboardSinglePlayerRow(
            playerName = playerName,
            handicap = handicap,
            position = position,
            netScore = netScore,
            modifier = Modifier.fillMaxWidth(0.9f)
                .border(
                    1.dp, ScorecardShotsMapCallbacks.primaryAccentColor,
                    RoundedCornerShape(Gds.defaultDimensions.spacing.medium)
                )
                .padding(end = max(with(LocalDensity.current) { LabelHeight.intValue.toDp() - Gds.defaultDimensions.spacing.medium }, 0.dp))
                .align(Alignment.Center),
            clientKey = label
        )
        Text(
            text = rankingCopy,
            modifier = Modifier.onGloballyPositioned {
                // Writing the measured height to state after layout triggers a recomposition,
                // which applies the offset and padding with the real value.
                LabelHeight.intValue = it.size.height
            }.offset {
                // Lift the ranking badge by its own height
                IntOffset(
                    x = 0,
                    y = -LabelHeight.intValue
                )
            }
                // Gds.colors.badge.background: placeholder: no file states its value; the label
                // background (Surface3), on which the default text colour reads in both themes.
                .background(Gds.colors.palette.labelBackground, RoundedCornerShape(Gds.defaultDimensions.spacing.extraLarge))
                .padding(
                    horizontal = Gds.defaultDimensions.spacing.large,
                    vertical = Gds.defaultDimensions.spacing.small,
                )
                .align(Alignment.BottomCenter),
            style = DefaultType.labelLarge.copy(color = ScorecardShotsMapCallbacks.dividerColor)
        )
    }
}
