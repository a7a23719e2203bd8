/*
 * Builds the golf profile home screen as a scrolling column: an optional profile card, then My
 * Bag, My Devices, badges and an optional leaderboard card. Data comes from
 * ProfileScreenViewModel: LiveData is observed as Compose state, and the subscription status flow
 * is collected so it can decide the membership flag. Two lifecycle observers refresh the model on
 * every resume. For child accounts, a one-time effect and the leaderboard card both depend on the
 * leaderboard flag held in SettingsDataStore.
 */
package com.garmin.android.apps.golf.v3.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.v3.badge.BadgesCard
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.LoadingError
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.PurchaseAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.TrialAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.Unavailable
import com.garmin.android.apps.golf.v3.ui.common.ActionCard
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.coroutines.flow.first

/**
 * All navigation is handed to the caller through the lambdas, and the screen itself never
 * navigates. The default model comes from viewModel(), so it is shared with anything else asking
 * for the same ViewModel type from the same owner.
 */
@Composable
fun ProfileScreen(
    model: ProfileScreenViewModel = viewModel<ProfileScreenViewModel>(),
    onNavigateToMyBag: () -> Unit,
    onNavigateToLeaderboard: () -> Unit,
    onNavigateToMyDevices: () -> Unit,
    onNavigateToUserProfile: () -> Unit,
    onNavigateToBadgeDetailPage: (Int) -> Unit,
    onNavigateToEarnedBadgesPage: () -> Unit,
    onNavigateToAvailableBadgesPage: () -> Unit
) {
    // observeAsState() with no initial value starts as null, so the profile card is left out until
    // the LiveData first emits.
    val profile = model.getSocialProfileLiveData().observeAsState()
    // Starts at 0, so the My Bag subtitle formats 0 clubs until derivedLiveData delivers a real
    // count.
    val clubs = model.derivedLiveData.observeAsState(0)
    val status = model.subscriptionStatus.collectAsState()

    val lifecycleOwner = LocalLifecycleOwner.current
    // A newly added lifecycle observer is brought up to the owner's current state. If the screen
    // appears while already resumed, ON_RESUME fires straight away, so the first display also
    // triggers this reload.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The profile, settings and subscription reload (ProfileLifecycleObserver's mode 1).
                model.fetchUserProfileAndSettings()
                model.refreshSubscriptionInfo(false)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves composition, or when lifecycleOwner
        // changes, stops a hidden screen from reloading on later resumes.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // This is a separate effect with the same key, so the badge refresh registers and unregisters
    // on its own but still runs on every resume alongside the profile reload.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // The badges refresh (ProfileLifecycleObserver's mode 0).
                model.refreshEarnedBadges()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val context = LocalContext.current
    // Keyed on Unit, this runs once each time the screen enters composition, not on each resume.
    LaunchedEffect(Unit) {
        // Child accounts only: fetch the leaderboard when nothing has been stored yet
        if (!UserBizMgr.isChildAccount) return@LaunchedEffect
        // first() reads the current stored value only. Null means nothing was ever stored and
        // triggers the check, while a stored false or true skips it.
        val hasLeaderboardData = SettingsDataStore.hasLeaderboardData(context).first()
        if (hasLeaderboardData == null) {
            model.checkForLeaderboardData()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Gds.defaultDimensions.spacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both the profile card and its trailing spacer are skipped while the profile or its
        // socialProfileDTO is null.
        profile.value?.socialProfileDTO?.let { socialProfile ->
            val premiumStatus = status.value
            // Every status case is listed, with no else branch. Only ActiveSubscription shows
            // membership: a TrialAvailable or a not-yet-emitted null status gives false.
            val isPremium: Boolean = when (premiumStatus) {
                is ActiveSubscription -> true
                LoadingError, is PurchaseAvailable, is TrialAvailable, Unavailable, null -> false
            }
            ProfileCard(socialProfile = socialProfile, showMembership = isPremium, onCardClicked = onNavigateToUserProfile)
            Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.large))
        }

        // The club count fills the format argument of number_active_clubs, so a count of 7 is
        // passed in as 7.
        ActionCard(
            title = stringResource(R.string.golf_lbl_my_bag_menu_item_title),
            subtitle = stringResource(R.string.number_active_clubs, clubs.value),
            onCardClicked = onNavigateToMyBag,
            content = {
                Icon(
                    modifier = Modifier.padding(16.dp),
                    imageVector = ImageVector.vectorResource(R.drawable.app_ic_my_bag),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
            },
        )

        Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.large))

        ActionCard(
            title = stringResource(R.string.golf_my_devices_alert_title),
            subtitle = null,
            onCardClicked = onNavigateToMyDevices,
            content = {
                Icon(
                    modifier = Modifier.padding(16.dp),
                    imageVector = ImageVector.vectorResource(R.drawable.app_ic_devices_48),
                    contentDescription = null,
                )
            }
        )
        Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.large))

        // Arguments are positional, so their order must match BadgesCard's parameter order.
        BadgesCard(
            Modifier,
            model.earnedBadges.value,
            onNavigateToEarnedBadgesPage,
            onNavigateToAvailableBadgesPage,
            onNavigateToBadgeDetailPage
        )

        // Child accounts see the leaderboard only once leaderboard data exists
        val showLeaderboard = !UserBizMgr.isChildAccount ||
            SettingsDataStore.hasLeaderboardData(LocalContext.current).collectAsState(null).value == true
        if (showLeaderboard) {

            // The spacer sits inside the condition, so hiding the leaderboard leaves no empty gap
            // after the badges card.
            Spacer(modifier = Modifier.height(Gds.defaultDimensions.spacing.large))

            ActionCard(
                title = stringResource(R.string.challenge_leaderboard_tab_label),
                subtitle = null,
                onCardClicked = onNavigateToLeaderboard,
                content = {
                    Icon(
                        modifier = Modifier.padding(16.dp),
                        imageVector = ImageVector.vectorResource(R.drawable.app_ic_leaderboard_48),
                        contentDescription = null,
                    )
                }
            )
        }
    }
}
