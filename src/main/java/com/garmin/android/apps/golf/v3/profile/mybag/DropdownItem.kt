/*
 * Pairs a menu label with the action run when it is tapped.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

data class DropdownItem(
    val text: String,
    val onItemClick: () -> Unit
)
