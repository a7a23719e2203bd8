/*
 * Builds an accessibility content description from one Int and a Context and assigns it to the
 * semantics receiver. The kind alone picks the wording, so the same value is read out as a net
 * score, a par total or a score total depending on how the instance was built.
 */
package app.composables

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.GolfUtility

/**
 * Sets the accessibility content description. Kinds 0 and 1 both describe a net score built from a
 * par difference.
 */
class SemanticsDescriptionLambda(
    val context: Context,
    val value: Int,
    val kind: Int
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Every kind other than 0, 1 and 2, including negative ones, falls through to the
        // score-total branch.
        when (kind) {
            0 -> {
                // The raw value is first formatted as a par difference, and that text is the only
                // format argument given to the net-score string resource.
                val formatted = GolfUtility.formatParDifference(context, value)
                semantics.contentDescription =
                    context.getString(
                        R.string.golf_lbl_accessibility_net_score_value,
                        *arrayOf<Any?>(formatted)
                    )
            }
            // This branch is identical to kind 0, so any change to the net-score wording has to be
            // made in both branches.
            1 -> {
                val formatted = GolfUtility.formatParDifference(context, value)
                semantics.contentDescription =
                    context.getString(
                        R.string.golf_lbl_accessibility_net_score_value,
                        *arrayOf<Any?>(formatted)
                    )
            }
            2 -> {
                // Only the label is localized: value 72 gives "Total " + par label + " 72".
                val builder = StringBuilder("Total ")
                builder.append(context.getString(R.string.golf_course_hole_par_label))
                builder.append(" ")
                builder.append(value)
                semantics.contentDescription = builder.toString()
            }
            else -> {
                // Same shape with the score label: value 85 gives "Total " + score label + " 85".
                val builder = StringBuilder("Total ")
                builder.append(context.getString(R.string.lbl_score))
                builder.append(" ")
                builder.append(value)
                semantics.contentDescription = builder.toString()
            }
        }
    }
}
