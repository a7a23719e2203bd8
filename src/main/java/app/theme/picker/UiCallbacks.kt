/*
 * Bundles many one-argument callbacks into one class, and the constructor's kind picks which one
 * runs. invoke casts p1 to the type its branch expects, so a mismatched argument throws
 * ClassCastException; only kinds 9 and 10 use safe casts and return null instead. Results differ
 * by branch: a Theme rebuilt from a map, Unit after semantics changes, iterators, strings, filter
 * booleans, slide transitions or a constant. Any kind not listed, negative ones included, falls to
 * the last branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.ui.tooling.data.UiToolingDataApi::class)

package app.theme.picker

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.tooling.data.Group
import androidx.navigation.NavOptionsBuilder

import com.garmin.android.apps.ui.catalog.theme.ColorMode
import com.garmin.android.apps.ui.catalog.theme.FontScaleMode
import com.garmin.android.apps.ui.catalog.theme.TextDirection
import com.garmin.android.apps.ui.catalog.theme.Theme
import com.garmin.android.apps.ui.catalog.theme.ThemeMode
import com.garmin.android.apps.ui.catalog.theme.ThemeSaver
import com.garmin.android.apps.ui.patterns.help.HelpScreenScope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.datetime.internal.format.parser.ParseError

import okio.internal.ZipEntry

import org.koin.ext.getFullName

import kotlin.reflect.KClass

/** Several small callbacks sharing one class; [kind] selects which one runs. */
internal class UiCallbacks(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Reads the saver so that its file class is initialized.
            ThemeSaver
            // Every value must be a Number, and a missing key makes getValue throw
            // NoSuchElementException.
            val m = p1 as Map<String, Any?>
            // The four enum fields are read as ordinals, so a stored themeMode of 1 picks
            // ThemeMode.entries[1], and an ordinal outside entries throws
            // IndexOutOfBoundsException; fontScale alone stays numeric, so a stored 1.5 becomes
            // 1.5f.
            Theme(
                themeMode = ThemeMode.entries[(m.getValue("themeMode") as Number).toInt()],
                colorMode = ColorMode.entries[(m.getValue("colorMode") as Number).toInt()],
                fontScaleMode = FontScaleMode.entries[(m.getValue("fontScaleMode") as Number).toInt()],
                fontScale = (m.getValue("fontScale") as Number).toFloat(),
                textDirection = TextDirection.entries[(m.getValue("textDirection") as Number).toInt()],
            )
        }

        // Kinds 1, 3, 13 and 24 only check the receiver's type and leave its semantics unchanged.
        1 -> {
            p1 as SemanticsPropertyReceiver
            Unit
        }
        2 -> {
            p1 as SemanticsPropertyReceiver
            p1.contentDescription = ""
            Unit
        }
        3 -> {
            p1 as SemanticsPropertyReceiver
            Unit
        }
        // Kinds 4 and 5 each hand back a fresh iterator, from a Sequence and an Iterable
        // respectively.
        4 -> {
            val seq1 = p1 as Sequence<Any>
            seq1.iterator()
        }
        5 -> {
            val it = p1 as Iterable<Any>
            it.iterator()
        }
        // Returns the argument unchanged, null included.
        6 -> p1
        // True only when the argument is null.
        7 -> p1 == null
        8 -> {
            val key = p1 as CharSequence
            key.toString()
        }
        // A safe cast: yields null for any other type instead of throwing, and kind 10 does the
        // same for the executor-backed subtype.
        9 -> p1 as? CoroutineDispatcher
        10 -> p1 as? ExecutorCoroutineDispatcher
        // Ignores p1 and always yields the same Long.
        11 -> 500L
        12 -> {
            // The message is a function and is invoked here, so a parse error at position 3 whose
            // message gives x reads: position 3: 'x'.
            val p = p1 as ParseError
            "position ${p.position}: '${p.message.invoke()}'"
        }
        13 -> {
            p1 as SemanticsPropertyReceiver
            Unit
        }
        14 -> {
            val kc = p1 as KClass<*>
            kc.getFullName()
        }
        15 -> {
            // With launchSingleTop set, navigating to the destination already on top of the back
            // stack reuses it instead of pushing a second copy.
            val builder = p1 as NavOptionsBuilder
            builder.launchSingleTop = true
            Unit
        }
        16 -> {
            // Reads the scope instance so that its class is initialized.
            HelpScreenScope
            // Apart from touching the scope, it acts like the type-check-only kinds.
            p1 as SemanticsPropertyReceiver
            Unit
        }
        // okio's resource jars keep every entry but class files.
        17 -> !(p1 as ZipEntry).canonicalPath.name.endsWith(".class", ignoreCase = true)
        // okio's zip opening keeps every entry.
        18 -> {
            p1 as ZipEntry
            true
        }
        // Kinds 19 to 22 build 500 ms slides: 19 enters and 20 exits toward Left, 21 enters and 22
        // exits toward Right.
        19 -> {
            val scope = p1 as AnimatedContentTransitionScope<Any>
            scope.slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                tween(500),
            )
        }
        20 -> {
            val scope = p1 as AnimatedContentTransitionScope<Any>
            scope.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                tween(500),
            )
        }
        21 -> {
            val scope = p1 as AnimatedContentTransitionScope<Any>
            scope.slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(500),
            )
        }
        22 -> {
            val scope = p1 as AnimatedContentTransitionScope<Any>
            scope.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(500),
            )
        }
        23 -> {
            p1 as SemanticsPropertyReceiver
            // Marks the node as a traversal group, so accessibility services visit its children
            // together as one unit.
            p1.isTraversalGroup = true
            Unit
        }
        24 -> {
            p1 as SemanticsPropertyReceiver
            Unit
        }
        25 -> {
            p1 as SemanticsPropertyReceiver
            // The default traversal index is 0, so 1 orders this node after siblings that keep the
            // default.
            p1.traversalIndex = 1f
            Unit
        }

        // The preview animation search's group filters take every group.
        26, 27 -> {
            // The cast still throws if the argument is not a Group.
            p1 as Group
            true
        }
        // An animateContentSize modifier is found by its element's class name.
        else -> (p1 as Modifier.Element).javaClass.name == "androidx.compose.animation.SizeAnimationModifierElement"
    }
}
