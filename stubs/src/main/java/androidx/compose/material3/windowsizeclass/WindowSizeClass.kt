// Stand-in for androidx.compose.material3:material3-window-size-class (not served by the registry).
// Only the members the app calls: the width/height size classes with the Material breakpoints
// (width: Compact < 600dp <= Medium < 840dp <= Expanded; height: Compact < 480dp <= Medium < 900dp
// <= Expanded) and calculateWindowSizeClass(activity), measured from the activity's window.
package androidx.compose.material3.windowsizeclass

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@JvmInline
value class WindowWidthSizeClass private constructor(private val value: Int) {
    companion object {
        val Compact = WindowWidthSizeClass(0)
        val Medium = WindowWidthSizeClass(1)
        val Expanded = WindowWidthSizeClass(2)

        fun fromWidth(width: Dp): WindowWidthSizeClass = when {
            width < 600.dp -> Compact
            width < 840.dp -> Medium
            else -> Expanded
        }
    }

    override fun toString() = "WindowWidthSizeClass." + when (this) {
        Compact -> "Compact"
        Medium -> "Medium"
        else -> "Expanded"
    }
}

@JvmInline
value class WindowHeightSizeClass private constructor(private val value: Int) {
    companion object {
        val Compact = WindowHeightSizeClass(0)
        val Medium = WindowHeightSizeClass(1)
        val Expanded = WindowHeightSizeClass(2)

        fun fromHeight(height: Dp): WindowHeightSizeClass = when {
            height < 480.dp -> Compact
            height < 900.dp -> Medium
            else -> Expanded
        }
    }

    override fun toString() = "WindowHeightSizeClass." + when (this) {
        Compact -> "Compact"
        Medium -> "Medium"
        else -> "Expanded"
    }
}

class WindowSizeClass private constructor(
    val widthSizeClass: WindowWidthSizeClass,
    val heightSizeClass: WindowHeightSizeClass,
) {
    override fun equals(other: Any?) = other is WindowSizeClass &&
        other.widthSizeClass == widthSizeClass && other.heightSizeClass == heightSizeClass

    override fun hashCode() = widthSizeClass.hashCode() * 31 + heightSizeClass.hashCode()

    override fun toString() = "WindowSizeClass($widthSizeClass, $heightSizeClass)"

    companion object {
        fun calculateFromSize(size: DpSize): WindowSizeClass = WindowSizeClass(
            WindowWidthSizeClass.fromWidth(size.width),
            WindowHeightSizeClass.fromHeight(size.height),
        )
    }
}

/** Size class of the activity's window, recalculated when the configuration changes. */
@Composable
fun calculateWindowSizeClass(activity: Activity): WindowSizeClass {
    LocalConfiguration.current
    val density = LocalDensity.current
    val view = activity.window.decorView
    val size = with(density) {
        if (view.width > 0 && view.height > 0) {
            DpSize(view.width.toDp(), view.height.toDp())
        } else {
            val metrics = activity.resources.displayMetrics
            DpSize(metrics.widthPixels.toDp(), metrics.heightPixels.toDp())
        }
    }
    return WindowSizeClass.calculateFromSize(size)
}
