/*
 * Defines composable lambdas as top-level values. Three of them draw a drawable image inside a
 * RowScope, and one builds the ProfileScreen. The screen lambda gets ProfileScreenViewModel from
 * the current owner. It passes that model to ProfileScreen along with IndexedAction objects
 * numbered 8 to 13 and a ProfileSwitchFunction invoke reference.
 */
package com.garmin.android.apps.golf.v3.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.IndexedAction

internal val myBagIconLambda: @Composable RowScope.() -> Unit =
    @Composable {
        // A null contentDescription marks the image as decorative for accessibility, so the text
        // that names the button must come from elsewhere in the row.
        Image(
            painter = painterResource(id = R.drawable.my_bag),
            contentDescription = null
        )
    }

internal val myDeviceIconLambda: @Composable RowScope.() -> Unit =
    @Composable {
        Image(
            painter = painterResource(id = R.drawable.my_device),
            contentDescription = null
        )
    }

internal val leaderboardIconLambda: @Composable RowScope.() -> Unit =
    @Composable {
        Image(
            painter = painterResource(id = R.drawable.leaderboard),
            contentDescription = null,
        )
    }

// ProfileScreen with the current owner's view model and remembered callbacks.
internal val profileScreenLambda: @Composable () -> Unit =
    @Composable {
        // viewModel() returns the instance held by the nearest ViewModelStoreOwner and creates it
        // only the first time, so recompositions share one model.
        val profileScreenViewModel: ProfileScreenViewModel = viewModel<ProfileScreenViewModel>()
        // The arguments are positional, so their order must match ProfileScreen's parameters. Each
        // remember keeps the same object across recompositions instead of passing a new one every
        // time.
        ProfileScreen(
            profileScreenViewModel,
            remember { IndexedAction(8) },
            remember { IndexedAction(9) },
            remember { IndexedAction(10) },
            remember { IndexedAction(11) },
            remember { ProfileSwitchFunction(0) }::invoke,
            remember { IndexedAction(12) },
            remember { IndexedAction(13) },
        )
    }
