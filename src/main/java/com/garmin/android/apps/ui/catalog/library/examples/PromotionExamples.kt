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

/**
 * Catalog page of upsell banners and promotion announcements. Every callback toasts a different
 * message, so the instance that fired can be told apart on screen.
 */
@Composable
fun PromotionExamples() {

    // Read once during composition, because the click lambdas run later, outside composition,
    // where LocalContext.current cannot be read.
    val context = LocalContext.current

    // One shared value keeps the padding the same around every example.
    val space = Gds.defaultDimensions.spacing.large

    UpsellBanner(
        modifier = Modifier.padding(space),
        title = "Recommended for you",
        promoName = "Smart Scale",
        modelImageURL = "https://images.contoso.example/promotions/smart-scale.png",
        description = "Weight readings and advanced body metrics that sync automatically over Wi-Fi.",
        promoTerms = "Learn more at contoso.example",
        onClick = { showToast(context, "Banner was clicked") },
        onDismissTap = { showToast(context, "banner was dismissed") }
    )

    UpsellBanner(
        modifier = Modifier.padding(space),
        title = "Recommended for you",
        promoName = "Edge",
        modelImageURL = "https://images.contoso.example/promotions/edge.png",
        description = "Connect with your friends for GroupRides, detect climbs, and more.",
        promoTerms = "Learn more at contoso.example",
        onClick = { showToast(context, "Another banner was clicked") },
        onDismissTap = { showToast(context, "Another banner was dismissed") }
    )

    UpsellBanner(
        modifier = Modifier.padding(space),
        title = "Recommended for you",
        promoName = "Index BPM",
        modelImageURL = "https://images.contoso.example/promotions/index-bpm.png",
        description = "Get accurate readings that sync automatically over Wi-Fi with Contoso’s blood pressure cuff.",
        promoTerms = "Learn more at contoso.example",
        onClick = { showToast(context, "Yet another banner was clicked") },
        onDismissTap = { showToast(context, "Yet another banner was dismissed") }
    )

    PromotionAnnouncement(
        modifier = Modifier.padding(space),
        modelImageId = R.drawable.bikers_16x9,
        promoTag = "Exclusive Offer",
        promoName = "Edge",
        promoDescription = "Connect with your friends for GroupRides, detect climbs, and more.",
        promoTerms = "Learn more",
        onDismissTap = { showToast(context, "Announcement was dismissed") },
        onClick = { showToast(context, "Announcement was clicked") }
    )

    // Only the required arguments are passed, so this shows the layout with the defaults for
    // image, tag and description.
    PromotionAnnouncement(
        modifier = Modifier.padding(space),
        promoName = "Edge (No Image)",
        promoTerms = "Learn more",
        onDismissTap = { showToast(context, "Another Announcement was dismissed") },
        onClick = { showToast(context, "Another Announcement was clicked") }
    )

}

/**
 * Shows a short toast using whatever Context the caller passes in.
 */
fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
