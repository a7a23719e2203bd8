/*
 * Builds two catalog previews of map overlay patterns, each layering components over the same
 * cropped map image inside a full-width Box. Overlays are positioned with Box alignment: the
 * tooltip in the centre, the weather widget at the bottom end and the controls at the top end,
 * each inset by 16 dp. The first preview gives light colors only to the controls, while the second
 * applies them to both the weather widget and a column of controls plus a floating action button.
 * All button actions are empty lambdas, so taps do nothing.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.VerticalSpacer
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.galleryIcon
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.garmin.android.apps.icon.gdsicons.app.Layers
import com.garmin.android.apps.icon.gdsicons.app.navigation
import com.garmin.android.apps.ui.patterns.map.MapControls
import com.garmin.android.apps.ui.patterns.map.MapFAB
import com.garmin.android.apps.ui.patterns.map.MapTooltip
import com.garmin.android.apps.ui.patterns.map.WeatherType
import com.garmin.android.apps.ui.patterns.map.WeatherWidget
import com.garmin.android.apps.ui.theme.LocalColors
import com.garmin.android.apps.ui.theme.default_.lightColors

/**
 * ContentScale.Crop fills the full-width, 250 dp box while keeping the image's aspect ratio and
 * trimming whatever overflows; the null contentDescription keeps the image out of accessibility
 * services.
 */
@Composable
fun fakeMapBackground() {
    Image(
        painterResource(id = R.drawable.map),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp),
        contentScale = ContentScale.Crop
    )
}
/**
 * Emits a spacer and two previews as siblings with no wrapping container, so the caller's layout
 * decides how they stack.
 */
@Composable
fun mapComponentsExamples() {
    VerticalSpacer(
        16.dp, Modifier
    )
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {


        // Box draws its children in order, so the background must come first for the later
        // overlays to paint above it.
        fakeMapBackground()
        MapTooltip(
            modifier = Modifier.align(Alignment.Center),
            content = lapCardLambda

        )
        // The unnamed true binds to whichever parameter follows type in WeatherWidget's signature,
        // which Kotlin allows only because it sits in that exact position.
        WeatherWidget(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp),
            type = WeatherType.CLEAR,
            true,
            windDirection = 72.0,
            windSpeed = 92.5,
            windUnitSymbol = "e",
            temperature = 100.0,
            formatter = WeatherUnitConversionImpl()
        )
        // The provider adds no layout node, so MapControls remains a direct Box child and its
        // align modifier still works; the weather widget above it reads the caller's LocalColors.
        CompositionLocalProvider(LocalColors provides  lightColors()) {
            MapControls(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp),
                firstButton = AppGroup.Layers,
                firstButtonAction = {},
                secondButton = GdsIcons.navigation
            )
        }
    }


    Spacer(modifier = Modifier.height(16.dp))

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {


        fakeMapBackground()
        MapTooltip(
            modifier = Modifier.align(Alignment.Center),
            content = lapCardWithHeaderLambda

        )
        // Here the provider wraps both the widget and the column, so both read light colors, and
        // BoxScope stays in scope for their align modifiers.
        CompositionLocalProvider(LocalColors provides  lightColors()) {
            WeatherWidget(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp),
                type = WeatherType.HEAVY_RAIN,
                false,
                windDirection = 72.0,
                windSpeed = 155.0,
                windUnitSymbol = "se",
                temperature = 10.0,
                formatter = WeatherUnitConversionImpl()
            )
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // secondButton is omitted, so MapControls uses its own default for it.
                MapControls(
                    firstButton = AppGroup.Layers,
                    firstButtonAction = {}
                )
                // The 16 dp top padding separates the FAB from the controls above it, and the
                // positional false binds to the parameter that follows icon.
                MapFAB(
                    modifier = Modifier.padding(top = 16.dp),
                    icon = GdsIcons.galleryIcon,
                    false,
                    fabAction = {}
                )
            }
        }
    }
}
