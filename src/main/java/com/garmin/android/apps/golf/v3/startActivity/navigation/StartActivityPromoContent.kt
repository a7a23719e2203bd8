/*
 * Shows the Home Tee Hero app promotion for a start activity that needs or offers that app. The
 * activity type and access state come from the previous back-stack entry's saved state, where
 * navigateToStartActivityType put them before navigating here. LiveData observers copy them into
 * saveable Compose state. The access state picks the description text and whether a dismiss action
 * exists; that action pops this screen and reruns navigateToStartActivityType with the stored
 * values.
 */
package com.garmin.android.apps.golf.v3.startActivity.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.PlayStoreUtil
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.v3.startActivity.data.HomeTeeHeroAccessState
import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import com.garmin.android.apps.golf.v3.ui.common.AppPromoScreen
import com.garmin.android.apps.golf.v3.ui.common.addStandardNavPadding
import com.garmin.android.apps.golf.v3.ui.common.data.AppPromoScreenParams
import java.text.NumberFormat
import java.util.Locale

@Composable
internal fun StartActivityPromoContent(
    navController: NavController
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // This is the entry the caller wrote to. If there is no previous entry, both states below stay
    // null.
    val previousBackStackEntry = navController.previousBackStackEntry
    val previousSavedState = previousBackStackEntry?.savedStateHandle

    // The activity type this promotion was opened for.
    val activityTypeState: MutableState<StartActivityType?> = rememberSaveable { mutableStateOf(null) }
    // Keep the activity type in sync with the value handed over by the previous screen.
    LaunchedEffect(Unit) {
        // The observer is registered once and bound to the lifecycle owner. LiveData delivers the
        // stored value once that owner is started, so the state fills in after the first
        // composition rather than during it.
        previousSavedState?.getLiveData<StartActivityType>("start_activity_type")?.observe(lifecycleOwner) { type ->
            activityTypeState.value = type
        }
    }

    // Stays null until delivered, so the first frame uses the else branches below: the
    // required-app description and no dismiss text.
    val accessStateState = rememberSaveable { mutableStateOf<HomeTeeHeroAccessState?>(null) }
    // The access state decides the description and whether a dismiss button is shown.
    LaunchedEffect(Unit) {
        previousSavedState?.getLiveData<HomeTeeHeroAccessState>("home_tee_hero_access_state")?.observe(lifecycleOwner) { state ->
            accessStateState.value = state
        }
    }

    val homeTeeHeroAppName = stringResource(R.string.golf_lbl_home_tee_hero_title)
    val productName = stringResource(R.string.golf_lbl_garmin_golf_membership)
    // Formatted with the default locale's grouping separators, then passed as an argument into
    // both description strings.
    val priceText = NumberFormat
        .getNumberInstance(Locale.getDefault())
        .format(43000)
    // Always false, so the generic Android badge and its readout string are chosen below.
    val googlePlayBadgeState = rememberSaveable { false }
    Box(modifier = Modifier.addStandardNavPadding()) {
        val promoScreenParams = AppPromoScreenParams(
            backgroundImageResId = R.drawable.golf_home_tee_hero_promo_banner,
            appIconResId = R.drawable.icon_app_home_tee_hero,
            storeButtonResId = if (googlePlayBadgeState) R.drawable.get_it_on_google_play_badge else R.drawable.badge_generic_android,
            titleText = stringResource(R.string.golf_lbl_home_tee_hero_promo_title),
            subtitleText = stringResource(R.string.golf_lbl_home_tee_hero_promo_subtitle),
            descriptionText = when (accessStateState.value) {
                // Only YES_APP_AVAILABLE gets the available-app text, which also names this app.
                // Every other value, including null, gets the required-app text.
                HomeTeeHeroAccessState.YES_APP_AVAILABLE -> stringResource(
                    R.string.golf_lbl_home_tee_hero_promo_available_description,
                    homeTeeHeroAppName,
                    stringResource(R.string.lbl_garmin_golf_app),
                    priceText,
                    productName
                )

                else -> stringResource(
                    R.string.golf_lbl_home_tee_hero_promo_required_description,
                    homeTeeHeroAppName,
                    priceText,
                    productName
                )
            },
            storeButtonContentDescription = if (googlePlayBadgeState) {
                stringResource(R.string.get_it_on_google_play_readout)
            } else {
                stringResource(R.string.get_it_on_android_readout)
            },
            appLinkInfo = PlayStoreUtil.AppLinkInfo.HOME_TEE_HERO,
            dismissButtonText = when (accessStateState.value) {
                // Dismiss text exists only when the app is available; in every other case it is
                // null.
                HomeTeeHeroAccessState.YES_APP_AVAILABLE -> stringResource(R.string.not_now)
                else -> null
            },
            onClose = { navController.popBackStack() },
            onDismiss = {
                // Once the user leaves for the app, the promo screen is no longer needed in the back nav stack.
                navController.popBackStack()
                val activityType = activityTypeState.value
                val accessState = accessStateState.value
                if (activityType != null && accessState != null) {
                    // Runs the same routing as the start screen with the stored type and access
                    // state, after this screen has already been popped.
                    navigateToStartActivityType(context, navController, activityType, accessState)
                } else {
                    // Reached when either value never arrived from the previous entry's saved
                    // state.
                    info("StartActivityRoute", "registeredWithStore: unknown app start state")
                }
            }
        )
        AppPromoScreen(promoScreenParams)
    }
}
