/*
 * Defines icon lambdas for the layers, zoom-in and zoom-out buttons, each labeled for
 * accessibility from a string resource. It also defines a column that stacks a MapSwitchButton
 * above a MapControls. The column holds two remembered MutableState<Boolean> values that start
 * true and are handed to MapControls as the state objects themselves, not as their values. The
 * switch's callback is a no-op, so its view mode stays fixed at HoleViewMode.Map.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.icon.gdsicons.app.layers
import com.garmin.android.apps.icon.gdsicons.app.minus
import com.garmin.android.apps.icon.gdsicons.app.plus

/**
 * The layers icon is described with golf_accessibility_map_layer for screen readers.
 */
internal val layersIconLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    androidx.compose.material3.Icon(
        imageVector = com.garmin.android.apps.icon.GdsIcons.layers,
        contentDescription = androidx.compose.ui.res.stringResource(
            com.garmin.android.apps.golf.R.string.golf_accessibility_map_layer,
        ),
    )
}

/**
 * The plus glyph is labeled with the zoom-in accessibility string.
 */
internal val zoomInIconLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    androidx.compose.material3.Icon(
        imageVector = com.garmin.android.apps.icon.GdsIcons.plus,
        contentDescription = androidx.compose.ui.res.stringResource(
            com.garmin.android.apps.golf.R.string.golf_lbl_accessibility_zoom_in,
        ),
    )
}

/**
 * The minus glyph is labeled with the zoom-out accessibility string.
 */
internal val zoomOutIconLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    androidx.compose.material3.Icon(
        imageVector = com.garmin.android.apps.icon.GdsIcons.minus,
        contentDescription = androidx.compose.ui.res.stringResource(
            com.garmin.android.apps.golf.R.string.golf_lbl_accessibility_zoom_out,
        ),
    )
}

/**
 * The children stack from the top and align to the start edge. The switch button comes first, and
 * each child adds large spacing below itself.
 */
internal val mapControlsLambda: @Composable () -> Unit = @androidx.compose.runtime.Composable {
    androidx.compose.foundation.layout.Column(
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
        // The switch gets currentViewMode Map and a remembered empty onSwitch. Nothing here
        // updates the mode, so the button always reflects Map.
        MapSwitchButton(
            modifier = androidx.compose.ui.Modifier.padding(
                bottom = com.garmin.android.apps.ui.theme.default_.DefaultDimensions.spacing.large,
            ),
            currentViewMode = HoleViewMode.Map,
            onSwitch = androidx.compose.runtime.remember { {} },
        )
        // The MutableState objects themselves are passed on rather than their values, so readers
        // observe later changes. Both start true (the location button filled, the user's orientation shown).
        val zoomInEnabled = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(true) }
        // remember keeps both state objects across recompositions. Without it, each recomposition
        // would create new states reset to true, and any change made through the old objects would
        // be lost.
        val zoomOutEnabled = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(true) }
        // No layers callback, so a single location button, whose click is a remembered no-op lambda.
        MapControls(
            modifier = androidx.compose.ui.Modifier.padding(
                bottom = com.garmin.android.apps.ui.theme.default_.DefaultDimensions.spacing.large,
            ),
            onLayersClick = null,
            onLocationClick = androidx.compose.runtime.remember { {} },
            isLocationButtonFilled = zoomInEnabled,
            showUserOrientation = zoomOutEnabled,
        )
    }
}
