/*
 * Turns badge data into display values: an image URL built from the environment's host and the
 * screen density, plus a title and description looked up in a translation map. toRelatedBadge
 * joins these helpers to map a ThinBadgeDTO onto a RelatedBadge, filling defaults for missing
 * fields.
 */
package com.garmin.android.apps.golf.v3.badge.extensions

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.dto.gc.ThinBadgeDTO
import com.garmin.android.apps.golf.util.ServerUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.v3.badge.data.RelatedBadge
import com.garmin.connectenvironment.ConnectEnvironment
import java.util.Locale

/**
 * The density bucket comes from densityDpi: for example 280 lands in 241..320 and gives "xhdpi",
 * and anything above 320 gives "xxhdpi"; small selects the _sml file, otherwise _lrg.
 */
fun getBadgeImageUrl(key: String, environment: ConnectEnvironment, small: Boolean): String {
    val host = ServerUtil.getConnectHost(environment)
    val url = if (small) {
        "https://%s/images/badges/%s/badge_%s_sml.png?appVer=%s"
    } else {
        "https://%s/images/badges/%s/badge_%s_lrg.png?appVer=%s"
    }
    // Image density bucket matching the device's screen density
    val density = when (GarminGolfApplication.appContext.resources.displayMetrics.densityDpi) {
        in 0..160 -> "mdpi"
        in 161..240 -> "hdpi"
        in 241..320 -> "xhdpi"
        else -> "xxhdpi"
    }
    // Locale.US keeps the formatting independent of the device locale; the placeholders are filled
    // in order: host, density, key, then the fixed appVer value.
    val formattedUrl = java.lang.String.format(
        Locale.US,
        url,
        host,
        density,
        key,
        "760"
    )
    debug("BadgeExtension", "Badge url with key ${key}: $formattedUrl")
    return formattedUrl
}

/**
 * A key missing from the map yields an empty string; a null key is interpolated as "null" into the
 * lookup key.
 */
fun getBadgeDescription(key: String?, translationMap: Map<String, String>): String {
    return translationMap["badge_description_$key"] ?: ""
}

/**
 * The translated title wins; otherwise the fallback is used, or an empty string when that is null
 * too.
 */
fun getBadgeTitle(key: String?, fallback: String?, translationMap: Map<String, String>): String {
    return translationMap["badge_title_$key"] ?: fallback.orEmpty()
}

fun ThinBadgeDTO.toRelatedBadge(
    translationMap: Map<String, String>,
    environment: ConnectEnvironment
): RelatedBadge? {
    // A DTO without badgeId cannot become a RelatedBadge, so null is returned for the caller to
    // drop.
    val id = this.badgeId ?: return null
    // The image key prefers a non-empty uuid; for example badgeId 42 with an empty uuid gives
    // "42".
    val imageId = this.badgeUuid?.takeIf { it.isNotEmpty() } ?: this.badgeId.toString()
    // Null earnedByMe becomes false and null badgePoints becomes 0; the image always uses the
    // small variant.
    return RelatedBadge(
        name = getBadgeTitle(this.badgeKey, this.badgeName, translationMap),
        imageUrl = getBadgeImageUrl(imageId, environment, true),
        earnedBefore = this.earnedByMe ?: false,
        id = id,
        description = getBadgeDescription(this.badgeKey, translationMap),
        points = this.badgePoints ?: 0
    )
}
