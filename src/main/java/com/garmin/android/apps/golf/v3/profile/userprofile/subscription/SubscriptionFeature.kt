package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.subscriptions.dto.PremiumFeatureDTO

/**
 * The features a golf membership unlocks. [code] is the feature code the subscription service
 * sends in a plan's premium features; [sort] is the order in which the features are listed.
 */
enum class SubscriptionFeature(
    val code: String,
    val sort: Int,
    @StringRes private val titleRes: Int,
    @DrawableRes private val iconRes: Int,
) {
    AERIAL_MAP("AERIAL_MAP", 0, R.string.golf_lbl_aerial_map, R.drawable.satellite_paywall_background),
    GREEN_CONTOURS("GREEN_CONTOURS", 1, R.string.golf_lbl_green_contours, R.drawable.green_contours_feature_thumb),
    HOME_TEE_HERO("HOME_TEE_HERO", 2, R.string.golf_lbl_home_tee_hero_title, R.drawable.golf_updated_home_tee_hero_feature_thumb),
    SWING_VIDEO_STORAGE("SWING_VIDEO_STORAGE", 3, R.string.golf_title_swing_video_storage, R.drawable.swing_video_storage_feature_thumb);

    /** Key of the feature's chip in the membership feedback form. */
    val key: String get() = code

    @StringRes
    fun labelRes(): Int = titleRes

    @DrawableRes
    fun iconResId(): Int = iconRes

    @Composable
    fun title(): String = stringResource(titleRes)

    companion object {
        /** Every feature, in listing order. */
        val allFeatures: List<SubscriptionFeature> = entries.sortedBy { it.sort }
    }
}

/**
 * Maps the DTOs to the known subscription features, dropping unknown codes, ordered by sort key.
 */
internal fun List<PremiumFeatureDTO>.toSubscriptionFeatures(): List<SubscriptionFeature> {
    // Each DTO maps to the first known feature with the same code. Duplicate DTO codes therefore
    // give duplicate entries.
    return this.mapNotNull { dto ->
        return@mapNotNull SubscriptionFeature.allFeatures.firstOrNull { feature ->
            feature.code == dto.code
        }
    }.sortedWith(compareBy { it.sort })
}
