/*
 * Draws one feedback block: a headline, then a grid of chips built from the config, then a
 * free-text input beneath it. Neither the chip selection nor the text is stored here. The caller
 * passes in the selected keys and the current text, and receives changes through onChipsUpdated
 * and onFeedbackUpdated. The caller must feed those new values back for the screen to change.
 * Chips are matched to their keys by position in config.chips.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.patterns.chipgroup.ChipGridGroup
import com.garmin.android.apps.ui.patterns.chipgroup.selection.AtMostOneChipSelectionStrategy
import com.garmin.android.apps.ui.patterns.chipgroup.selection.RegularChipSelectionStrategy
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun FeedbackChipSection(
    config: FeedbackChipSectionConfig,
    selectedChipKeys: ImmutableList<String>,
    feedbackValue: String,
    onChipsUpdated: (List<String>) -> Unit,
    onFeedbackUpdated: (String) -> Unit
) {
    val dimensions = DefaultDimensions
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = config.headline,
            modifier = Modifier
                .padding(horizontal = dimensions.spacing.large)
                .padding(bottom = dimensions.spacing.large),
            style = DefaultType.titleSmall.withPrimaryColor()
        )
        // A chip is marked selected when its key is in selectedChipKeys, and keys with no matching
        // chip are ignored. The list keeps the order of config.chips, and the callback maps
        // selected positions back through config.chips. For example, with chips [a, b, c], if
        // positions 0 and 2 come back selected, the callback reports [a, c].
        ChipGridGroup(
            chipList =
                config.chips.map { chip ->
                    ChipData(
                        selected = selectedChipKeys.contains(chip.key),
                        text = chip.text,
                        contentDescription = chip.contentDescription
                    )
                }.toImmutableList(),
            modifier = Modifier
                .padding(horizontal = dimensions.spacing.large)
                .padding(bottom = dimensions.spacing.large),
            strategy =
                when (config.selectionType) {
                    // The selection type picks the strategy handed to the grid. The when is
                    // exhaustive over the enum, so adding a type needs a new branch here.
                    FeedbackChipSelectionType.REGULAR -> RegularChipSelectionStrategy()
                    FeedbackChipSelectionType.AT_MOST_ONE -> AtMostOneChipSelectionStrategy()
                }
        ) { newChips, _ ->
            // Map the selected chip positions back to their keys
            onChipsUpdated(newChips.indices.filter { newChips[it].selected }.map { config.chips[it].key })
        }
        Spacer(Modifier.padding(top = dimensions.spacing.extraLarge))
        // A null value from the input is passed on as an empty string.
        FeedbackInput(
            Modifier,
            config = config.inputConfig,
            value = feedbackValue,
            onValueChange = { onFeedbackUpdated(it.orEmpty()) }
        )
    }
}
