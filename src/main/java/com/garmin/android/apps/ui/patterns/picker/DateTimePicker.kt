package com.garmin.android.apps.ui.patterns.picker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.Gds

/**
 * One lambda instance, created when the file loads, is shared by every caller.
 * Gds.defaultDimensions is read each time it composes, not when the lambda is created.
 */
private val dateTimeSpacerLambda1 = @Composable {
            Spacer(Modifier.width(Gds.defaultDimensions.spacing.medium))
        }

private val dateTimeSpacerLambda2 = @Composable {
            Spacer(Modifier.width(Gds.defaultDimensions.spacing.medium))
        }

private val dateTimeSpacerLambda3 = @Composable {
                Spacer(Modifier.width(Gds.defaultDimensions.spacing.medium))
            }

private val dateTimeSpacerLambda4 = @Composable {
        Spacer(Modifier.width(Gds.defaultDimensions.spacing.medium))
    }

private val dateTimeSpacerLambda5 = @Composable {
        Spacer(Modifier.width(Gds.defaultDimensions.spacing.medium))
    }
