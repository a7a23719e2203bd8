/*
 * Builds a generic screen from an E6ScreenData. A title bar with a back arrow calls data.onBack.
 * Under it, a padded full-size column holds an inner column that scrolls and stacks, in order, the
 * optional header, the optional paragraph, a section spacer, the caller's content and an optional
 * primary button. Each null optional field drops its element entirely, leaving no empty slot. The
 * only state this code keeps is the inner column's scroll position.
 */
package com.garmin.android.apps.golf.v3.startActivity.othersimulators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor

@Composable
internal fun E6Screen(data: E6ScreenData) {
    GolfScaffold(
        topBar = {
            GolfTitleBar(
                image = GdsIcons.ArrowLeft,
                title = data.title,
                colors = GolfTitleBarColors.default(),
                onClick = data.onBack,
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .background(color = Gds.colors.backgrounds.base)
                    .fillMaxSize()
                    .padding(Gds.defaultDimensions.spacing.screenEdge),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // weight(1.0f) gives this column all height left in the outer column, so it
                // scrolls inside that height instead of growing past the screen; the remembered
                // scroll state keeps its position across recompositions.
                Column(
                    modifier = Modifier.weight(1.0f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // With a null header no title text is drawn; the paragraph below follows the
                    // same rule.
                    data.header?.let {
                        Text(
                            text = it,
                            style = Gds.defaultType.titleLarge.withPrimaryColor(),
                        )
                    }

                    data.paragraph?.let {
                        Text(
                            text = it,
                            style = Gds.defaultType.titleSmall.withPrimaryColor(),
                        )
                    }

                    // The spacer is always drawn, even when both header and paragraph are null, so
                    // the content starts one section gap below the top in that case.
                    Spacer(Modifier.height(Gds.defaultDimensions.spacing.section))

                    // The caller's content is drawn inside the scrolling column, so it scrolls
                    // together with the texts above and the button below.
                    data.content()

                    // The non-null primaryButton value is the button's label, and the click goes
                    // to data.onPrimaryButtonClick; with a null label there is no button.
                    data.primaryButton?.let {
                        Button.Primary(
                            onClick = { data.onPrimaryButtonClick() },
                            modifier = Modifier.fillMaxWidth(),
                            text = it,
                        )
                    }

                }
            }
        },
    )
}
