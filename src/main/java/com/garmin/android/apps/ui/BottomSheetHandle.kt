/*
 * Lays out an empty 32 by 4 dp box; with no background set here, it draws nothing itself.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BottomSheetHandle() {
	Box(
		Modifier
			.size(32.dp, 4.dp)
	)
}
