/*
 * Provides a navigation destination that shows a web page in a WebView under a title bar with a
 * back arrow. The route carries the page address as a path argument. The screen creates one
 * WebView, loads the address once and hosts it through AndroidView. When the content leaves
 * composition, it clears and destroys the WebView.
 */
package com.garmin.android.apps.golf.v3.ui.common

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft

const val WEBVIEW_ROUTE = "web_view_route"

/**
 * Filled in as a path segment, so an address containing slashes must be encoded before it can
 * match the route.
 */
const val WEBVIEW_URL_ARG = "url"

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    url: String,
    onNavigateUp: () -> Unit,
) {
    GolfScaffold(
        topBar = {
            GolfTitleBar(
                image = GdsIcons.arrowLeft,
                title = stringResource(R.string.setting_copyright),
                colors = GolfTitleBarColors.default(),
                onClick = onNavigateUp,
            )
        },
        content = {
            val context = LocalContext.current
            val webView = remember {
                // remember keeps this WebView across recompositions, so loadUrl runs only when it
                // is created, not when url later changes.
                WebView(context).apply {
                    // A transparent background lets the scaffold colour show through before and
                    // around the page.
                    setBackgroundColor(Color.Transparent.toArgb())
                    with(settings) {
                        javaScriptEnabled = true
                    }
                    loadUrl(url)
                }
            }

            AndroidView(
                factory = { webView },
                modifier = Modifier.fillMaxSize(),
            )

            DisposableEffect(Unit) {
                // Runs when the content leaves composition; destroy comes last because the WebView
                // must not be used after it.
                onDispose {
                    // Let's clear the webview data
                    webView.apply {
                        clearHistory()
                        clearCache(true)
                        onPause()
                        destroy()
                    }
                }
            }
        },
    )
}

fun NavGraphBuilder.webViewScreen(navController: NavController) {
    // The {url} placeholder is read back from the entry's arguments; if it is absent, error throws
    // IllegalStateException instead of showing an empty page.
    composable(
        route = "$WEBVIEW_ROUTE/{$WEBVIEW_URL_ARG}",
    ) { backStackEntry ->
        val urlString = backStackEntry.arguments?.getString(WEBVIEW_URL_ARG)
            ?: error("Navigating to webview screen without required args.")

        WebViewScreen(
            url = urlString,
            onNavigateUp = navController::navigateUp,
        )
    }
}
