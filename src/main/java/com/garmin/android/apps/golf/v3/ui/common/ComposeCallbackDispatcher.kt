/*
 * Maps an integer kind, fixed at construction, to one of several one-argument callbacks for
 * Compose and Android APIs. Each call casts its argument to the type that kind expects, so a wrong
 * argument type throws ClassCastException. The result is either a value or Unit. The kinds cover a
 * ring drawer, semantics receivers, a state-map builder, id and text lookups, intents for two
 * activities and a lazy list filler. Several kinds do nothing beyond the cast.
 */
package com.garmin.android.apps.golf.v3.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.nativePaint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.catalog.library.Example
import com.garmin.android.apps.ui.catalog.library.examples.templates.ReportsPagerExampleActivity
import com.garmin.android.apps.ui.catalog.library.help.HelpActivity
import com.garmin.android.apps.ui.catalog.library.help.HelpScreenFeaturesDemo

/**
 * Shared one-argument callback; [kind] selects which behaviour is run.
 */
class ComposeCallbackDispatcher(private val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Any kind outside 0 to 28 falls to the else branch, which requires a LazyListScope.
        return when (kind) {
            0 -> {
                o as SemanticsPropertyReceiver
                Unit
            }
            1 -> {
                val scope = o as DrawScope
                val canvas = scope.drawContext.canvas
                val paint = Paint()
                val frameworkPaint = paint.nativePaint
                frameworkPaint.color = Color.White.toArgb()
                // STROKE paints only the outline, so the circle is drawn as a ring rather than a
                // filled disc.
                frameworkPaint.style = android.graphics.Paint.Style.STROKE
                with(scope) {
                    frameworkPaint.strokeWidth = 1.dp.toPx()
                    // With zero x and y offsets, the shadow layer gives an even halo around the
                    // ring: black at half opacity, blurred over a 4 dp radius.
                    frameworkPaint.setShadowLayer(
                        4.dp.toPx(),
                        0f,
                        0f,
                        Color.Black.copy(alpha = 0.5f).toArgb(),
                    )
                    // Keep the stroke fully inside the draw area
                    val radius = size.minDimension / 2f - frameworkPaint.strokeWidth / 2f
                    // Example: a 48 px area with a 2 px stroke gives radius 24 - 1 = 23, so the
                    // stroke spans 22 to 24 px from the center.
                    canvas.drawCircle(center, radius, paint)
                }
                Unit
            }
            // Builds a snapshot state map from the pairs, and Compose observes its reads and
            // writes; as with any map, a repeated key keeps its last value.
            2 -> (o as List<Pair<Any?, Any?>>).toMutableStateMap()
            3 -> {
                o as Offset
                Unit
            }
            4, 5 -> {
                (o as SemanticsPropertyReceiver).hideFromAccessibility()
                Unit
            }
            6 -> {
                o as Placeable.PlacementScope
                Unit
            }
            7, 8 -> {
                o as FocusState
                Unit
            }
            9, 10, 11 -> {
                o as SemanticsPropertyReceiver
                Unit
            }
            12 -> (o as Example).id
            13 -> {
                val context = o as Context
                val bundle = Bundle()
                // The extras go into a Bundle first and are copied into the intent by putExtras.
                // HelpActivity then receives an int, the ABOUT demo type and an action string.
                bundle.putInt("CUSTOM_EXTRA_VALUE", 40)
                bundle.putSerializable("TYPE", HelpScreenFeaturesDemo.ABOUT)
                bundle.putString("EXTRA_ACTION", "DEFAULT_ACTION")
                Intent(context, HelpActivity::class.java).apply { putExtras(bundle) }
            }
            // This only builds the intent; nothing in this branch starts the activity.
            14 -> Intent(o as Context, ReportsPagerExampleActivity::class.java)
            in 15..27 -> {
                o as Boolean
                Unit
            }
            28 -> (o as ChipData).text
            else -> {
                // Adds 50 rows labelled 0 to 49, then one full-width spacer as the last item, for
                // 51 items in all.
                val scope = o as LazyListScope
                scope.items(50) { index ->
                    Text(text = index.toString())
                }
                scope.item {
                    Spacer(modifier = Modifier.fillMaxWidth())
                }
                Unit
            }
        }
    }
}
