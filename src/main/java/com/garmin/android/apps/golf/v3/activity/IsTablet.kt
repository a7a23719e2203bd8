package com.garmin.android.apps.golf.v3.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Whether the screen is a tablet's: its smallest width is at least 600 dp, Android's sw600dp
 * bucket. Written from ActivityRoundScreen's call; it reads the configuration during composition.
 */
@Composable
fun isTablet(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= 600
