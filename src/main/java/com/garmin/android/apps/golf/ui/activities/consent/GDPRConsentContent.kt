/*
 * Composable entry point that draws the consent screen through the activity's ScreenImpl.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import androidx.compose.runtime.Composable

@Composable
fun GDPRConsentContent(activity: GDPRConsentActivity) {
    activity.ScreenImpl()
}
