/*
 * Catalog entry shape: id, name, description and composable content.
 */
package com.garmin.android.apps.ui.catalog.library

import androidx.compose.runtime.Composable

interface Example {
    val description: String
    val id: Int
    val content: @Composable () -> Unit
    val name: String

}
