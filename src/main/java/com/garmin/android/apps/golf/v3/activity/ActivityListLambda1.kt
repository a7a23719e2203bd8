package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme

/** Snackbar content of the activity list, themed to the system's light or dark mode **/
internal object ActivityListLambda1 {
    @Composable
    operator fun invoke(
        data: SnackbarData,
    ) {
        // The flag passed is the negation of dark mode, so it is true when the system is in light
        // mode.
        GolfTheme(!isSystemInDarkTheme()) {
            ActivityListSnackbarContent(data)
        }
    }
}
