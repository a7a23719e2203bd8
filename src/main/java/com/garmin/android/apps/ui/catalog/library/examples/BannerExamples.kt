/*
 * Builds a gallery of banner variations: a toggle button followed by a series of Banner.BannerItem
 * calls, most wrapped in Banner.BannerContainer. One remembered Boolean is shared by the toggle
 * button and by both callbacks of the first banner, so all three write the same isVisible input,
 * while every other container gets a constant true. The remaining examples differ only in which
 * optional BannerItem arguments they pass: icon, iconType, iconContent, title, labelText and the
 * leading callback. Every click handler shows a short Toast through the context captured at the
 * top.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.badges
import com.garmin.android.apps.icon.gdsicons.app.devices
import com.garmin.android.apps.icon.gdsicons.app.stopwatchOutlineIcon
import com.garmin.android.apps.ui.Banner
import com.garmin.android.apps.ui.Button

/**
 * Emits its children with no layout wrapper of its own, so how they are arranged depends on the
 * layout the caller places this function in.
 */
@Composable
fun BannerExamples() {
    // Read once during composition and captured by every Toast lambda below, because
    // LocalContext.current is a composable read and cannot be called from inside a click handler.
    val context  = LocalContext.current
    // remember keeps the flag across recompositions; without it, each recomposition would create a
    // new state starting at true. Because it starts true, the first container receives isVisible =
    // true on first composition.
    var cardVisibility by remember { mutableStateOf(true) }

    // Inverts the shared flag, so repeated taps alternate the first container's isVisible between
    // true and false. No icon is passed.
    Button.Primary(
        modifier = Modifier.padding(16.dp),
        icon = null,
        text = "Toggle Card Visibility",
        onClick = {
            cardVisibility = !cardVisibility
        }
    )

    // This is the only container bound to the state. Both of its item's callbacks set the flag to
    // false rather than toggling it, so after either tap only the toggle button above can set it
    // back to true.
    Banner.BannerContainer(
        isVisible = cardVisibility
    ) {
        Banner.BannerItem(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            icon = GdsIcons.badges,
            title = "Title",
            subtitle = "Cras mattis consectetur purus sit amet amet fermentum.",
            labelText = "Action",
            leadingButtonOnClick = {
                Toast.makeText(context, "Leading Button Clicked", Toast.LENGTH_SHORT).show()
                cardVisibility = false
            },
            trailingButtonOnClick = {
                Toast.makeText(context, "Trailing Button Clicked", Toast.LENGTH_SHORT).show()
                cardVisibility = false
            }
        )
    }

    // The same item as above, but its container gets a constant true, so its callbacks only show
    // Toasts and change no state.
    Banner.BannerContainer(
        isVisible = true
    ) {
        Banner.BannerItem(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            icon = GdsIcons.badges,
            title = "Title",
            subtitle = "Cras mattis consectetur purus sit amet amet fermentum.",
            labelText = "Action",
            leadingButtonOnClick = {
                Toast.makeText(context, "Leading Button Clicked", Toast.LENGTH_SHORT).show()
            },
            trailingButtonOnClick = {
                Toast.makeText(context, "Trailing Button Clicked", Toast.LENGTH_SHORT).show()
            }
        )
    }

    Banner.BannerContainer(
        isVisible = true,
    ) {
        // Passes no title and sets iconType to Banner.IconType.KNOCKOUT; this is the only example
        // that sets iconType, so the others use the parameter's default.
        Banner.BannerItem(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            icon = GdsIcons.stopwatchOutlineIcon,
            iconType = Banner.IconType.KNOCKOUT,
            subtitle = "Cras mattis consectetur purus sit amet amet fermentum.",
            labelText = "Action",
            leadingButtonOnClick = {
                Toast.makeText(context, "Leading Button Clicked", Toast.LENGTH_SHORT).show()
            },
            trailingButtonOnClick = {
                Toast.makeText(context, "Trailing Button Clicked", Toast.LENGTH_SHORT).show()
            }
        )
    }

    Banner.BannerContainer(
        isVisible = true
    ) {
        // Passes no title, labelText or leading callback, only an icon, a subtitle and a trailing
        // callback.
        Banner.BannerItem(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            icon = GdsIcons.devices,
            subtitle = "Cras mattis consectetur purus sit amet amet fermentum.",
            trailingButtonOnClick = {
                Toast.makeText(context, "Trailing Button Clicked", Toast.LENGTH_SHORT).show()
            }
        )
    }

    Banner.BannerContainer(
        isVisible = true
    ) {
        // Supplies the iconContent slot instead of icon and draws the stopwatch vector through
        // Image with a null contentDescription, which marks it as decorative for accessibility
        // services.
        Banner.BannerItem(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            iconContent = {
                Image(imageVector = GdsIcons.stopwatchOutlineIcon, contentDescription = null)
            },
            title = "Title",
            subtitle = "Cras mattis consectetur purus sit amet amet fermentum.",
            labelText = "Action",
            trailingButtonOnClick = {
                Toast.makeText(context, "Trailing Button Clicked", Toast.LENGTH_SHORT).show()
            }
        )
    }

    // Called directly in this function's scope with no BannerContainer around it, and with neither
    // icon nor iconContent.
    Banner.BannerItem(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        title = "Title",
        subtitle = "Cras mattis consectetur purus sit amet amet fermentum.",
        labelText = "Action",
        leadingButtonOnClick = {
            Toast.makeText(context, "Leading Button Clicked", Toast.LENGTH_SHORT).show()
        },
        trailingButtonOnClick = {
            Toast.makeText(context, "Trailing Button Clicked", Toast.LENGTH_SHORT).show()
        }
    )

    Banner.BannerContainer(
        isVisible = true
    ) {
        // A text-only variant with no icon, icon content or title, but with both callbacks.
        Banner.BannerItem(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            subtitle = "Cras mattis consectetur purus sit amet amet fermentum.",
            labelText = "Action",
            leadingButtonOnClick = {
                Toast.makeText(context, "Leading Button Clicked", Toast.LENGTH_SHORT).show()
            },
            trailingButtonOnClick = {
                Toast.makeText(context, "Trailing Button Clicked", Toast.LENGTH_SHORT).show()
            }
        )
    }

    Banner.BannerContainer(
        isVisible = true
    ) {
        // The barest example: only a subtitle and a trailing callback, with every other parameter
        // left at its default.
        Banner.BannerItem(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            subtitle = "Cras mattis consectetur purus sit amet amet fermentum.",
            trailingButtonOnClick = {
                Toast.makeText(context, "Trailing Button Clicked", Toast.LENGTH_SHORT).show()
            }
        )
    }
}
