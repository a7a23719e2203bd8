/*
 * Pairs a string resource id for the label with its click handler.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile

data class DropdownOption(val title: Int, val onClick: () -> Unit)
