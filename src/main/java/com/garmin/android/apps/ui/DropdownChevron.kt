package com.garmin.android.apps.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks

@Composable
fun DropdownChevron() {
	// The tint comes from ScorecardShotsMapCallbacks.getBackgroundColor(), and no content
	// description is set.
	Icon(
		painter = painterResource(R.drawable.chevron_down),
		contentDescription = null,
		tint = ScorecardShotsMapCallbacks.getBackgroundColor()
	)
}
