/*
 * Two scrolling help-screen containers that differ only in surface background: HelpScreen uses the
 * raised background color and MainHelpScreen the base one. Each remembers a scroll state and fills
 * the available space with a top-start column. It then runs the caller's content with
 * HelpScreenScope as its receiver.
 */
package com.garmin.android.apps.ui.patterns.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun HelpScreen(content: @Composable HelpScreenScope.() -> Unit) {
    // The remembered scroll state keeps the scroll position across recompositions while this
    // composable stays on screen.
    val vScroll = rememberScrollState()
    Surface(
        color = Gds.colors.backgrounds.raised
    ) {
        // Padding comes after verticalScroll, so the 16dp bottom gap sits at the end of the
        // scrolled content, not fixed at the viewport edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(vScroll)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HelpScreenScope.content()
        }
    }
}

@Composable
fun MainHelpScreen(content: @Composable HelpScreenScope.() -> Unit) {
    val vScroll = rememberScrollState()
    Surface(
        color = Gds.colors.backgrounds.base
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(vScroll)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HelpScreenScope.content()
        }
    }
}
