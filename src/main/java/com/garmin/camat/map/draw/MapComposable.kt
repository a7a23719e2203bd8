package com.garmin.camat.map.draw

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.garmin.android.lib.graphics.GlobalRootContextContainer

/**
 * Composable function that fulfils the role of a @[MapView] as an AndroidView.
 */
@Composable
fun MapComposable(
    map: Map,
    modifier: Modifier,
    content: @Composable (MapScope.() -> Unit) = {},
) {
    // The Box lets content composables draw over the map view and receive its BoxScope through
    // MapScopeImpl.
    Box {
        // Set the Map of the MapView on creation and on each update
        AndroidView(
            modifier = modifier,
            factory = { context ->
                MapView(context, GlobalRootContextContainer.rootContext, null, 0).apply {
                    // The factory sets the map once at creation; update reassigns it on every
                    // recomposition, which MapView ignores when the map is unchanged.
                    this.map = map
                }
            },
            onRelease = {},
            update = {
                it.map = map
            },
        )

        // Provide access to the Map in the provided scope
        MapScopeImpl(map, this).content()
    }

    // Handle any resuming and pausing of the Map when the lifecycle changes
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME, onEvent = { map.activate() })
    // Pause and resume follow the lifecycle of the hosting composition, not the view's attachment.
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE, onEvent = { map.deactivate() })
}

/**
 * BoxScope implementation for the Map simply propagates the @[map] and joins it with the
 * enclosing @[BoxScope].
 *
 * Provides access to the Map through scope, for things like Screen positioning for Compose
 * elements attached to the Map coordinate system.
 */
private class MapScopeImpl(
    override val map: Map,
    boxScope: BoxScope,
) : MapScope, BoxScope by boxScope
