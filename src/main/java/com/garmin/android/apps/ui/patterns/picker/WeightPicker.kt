package com.garmin.android.apps.ui.patterns.picker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.Gds

/**
 * Gds.defaultDimensions is read each time this composes, so the width follows the current theme
 * values.
 */
private val weightSpacerLambda1 = @Composable {
        Spacer(Modifier.width(Gds.defaultDimensions.spacing.medium))
    }
