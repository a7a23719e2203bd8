/*
 * Renders one hole's stroke count as a small brick: the number, an optional score symbol drawn
 * around it, and a row of dots for handicap strokes beneath. GolfStrokeBrick classifies the stroke
 * against par through HoleStrokePar.getScoreType, measures the rendered number, and passes that
 * size to GolfStrokeBrickIcon, which draws one or two circle or square outlines sized to fit the
 * text. HandicapIndicator adds the dots in both the no-data and the stroke branch. The top-level
 * dimensions are shared by the icon outlines and the dots.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.HoleScoreType
import com.garmin.android.apps.golf.v3.activity.data.HoleStrokePar
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * A null or negative strokeValue shows a dash, with the no-data string as its content description.
 * Any other value shows the number, and the symbol appears only when withSymbol is true and a
 * score type is found.
 */
@Composable
fun GolfStrokeBrick(modifier: Modifier = Modifier, strokeValue: Int?, strokeMax: Int?, handicap: Int?, withSymbol: Boolean = false) {

    if (strokeValue == null || strokeValue < 0) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // No stroke value to display
            Box(contentAlignment = Alignment.Center) {
                val noDataLabel = stringResource(R.string.golf_lbl_no_data)
                Text(
                    "-",
                    modifier = Modifier.semantics { contentDescription = noDataLabel },
                    style = DefaultType.titleSmall.withPrimaryColor()
                )
                // No symbol to show for no stroke
            }
            HandicapIndicator(handicap = handicap)
        }
    } else {
        // Only the stroke and par feed the classification here, so the hole number is fixed at 0.
        // A null result means no symbol is drawn.
        val overPar = HoleStrokePar(holeNumber = 0, stroke = strokeValue, par = strokeMax).getScoreType()
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Box(contentAlignment = Alignment.Center) {
                // Measured size of the stroke text, used to size the score symbol
                var strokeBoxSize by remember { mutableStateOf(IntSize.Zero) }
                Text(
                    text = strokeValue.toString(),
                    modifier = Modifier
                        .onGloballyPositioned {
                            // The first composition still holds IntSize.Zero, so the symbol starts
                            // at the radius-only size. It grows once layout reports the text size,
                            // because writing this state triggers recomposition.
                            strokeBoxSize = it.size
                        },
                    style = DefaultType.titleSmall.withPrimaryColor()
                )
                // Because the icon is a later child of the centered Box, its outlines are drawn on
                // top of the number and centered on it.
                if (overPar != null && withSymbol) GolfStrokeBrickIcon(overPar, strokeBoxSize)
            }
            HandicapIndicator(
                handicap = handicap,
            )
        }
    }
}

/**
 * This fixes the JVM getter name of the top-level property to getIconPadding for Java callers.
 */
@get:JvmName("getIconPadding")
val iconPadding = 2.dp
val borderWidth = 1.dp
val dotSize = 3.dp

@Composable
fun GolfStrokeBrickIcon(
    overPar: HoleScoreType,
    strokeBoxSize: IntSize
) {
    val density = LocalDensity.current
    // The square side is the larger text dimension converted from pixels to dp, plus the theme's
    // spacing radius. For example, 30×40 px text at density 2 gives 20 dp plus the radius.
    val sizeDp = with(density) {
        maxOf(strokeBoxSize.width, strokeBoxSize.height).toDp()
    } + DefaultDimensions.spacing.radius

    val modifier = Modifier
        .size(sizeDp)

    // The inner outline is the same square inset by iconPadding on every side, so two-outline
    // symbols show concentric shapes 2 dp apart.
    val modifierSmaller = modifier
        .padding(iconPadding)

    val borderWidth = borderWidth
    // Double bogey or worse gets two circles and bogey gets one circle. Birdie gets one square,
    // since border defaults to a rectangle, and eagle or better gets two squares. Every outline
    // uses the score type's color.
    when (overPar) {
        HoleScoreType.DOUBLE_BOGEY_OR_WORSE -> {
            Box(
                modifier = modifier
                    .border(
                        width = borderWidth,
                        color = overPar.color,
                        shape = CircleShape
                    )
            )

            Box(
                modifier = modifierSmaller
                    .border(
                        width = borderWidth,
                        color = overPar.color,
                        shape = CircleShape
                    )
            )
        }

        HoleScoreType.BOGEY -> {
            Box(
                modifier = modifier
                    .border(
                        width = borderWidth,
                        color = overPar.color,
                        shape = CircleShape
                    )
            )
        }

        HoleScoreType.PAR -> {
            // Par draws nothing, and the empty box only occupies the symbol's size.
            Box(
                modifier = modifier
            )
        }

        HoleScoreType.BIRDIE -> {
            Box(
                modifier = modifier
                    .border(
                        width = borderWidth,
                        color = overPar.color
                    )
            )
        }

        HoleScoreType.EAGLE_OR_BETTER -> {
            Box(
                modifier = modifier
                    .border(
                        width = borderWidth,
                        color = overPar.color
                    )
            )

            Box(
                modifier = modifierSmaller
                    .border(
                        width = borderWidth,
                        color = overPar.color
                    )
            )
        }
    }
}

@Composable
fun HandicapIndicator(handicap: Int?) {
    // A null handicap adds no row and no top padding.
    if (handicap != null) {
        Row(
            modifier = Modifier.padding(
                top = 2.dp
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(space = 2.dp),
                verticalAlignment = Alignment.Top,
            ) {
                val dotColor = Gds.colors.text.base
                // Each handicap stroke draws one filled 3 dp dot spaced 2 dp apart. A negative
                // count runs no iterations, so no dots appear.
                repeat(handicap) {
                    Canvas(modifier = Modifier.size(dotSize)) {
                        drawCircle(
                            color = dotColor,
                        )
                    }
                }
            }
            // Zero draws no dots, so the spacer gives the row the same height as a row with dots.
            // This keeps bricks with and without handicap strokes vertically aligned.
            if (handicap == 0) {
                Spacer(Modifier.height(dotSize))
            }
        }
    }
}
