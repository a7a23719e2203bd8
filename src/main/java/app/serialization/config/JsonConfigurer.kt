package app.serialization.config

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import com.garmin.android.partner.datasharing.util.Serialization
import kotlinx.serialization.json.JsonBuilder

// variant picks the work this instance does: JSON builder setup (0 and default) or the semantics call (1)
class JsonConfigurer(
    val enabled: Boolean,
    val variant: Int
) : Function1<Any?, Any?> {
    /**
     * p1 must be a SemanticsPropertyReceiver for variant 1 and a JsonBuilder for every other
     * variant. Any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                val json: JsonBuilder = p1 as JsonBuilder
                val pairingJson: Lazy<*> = Serialization.primaryLazy
                // c and a are always set to true; only b follows enabled.
                json.c = true
                json.a = true
                json.b = enabled
                Unit
            }
            1 -> {
                val semantics: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                // material3's time picker toggle: the item is marked selected when enabled.
                semantics.selected = enabled
                Unit
            }
            else -> {
                val json: JsonBuilder = p1 as JsonBuilder
                val api = com.garmin.android.apps.golf.util.Serialization.json
                json.c = true
                json.a = true
                json.b = enabled
                Unit
            }
        }
    }
}
