/*
 * Holds three fixed composable lambdas as fields of one object, so each is built once and reused
 * instead of being rebuilt on every composition. The first draws an exterior-link icon, tinted
 * with a colour looked up from the current composer and the Gds palette. The second builds
 * SettingsScreen with thirteen remembered ClubDefaultValueSupplier instances as its click
 * handlers. The third wraps the second in a full-size Surface, so rendering the third shows the
 * whole settings screen.
 */
package com.garmin.android.apps.golf.v3.profile.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.profile.mybag.ClubDefaultValueSupplier
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.exteriorLink
import com.garmin.android.apps.ui.theme.Gds

/**
 * Because the lambdas are vals on an internal object, every caller in the module shares the same
 * lambda instance.
 */
internal object ComposableSingletons {
    /**
     * The null contentDescription makes accessibility services treat the icon as decorative.
     */
    val `lambda-1`: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = GdsIcons.exteriorLink,
            contentDescription = null,
            tint = ScorecardShotsMapCallbacks.getBackgroundColor(currentComposer, Gds.colors)
        )
    }

    val `lambda-2`: @Composable () -> Unit = @Composable {
        // remember keeps the same supplier instance across recompositions, so each bound ::invoke
        // reference below points at one stable object rather than a new one per pass; the integer
        // arguments are not in call order (13, 20 to 25, then 14 to 19).
        val onSignOut = remember { ClubDefaultValueSupplier(13) }
        val onDeleteAccount = remember { ClubDefaultValueSupplier(20) }
        val onChangeEmail = remember { ClubDefaultValueSupplier(21) }
        val onChangePassword = remember { ClubDefaultValueSupplier(22) }
        val onNavigateLegal = remember { ClubDefaultValueSupplier(23) }
        val onNavigateUnits = remember { ClubDefaultValueSupplier(24) }
        val onNavigatePrivacy = remember { ClubDefaultValueSupplier(25) }
        val onNavigateHelp = remember { ClubDefaultValueSupplier(14) }
        val onNavigateAbout = remember { ClubDefaultValueSupplier(15) }
        val onNavigateContact = remember { ClubDefaultValueSupplier(16) }
        val onNavigateFeedback = remember { ClubDefaultValueSupplier(17) }
        val onNavigateRate = remember { ClubDefaultValueSupplier(18) }
        val onNavigateShare = remember { ClubDefaultValueSupplier(19) }
        // All thirteen callbacks do nothing (codes 13 to 25 return Unit), so they go to the
        // screen's thirteen declared parameters in order.
        SettingsScreen(
            onNavigateToDownloadCourse = onSignOut::invoke,
            onNavigateToNotifications = onDeleteAccount::invoke,
            onNavigateToVirtualCaddieSettings = onChangeEmail::invoke,
            onNavigateToSystemOfMeasurement = onChangePassword::invoke,
            onNavigateToInstantKeyboard = onNavigateLegal::invoke,
            onNavigateToConnectedApps = onNavigateUnits::invoke,
            onNavigateToAppPermission = onNavigatePrivacy::invoke,
            onNavigateToAccessibility = onNavigateHelp::invoke,
            onNavigateToHelpSupport = onNavigateAbout::invoke,
            onNavigateToLegal = onNavigateContact::invoke,
            onClickIcpLicense = onNavigateFeedback::invoke,
            onClickCheckForUpdates = onNavigateRate::invoke,
            onNavigateToDeveloperSettings = onNavigateShare::invoke
        )
    }

    val `lambda-3`: @Composable () -> Unit = @Composable {
        // Surface fills the available space and gets lambda-2 as its content; lambda-2 is already
        // set when this initializer reads it, because object properties initialize in declaration
        // order.
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = ComposableSingletons.`lambda-2`
        )
    }
}
