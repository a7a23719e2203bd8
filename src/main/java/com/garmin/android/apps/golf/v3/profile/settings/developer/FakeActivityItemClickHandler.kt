/*
 * Handles a pick from an option list on the fake-activity developer screen. It is invoked with the
 * picked index, reads the option at that index, writes it into the view model and then sets the
 * shared expanded state to false. The id chooses which list the handler serves: 0 for
 * ActivityRoundType values, 1 for SolriNoMetricsType values, and any other id for
 * ScoringTypeOption entries. The options list must hold the type that matches the id, or the cast
 * throws.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType
import com.garmin.fit.GolfScoringType
import kotlinx.collections.immutable.PersistentList

class FakeActivityItemClickHandler(
    viewModel: DeveloperAddFakeActivityViewModel,
    options: PersistentList<*>,
    expanded: MutableState<Boolean>,
    id: Int
) : Function1<Any?, Any?> {
    val id: Int
    val viewModel: DeveloperAddFakeActivityViewModel
    val options: PersistentList<*>
    val expanded: MutableState<Boolean>

    init {
        this.id = id
        this.viewModel = viewModel
        this.options = options
        this.expanded = expanded
    }

    override fun invoke(obj: Any?): Any? {
        // The argument must be an Int index inside options; an index outside the list throws from
        // the lookup.
        val index = obj as Int
        when (id) {
            0 -> {
                val activityRoundType = options[index] as ActivityRoundType
                viewModel.selectActivityType(activityRoundType)
                expanded.value = false
                return Unit
            }
            1 -> {
                val metricsType = options[index] as DeveloperAddFakeActivityViewModel.SolriNoMetricsType
                viewModel.solriNoMetricsType.value = metricsType
                expanded.value = false
                return Unit
            }
            else -> {
                // Any id other than 0 or 1 is handled as a scoring-type pick.
                val scoringType: GolfScoringType = (options[index] as ScoringTypeOption).scoringType
                val shotCount: MutableLiveData<Int> = viewModel.shotCount
                viewModel.selectedScoringType.value = scoringType
                // ordinal 2 fixes the shot count at 2, ordinal 3 raises it to at least 2
                val ordinal = scoringType.ordinal
                // For example, with ordinal 3 a current count of 1 becomes 2 and a count of 4
                // stays 4, while a null count is left null; every other ordinal leaves the count
                // unchanged.
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        val value = shotCount.value
                        if (value != null) {
                            shotCount.value = Math.max(value, 2)
                        }
                    }
                } else {
                    shotCount.value = 2
                }
                expanded.value = false
                return Unit
            }
        }
    }
}
