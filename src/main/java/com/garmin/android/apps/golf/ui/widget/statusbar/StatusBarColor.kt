package com.garmin.android.apps.golf.ui.widget.statusbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Changes the fused statusBar color.
 * @param color The new color for the statusBar.
 */
@Composable
@JvmName("SetStatusBarColor")
fun SetStatusBarColor(color: Color) {
  val systemUiController = rememberSystemUiController()
  // Light colors get dark icons so the icons stay readable. White (luminance 1) gives dark icons;
  // black (0) gives light ones.
  systemUiController.setStatusBarColor(color, darkIcons = color.luminance() > 0.5f)
}
