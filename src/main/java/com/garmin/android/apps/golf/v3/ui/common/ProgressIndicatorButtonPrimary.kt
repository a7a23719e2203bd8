/*
 * Draws a full-width text button that switches to a circular progress ring while a download runs,
 * and back to text when it ends. Two saved state values, the last progress fraction and a
 * downloading flag, decide which content shows. The click handler can turn the flag on, and the
 * ring's progress lambda refreshes both values from the caller's progress() each time it is read.
 * Once the fraction reaches 1 or progress() reports not downloading, the next recomposition shows
 * the text again.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Primary button with progress indicator using Material 3
 */
@Composable
fun ProgressIndicatorButtonPrimary(
    modifier: Modifier,
    initialText: String,
    textAfterDownload: String,
    isDownloading: Boolean,
    isTextAfterDownloadEnabled: Boolean,
    progress: () -> Pair<Float, Boolean>,
    onClick: () -> Unit
) {
    // Holds the current progress and the downloading status
    val progressState = rememberSaveable { mutableStateOf(0F) }
    // Seeded from isDownloading only when first created; rememberSaveable keeps the value across
    // configuration changes, so later changes to that parameter do not reset it.
    val downloadingState = rememberSaveable { mutableStateOf(isDownloading) }

    // Configure button colors using Material 3 colors
    val colors = ButtonDefaults.buttonColors(
        containerColor = ComposeUtils.surfaceColor(),
        contentColor = ComposeUtils.primaryColor(),
        disabledContainerColor = ComposeUtils.surfaceColor().copy(alpha = 0.5f),
        disabledContentColor = ComposeUtils.primaryColor().copy(alpha = 0.5f),
    )

    val contentPadding = PaddingValues(
        horizontal = DefaultDimensions.spacing.large
    )

    val shape = RoundedCornerShape(DefaultDimensions.spacing.small)

    // Marks a pending download as started, then forwards the click
    val onClickLambda: () -> Unit = {
        if (isTextAfterDownloadEnabled && progressState.value < 1f) {
            // The flag is set only when post-download text is in use and progress is below 1, so
            // with isTextAfterDownloadEnabled false a click never starts the ring from here.
            downloadingState.value = true
        }
        onClick()
    }

    // Modified button with progress indicator
    Button(
        onClick = onClickLambda,
        modifier = modifier,
        enabled = true,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    ) {

        // Centres either the ring or the label across the full button width.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Show progress indicator over the button
            if (downloadingState.value && progressState.value < 1f) {
                val indicatorSize = DefaultDimensions.spacing.giant
                // This lambda is the only place that reads progress(). For example, (0.4f, true)
                // draws a 40% arc and keeps the ring, while (1f, true) or (0.4f, false) updates
                // the state so the text branch takes over.
                CircularProgressIndicator(
                    progress = {
                        val (currentProgress, downloading) = progress()
                        progressState.value = currentProgress
                        downloadingState.value = downloading
                        currentProgress
                    },
                    modifier = Modifier
                        .height(indicatorSize)
                        .aspectRatio(1f),  // Keep it circular
                    color = ComposeUtils.primaryColor(),
                    strokeWidth = 3.dp,
                    trackColor = Color(0x90000000),
                    strokeCap = StrokeCap.Round
                )
                // A small filled square drawn inside the ring, centred by the Box alignment.
                Surface(
                    modifier = Modifier
                        .height(10.dp)
                        .aspectRatio(1f),
                    shape = RoundedCornerShape(2.dp),
                    color = ComposeUtils.primaryColor()
                ) {

                }
            } else {
                // Text shown when button is ready
                val buttonText =
                    if (isTextAfterDownloadEnabled && progressState.value < 1f) initialText else textAfterDownload
                // buttonText is initialText while progress is under 1 and post-download text is
                // enabled. After progress has reached 1f it becomes textAfterDownload, and with
                // the flag off it is always textAfterDownload.
                Text(
                    text = buttonText,
                    modifier = Modifier.padding(vertical = 12.dp),
                    style = DefaultType.titleSmall.copy(
                        color = ComposeUtils.primaryColor()
                    ),
                )
            }
        }
    }
}
