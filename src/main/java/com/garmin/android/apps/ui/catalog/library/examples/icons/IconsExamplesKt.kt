package com.garmin.android.apps.ui.catalog.library.examples.icons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getSearch
import com.garmin.android.apps.ui.theme.Gds

/**
 * Decorative only: null contentDescription keeps screen readers from announcing it. Tint comes
 * from the Gds icon colour token.
 */
private val searchIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = GdsIcons.getSearch(),
        contentDescription = null,
        tint = ComposeUtils.tintColor(),
    )
}

/**
 * Height equals the bottom system bar inset, so the last list item can scroll above the navigation
 * bar.
 */
internal val spacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
}

/**
 * Turns an underscore-separated name into spaced title case, e.g. "ARROW_BACK" becomes "Arrow
 * Back". An empty string stays empty, and doubled underscores leave doubled spaces. It stands here,
 * beside the icon examples' other helpers, for the button and chip examples that name it.
 */
fun String.toDisplayName(): String {
    return split("_").joinToString(" ") { it.lowercase().replaceFirstChar { it.titlecase() } }
}
