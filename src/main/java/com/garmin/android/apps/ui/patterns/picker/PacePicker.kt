package com.garmin.android.apps.ui.patterns.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.Gds

/**
 * Arrangement.Center only centres the colon vertically when the parent gives this Column more
 * height than the text needs. The small horizontal padding is the colon's only gap from its
 * neighbours.
 */
private val paceColonLambda1 = @Composable {
                Column(
                    modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.small),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(":", style = Gds.defaultType.bodyLarge)
                }
            }

/**
 * Same content as the lambda above but a distinct instance, so the two never compare equal by
 * reference.
 */
private val paceColonLambda2 = @Composable {
                Column(
                    modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.small),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(":", style = Gds.defaultType.bodyLarge)
                }
            }
