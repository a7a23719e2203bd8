package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.ui.theme.Gds

/**
 * A banner's default title and message colour: the primary text colour.
 * placeholder: no file states its value
 */
val DividerColor: Color
    @Composable
    @ReadOnlyComposable
    get() = Gds.colors.text.base

/**
 * A banner's default subtitle colour: the secondary text colour.
 * placeholder: no file states its value
 */
val herbalLight: Color
    @Composable
    @ReadOnlyComposable
    get() = Gds.colors.text.hover
