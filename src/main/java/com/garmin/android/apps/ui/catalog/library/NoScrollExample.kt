/*
 * Data class implementing Example that holds an id, name, description and composable content
 * lambda.
 */
package com.garmin.android.apps.ui.catalog.library

import androidx.compose.runtime.Composable

data class NoScrollExample(
    override val id: Int,
    override val name: String,
    override val description: String,
    override val content: @Composable () -> Unit,
) : Example
