/*
 * Reverses the pattern of the other picker lambdas: invoke draws the medium-width spacer, and
 * instance shows a PacePicker centred in a full-width Column. The spacer width comes from
 * DefaultDimensions rather than Gds.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import com.garmin.android.apps.ui.patterns.picker.PacePicker

internal object PickerLambda2 {
    @Composable
    operator fun invoke() {
        Spacer(modifier = Modifier.width(DefaultDimensions.spacing.medium))
    }

    val instance: @Composable (() -> Unit) = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the modifier is passed, so every other PacePicker setting keeps its default;
            // wrap-content sizing lets the Column centre the picker.
            PacePicker(Modifier.wrapContentWidth().wrapContentHeight())
        }
    }
}
