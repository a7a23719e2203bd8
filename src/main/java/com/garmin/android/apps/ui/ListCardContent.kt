/*
 * Returns box content that shows the title, subtitle and selected flag through PrimaryCardLabel,
 * passing null as the third argument.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

fun ListCardContent(title: String, subtitle: String,
        selected: Boolean): @Composable BoxScope.() -> Unit = {
    PrimaryCardLabel(title, subtitle, null, selected)
}
