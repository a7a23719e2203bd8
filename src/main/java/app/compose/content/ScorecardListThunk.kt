/*
 * Computes values for scorecard screens from one list, with [kind] picking the value. Each
 * invoke() recomputes from scratch, so nothing is cached between calls. Each case casts [items]
 * without a check to the element type it expects, so a list of the wrong type fails only when an
 * element is used. Results include a split of capabilities, copied hole scores held in Compose
 * state, per-hole sums and counts.
 */
package app.compose.content

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData
import com.garmin.android.apps.golf.v3.activity.data.HoleStrokePar
import com.garmin.android.apps.golf.v3.activity.data.PlayerHoleScoreData
import com.garmin.android.partner.datasharing.networking.data.CapabilityDetails
import com.garmin.android.partner.datasharing.networking.data.ConsumerCapability
import kotlin.reflect.KType

// Deferred values computed from [items]; [kind] selects which one.
@Suppress("UNCHECKED_CAST")
class ScorecardListThunk(
    val items: List<Any?>,
    val kind: Int,
) : () -> Any? {
    /**
     * Kinds without their own branch fall back to the list size.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val list = items as List<CapabilityDetails>
            val oemFeaturePlans = ArrayList<CapabilityDetails>()
            val golfProducts = ArrayList<CapabilityDetails>()
            for (cap in list) {
                val type = cap.getConsumerCapability()
                // Keeps input order in both lists: [Export, X, Export] gives ([Export, Export],
                // [X]). A null capability type is not equal to HistoricalDataExport, so it goes to
                // the second list. An empty input gives two empty lists.
                if (type == ConsumerCapability.HistoricalDataExport) oemFeaturePlans.add(cap)
                else golfProducts.add(cap)
            }
            Pair(oemFeaturePlans, golfProducts)
        }
        // Reads the classifier of the first element, so an empty list throws
        // IndexOutOfBoundsException.
        1 -> {
            (items[0] as KType).classifier
        }
        2 -> {
            (items[0] as KType).classifier
        }
        3 -> {
            // Builds a new HoleScoresData for each hole and a new score list inside it, so the
            // returned lists are separate from [items].
            val list = items as List<HoleScoresData>
            // Copy every hole and each player's score on it.
            val copies = list.map { holeScores ->
                HoleScoresData(
                    holeScores.holeNumber,
                    holeScores.playerScoresList.map { score ->
                        score.copy()
                    },
                )
            }
            // The state tracks its value, not the list's contents, so in-place edits to this list
            // do not notify readers. Only assigning a new value does.
            mutableStateOf(copies.toMutableList())
        }
        4 -> {
            items.size
        }
        5 -> {
            val size = items.size
            // One false flag for each item, at the same index. For example, 3 items give [false,
            // false, false].
            ArrayList<Boolean>(size).apply {
                repeat(size) {
                    this.add(false)
                }
            }.toMutableStateList()
        }
        6 -> {
            // A null par counts as 0: pars 4, null, 5 sum to 9, and an empty list gives 0.
            var sum = 0
            for (hole in items as List<HoleStrokePar>) {
                sum += hole.par ?: 0
            }
            sum
        }
        7 -> {
            // A null stroke counts as 0, so a hole without strokes adds nothing to the total.
            var sum = 0
            for (hole in items as List<HoleStrokePar>) {
                sum += hole.stroke ?: 0
            }
            sum
        }
        8 -> {
            var sum = 0
            for (hole in items as List<HoleStrokePar>) {
                sum += hole.par ?: 0
            }
            sum
        }
        9 -> {
            var sum = 0
            for (hole in items as List<HoleStrokePar>) {
                sum += hole.stroke ?: 0
            }
            sum
        }
        10 -> {
            // One more than the item count: 18 items give 19.
            items.size + 1
        }
        11 -> {
            // Wraps [items] itself, not a copy.
            mutableStateOf(items)
        }
        else -> {
            items.size
        }
    }
}
