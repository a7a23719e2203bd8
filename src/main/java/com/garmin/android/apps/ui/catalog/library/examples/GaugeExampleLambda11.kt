/*
 * Defines composable content that stacks a large "95%" value above an "Avg SpO₂" label, centered
 * in whatever box hosts it.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * The BoxScope receiver is what allows Modifier.align(Alignment.Center) to center the column in
 * the host box.
 */
internal val gaugeExampleLambda11: @Composable BoxScope.() -> Unit =
    {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // run puts Gds.defaultType in scope, so headlineLarge and titleMedium resolve from it.
            Gds.defaultType.run {
                // CenterHorizontally overrides the column's Start alignment for this text.
                Text(
                    "95%",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = withPrimaryColor(style = headlineLarge),
                )
                // The label uses the secondary color so it reads as less prominent than the value
                // above.
                Text(
                    "Avg SpO₂",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = withSecondaryColor(style = titleMedium),
                )
            }
        }
    }
