/*
 * Draws a clickable header row for a group of shots: a title, optional subtitle lines, an optional
 * wrapping row of colored sub-group labels, and a chevron button that shows whether the group is
 * open. The caller owns the expanded state and passes it in, and one `onClick` callback serves
 * both the row and the chevron. Sub-groupings are sorted by club order before drawing. Their texts
 * are also joined into one spoken description, so accessibility services read them as a single
 * item.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.shotlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.toGolfTextStyle
import com.garmin.android.apps.golf.v3.activity.solrino.bottombar.AutoScaleIconButton
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.chevronDown
import com.garmin.android.apps.icon.gdsicons.app.chevronUp
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.conditionalNotNull
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Stateless header: `expanded` only picks the chevron icon and its label, and toggling it is left
 * to `onClick`, which the row and the chevron both call.
 */
@Composable
fun ShotGroupedHeader(
    modifier: Modifier = Modifier,
    title: String,
    description: String?,
    subTitles: List<SubTitleText>,
    subGroupings: List<SubGroupingDisplayInfo>,
    color: Color?,
    expanded: Boolean,
    onClick: () -> Unit,
) {
    // Shared spacing values, reused for the row padding, the gaps between column children and the
    // gaps in the sub-group row.
    val spacing = Gds.defaultDimensions.spacing

    // `clickable` comes before both `padding` calls, so the padded area also responds to taps. The
    // two paddings stack: the first gives vertical `large` and zero horizontal, and the second
    // adds asymmetric start and end insets.
    Row(
        modifier =
            modifier
                .background(ScorecardShotsMapCallbacks.getOutlineColor(Gds.colors))
                .clickable(
                    onClick = onClick,
                )
                .padding(
                    horizontal = 0.dp,
                    vertical = spacing.large,
                )
                .padding(
                    start = spacing.mediumLarge,
                    end = spacing.medium,
                ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // `weight(1f)` lets the text column take all width the chevron leaves, which keeps the
        // button at the end edge. Merging descendants makes the title, subtitles and sub-group row
        // one accessibility node.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = true) {
                        // Marks the merged node as a heading, so screen readers can jump between
                        // group headers.
                        heading()
                    },
            verticalArrangement =
                Arrangement.spacedBy(
                    spacing.extraSmall,
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is cut to one line with an ellipsis, so long names never push the chevron
            // out of the row.
            Text(
                modifier =
                    Modifier
                        .conditionalNotNull(description) {
                            // A non-null `description` becomes the spoken label in place of the
                            // visible title text.
                            semantics {
                                this.contentDescription = it
                            }
                        }
                        .conditional(subTitles.isNotEmpty()) {
                            // Applies only when subtitles follow, and it adds to the column's
                            // `extraSmall` spacedBy gap, so the title sits a little further from
                            // the first subtitle.
                            this.padding(bottom = spacing.extraSmall)
                        },
                text = title,
                style = DefaultType.titleSmall.toGolfTextStyle().withPrimaryColor(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // Each subtitle is drawn in list order on one ellipsized line, and a non-null
            // `contentDescription` replaces what is spoken for it.
            subTitles.forEach { subTitle ->
                Text(
                    modifier =
                        Modifier
                            .conditionalNotNull(subTitle.contentDescription) {
                                semantics {
                                    this.contentDescription = it
                                }
                            },
                    text = subTitle.text,
                    style = DefaultType.labelLarge.withSecondaryColor(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // Sub-groupings are displayed in golf club order
            val sortedSubGroupings: List<SubGroupingDisplayInfo> =
                subGroupings.sortedBy {
                    // The sort key is the position of typeId in clubIdsBySortOrder; a null or
                    // unlisted typeId gives null, which sortedBy places before every listed id,
                    // and ties keep their input order.
                    it.typeId?.let { typeId -> GolfClubUtil.indexByClubId[typeId] }
                }

            // `remember` compares its keys with equals, and List equality compares contents. The
            // new list made by each sort therefore rebuilds the string only when its entries or
            // `color` change. Example: entries ("7i", "two shots") and (no title, "one shot") give
            // "7i: two shots,one shot".
            val subGroupingDescription: String =
                remember(sortedSubGroupings, color) {
                    // Entries are joined with a bare comma and no space, each as title, colon,
                    // text, or the text alone when there is no title.
                    sortedSubGroupings.joinToString(separator = ",") {
                        (it.title?.let { title -> "$title: " } ?: "") + it.contentDescription
                    }
                }

            // An empty `subGroupings` list draws no FlowRow at all, so no extra space or spoken
            // text is added.
            if (subGroupings.isNotEmpty()) {
                // Entries wrap onto more lines when the width runs out.
                FlowRow(
                    modifier =
                        Modifier
                            .clearAndSetSemantics {
                                // `clearAndSetSemantics` drops the children's own semantics, so
                                // screen readers hear only the joined string and not each dot and
                                // label.
                                contentDescription = subGroupingDescription
                            },
                    horizontalArrangement = Arrangement.spacedBy(spacing.medium),
                    verticalArrangement = Arrangement.spacedBy(spacing.medium),
                ) {
                    // Each entry draws its dot, its title, both or neither. An entry with neither
                    // shows nothing, but its `contentDescription` is still spoken.
                    sortedSubGroupings.forEach { subGrouping ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(spacing.small),
                        ) {
                            // This `color` shadows the function parameter: the dot uses the
                            // entry's own color, and an entry with no color gets no dot.
                            subGrouping.color?.let { color ->
                                Box(
                                    modifier =
                                        Modifier
                                            .size(8.dp)
                                            .clip(
                                                CircleShape,
                                            ).background(
                                                color = color,
                                            ),
                                )
                            }

                            // Sub-group titles have no line limit set here.
                            subGrouping.title?.let {
                                Text(
                                    text = it,
                                    style = DefaultType.labelLarge.withSecondaryColor(),
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    }
                }
            }
        }

        // The chevron is tinted with the background color, while the row itself is filled with the
        // outline color.
        AutoScaleIconButton(
            imageVector =
                if (expanded) {
                    // When the group is open, the chevron points up, and its label is
                    // `close_group`.
                    GdsIcons.chevronUp
                } else {
                    // When the group is closed, the chevron points down, and its label is
                    // `expand_group`.
                    GdsIcons.chevronDown
                },
            contentDescription =
                stringResource(
                    id =
                        if (expanded) {
                            // This label is read while the group is open, matching the up chevron.
                            R.string.close_group
                        } else {
                            // This label is read while the group is closed, matching the down
                            // chevron.
                            R.string.expand_group
                        },
                ),
            tint = ScorecardShotsMapCallbacks.getBackgroundColor(Gds.colors),
            onClick = onClick,
        )
    }
}
