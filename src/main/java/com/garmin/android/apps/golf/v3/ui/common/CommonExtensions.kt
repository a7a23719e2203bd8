/*
 * Compose helpers for hardware-keyboard navigation, layout padding, text sizing and drawing, plus
 * a NaN-aware rounding helper. Most are declared on Modifier.Companion, so they are called as
 * Modifier.focusablePager(state) and start a new modifier chain rather than adding to an existing
 * one. focusablePager and moveFocusOnTab use composed so that each call site gets its own
 * remembered state and composition locals. shadow, by contrast, extends an existing chain.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.golf.v3.ui.LocalPaddingValues
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

internal fun Modifier.Companion.focusablePager(pagerState: PagerState): Modifier =
    composed {
        val isFocused = remember { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()
        // The arrow keys are swapped in right-to-left layouts, so the arrow pointing toward the
        // next page in reading order moves forward.
        val backwardKey = if (LocalLayoutDirection.current == LayoutDirection.Rtl) Key.DirectionRight else Key.DirectionLeft
        val forwardKey = if (LocalLayoutDirection.current == LayoutDirection.Rtl) Key.DirectionLeft else Key.DirectionRight

        // onFocusChanged is placed before focusable so it observes the focus of this node and its
        // children, and the flag drives the border below.
        onFocusChanged { isFocused.value = it.hasFocus }.focusable().onKeyEvent {
            when {
                it.type == KeyEventType.KeyDown && it.key == forwardKey -> {
                    coroutineScope.launch {
                        if (pagerState.canScrollForward) {
                            // Stepping from targetPage rather than currentPage lets repeated
                            // presses queue up: while animating from 2 to 3, another press targets
                            // 4.
                            pagerState.animateScrollToPage(pagerState.targetPage + 1)
                        }
                    }
                    // The return value is read right away, before the launched scroll runs. On the
                    // last page the key is therefore not consumed and can move focus elsewhere.
                    pagerState.canScrollForward
                }

                it.type == KeyEventType.KeyDown && it.key == backwardKey -> {
                    coroutineScope.launch {
                        if (pagerState.canScrollBackward) {
                            pagerState.animateScrollToPage(pagerState.targetPage - 1)
                        }
                    }
                    pagerState.canScrollBackward
                }

                else -> false
            }
        }.conditional(isFocused.value) {
            // The border is shown only while the pager or a child has focus.
            border(1.dp, Gds.colors.stroke.focused)
        }
    }

/**
 * Dividing by fontScale cancels the user's font scaling: with fontScale 1.5, 15.nonScaledSp is
 * 10.sp, which renders like 15.sp at scale 1.
 */
internal val Int.nonScaledSp
    @Composable
    get() = (this / LocalDensity.current.fontScale).sp

internal val Float.nonScaledSp
    @Composable
    get() = (this / LocalDensity.current.fontScale).sp

internal fun Modifier.Companion.moveFocusOnTab(): Modifier = composed {
    val focusManager = LocalFocusManager.current
    // The preview pass catches Tab before focused children such as text fields, so Tab always
    // moves focus instead of being typed. Shift+Tab goes back.
    onPreviewKeyEvent {
        if (it.type == KeyEventType.KeyDown && it.key == Key.Tab) {
            val direction = if (it.isShiftPressed) {
                FocusDirection.Previous
            } else {
                FocusDirection.Next
            }
            focusManager.moveFocus(direction)
            true
        } else {
            false
        }
    }
}

/**
 * roundToInt throws on NaN, so NaN maps to null. Ties round toward positive infinity, so 2.5 gives
 * 3 and -2.5 gives -2.
 */
internal fun roundToIntOrNull(value: Double): Int? {
    if (value.isNaN()) return null
    return value.roundToInt()
}

@Composable
internal fun Modifier.Companion.addStandardNavPadding(): Modifier {
    val paddingValues = LocalPaddingValues.current
    val layoutDirection = LocalLayoutDirection.current
    // The four sides of the padding from LocalPaddingValues are copied as resolved for the current
    // layout direction.
    val adjustedPadding = PaddingValues(
        start = paddingValues.calculateStartPadding(layoutDirection),
        top = paddingValues.calculateTopPadding(),
        end = paddingValues.calculateEndPadding(layoutDirection),
        bottom = paddingValues.calculateBottomPadding()
    )
    // Consume the applied padding as window insets so that lower levels do not pad for them again.
    return Modifier
        .padding(adjustedPadding)
        .consumeWindowInsets(adjustedPadding)
}

/**
 * The shadow is drawn behind the content with no horizontal offset; only offsetY, blurRadius and
 * shadowColor can be set.
 */
internal fun Modifier.shadow(shadowColor: Color = Color.Black, offsetY: Dp = 0.dp, blurRadius: Dp = 20.dp): Modifier {
    val offsetX: Dp = 0.dp
    return then(
        other = Modifier.drawBehind(
            onDraw = BlurShadowDrawer(
                blurRadius = blurRadius,
                shadowColor = shadowColor,
                offsetX = offsetX,
                offsetY = offsetY,
            )
        )
    )
}
