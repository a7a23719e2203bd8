/*
 * Compose modifier helpers: two chain an extra modifier only when a flag is true or a value is
 * non-null, two overloads draw a remembered ShadowedRoundRectDrawer behind the content, and one
 * builds a semantics block from a Descriptor. The conditional helpers build their extra modifier
 * on a fresh Modifier and append it with then, so the receiver's chain keeps its order. Both
 * shadow overloads build the same drawer type, and only the second forwards spread.
 */
package com.garmin.android.apps.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.semantics.Descriptor

@Composable
fun Modifier.conditional(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier,
): Modifier {
    return if (condition) {
        // The lambda runs on an empty Modifier rather than on this, so its result holds only the
        // added elements, and then appends them after the existing chain.
        this.then(modifier(Modifier))
    } else {
        this
    }
}

@Composable
fun <T> Modifier.conditionalNotNull(
    param: T,
    modifier: @Composable Modifier.(T & Any) -> Modifier,
): Modifier {
    return if (param != null) {
        // Inside this branch param is smart-cast to non-null, which lets it be passed where T &
        // Any is required.
        this.then(modifier(Modifier, param))
    } else {
        this
    }
}

@Composable
fun Modifier.outerShadow(
    color: Color = Color.Black,
    shadowAlpha: Float = 0.20f,
    cornerRadius: Dp,
    shadowRadius: Dp,
    shadowDy: Dp,
    shadowDx: Dp
): Modifier {
    // Keyed on every parameter, so a new drawer is built only when one of them changes and is
    // otherwise reused across recompositions.
    val drawer = remember(color, shadowAlpha, shadowRadius, shadowDx, shadowDy, cornerRadius) {
        ShadowedRoundRectDrawer(
            color = color,
            shadowAlpha = shadowAlpha,
            shadowRadius = shadowRadius,
            shadowDx = shadowDx,
            shadowDy = shadowDy,
            cornerRadius = cornerRadius
        )
    }
    return this.drawBehind(drawer)
}

/**
 * Outer shadow given as blur, offsets and spread (the form the components call); the rect that
 * casts it follows [cornerRadius].
 */
@Composable
fun Modifier.outerShadow(
    color: Color = Color.Black,
    alpha: Float = 0.20f,
    blurRadius: Dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    spread: Dp = 0.dp,
    cornerRadius: Dp = 0.dp,
): Modifier {
    // Same caching as the other overload, with spread added to the keys so a spread change also
    // rebuilds the drawer.
    val drawer = remember(color, alpha, blurRadius, offsetX, offsetY, spread, cornerRadius) {
        ShadowedRoundRectDrawer(
            color = color,
            shadowAlpha = alpha,
            shadowRadius = blurRadius,
            shadowDx = offsetX,
            shadowDy = offsetY,
            cornerRadius = cornerRadius,
            spread = spread,
        )
    }
    return this.drawBehind(drawer)
}

/**
 * Adds the given semantics; a descriptor's "contentDescription" entry, when present, becomes the
 * node's content description.
 */
fun Modifier.withSemantics(
    descriptor: Descriptor?,
    properties: SemanticsPropertyReceiver.() -> Unit,
): Modifier = semantics {
    descriptor?.getValue("contentDescription")?.let { contentDescription = it }
    // This runs after the descriptor step, so a contentDescription set inside properties replaces
    // the one taken from the descriptor.
    properties()
}
