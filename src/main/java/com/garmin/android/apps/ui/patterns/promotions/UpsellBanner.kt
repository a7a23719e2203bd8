/*
 * Renders a dismissible promotional card. It is a rounded, raised surface with a text column on
 * the left, and a right column holding a close button above an image set on a radial gray glow.
 * The caller supplies all content and both callbacks, and no state is kept here.
 */
package com.garmin.android.apps.ui.patterns.promotions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.garmin.android.apps.golf.v3.actionTextColor
import com.garmin.android.apps.ui.CloseIconButton
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Each of the four strings is optional, and its Text is skipped when null. The 100 dp image box is
 * laid out whatever imageModel holds.
 */
@Composable
fun UpsellBanner(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    description: String?,
    actionText: String?,
    imageModel: Any?,
    onActionClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = Gds.colors.backgrounds.raised,
        modifier = modifier.fillMaxWidth()
    ) {
        // Top alignment keeps the title level with the close button instead of centering it
        // against the image column.
        Row(horizontalArrangement = Arrangement.Start, modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            // weight(1f) gives the text all the width left after the right-hand Box is measured,
            // so long text wraps instead of pushing the image out.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 16.dp)
                    .weight(1f)
            ) {
                title?.let {
                    Text(
                        text = it,
                        style = Gds.defaultType.labelLarge.withSecondaryColor(),
                    )
                }
                // Gaps come from each Text's own top padding (8, 4 and 8 dp), so a null subtitle
                // also removes its gap.
                subtitle?.let {
                    Text(
                        text = it,
                        style = Gds.defaultType.titleSmall.withMediumWeight().withPrimaryColor(),
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
                description?.let {
                    Text(
                        text = it,
                        style = Gds.defaultType.bodyLarge.withPrimaryColor(),
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
                // Only the action text reacts to taps. Because clickable comes after padding, the
                // 8 dp top and 4 dp bottom padding are outside the touch area.
                actionText?.let {
                    Text(
                        text = it,
                        style = Gds.defaultType.bodyLarge.copy(color = actionTextColor()),
                        modifier = Modifier
                            .padding(start = 0.dp, end = 0.dp, top = 8.dp, bottom = 4.dp)
                            .clickable(onClick = onActionClick)
                    )
                }
            }
            // fillMaxHeight stretches this column to the Row's height, so the image sits at the
            // bottom end while the close button stays at the top end.
            Box(modifier = Modifier.fillMaxHeight().padding(bottom = 16.dp)) {
                CloseIconButton(
                    onClick = onCloseClick,
                    modifier = Modifier.align(Alignment.TopEnd)
                )
                // The 36 dp top padding keeps the image clear of the close button. requiredSize
                // holds the glow at 100 dp even if less space is offered, and the gradient fades
                // from 70% opaque gray at the center to transparent at the rim.
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp, top = 36.dp)
                        .align(Alignment.BottomEnd)
                        .requiredSize(100.dp)
                        .background(
                            brush =
                            Brush.radialGradient(
                                0f to Color(0xFF737373).copy(alpha = 0.7f),
                                1f to Color.Transparent
                            )
                        )
                ) {
                    // A null contentDescription marks the image as decorative for accessibility
                    // services.
                    AsyncImage(
                        model = imageModel,
                        contentDescription = null,
                        modifier = Modifier
                            .width(100.dp)
                            .height(100.dp)
                    )
                }
            }
        }
    }
}
