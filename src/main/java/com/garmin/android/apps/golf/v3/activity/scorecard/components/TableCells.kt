/*
 * Builds the cells of a scorecard table in Compose: every cell is a Box from TableCell, sized from
 * the LocalTableSize value, which an enclosing composition must provide. Content cells use
 * tableCellWidth and header cells use headerCellWidth with a start padding of cellPadding.
 * Primary, secondary and stroke-sum cells take their heights from primaryCellHeight,
 * secondaryCellHeight and strokeCellHeight. Text comes from PrimaryCellText or SecondaryCellText,
 * and colors come from ScorecardShotsMapCallbacks. The summary and stroke-sum cells sit in a Row
 * with 1dp vertical dividers on their edges.
 */
package com.garmin.android.apps.golf.v3.activity.scorecard.components

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.activity.scorecard.LocalTableSize
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.fit.GolfScoringType

/**
 * Shows the text on one line, clipped by default, in titleSmall with only its color replaced,
 * which by default is dividerColor.
 */
@Composable
fun PrimaryCellText(
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    text: String,
    color: Color = ScorecardShotsMapCallbacks.dividerColor,
) {
    Text(
        text = text,
        modifier = modifier,
        overflow = overflow,
        maxLines = 1,
        style = DefaultType.titleSmall.copy(
            color = color,
        )
    )
}

@Composable
fun PrimaryContentCell(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    // The fixed width and height come before the caller's modifier, so that modifier acts inside
    // the fixed size and cannot widen or shrink the cell.
    val tableSize = LocalTableSize.current

    TableCell(
        modifier = Modifier
            .width(tableSize.tableCellWidth)
            .height(tableSize.primaryCellHeight)
            .then(modifier),
    ) {
        content()
    }
}

@Composable
fun PrimaryHeaderCell(
    modifier: Modifier = Modifier,
    text: String?,
) {
    val tableSize = LocalTableSize.current

    // Here the caller's modifier comes first and the padding comes before the width, so the cell
    // takes cellPadding plus headerCellWidth of horizontal space.
    TableCell(
        modifier = modifier
            .padding(start = cellPadding)
            .width(tableSize.headerCellWidth)
            .height(tableSize.primaryCellHeight),
        alignment = Alignment.CenterStart,
    ) {
        // A null text leaves the header empty but still at full size, so the rows stay aligned.
        text?.let { PrimaryCellText(text = it) }
    }
}

/**
 * Composable for displaying summary for a single GolfScoringType.
 */
@Composable
fun ScoringTypeSummaryCell(
    modifier: Modifier,
    showDivider: Boolean = false,
    type: GolfScoringType,
    score: Int?,
) {
    // The IntrinsicSize.Min height lets the fillMaxHeight dividers match the height of the cell
    // beside them instead of growing to the largest height allowed.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min).then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A VerticalDivider that is 1dp wide and fills the height is drawn as a vertical line,
        // here on the cell's leading edge.
        VerticalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = ScorecardShotsMapCallbacks.primaryAccentColor)
        // The when covers every GolfScoringType, so a new enum value will not compile until it
        // gets a branch. The empty branches draw only the leading divider. The six branches stood
        // under another enum's six names; the types that the scoring rows pass with a score
        // (Stableford, match play, skins) show it.
        when (type) {
            GolfScoringType.STROKE_PLAY -> {
                // Stroke play shows an empty cell of the usual size, which keeps the column width.
                PrimaryContentCell()
            }
            // A null score shows a dash; a score of 36 shows "36".
            GolfScoringType.STABLEFORD -> {
                PrimaryContentCell() {
                    PrimaryCellText(text = score?.toString() ?: "-")
                }
            }
            GolfScoringType.MATCH_PLAY -> {
                PrimaryContentCell() {
                    PrimaryCellText(text = score?.toString() ?: "-")
                }
            }
            GolfScoringType.SKINS_GAME -> {
                PrimaryContentCell() {
                    PrimaryCellText(text = score?.toString() ?: "-")
                }
            }
            GolfScoringType.SCRAMBLE -> { }
            GolfScoringType.INVALID -> { }
        }
        // The trailing divider is drawn only when asked for, so the last cell of a row can close
        // the table's right edge without doubling the lines between cells.
        if (showDivider) {
            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = ScorecardShotsMapCallbacks.primaryAccentColor
            )
        }
    }
}

/**
 * Unlike PrimaryCellText, it sets no line limit or overflow, and its color is fixed to
 * surfaceVariantColor.
 */
@Composable
fun SecondaryCellText(text: String) {
    Text(
        text = text,
        style = DefaultType.titleSmall.copy(
            color = ScorecardShotsMapCallbacks.surfaceVariantColor
        )
    )
}

/**
 * This overload shows text in a secondary-height cell.
 */
@Composable
fun SecondaryContentCell(text: String) {
    val tableSize = LocalTableSize.current

    TableCell(
        modifier = Modifier
            .width(tableSize.tableCellWidth)
            .height(tableSize.secondaryCellHeight)
    ) {
        SecondaryCellText(text = text)
    }
}

/**
 * This overload shows an optional icon; with a null vector the cell stays empty but keeps its
 * size.
 */
@Composable
fun SecondaryContentCell(
    vector: ImageVector? = null,
    contentDescription: String? = null,
) {
    val tableSize = LocalTableSize.current

    TableCell(
        modifier = Modifier
            .width(tableSize.tableCellWidth)
            .height(tableSize.secondaryCellHeight),
    ) {
        vector?.let {
            // The width and top padding scale with the font scale so the icon grows with the text;
            // at a fontScale of 1.5 the icon is 18dp wide with 3dp of top padding.
            Icon(
                modifier = Modifier
                    .width(12.dp * LocalDensity.current.fontScale)
                    .padding(top = 2.dp * LocalDensity.current.fontScale),
                imageVector = it,
                tint = ScorecardShotsMapCallbacks.backgroundColor,
                contentDescription = contentDescription,
            )
        }
    }
}

@Composable
fun SecondaryHeaderCell(text: String) {
    val tableSize = LocalTableSize.current

    // The empty clearAndSetSemantics block removes this header and its text from the accessibility
    // tree.
    TableCell(
        modifier = Modifier
            .padding(start = cellPadding)
            .width(tableSize.headerCellWidth)
            .height(tableSize.secondaryCellHeight)
            .clearAndSetSemantics {  },
        alignment = Alignment.CenterStart,
    ) {
        SecondaryCellText(text = text)
    }
}

@Composable
fun StrokeSum(
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    text: String?,
    placeholder: Boolean,
) {
    val tableSize = LocalTableSize.current

    // The focusable modifier makes the whole sum, dividers included, a single focus stop.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min).focusable().then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        VerticalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = ScorecardShotsMapCallbacks.primaryAccentColor)
        TableCell(
            modifier = Modifier
                .width(tableSize.tableCellWidth)
                .height(tableSize.strokeCellHeight),
        ) {
            // When placeholder is true a missing text shows "-", and otherwise it shows nothing; a
            // non-null text shows the same in both cases.
            if (placeholder) {
                PrimaryCellText(text = text ?: "-")
            } else {
                PrimaryCellText(text = text ?: "")
            }
        }
        if (showDivider) {
            VerticalDivider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = ScorecardShotsMapCallbacks.primaryAccentColor)
        }
    }
}

// Common Cell composable
@Composable
fun TableCell(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    content: @Composable () -> Unit = {},
) {
    Box(
        modifier = modifier,
        contentAlignment = alignment,
    ) {
        content()
    }
}
