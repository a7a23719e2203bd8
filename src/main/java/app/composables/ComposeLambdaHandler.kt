/*
 * Wraps several Compose calls in one two-argument function shape, chosen by kind. Kinds 0, 3 and
 * the default treat the first argument as a Composer and run one composable with the stored lambda
 * as its content. Kind 1 calls a private library function by reflection, and kind 2 forwards to
 * the stored three-argument function.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package app.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garmin.android.apps.golf.v3.activity.data.PlayerHoleScoreData
import com.garmin.android.apps.golf.v3.ui.widget.LegendColorBarContainer
import com.garmin.android.apps.ui.invokeComposable
import com.garmin.android.apps.ui.patterns.help.HelpScreen
import com.garmin.android.apps.ui.patterns.help.HelpScreenScope
import com.garmin.android.apps.ui.patterns.help.MainHelpScreen

class ComposeLambdaHandler(
    val changed: Int,
    val kind: Int,
    val function: Function3<Any?, Any?, Any?, Unit>
) : Function2<Any, Any, Any> {
    /**
     * Returns whatever the chosen branch yields: Unit for the composable and reflective branches,
     * and the stored function's result for kind 2; changed is passed on only by kinds 1 and 2.
     */
    override fun invoke(p: Any, p2: Any): Any {
        return when (kind) {
            // The legend's colour-bar container (the legend file's one composable taking only a
            // row content), run on this composer as the split lambdas do.
            0 -> {
                (p as Composer).invokeComposable {
                    LegendColorBarContainer(function as @Composable RowScope.() -> Unit)
                }
            }
            // LazySaveableStateHolderProvider's restart (the library's private lambda, by reflection).
            1 -> {
                // The method is looked up by name on every call, and first throws
                // NoSuchElementException if no declared method has that name; the null receiver
                // calls it as a static method, with p2 as its Int argument.
                Class.forName("androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt").declaredMethods
                    .first { it.name == "LazySaveableStateHolderProvider\$lambda\$2" }
                    .apply { isAccessible = true }
                    .invoke(null, function, changed, p as Composer, p2 as Int)
                Unit
            }
            2 -> {
                // Passes the changed flags first, then the Int and the hole score data; a
                // ClassCastException is thrown if p or p2 has another type.
                function.invoke(
                    changed,
                    p as Int,
                    p2 as PlayerHoleScoreData
                )
            }
            3 -> {
                (p as Composer).invokeComposable {
                    HelpScreen(function as @Composable HelpScreenScope.() -> Unit)
                }
            }
            else -> {
                (p as Composer).invokeComposable {
                    MainHelpScreen(function as @Composable HelpScreenScope.() -> Unit)
                }
            }
        }
    }
}
