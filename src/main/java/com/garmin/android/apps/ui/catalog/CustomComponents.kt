/*
 * Describes a catalog entry as a title, a description and its examples.
 */
package com.garmin.android.apps.ui.catalog

import com.garmin.android.apps.ui.catalog.library.Example

interface CustomComponents {
    val title: String
    val description: String
    val examples: List<Example>
}
