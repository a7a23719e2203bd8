/*
 * Draws uppercase section headings, each optionally followed by caller-supplied composable
 * content. Header only forwards to HeaderLabel, which renders a padded, secondary-colored label
 * and then emits the content. HeaderWithAction puts the label and an uppercase action text in one
 * full-width row, pushed to opposite ends, and emits the content afterwards.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.actionTextColor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor
import java.util.Locale

@Composable
fun Header(text: String, content: @Composable (() -> Unit)? = null) {
    HeaderLabel(text, content)
}

@Composable
fun HeaderLabel(text: String, content: @Composable (() -> Unit)?) {
    Text(
        text = text.uppercase(Locale.ROOT),
        modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 4.dp)
            .semantics { },
        style = Gds.defaultType.labelMedium.withSecondaryColor()
    )

    // Emitted after the label, so the content lands in whatever layout the caller placed this
    // header in.
    content?.invoke()
}

@Composable
fun HeaderWithAction(
    text: String,
    action: String,
    onAction: () -> Unit,
    enabled: Boolean = true,
    content: @Composable (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .semantics { },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ){
        Text(
            text = text.uppercase(Locale.ROOT),
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                .semantics { contentDescription = text },
            style = Gds.defaultType.labelMedium.withSecondaryColor()
        )
        Text(
            text = action.uppercase(Locale.ROOT),
            modifier = Modifier
                .conditional(!enabled) { alpha(0.5F) }
                .clickable(enabled = enabled, onClick = { onAction() })
                .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                .semantics { contentDescription = action },
            maxLines = 1,
            style = Gds.defaultType.labelMedium.copy(color = actionTextColor())
        )
    }

    // Called outside the Row, so the content is not laid out as part of the heading row.
    content?.invoke()
}
