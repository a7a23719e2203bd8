/*
 * Hosts a help screen demo in an Android activity. onCreate first checks that the intent carries
 * extras and a "TYPE" feature value, and finishes early if either is missing. It then sets Compose
 * content that computes the device layout state, locks the orientation to portrait on compact
 * windows and renders HelpContent. HelpContent derives a fold posture and a single or dual pane
 * layout, then shows a scaffold whose title bar follows the current navigation destination.
 */
package com.garmin.android.apps.ui.catalog.library.help

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import androidx.window.layout.FoldingFeature
import com.garmin.android.apps.ui.catalog.library.help.screens.AboutHelpScreenComponentDemo
import com.garmin.android.apps.ui.patterns.layout.ContentType
import com.garmin.android.apps.ui.patterns.layout.DeviceLayoutState
import com.garmin.android.apps.ui.patterns.layout.DevicePosture
import com.garmin.android.apps.ui.patterns.layout.calculateDeviceLayoutState
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.defaultTheme
import com.garmin.android.apps.ui.titleBar

internal class HelpActivity : ComponentActivity() {
    @Composable
    fun HelpContent(
        componentDemo: AboutHelpScreenComponentDemo,
        extras: Bundle,
        deviceLayoutState: DeviceLayoutState,
    ) {
        // Starts as "Help" until the back-stack collector below replaces it with the looked-up
        // title of the current destination.
        val title = remember { mutableStateOf("Help") }
        val subtitle = remember { mutableStateOf<String?>(null) }
        val descriptor = Descriptor.Builder()
            .apply { put("navigateIconDescription", "Navigate Back") }
            .build()
        val currentWindowSizeClasses = deviceLayoutState.windowSize
        val devicePostures = deviceLayoutState.displayFeatures

        // Only the first FoldingFeature is used; any other display features are ignored.
        val foldingFeature =
            devicePostures
                .filterIsInstance<FoldingFeature>()
                .firstOrNull()

        // A half-opened vertical fold gives BookPosture, and a flat fold that separates the
        // display gives Separating. Anything else gives NormalPosture, including no fold and a
        // flat fold that does not separate.
        val posture =
            if (foldingFeature != null &&
                foldingFeature.state == FoldingFeature.State.HALF_OPENED &&
                foldingFeature.orientation == FoldingFeature.Orientation.VERTICAL
            ) {
                DevicePosture.BookPosture(
                    foldingFeature.bounds,
                )
            } else if (foldingFeature != null &&
                foldingFeature.state == FoldingFeature.State.FLAT &&
                foldingFeature.isSeparating
            ) {
                DevicePosture.Separating(
                    foldingFeature.bounds,
                    foldingFeature.orientation,
                )
            } else {
                DevicePosture.NormalPosture
            }

        val type =
            when {
                currentWindowSizeClasses.widthSizeClass == WindowWidthSizeClass.Compact -> ContentType.SINGLE_PANE
                // For Medium width, single pane is chosen only when a fold exists but the posture
                // stayed normal, for example a half-opened horizontal fold. A Medium window with
                // no fold at all, or in book posture, gets DUAL_PANE.
                currentWindowSizeClasses.widthSizeClass == WindowWidthSizeClass.Medium ->
                    if (posture ==
                        DevicePosture.NormalPosture &&
                        foldingFeature != null
                    ) {
                        ContentType.SINGLE_PANE
                    } else {
                        ContentType.DUAL_PANE
                    }
                currentWindowSizeClasses.widthSizeClass == WindowWidthSizeClass.Expanded -> ContentType.DUAL_PANE
                else -> ContentType.SINGLE_PANE
            }

        // The title bar reads title.value, so it recomposes whenever the collector updates the
        // title; the subtitle is always passed as null.
        Scaffold(
            topBar = {
                titleBar(
                    icon = Icons.AutoMirrored.Default.ArrowBack,
                    title = title.value,
                    subtitle = null,
                    descriptor = descriptor,
                    onNavigate = { super.onBackPressed() },
                )
            },
            content = { innerPadding ->
                Surface(modifier = Modifier.padding(innerPadding), color = Gds.colors.backgrounds.base) {
                    val navController = rememberNavController()
                    // Assigned before SetupHelpScreen is called, and reassigned on every
                    // recomposition of this block; an absent "EXTRA_ACTION" extra falls back to
                    // "DEFAULT_ACTION".
                    componentDemo.startRoute =
                        extras.getString("EXTRA_ACTION") ?: "DEFAULT_ACTION"
                    componentDemo.SetupHelpScreen(
                        navController = navController,
                        contentType = type,
                    )
                    // listens to changes in nav controller to change the top bar title
                    LaunchedEffect(navController) {
                        // Runs for as long as the effect stays keyed to this navController; a
                        // destination with no title found shows an empty string.
                        navController.currentBackStackEntryFlow.collect { entry ->
                            title.value =
                                componentDemo.findTitle(entry.destination.route) ?: ""
                            subtitle.value =
                                componentDemo.findTitle(entry.destination.route)
                        }
                    }
                }
            },
        )
    }

    /**
     * The order of checks matters: both early returns happen before setContent, so no UI is built
     * from incomplete arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        if (extras == null) {
            Log.e("HelpActivity", "Missing arguments")
            finish()
            return
        }
        val inputs =
            when {
                // From TIRAMISU onward the lookup goes through IntentExtras.getTypeExtra. Older
                // releases use getSerializable with a safe cast, so a "TYPE" value of another
                // class yields null rather than throwing.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    IntentExtras.getTypeExtra(extras)
                }
                else -> {
                    extras.getSerializable("TYPE") as? HelpScreenFeaturesDemo
                }
            } as HelpScreenFeaturesDemo?
        if (inputs == null) {
            // Reached when "TYPE" is absent or not a HelpScreenFeaturesDemo.
            Log.e("HelpActivity", "Missing required HelpScreenFeatures parameter")
            finish()
            return
        }
        val componentDemo = AboutHelpScreenComponentDemo()

        setContent {
            defaultTheme {
                val activity = this
                // Recomputed inside composition, so the orientation and pane choices below update
                // when the window size or fold changes.
                val deviceLayoutState = calculateDeviceLayoutState(activity)
                // A compact width or a compact height forces portrait; for example, a phone in
                // landscape usually has a compact height. Otherwise UNSPECIFIED leaves the
                // orientation to the system.
                requestedOrientation =
                    if (deviceLayoutState.windowSize.widthSizeClass == WindowWidthSizeClass.Compact ||
                        deviceLayoutState.windowSize.heightSizeClass == WindowHeightSizeClass.Compact
                    ) {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }

                // extras is the non-null bundle checked in onCreate and is captured by the content
                // lambda.
                HelpContent(componentDemo, extras, deviceLayoutState)
            }
        }
    }
}
