/*
 * Shows a two-pane layout: the given screen's content on the left and, on the right, the screen
 * whose action was last reported through the component's listener. Selection is held in saveable
 * state, so it survives recreation such as rotation.
 */
package com.garmin.android.apps.ui.patterns.help

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.garmin.android.apps.ui.patterns.help.HelpScreenComponent.Screen

@Composable
fun AnimatedContentScope.ScreenListContent(
    entry: NavBackStackEntry,
    component: HelpScreenComponent,
    screen: Screen
) {
    // Starts empty, so the right pane stays blank until an action is reported, unless a screen's
    // action is also empty.
    val selectedActionState = rememberSaveable { mutableStateOf("") }

    // Replaces the shared listener on every composition, so actions raised by any content now
    // update this pane's selection.
    component.listener = SelectedActionListener(
        selectedActionState
    )

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Receives the current selection so it can mark the chosen entry.
            screen.content(selectedActionState.value)
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first screen whose action equals the selection is drawn with a null action; if
            // none matches, the pane is empty.
            component.screens.firstOrNull {
                it.action == selectedActionState.value
            }?.content?.invoke(null)
        }
    }
}
