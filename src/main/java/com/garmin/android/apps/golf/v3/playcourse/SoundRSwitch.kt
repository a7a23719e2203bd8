package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.garmin.android.apps.ui.theme.default_.DefaultType

/** Whether a [SoundRSwitch] can be toggled: Disabled keeps it on screen, greyed out. */
enum class SoundRSwitchVisibility {
    Show,
    Disabled
}

/**
 * A text label with a switch at the end of the row. The switch reports its new checked state
 * through onChanged; contentDescription, when given, describes the whole row.
 */
@Composable
fun SoundRSwitch(
    state: Boolean,
    onChanged: (Boolean) -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    visibility: SoundRSwitchVisibility = SoundRSwitchVisibility.Show,
    contentDescription: String? = null
) {
    Row(
        modifier = if (contentDescription != null) {
            modifier.semantics { this.contentDescription = contentDescription }
        } else {
            modifier
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, style = DefaultType.bodyLarge, modifier = Modifier.weight(1f))
        Switch(
            checked = state,
            onCheckedChange = onChanged,
            enabled = visibility == SoundRSwitchVisibility.Show
        )
    }
}
