package com.garmin.android.apps.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun DropdownChevron() {
	// The tint is the theme's base icon colour, and no content description is set.
	Icon(
		painter = painterResource(R.drawable.chevron_down),
		contentDescription = null,
		tint = Gds.colors.icon.base
	)
}
