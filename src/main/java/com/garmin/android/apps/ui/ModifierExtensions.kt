package com.garmin.android.apps.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun Modifier.conditional(
    predicate: Boolean,
    modifier: @Composable Modifier.() -> Modifier,
): Modifier {
    return if (predicate) {
        // The lambda receives a fresh Modifier, not this chain, and its result is appended after
        // it.
        this.then(modifier(Modifier))
    } else {
        this
    }
}

@Composable
fun <T> Modifier.conditionalNotNull(
    param: T,
    modifier: @Composable Modifier.(T) -> Modifier,
): Modifier {
    // The lambda runs only for a non-null param, which it receives as its argument.
    return if (param != null) {
        this.then(modifier(Modifier, param))
    } else {
        this
    }
}

@Composable
fun Modifier.outerShadow(
    color: Long = Gds.colors.shadow.color,
    shadowAlpha: Float = 0.20f,
    cornerRadius: Float,
    shadowRadius: Float,
    shadowDy: Float,
    shadowDx: Float
): Modifier {
    // The drawer is rebuilt only when one of these six values changes.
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
