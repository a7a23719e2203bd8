package com.garmin.android.apps.golf.v3.profile.navigation

import android.content.Intent

/**
 * Screens a deep link opens; [actions] are the intent actions that lead to each. HOME takes the
 * launcher's ACTION_MAIN (the manifest's launcher filter), so an ordinary launch stays home.
 */
enum class DeepLinkDestination(val actions: List<String>) {
    HOME(listOf(Intent.ACTION_MAIN)),
    // placeholder: no file states its value (the action other apps send to open a scorecard).
    SCORECARD(listOf("com.example.placeholder.action.SCORECARD"))
}
