package com.garmin.android.apps.golf.biz.managers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.ui.theme.Gds

/**
 * The colour of a profile's name initials on its avatar: the primary text colour.
 * placeholder: no file states its value
 */
@Composable
@ReadOnlyComposable
fun profileTextColor(): Color = Gds.colors.text.base
