/*
 * Same as chipExample2: a stored composable lambda calling customChipIcon.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable

val chipExample3: @Composable () -> Unit = { customChipIcon() }
