/*
 * Renders a wrapping row of display-only pill chips that summarise a practice session: a shot or
 * putt count, a video count when it is positive, and a club or putter count. SolriNoChips picks
 * singular or plural string resources from the counts and the practice type, formats them, and
 * gives the whole row one combined accessibility description. Each SolriNoChip clears its own
 * semantics, so a screen reader hears only the row's summary. Each chip also uses an interaction
 * source that never emits.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.trace
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.video
import com.garmin.android.apps.ui.theme.Gds
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

@Composable
fun SolriNoChips(
    modifier: Modifier,
    practiceType: String,
    shotCount: Int,
    videoCount: Int,
    clubCount: Int,
) {
    // Only the exact string "PUTTING" selects putt wording, so any other value, including other
    // letter case, gets shot wording. A count of exactly 1 picks the singular resource, and 0 or
    // any other count picks the plural one.
    val totalShotsResId = remember(practiceType, shotCount) {
        if (practiceType == "PUTTING") {
            if (shotCount == 1) R.string.golf_lbl_put_1 else R.string.golf_lbl_putts_x
        } else {
            if (shotCount == 1) {
                R.string.golf_title_shot_list_card_singular
            } else {
                R.string.golf_title_shot_list_card_plural
            }
        }
    }
    // The chosen resource is used as a format template filled with shotCount in the default
    // locale; for example, shotCount 12 fills the plural template with 12.
    val totalShotsString = String.format(
        Locale.getDefault(),
        stringResource(id = totalShotsResId),
        shotCount,
    )
    // This uses the same rule as for shots: exactly 1 is singular, and every other count, 0
    // included, is plural.
    val totalVideosResId = remember(videoCount) {
        if (videoCount == 1) R.string.golf_lbl_one_video else R.string.golf_lbl_number_of_videos
    }
    val totalVideosString = String.format(
        Locale.getDefault(),
        stringResource(id = totalVideosResId),
        videoCount,
    )
    // Unlike the two strings above, this one passes clubCount straight to stringResource as its
    // format argument instead of calling String.format, and the resource choice is not remembered.
    val totalClubsString = stringResource(
        id = if (practiceType == "PUTTING") {
            if (clubCount == 1) R.string.golf_lbl_one_putter else R.string.golf_lbl_number_of_putters
        } else {
            if (clubCount == 1) R.string.golf_lbl_one_club else R.string.golf_lbl_number_of_clubs
        },
        clubCount,
    )
    // The semantics lambda is rebuilt only when a label or videoCount changes. It lists the same
    // parts as the visible chips, so with videoCount 0 it has two parts instead of three.
    val contentDescription = remember(
        videoCount, totalShotsString, totalVideosString, totalClubsString,
    ) {
        { config: SemanticsPropertyReceiver ->
            if (videoCount > 0) {
                // This joins the labels with ", " and no prefix or postfix, so three labels A, B
                // and C become "A, B, C".
                config.contentDescription = listOf(
                    totalShotsString, totalVideosString, totalClubsString,
                ).joinToString(prefix = "", separator = ", ", postfix = "")
            } else {
                config.contentDescription = listOf(
                    totalShotsString, totalClubsString,
                ).joinToString(prefix = "", separator = ", ", postfix = "")
            }
        }
    }
    // The chips sit in a FlowRow, which moves a chip to the next line when the width runs out,
    // using medium spacing between lines.
    FlowRow(
        modifier = modifier.semantics(
            properties = contentDescription,
        ),
        horizontalArrangement = Arrangement.spacedBy(
            Gds.defaultDimensions.spacing.large,
        ),
        verticalArrangement = Arrangement.spacedBy(
            Gds.defaultDimensions.spacing.medium,
        ),
    ) {
        // The shot chip is always shown. Every chip's height uses the spacing.huge dimension
        // token.
        SolriNoChip(
            modifier = Modifier.height(Gds.defaultDimensions.spacing.huge),
            text = totalShotsString,
            painter = painterResource(
                id = R.drawable.ic_golfer_view,
            ),
        )
        // A video count of zero or less hides this chip, matching the branch that leaves videos
        // out of the description.
        if (videoCount > 0) SolriNoChip(
            modifier = Modifier.height(Gds.defaultDimensions.spacing.huge),
            text = totalVideosString,
            painter = rememberVectorPainter(
                image = GdsIcons.video,
            ),
        )
        SolriNoChip(
            modifier = Modifier.height(Gds.defaultDimensions.spacing.huge),
            text = totalClubsString,
            painter = painterResource(
                id = R.drawable.club_black,
            ),
        )
    }
}

@Composable
fun SolriNoChip(modifier: Modifier, painter: Painter, text: String) {
    // The chip is display-only, so every interaction is dropped.
    val interactionSource = remember {
        // The interactions flow is empty, so anything that collects it, such as the chip's
        // indication, never sees a press, hover or focus.
        object : MutableInteractionSource {
            override val interactions: Flow<Interaction> = emptyFlow()

            override suspend fun emit(interaction: Interaction) {
                trace("SolriNoChips", "swallowing interaction")
            }

            /**
             * This returns true so the caller treats the interaction as delivered, even though it
             * is only traced and then discarded.
             */
            override fun tryEmit(interaction: Interaction): Boolean {
                trace("SolriNoChips", "swallowing interaction")
                return true
            }
        }
    }
    // onClick is a remembered no-op that keeps the same instance across recompositions, and
    // enabled stays true so the chip keeps its normal colours. clearAndSetSemantics with an empty
    // block removes the chip's text and click action from accessibility. RoundedCornerShape(50)
    // means 50 percent corners, which give fully rounded ends.
    AssistChip(
        onClick = remember { { } },
        label = {
            Text(
                text = text,
                color = ScorecardShotsMapCallbacks.getDividerColor(),
                textAlign = TextAlign.Center,
                style = Gds.defaultType.labelSmall,
            )
        },
        modifier = modifier.clearAndSetSemantics { },
        enabled = true,
        leadingIcon = {
            Image(
                painter = painter,
                modifier = Modifier.size(12.dp),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(ScorecardShotsMapCallbacks.getOnSurfaceColor()),
            )
        },
        shape = RoundedCornerShape(50),
        colors = AssistChipDefaults.assistChipColors(
            containerColor = Gds.colors.surface.container,
        ),
        border = AssistChipDefaults.assistChipBorder(
            enabled = true,
            borderWidth = 1.dp,
            borderColor = ScorecardShotsMapCallbacks.outlineColor,
        ),
        interactionSource = interactionSource,
    )
}
