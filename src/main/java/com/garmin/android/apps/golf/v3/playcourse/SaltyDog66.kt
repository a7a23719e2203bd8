package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.colors.GdsColors

/**
 * The colour of the divider between the round-setting menu's two columns: a mid gray of the
 * palette, visible on the light and the dark sheet.
 * placeholder: no file states its value
 */
val SaltyDog66: Color = GdsColors.palette.gray30
