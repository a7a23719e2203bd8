/*
 * Shows the Material close icon at the theme's large icon size, with no content description for
 * accessibility.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

@Composable
fun ChipCloseIcon() {
	Icon(
		imageVector = Icons.Default.Close,
		contentDescription = null,
		modifier = Modifier
			.padding(end = 12.dp)
			.size(DefaultDimensions.icon.large)
	)
}
