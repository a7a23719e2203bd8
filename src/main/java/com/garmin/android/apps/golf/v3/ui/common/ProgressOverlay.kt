/*
 * Shows content with an optional full-screen scrim and a centered animated golf swing indicator on
 * top of it. ProgressOverlay always composes content first. When progressVisible is true, it then
 * adds a Canvas that paints the scrim and swallows touches, followed by GolfSwingProgress. Later
 * Box children draw above earlier ones, so this order keeps the indicator above the scrim and the
 * scrim above content.
 */
package com.garmin.android.apps.golf.v3.ui.common

import android.annotation.SuppressLint
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@SuppressLint("ModifierParameter")
@Composable
fun GolfSwingProgress(modifier: Modifier, size: Dp = 72.dp) {
    val animatedSwinger = AppCompatResources.getDrawable(
        LocalContext.current,
        R.drawable.animated_swinger_loading,
    )
    // With a null contentDescription, accessibility services treat the image as decorative; the
    // size is applied after any caller modifiers.
    Image(
        painter = rememberDrawablePainter(drawable = animatedSwinger),
        contentDescription = null,
        modifier = modifier.size(size),
    )
}

// Consumes every pointer event in the initial pass so nothing underneath reacts to touches.
private fun Modifier.gesturesDisabled(): Modifier =
    pointerInput(Unit) {
        awaitPointerEventScope {
            // The loop only ends when the pointerInput coroutine is cancelled, which happens when
            // the modifier leaves composition.
            while (true) {
                awaitPointerEvent(PointerEventPass.Initial)
                    .changes
                    .forEach { it.consume() }
            }
        }
    }

@SuppressLint("ModifierParameter")
@Composable
fun ProgressOverlay(
    progressVisible: Boolean,
    modifier: Modifier = Modifier.fillMaxSize(),
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        content()
        // When false, only content is shown and it receives input normally.
        if (progressVisible) {
            // The color is read here in composition so the non-composable draw lambda only
            // captures a plain value.
            val scrimColor = Gds.colors.backgrounds.pressed
            Canvas(
                Modifier
                    .fillMaxSize()
                    .gesturesDisabled(),
            ) {
                drawRect(color = scrimColor)
            }
            // Modifier.align comes from the enclosing BoxScope.
            GolfSwingProgress(Modifier.align(Alignment.Center))
        }
    }
}
