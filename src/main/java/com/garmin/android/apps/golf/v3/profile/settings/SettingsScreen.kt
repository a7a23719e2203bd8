/*
 * Builds the settings screen as a scrolling list of tappable rows, grouped into sections by equal
 * gaps, with a brand logo and version text at the bottom. Each row only calls the lambda passed in
 * for it, so the screen itself holds no navigation logic. Three flags, read once through the
 * private helpers and kept with rememberSaveable, decide whether the notifications and connected
 * apps rows, the ICP license row and the developer row appear. In a preview render the China check
 * is skipped, so the screen can draw without a signed-in environment.
 */
package com.garmin.android.apps.golf.v3.profile.settings

import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Spacer
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * The callbacks are invoked only from row clicks, and the caller decides what each one does.
 */
@Composable
fun SettingsScreen(
    onNavigateToDownloadCourse: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToVirtualCaddieSettings: () -> Unit,
    onNavigateToSystemOfMeasurement: () -> Unit,
    onNavigateToInstantKeyboard: () -> Unit,
    onNavigateToConnectedApps: () -> Unit,
    onNavigateToAppPermission: () -> Unit,
    onNavigateToAccessibility: () -> Unit,
    onNavigateToHelpSupport: () -> Unit,
    onNavigateToLegal: () -> Unit,
    onClickIcpLicense: () -> Unit,
    onClickCheckForUpdates: () -> Unit,
    onNavigateToDeveloperSettings: () -> Unit
) {
    // This is true inside a Compose preview, and it is passed to the checks that must not touch
    // the signed-in environment there.
    val inPreview = LocalInspectionMode.current
    // rememberSaveable runs the check on first composition and restores the result afterwards,
    // including after a configuration change, so it is not repeated on every recomposition. If the
    // environment changes while the screen stays shown, the flag does not update.
    val showIcpLicense = rememberSaveable { isChinaVersion(inPreview) }
    val showDeveloperSettings = rememberSaveable { isTourProV4Preview(inPreview) }
    // One flag controls two rows, notifications and connected apps, so on a watch both are hidden
    // together.
    val hideNotificationsAndLinkedApps = rememberSaveable { isWearable() }
    
    val backgroundPrimary = Gds.colors.backgrounds.base
    
    // The outer column fills the screen and paints the background, so the background covers the
    // whole screen even when the list is shorter than it.
    Column(
        modifier = Modifier.background(backgroundPrimary).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The scroll position is remembered across recompositions, and only this inner column
        // scrolls while the outer one stays fixed.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // One spacing value is reused for every gap, so each break between groups has the same
            // height.
            val spacingLarge = Gds.defaultDimensions.spacing.large
            Spacer(modifier = Modifier.height(spacingLarge))
            
            ListRow.OneLineWithLabel(
                stringResource(R.string.golf_downloaded_courses_component_title),
                onClick = onNavigateToDownloadCourse
            )
            
            ListRow.OneLineWithLabel(
                stringResource(R.string.golf_lbl_system_of_measurement),
                onClick = onNavigateToSystemOfMeasurement
            )
            
            ListRow.OneLineWithLabel(
                stringResource(R.string.golf_lbl_virtual_caddie),
                onClick = onNavigateToVirtualCaddieSettings
            )
            
            Spacer(modifier = Modifier.height(spacingLarge))
            
            // This row is left out on a watch. No spacer sits inside the condition, so the section
            // keeps its gaps either way.
            if (!hideNotificationsAndLinkedApps) {
                ListRow.OneLineWithLabel(
                    stringResource(R.string.device_screen_notifications),
                    onClick = onNavigateToNotifications
                )
            }
            
            ListRow.OneLineWithLabel(
                stringResource(R.string.accessibility),
                onClick = onNavigateToAccessibility
            )
            
            Spacer(modifier = Modifier.height(spacingLarge))
            
            ListRow.OneLineWithLabel(
                stringResource(R.string.lbl_instant_keyboard),
                onClick = onNavigateToInstantKeyboard
            )
            
            Spacer(modifier = Modifier.height(spacingLarge))
            
            // The trailing icon is only decoration. Its null content description makes screen
            // readers announce just the label.
            ListRow.OneLineWithLabel(
                stringResource(R.string.golf_lbl_app_permissions),
                onClick = onNavigateToAppPermission,
                trailingContent = {
                    // App permissions open outside the app, so the row shows a link icon
                    Icon(
                        painter = painterResource(id = R.drawable.ic_external_link),
                        contentDescription = null
                    )
                }
            )
            
            // This row uses the same watch flag as the notifications row. When it is hidden, the
            // permissions row ends its section alone.
            if (!hideNotificationsAndLinkedApps) {
                ListRow.OneLineWithLabel(
                    stringResource(R.string.connected_apps),
                    onClick = onNavigateToConnectedApps
                )
            }
            
            Spacer(modifier = Modifier.height(spacingLarge))
            
            ListRow.OneLineWithLabel(
                stringResource(R.string.golf_lbl_help_and_support),
                onClick = onNavigateToHelpSupport
            )
            
            Spacer(modifier = Modifier.height(spacingLarge))
            
            ListRow.OneLineWithLabel(
                stringResource(R.string.lbl_legal),
                onClick = onNavigateToLegal
            )
            
            // The spacer sits inside the condition, so a hidden license row leaves no extra gap,
            // while a shown one brings its own leading gap. For example, with both optional rows
            // hidden, the legal row is followed only by the single gap before the footer.
            if (showIcpLicense) {
                Spacer(modifier = Modifier.height(spacingLarge))
                // This two-line row shows the license title with the license text under it, and
                // tapping it calls onClickIcpLicense.
                ListRow.TwoLine(
                    title = stringResource(R.string.china_icp_content_title),
                    subtitle = stringResource(R.string.china_icp_content),
                    onClick = onClickIcpLicense
                )
            }
            
            // This row is gated by the TourPro check and, like the license row, adds its own
            // leading gap.
            if (showDeveloperSettings) {
                Spacer(modifier = Modifier.height(spacingLarge))
                ListRow.OneLineWithLabel(
                    stringResource(R.string.golf_developer),
                    onClick = onNavigateToDeveloperSettings
                )
            }
            
            // This gap separates the last row from the footer and is present whichever optional
            // rows show.
            Spacer(modifier = Modifier.height(spacingLarge))
            
            // The footer column centres the logo and version text horizontally and pads them away
            // from the edges, with the huge spacing above and below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Gds.defaultDimensions.spacing.large, vertical = Gds.defaultDimensions.spacing.huge),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.logo_garmin_brand),
                    contentDescription = null
                )
                // The version text is the string literal exactly as written, drawn in the
                // secondary label colour with medium vertical padding.
                Text(
                    text = "v3.8.1 • Unity 1.1.4-b676bb4bd11-gga_release/3.8",
                    modifier = Modifier.padding(vertical = Gds.defaultDimensions.spacing.medium),
                    style = DefaultType.labelLarge.withSecondaryColor()
                )
            }
        }
    }
}

/**
 * The China version is the app signed in to a China environment (AppAuthHelper's check). A preview
 * render has no environment, so it reads false there.
 */
private fun isChinaVersion(inPreview: Boolean): Boolean =
    !inPreview && AppAuthHelper.isChinaEnvironment()

/**
 * Whether this is the TourPro V4 preview build, whose settings show the developer settings row.
 * placeholder: no file states which build that is, so the row stays hidden.
 */
@Suppress("UNUSED_PARAMETER")
private fun isTourProV4Preview(inPreview: Boolean): Boolean = false

/** True when the app runs on a watch (the platform's FEATURE_WATCH). */
private fun isWearable(): Boolean =
    GarminGolfApplication.getAppContext().packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)
