@file:JvmName("ComposableSingletons\$SegmentedControlKt")

package com.garmin.android.apps.ui.patterns

import androidx.compose.runtime.Composable

/** Composable that draws nothing. */
@JvmField
val emptySegmentContent: @Composable () -> Unit = {}
