package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.IconButtonSize
import com.garmin.android.apps.ui.IconButtonStyle
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * The feature-update bar that featureUpdateLambdaOne/Two/Three (FeatureUpdateExample.kt) draw: the
 * title on the given background, an action button when both buttonText and onButtonClick are
 * given, and a close icon button when onDismissClick is given. Drawn plainly with the design
 * system's buttons, as the callers' arguments describe it.
 */
@Composable
internal fun FeatureUpdate(
    title: String,
    background: Color,
    buttonText: String? = null,
    onButtonClick: (() -> Unit)? = null,
    onDismissClick: (() -> Unit)? = null,
) {
    val spacing = Gds.defaultDimensions.spacing
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(background)
            .padding(horizontal = spacing.large, vertical = spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = DefaultType.bodyLarge,
        )
        if (buttonText != null && onButtonClick != null) {
            Button.Tertiary(text = buttonText, onClick = onButtonClick)
        }
        onDismissClick?.let {
            Button.Icon(
                modifier = Modifier,
                icon = Icons.Default.Close,
                style = IconButtonStyle.TERTIARY,
                size = IconButtonSize.SMALL,
                contentDescription = null,
                onClick = it,
            )
        }
    }
}
