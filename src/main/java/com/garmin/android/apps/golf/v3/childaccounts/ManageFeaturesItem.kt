/*
 * Draws one lazy-list item holding a fixed string resource in the secondary-coloured large label
 * style, with large horizontal and bottom padding and medium top padding.
 */
package com.garmin.android.apps.golf.v3.childaccounts

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list's item content.
 */
@Composable
fun LazyItemScope.ManageFeaturesItem() {
    Text(
        stringResource(R.string.manage_the_features_the_child),
        Modifier
            .padding(horizontal = DefaultDimensions.spacing.large)
            .padding(top = DefaultDimensions.spacing.medium)
            .padding(bottom = DefaultDimensions.spacing.large),
        style = DefaultType.labelLarge.withSecondaryColor()
    )
}
