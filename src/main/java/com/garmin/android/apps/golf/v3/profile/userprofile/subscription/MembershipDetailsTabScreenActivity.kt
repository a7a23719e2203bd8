/*
 * Builds the membership details screen from the signed-in user's cached display name and the
 * launching intent's "displayName" extra. It sets a themed Compose surface that holds the
 * name-mismatch prompt and then a navigation host. The host starts at the membership details tab
 * route and also registers the notifications and feedback destinations, and all three share one
 * NavController. The activity finishes either when the prompt is confirmed or when the details tab
 * reports back.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.v3.LocalActivity
import com.garmin.android.apps.golf.v3.profile.settings.navigation.notificationsScreen
import com.garmin.android.apps.golf.v3.profile.userprofile.navigation.membershipDetailsTabScreen
import com.garmin.android.apps.golf.v3.profile.userprofile.navigation.membershipFeedbackScreen
import com.garmin.android.apps.golf.v3.subscription.SubscriptionDeepLinkPromptOnNameMismatch
import com.garmin.android.apps.golf.v3.ui.theme.GolfTheme
import com.garmin.android.apps.ui.theme.Gds

/**
 * Hosts the membership details tab, with the notifications and feedback screens it opens.
 */
class MembershipDetailsTabScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once in onCreate, before composition, so the prompt always compares against the
        // name cached at launch and recomposition does not read it again.
        val userName = UserBizMgr.getSignedInUserProfileDisplayNameFromCache()
        // Null when the launching intent has no "displayName" extra, and it is passed to the
        // prompt unchanged as otherName.
        val fullNameFromSubscription = intent.getStringExtra("displayName")
        setContent {
            // Provides this activity through LocalActivity, so composables further down can reach
            // it without taking it as a parameter.
            CompositionLocalProvider(LocalActivity provides this) {
                GolfTheme {
                    Surface(
                        color = ScorecardShotsMapCallbacks.getSecondaryTextColor(Gds.colors),
                    ) {
                        // Confirming the prompt closes the whole activity, not only the prompt.
                        SubscriptionDeepLinkPromptOnNameMismatch(
                            currentName = userName,
                            otherName = fullNameFromSubscription,
                            onConfirm = { finish() },
                        )
                        // rememberNavController keeps the same controller across recompositions,
                        // and each destination gets it so they all navigate inside this one host.
                        val navController = rememberNavController()
                        NavHost(
                            navController = navController,
                            startDestination = "membership_details_tab_route",
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            // The graph ActivityLambda's kind 24 builds for this activity: the
                            // details tab (its start route, "membership_details_tab_route"), whose
                            // back finishes the activity, and the notifications and feedback screens
                            // it opens.
                            notificationsScreen(navController = navController)
                            // onBack calls finish, so leaving the start tab ends the activity
                            // instead of popping a route.
                            membershipDetailsTabScreen(
                                navController = navController,
                                onBack = { finish() }
                            )
                            membershipFeedbackScreen(navController = navController)
                        }
                    }
                }
            }
        }
    }
}
