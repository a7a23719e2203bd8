/*
 * Composes the detail sheet for one subscription feature. It takes the feature's icon and title
 * and picks a subtitle and a list of content cells through exhaustive when expressions. It then
 * hands everything to SheetContent together with the cancel callback. Cells are bullet lists of
 * resolved strings. For Home Tee Hero and green contours, a link cell follows, and clicking it
 * runs an action built from the composition's context. Adding a SubscriptionFeature value stops
 * both when expressions from compiling until that value gets a subtitle and cells.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.actions.ActionRunner
import com.garmin.android.apps.golf.R
import java.text.NumberFormat

/**
 * Shows a specific feature sheet for a specific Subscription Feature
 */
@Composable
fun membershipFeatureSheet(
    feature: SubscriptionFeature,
    onCancel: () -> Unit,
) {
    // The icon and title come from the feature itself, and only the subtitle and cells are chosen
    // here.
    val iconResId = feature.iconResId()
    val featureTitle = feature.title()
    // Home Tee Hero and swing video storage resolve to the same subtitle string.
    val subtitle = when (feature) {
        SubscriptionFeature.AERIAL_MAP -> {
            stringResource(R.string.golf_lbl_aerial_map_short_detail)
        }
        SubscriptionFeature.HOME_TEE_HERO -> {
            stringResource(R.string.requires_a_compatible_garmin_launch_monitor)
        }
        SubscriptionFeature.SWING_VIDEO_STORAGE -> {
            stringResource(R.string.requires_a_compatible_garmin_launch_monitor)
        }
        SubscriptionFeature.GREEN_CONTOURS -> {
            stringResource(R.string.digital_green_guidebook_no_period)
        }
    }
    // Read here inside composition, because the click lambdas below run outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    val bullets: List<MembershipFeatureContentItem> = when (feature) {
        SubscriptionFeature.AERIAL_MAP -> listOf(
            MembershipFeatureBulletList(
                listOf(
                    stringResource(R.string.golf_lbl_aerial_map_item1),
                    stringResource(R.string.golf_lbl_aerial_map_item2)
                )
            )
        )
        // The first bullet's argument is 43000 formatted by the default-locale integer formatter,
        // so grouping follows the locale, for example "43,000" in US English. A link cell comes
        // after the bullets.
        SubscriptionFeature.HOME_TEE_HERO -> listOf(
            MembershipFeatureBulletList(
                listOf(
                    stringResource(
                        R.string.golf_lbl_home_tee_hero_item1,
                        NumberFormat.getIntegerInstance().format(43000)
                    ),
                    stringResource(R.string.golf_lbl_home_tee_hero_item2),
                    stringResource(R.string.golf_lbl_home_tee_hero_item3),
                    stringResource(R.string.golf_lbl_home_tee_hero_item4),
                    stringResource(R.string.golf_lbl_home_tee_hero_item5),
                    stringResource(R.string.golf_lbl_home_tee_hero_item6),
                )
            ),
            MembershipFeatureLink(
                stringResource(R.string.golf_lbl_home_tee_hero_item7),
                // The dashboard tile's action is the handler's kind 1 (Home Tee Hero's course
                // selection), as the start graph's driving-range tile runs it.
                { SubscriptionActionHandler(context, 1).invoke() }
            ),
        )
        // Swing video storage gets bullets only, with no link cell.
        SubscriptionFeature.SWING_VIDEO_STORAGE -> listOf(
            MembershipFeatureBulletList(
                listOf(
                    stringResource(R.string.golf_lbl_swing_storage_item1),
                    stringResource(R.string.golf_lbl_swing_storage_item2),
                    stringResource(R.string.golf_lbl_swing_storage_item3),
                    stringResource(R.string.golf_lbl_swing_storage_item4)
                )
            )
        )
        // The only other feature besides Home Tee Hero with a link cell, placed after its three
        // bullets.
        SubscriptionFeature.GREEN_CONTOURS -> listOf(
            MembershipFeatureBulletList(
                listOf(
                    stringResource(R.string.golf_lbl_green_contours_item2),
                    stringResource(R.string.golf_lbl_green_contours_item3),
                    stringResource(R.string.golf_lbl_green_contours_item6)
                )
            ),
            MembershipFeatureLink(
                stringResource(R.string.see_if_green_data_is_available_for_your_course),
                {
                    // The action is built and run only on click, not when the sheet is composed.
                    // Action 7 opens the golf courses page, the page the green contour options
                    // open to show which courses have green data.
                    ActionRunner(
                        context,
                        7
                    ).invoke()
                }
            )
        )
    }
    // The icon resource id is passed as kind, and closing the sheet is left entirely to the
    // caller's onCancel.
    SheetContent(
        kind = iconResId,
        title = featureTitle,
        subtitle = subtitle,
        items = bullets,
        onCancel = onCancel
    )
}
