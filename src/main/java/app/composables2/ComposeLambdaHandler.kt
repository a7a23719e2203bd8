@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.composables2

import androidx.compose.foundation.lazy.layout.c
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garmin.android.apps.golf.v3.activity.data.PlayerHoleScoreData
import com.garmin.android.apps.golf.v3.ui.widget.ExpandableLegendBar
import com.garmin.android.apps.ui.patterns.help.HelpScreen
import com.garmin.android.apps.ui.patterns.help.MainHelpScreen

/**
 * Kind selects the target. Kind 2 takes p as Int and p2 as PlayerHoleScoreData. Every other kind
 * takes p as the Composer.
 */
class ComposeLambdaHandler(
    val changed: Int,
    val kind: Int,
    val function: Function3<Any?, Any?, Any?, Unit>
) : Function2<Any, Any, Any> {
    override fun invoke(p: Any, p2: Any): Any {
        return when (kind) {
            0 -> {
                ExpandableLegendBar(
                    function,
                    p as Composer,
                    updateChangedFlags(changed or 1)
                )
            }
            1 -> {
                c(
                    function,
                    changed,
                    p as Composer,
                    p2 as Int
                )
            }
            2 -> {
                function.invoke(
                    changed,
                    p as Int,
                    p2 as PlayerHoleScoreData
                )
            }
            3 -> {
                HelpScreen(
                    function,
                    p as Composer,
                    updateChangedFlags(changed or 1)
                )
            }
            else -> {
                MainHelpScreen(
                    function,
                    p as Composer,
                    updateChangedFlags(changed or 1)
                )
            }
        }
    }
}
