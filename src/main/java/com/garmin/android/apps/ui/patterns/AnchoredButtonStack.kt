package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds

/**
 * A stack made of optional top content followed by the button content.
 *
 * @param modifier The Modifier for this component.
 * @param topContent (optional) Composable content for the top part of the stack.
 * @param buttonContent Composable content for the button of the stack.
 * @param backgroundColor The stack background color.
 */
@Composable
fun AnchoredButtonStack(
    modifier: Modifier = Modifier,
    topContent: @Composable (() -> Unit)?,
    buttonContent: @Composable () -> Unit,
    backgroundColor: Color = getAnchoredButtonStackBackgroundColor()
) {
    // The background comes before the caller's modifier and the padding, so the color also fills
    // the padded margin and any space the caller's modifier adds.
    Column(
        modifier = Modifier
            .background(backgroundColor)
            .then(modifier)
            .then(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        Gds.defaultDimensions.spacing.large
                    )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        topContent?.invoke()
        buttonContent()
    }
}

/**
 * A stack made of optional top content, a top button and optional
 * bottom content, which is separated from the button by a spacer.
 *
 * @param modifier The Modifier for this component.
 * @param topContent (optional) Composable content for the top part of the stack.
 * @param topButtonContent Composable content for the top button of the stack.
 * @param bottomContent (optional) Composable content for the bottom part of the stack.
 * @param backgroundColor The stack background color.
 */
@Composable
@JvmName("AnchoredButtonStack")
fun AnchoredButtonStack(
    modifier: Modifier = Modifier,
    topContent: @Composable (() -> Unit)? = null,
    topButtonContent: @Composable () -> Unit,
    bottomContent: @Composable (() -> Unit)? = null,
    backgroundColor: Color = getAnchoredButtonStackBackgroundColor()
) {
    Column(
        modifier = Modifier
            .background(backgroundColor)
            .then(modifier)
            .then(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        Gds.defaultDimensions.spacing.large
                    )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        topContent?.invoke()
        topButtonContent()
        // The spacer is added only together with bottomContent, so without it the stack ends at
        // the button with no trailing gap.
        bottomContent?.let {
            Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.large))
            it()
        }
    }
}

/**
 * A [Column] that is anchored by a button stack.
 * While the [Column] is not scrolled to the bottom, the
 * button stack gets the stack background color; once the
 * bottom is reached, the button stack is transparent.
 *
 * @param anchoredBottomStack The button stack at the bottom of the
 *  component.
 * @param content The [Column] content.
 */
@Composable
fun ColumnAnchoredButtonStack(
    anchoredBottomStack: @Composable (isVisible: Boolean, backgroundColor: Color) -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    val scrollState = rememberScrollState()
    // Starts false, so the first frame shows the stack background color until the effect below has
    // run.
    var isAtBottom = remember { mutableStateOf(false) }

    // Keyed on the scroll offset, so this reruns on every scroll change. When the content fits
    // without scrolling, value and maxValue are both 0, so the stack turns transparent.
    LaunchedEffect(scrollState.value) {
        isAtBottom.value = scrollState.value >= scrollState.maxValue
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the scroll area all the height left over, which keeps the bottom stack
        // pinned under it.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }

        val bottomStackColor = if (!isAtBottom.value) {
            getAnchoredButtonStackBackgroundColor()
        } else {
            Color.Transparent
        }
        // The first argument passed is isAtBottom.
        anchoredBottomStack(isAtBottom.value, bottomStackColor)
    }
}

/**
 * Used by both stack defaults and by the scroll switch, so they all share one theme-dependent
 * color.
 */
@Composable
internal fun getAnchoredButtonStackBackgroundColor(): Color {
    return Gds.colors.fill.accent
}
