/*
 * Hosts a two-step passcode flow in its own navigation graph. DevicePasscodeScreen creates a local
 * NavController, registers an input route and a complete route, and starts at the input route.
 * Each route is drawn by a destination object that receives the same view model and callbacks.
 * InputScreen moves forward by navigating to the complete route, and CompleteScreen shows the
 * flow's completion message. PasscodeScaffold wraps a route in a top bar built from the caller's
 * titleContent, and the destinations skip it when titleContent is null.
 */
package com.garmin.android.device.passcode.presentation

import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import androidx.compose.material3.Text
import com.garmin.android.apps.ui.TitleBar
import com.garmin.android.apps.ui.theme.Gds

/**
 * The default titleContent draws a TitleBar whose navigate action ends the flow with onFinish(0);
 * passing null removes the top bar from both routes.
 */
@Composable
fun DevicePasscodeScreen(
    viewModel: DevicePasscodeViewModel,
    onError: () -> Unit,
    onFinish: (Int) -> Unit,
    titleContent: (@Composable (ImageVector?, String) -> Unit)? = {
            icon: ImageVector?,
            title: String, ->
        TitleBar(
            icon = icon,
            descriptor = null,
            onNavigate = {
                onFinish.invoke(0)
            },
        ) { Text(title) }
    },
    loadingContainer: @Composable (Boolean, @Composable () -> Unit) -> Unit,
) {
    val localController = rememberNavController()
    // The graph builder is remembered against every input, so a new view model or callback
    // rebuilds both destinations instead of leaving them holding old references; the route strings
    // here must match the one InputScreen navigates to.
    val locations = remember(viewModel, loadingContainer, titleContent, localController, onError, onFinish) {
        val inputDestination = PasscodeInputDestination(
            viewModel,
            loadingContainer,
            titleContent,
            localController,
            onError,
            onFinish,
        )
        val completeDestination = PasscodeCompleteDestination(
            titleContent,
            viewModel,
            onFinish,
        )
        val builder: NavGraphBuilder.() -> Unit = {
            composable("PASSCODE_INPUT_ROUTE") { entry -> inputDestination(this, entry) }
            composable("PASSCODE_COMPLETE_ROUTE") { entry -> completeDestination(this, entry) }
        }
        builder
    }
    NavHost(navController = localController, startDestination = "PASSCODE_INPUT_ROUTE", builder = locations)
}

@Composable
fun PasscodeScaffold(
    title: String,
    icon: ImageVector?,
    titleContent: @Composable (ImageVector?, String) -> Unit,
    content: @Composable () -> Unit,
) {
    // Padding the surface by the scaffold's inner padding and consuming those insets keeps content
    // clear of the top bar, and stops nested content from applying the same insets again.
    Scaffold(
        topBar = {
            titleContent(icon, title)
        },
    ) { innerPadding ->
        Surface(
            modifier = Modifier
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding),
            color = Gds.colors.backgrounds.base,
        ) {
            content()
        }
    }
}

@Composable
fun InputScreen(
    viewModel: DevicePasscodeViewModel,
    navController: NavHostController,
    onError: () -> Unit,
    onFinish: (Int) -> Unit,
) {
    // The second argument is the input screen's success callback, which pushes the complete route
    // onto the local back stack.
    DevicePasscodeInputScreen(
        viewModel,
        { navController.navigate("PASSCODE_COMPLETE_ROUTE") },
        onError,
        onFinish,
    )
}

@Composable
fun CompleteScreen(
    viewModel: DevicePasscodeViewModel,
    onFinish: (Int) -> Unit,
) {
    // The completion text comes from the flow's completeMessageResId and is resolved to a string
    // here.
    DevicePasscodeCompleteScreen(
        stringResource(viewModel.passcodeFlow.completeMessageResId),
        onFinish,
    )
}

// Consumes every pointer event in the initial pass so that the content below receives no gestures.
private suspend fun androidx.compose.ui.input.pointer.AwaitPointerEventScope.consumeInitialPointerEvents() {
    // The loop has no exit, so this suspends until the surrounding pointer-input coroutine is
    // cancelled.
    while (true) {
        val event = awaitPointerEvent(pass = PointerEventPass.Initial)
        event.changes.forEach {
            it.consume()
        }
    }
}
