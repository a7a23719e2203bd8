/*
 * Builds the scorecard's per-hole input rows for fairway result, penalties, putts and strokes as
 * Compose UI. Each row passes a title, a spoken description and its buttons to InputRowBaseLayout.
 * That layout stacks the title over the buttons in landscape and places them side by side
 * otherwise. The count rows use MinusButton and PlusButton, which work out the next value
 * themselves and pass it to onChange only when it stays in range; the caller owns the value and
 * must recompose with the new one. The fairway row uses ScorecardInputButton directly, with
 * selectable modifiers from fairwayOptionModifier, so the three options act as one choice group.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.activity.data.getFairwayDescription
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.minus
import com.garmin.android.apps.icon.gdsicons.app.plus
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.fit.GolfFairwayType

/**
 * Shows three option buttons, and the one equal to fairwayType is drawn filled through enabled.
 * Tapping any of them, including the one already chosen, reports that option through onChange. The
 * row's spoken description comes from getFairwayDescription for the current type.
 */
@Composable
internal fun FairwayInputRow(
    modifier: Modifier,
    fairwayType: GolfFairwayType,
    isLiveRegion: Boolean,
    onChange: (GolfFairwayType) -> Unit,
) {
    // selectableGroup on the inner row groups the three selectable buttons together for
    // accessibility services.
    InputRowBaseLayout(
        modifier = modifier,
        title = stringResource(id = R.string.golf_lbl_fairway),
        description = fairwayType.getFairwayDescription(
            context = LocalContext.current
        ),
        rowModifier = Modifier.selectableGroup(),
        isLiveRegion = isLiveRegion
    ) {
        // Fairway shots
        ScorecardInputButton(
            modifier = fairwayOptionModifier(Modifier, fairwayType, onChange, GolfFairwayType.MISSED_LEFT),
            onClick = { onChange(GolfFairwayType.MISSED_LEFT) },
            icon = ImageVector.vectorResource(id = R.drawable.ic_faiway_north_west),
            contentDescription = stringResource(id = R.string.golf_accessibility_lbl_missed_fairway_left),
            enabled = fairwayType == GolfFairwayType.MISSED_LEFT,
        )

        ScorecardInputButton(
            modifier = fairwayOptionModifier(Modifier, fairwayType, onChange, GolfFairwayType.IN_FAIRWAY),
            onClick = { onChange(GolfFairwayType.IN_FAIRWAY) },
            icon = ImageVector.vectorResource(id = R.drawable.ic_fairway_check_black),
            contentDescription = stringResource(id = R.string.golf_accessibility_lbl_in_fairway),
            enabled = fairwayType == GolfFairwayType.IN_FAIRWAY,
        )

        ScorecardInputButton(
            modifier = fairwayOptionModifier(Modifier, fairwayType, onChange, GolfFairwayType.MISSED_RIGHT),
            onClick = { onChange(GolfFairwayType.MISSED_RIGHT) },
            icon = ImageVector.vectorResource(id = R.drawable.ic_fairway_north_east),
            contentDescription = stringResource(id = R.string.golf_accessibility_lbl_missed_fairway_right),
            enabled = fairwayType == GolfFairwayType.MISSED_RIGHT,
        )
    }
}

/**
 * Edits a penalty count from 0 to max inclusive. A null penalties value shows a dash and leaves
 * both buttons inert, because MinusButton and PlusButton ignore null. The spoken description joins
 * the label with the count, or with the no-data string when the count is null.
 */
@Composable
internal fun PenaltiesInputRow(
    modifier: Modifier,
    penalties: Int?,
    max: Int,
    isLiveRegion: Boolean,
    onChange: (Int) -> Unit
) {
    InputRowBaseLayout(
        modifier = modifier,
        title = stringResource(id = R.string.golf_lbl_penalties),
        description = stringResource(
            id = R.string.golf_lbl_penalties
        ) + " " + (penalties?.toString()
            ?: stringResource(id = R.string.golf_lbl_no_data)),
        isLiveRegion = isLiveRegion
    ) {
        // Minus button
        MinusButton(
            value = penalties,
            contentDescriptionRes = R.string.golf_accessibility_lbl_remove_penalty_stroke,
            onClick = {
                onChange(it)
            }
        )

        // Stroke number
        Box(
            modifier = Modifier.size(Gds.defaultDimensions.spacing.giant),
            contentAlignment = Alignment.TopStart,
        ) {
            // formatStrokeValue shows the count capped at max, and when penalties exceeds max it
            // reports the capped value through onChange; for example, penalties 7 with max 5
            // displays 5 and calls onChange(5).
            Text(
                text = formatStrokeValue(
                    max = max,
                    value = penalties,
                    onChange = onChange
                ),
                modifier = Modifier.align(Alignment.Center),
                style = withPrimaryColor(DefaultType.titleSmall),
            )
        }

        // Plus button
        PlusButton(
            value = penalties,
            contentDescriptionRes = R.string.golf_accessibility_lbl_add_penalty_stroke,
            onClick = {
                onChange(it)
            },
            max = max
        )
    }
}

/**
 * Same structure as PenaltiesInputRow, with putts bounded by max and its own accessibility labels
 * for adding and removing a putt.
 */
@Composable
internal fun PuttsInputRow(
    modifier: Modifier,
    putts: Int?,
    max: Int,
    isLiveRegion: Boolean,
    onChange: (Int) -> Unit
) {
    InputRowBaseLayout(
        modifier = modifier,
        title = stringResource(id = R.string.golf_lbl_putts),
        description = stringResource(
            id = R.string.golf_lbl_putts
        ) + " " + (putts?.toString()
            ?: stringResource(id = R.string.golf_lbl_no_data)),
        isLiveRegion = isLiveRegion
    ) {
        // Minus button
        MinusButton(
            value = putts,
            contentDescriptionRes = R.string.golf_lbl_accessibility_remove_putt,
            onClick = { onChange(it) }
        )

        // Stroke number
        Box(
            modifier = Modifier.size(Gds.defaultDimensions.spacing.giant),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = formatStrokeValue(
                    max = max,
                    value = putts,
                    onChange = onChange
                ),
                modifier = Modifier.align(Alignment.Center),
                style = withPrimaryColor(DefaultType.titleSmall),
            )
        }

        // Plus button
        PlusButton(
            value = putts,
            contentDescriptionRes = R.string.golf_lbl_accessibility_add_putt,
            onClick = {
                onChange(it)
            },
            max = max
        )
    }
}

/**
 * Stroke editor where a null value starts from fallback. Each button is given a value one step
 * away from fallback, so the first tap lands on fallback itself. With fallback 4 and no value,
 * minus computes 5 - 1 = 4 and plus computes 3 + 1 = 4. Once a value is set, minus stops at 0, and
 * plus stops at 16, a limit hard-coded here rather than taken from a parameter.
 */
@Composable
internal fun ScoreInputRow(
    modifier: Modifier,
    value: Int?,
    fallback: Int,
    par: Int?,
    isLiveRegion: Boolean,
    highlighted: Boolean,
    onChange: (Int) -> Unit,
) {
    InputRowBaseLayout(
        modifier = modifier,
        title = stringResource(id = R.string.golf_detail_scorecard_strokes),
        description = stringResource(
            id = R.string.golf_detail_scorecard_strokes
        ) + " " + (value?.toString()
            ?: stringResource(id = R.string.golf_lbl_no_data)),
        isLiveRegion = isLiveRegion
    ) {
        // Minus button
        MinusButton(
            value = value ?: (fallback + 1),
            contentDescriptionRes = R.string.golf_lbl_accessibility_remove_stroke,
            onClick = { onChange(it) }
        )

        // Stroke number, in a box as wide as the 40dp buttons; fallback is the hole's par (the
        // brick's strokeMax), par its handicap strokes, highlighted draws the score symbol.
        GolfStrokeBrick(
            modifier = Modifier.width(Gds.defaultDimensions.icon.extraLarge),
            strokeValue = value,
            strokeMax = fallback,
            handicap = par,
            withSymbol = highlighted
        )

        // Plus button
        PlusButton(
            value = value ?: (fallback - 1),
            contentDescriptionRes = R.string.golf_lbl_accessibility_add_stroke,
            onClick = { onChange(it) },
            max = 16
        )
    }
}

/**
 * Returns the text for a count: a dash for null, otherwise the value clamped into 0..max. Only the
 * over-max case is written back through onChange, so a negative value is displayed as 0 but not
 * reported. The onChange call runs each time the calling composable evaluates this with an
 * over-max value.
 */
internal fun formatStrokeValue(max: Int, value: Int?, onChange: (Int) -> Unit): String =
    value?.let {
        val clamped = it.coerceAtMost(max).coerceAtLeast(0)
        if (it > max) onChange(clamped)
        clamped.toString()
    } ?: "-"

/**
 * Places a row's title and button content in one of two layouts, chosen by
 * isDeviceInLandscapeMode(). Only the portrait branch sets description as the content description,
 * plus a polite live region when isLiveRegion is true; in landscape both parameters go unused.
 * rowModifier applies only to the inner row that holds content.
 */
@Composable
internal fun InputRowBaseLayout(
    modifier: Modifier,
    title: String,
    description: String,
    isLiveRegion: Boolean,
    rowModifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    if (isDeviceInLandscapeMode()) {
        // With IntrinsicSize.Min, the column's width follows its children's minimum intrinsic
        // widths, so the fillMaxWidth title spans that width instead of the whole parent.
        Column(
            modifier = modifier
                .width(IntrinsicSize.Min)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = withPrimaryColor(DefaultType.titleSmall),
            )
            Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.medium))
            // Content
            Row(
                rowModifier,
                horizontalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                content()
            }
        }
    } else {
        // The weighted title takes all width left over by the spacer and buttons, which pushes the
        // buttons to the row's end. mergeDescendants = false keeps each button as its own
        // semantics node, so each one stays separately focusable.
        Row(
            modifier = modifier
                .padding(vertical = Gds.defaultDimensions.spacing.medium)
                .semantics(
                    mergeDescendants = false,
                    properties = {
                        contentDescription = description
                        if (isLiveRegion) {
                            // Polite asks accessibility services to announce changes to the
                            // description without interrupting speech already in progress.
                            liveRegion = LiveRegionMode.Polite
                        }
                    }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Title
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = withPrimaryColor(DefaultType.titleSmall),
            )

            Spacer(modifier = Modifier.width(Gds.defaultDimensions.spacing.large))

            // Content
            Row(
                rowModifier,
                horizontalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                content()
            }
        }
    }
}

/**
 * Round icon button: a 40dp circle centred in a larger square sized spacing.giant. enabled
 * switches only the styling, never whether the button is clickable. When true, it gives a filled
 * background, no border and a white icon. When false, it gives a 1dp stroke border, the tint
 * colour as fill and a base-coloured icon. The caller's modifier goes on the inner circle ahead of
 * its size, so it attaches to the tappable area.
 */
@Composable
@JvmName("ScorecardInputButton")
internal fun ScorecardInputButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: ImageVector,
    contentDescription: String,
    enabled: Boolean = false,
    background: Color = Gds.colors.fill.base,
    tint: Color = ScorecardShotsMapCallbacks.getOutlineColor(),
) {
    Box(modifier = Modifier.size(Gds.defaultDimensions.spacing.giant)) {
        Box(
            modifier = modifier
                .size(40.dp)
                .align(Alignment.Center)
                .clip(CircleShape)
                .border(
                    width = if (enabled) 0.dp else 1.dp,
                    color = Gds.colors.stroke.base,
                    shape = RoundedCornerShape(50)
                )
                .background(if (enabled) background else tint)
                .clickable(onClick = onClick)
                .clearAndSetSemantics { this.contentDescription = contentDescription },
            contentAlignment = Alignment.TopStart
        ) {
            // The icon's own description is null because clearAndSetSemantics on the circle
            // already replaces the subtree's semantics with contentDescription.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(Gds.defaultDimensions.icon.large)
                    .padding(1.dp)
                    .align(Alignment.Center),
                tint = if (enabled) {
                    Gds.colors.text.white
                } else {
                    Gds.colors.text.base
                },
            )
        }
    }
}

/**
 * Reports value + 1 only when the result does not exceed max, so value 3 with max 3 makes the tap
 * do nothing. A null value also makes the tap a no-op. The button is always drawn unselected
 * because enabled keeps its default.
 */
@Composable
internal fun PlusButton(
    value: Int?,
    max: Int,
    @StringRes contentDescriptionRes: Int,
    onClick: (Int) -> Unit
) = ScorecardInputButton(
    onClick = { value?.let { (it + 1).takeIf { it <= max }?.let(onClick) } },
    icon = GdsIcons.plus,
    contentDescription = stringResource(id = contentDescriptionRes),
)

/**
 * Reports value - 1 only when the result stays at or above min, which defaults to 0, so a tap at 0
 * does nothing; null values are ignored. Unlike PlusButton, this function is public.
 */
@Composable
fun MinusButton(
    value: Int?,
    min: Int = 0,
    @StringRes contentDescriptionRes: Int,
    onClick: (Int) -> Unit
) = ScorecardInputButton(
    onClick = { value?.let { (it - 1).takeIf { it >= min }?.let(onClick) } },
    icon = GdsIcons.minus,
    contentDescription = stringResource(id = contentDescriptionRes),
)

/**
 * Marks an option as selected when it equals fairwayType and reports that option on click. Because
 * the parameter type is Modifier.Companion, only the bare Modifier object can be passed, so no
 * earlier modifiers can be chained in.
 */
internal fun fairwayOptionModifier(
    modifier: Modifier.Companion,
    fairwayType: GolfFairwayType,
    onChange: (GolfFairwayType) -> Unit,
    option: GolfFairwayType
) = modifier.selectable(
    selected = fairwayType == option,
    onClick = {
        onChange(option)
    }
)
