/*
 * Renders a catalog page of three upsell banners and two promotion announcements, each with action
 * and close callbacks that pop a short toast naming which element was clicked or dismissed. All
 * five share one padding value from the design-system spacing and one Context read from the
 * composition, which showToast needs to build each toast. The last announcement omits the image,
 * eyebrow and description, showing the component with only a headline and a button.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.patterns.promotions.PromotionAnnouncement
import com.garmin.android.apps.ui.patterns.promotions.UpsellBanner
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun PromotionExamples() {

    // Read once during composition and captured by every callback lambda, because
    // LocalContext.current can only be read inside a composable and the click lambdas are not
    // composable.
    val context = LocalContext.current

    // The same large spacing token pads every item, so changing it here changes the gaps around
    // all five examples at once.
    val space = Gds.defaultDimensions.spacing.large

    // Each banner has its own toast wording, so a tester can tell which of the three fired;
    // imageModel takes a URL string here, while the announcement below passes a drawable resource
    // id.
    UpsellBanner(
        modifier = Modifier.padding(space),
        title = "Recommended for you",
        subtitle = "Smart Scale",
        imageModel = "https://images.contoso.example/promotions/smart-scale.png",
        description = "Weight readings and advanced body metrics that sync automatically over Wi-Fi.",
        actionText = "Learn more at contoso.example",
        onActionClick = { showToast(context, "Banner was clicked") },
        onCloseClick = { showToast(context, "banner was dismissed") }
    )

    UpsellBanner(
        modifier = Modifier.padding(space),
        title = "Recommended for you",
        subtitle = "Edge",
        imageModel = "https://images.contoso.example/promotions/edge.png",
        description = "Connect with your friends for GroupRides, detect climbs, and more.",
        actionText = "Learn more at contoso.example",
        onActionClick = { showToast(context, "Another banner was clicked") },
        onCloseClick = { showToast(context, "Another banner was dismissed") }
    )

    UpsellBanner(
        modifier = Modifier.padding(space),
        title = "Recommended for you",
        subtitle = "Index BPM",
        imageModel = "https://images.contoso.example/promotions/index-bpm.png",
        description = "Get accurate readings that sync automatically over Wi-Fi with Contoso’s blood pressure cuff.",
        actionText = "Learn more at contoso.example",
        onActionClick = { showToast(context, "Yet another banner was clicked") },
        onCloseClick = { showToast(context, "Yet another banner was dismissed") }
    )

    PromotionAnnouncement(
        modifier = Modifier.padding(space),
        imageModel = R.drawable.bikers_16x9,
        eyebrow = "Exclusive Offer",
        headline = "Edge",
        description = "Connect with your friends for GroupRides, detect climbs, and more.",
        buttonText = "Learn more",
        onCloseClick = { showToast(context, "Announcement was dismissed") },
        onButtonClick = { showToast(context, "Announcement was clicked") }
    )

    // Called without imageModel, eyebrow or description, so this call relies on those parameters
    // having defaults.
    PromotionAnnouncement(
        modifier = Modifier.padding(space),
        headline = "Edge (No Image)",
        buttonText = "Learn more",
        onCloseClick = { showToast(context, "Another Announcement was dismissed") },
        onButtonClick = { showToast(context, "Another Announcement was clicked") }
    )

}

fun showToast(context: Context, message: String) {
    // Shows a short-duration toast; the callers are UI click handlers, so it runs on the main
    // thread.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
