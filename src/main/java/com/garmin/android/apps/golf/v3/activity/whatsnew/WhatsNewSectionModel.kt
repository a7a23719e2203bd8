/*
 * Holds the title and subtitle string resource ids and the Compose icon content for one section of
 * a what's-new screen.
 */
package com.garmin.android.apps.golf.v3.activity.whatsnew

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

data class WhatsNewSectionModel(
    @StringRes val titleId: Int,
    @StringRes val subtitleId: Int,
    val icon: @Composable () -> Unit
)
