/*
 * Renders a fixed about icon in the Gds base icon tint, labelled for accessibility with the text
 * given at construction.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.about
import com.garmin.android.apps.ui.theme.Gds

class BottomSheetListItemIcon(private val iconDescription: String) {
  @Composable
  operator fun invoke() {
    // Because invoke is composable, the instance can only be called from within another composable
    // function.
    Icon(
      imageVector = GdsIcons.about,
      contentDescription = iconDescription,
      tint = Gds.colors.icon.base,
    )
  }
}
