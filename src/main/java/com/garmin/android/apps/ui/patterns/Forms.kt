package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.garmin.android.apps.icon.gdsicons.app.Warning
import com.garmin.android.apps.icon.gdsicons.app.validationError
import com.garmin.android.apps.icon.gdsicons.app.validationSuccess
import com.garmin.android.apps.ui.theme.Gds

/**
 * Form parts of the design system: the focus events a field reports and the validation message
 * shown under a field.
 */
object Forms {

    /** Focus change of a field: focus gained, then focus lost. */
    enum class FocusEvent { OnFocused, OnUnfocused }

    /** Level of a validation message. */
    enum class Info { ERROR, WARNING, SUCCESS }

    /** A validation message: the level's icon and the text, both in the level's color. */
    @Composable
    fun InfoMessage(text: String, modifier: Modifier = Modifier, info: Info) {
        val palette = GdsColors.palette
        val (icon, color) = when (info) {
            Info.ERROR -> AppGroup.validationError to palette.red60
            Info.WARNING -> AppGroup.Warning to palette.orange60
            Info.SUCCESS -> AppGroup.validationSuccess to palette.green60
        }
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = color)
            Text(text, style = Gds.defaultType.bodySmall.copy(color = color))
        }
    }
}
