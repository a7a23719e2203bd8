/*
 * Bundles three captured arguments and two Compose flag ints so that one lambda type can re-run
 * any of eight calls chosen by variant, receiving the Composer as its first argument. Branches 0
 * to 4, 6 and 7 call a composable with the captured arguments cast back to their types; branch 5
 * runs a confirmation message action instead. The secondary constructors fix variants 1 and 2 and
 * decide which slot each argument lands in, so the casts in those branches must follow that
 * layout. The suppressions allow reaching Compose runtime members such as updateChangedFlags that
 * are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettings
import com.garmin.android.apps.ui.catalog.library.examples.templates.labeledPage
import com.garmin.android.apps.ui.patterns.Table
import com.garmin.android.apps.ui.patterns.chipgroup.selection.ChipSelectionStrategy
import com.garmin.android.apps.ui.patterns.legend.LegendBar
import com.garmin.android.apps.ui.patterns.map.TooltipBody
import com.garmin.camat.map.draw.Map
import com.garmin.camat.map.draw.MapComposable
import com.garmin.realtimesettings.app.baseviews.action.ConfirmationDisplayUtil
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
import kotlinx.collections.immutable.ImmutableList

/**
 * Shared two-argument callback; [variant] selects which composable (or dialog action) is re-invoked
 * with the captured arguments.
 */
class ExamplesComposableLambda(
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val changed: Int,
    private val default: Int,
    private val variant: Int
) : (Any?, Any?) -> Unit {

    /**
     * Chips go to arg2 and the selected chip to arg1, the reverse of the parameter order; branch 1
     * casts them back into ChipGroupSample's order.
     */
    constructor(chips: List<ChipData>, selectedChip: String, strategy: ChipSelectionStrategy, changed: Int, default: Int) : this(
        arg1 = selectedChip,
        arg2 = chips,
        arg3 = strategy,
        changed = changed,
        default = default,
        variant = 1
    )

    /**
     * Stores key in arg1, modifier in arg2 and settings in arg3; branch 2 hands them to
     * labeledPage as modifier, settings, key.
     */
    constructor(modifier: Modifier, settings: ReportsSettings, key: String, changed: Int, default: Int) : this(
        arg1 = key,
        arg2 = modifier,
        arg3 = settings,
        changed = changed,
        default = default,
        variant = 2
    )

    override fun invoke(first: Any?, second: Any?) {
        when (this.variant) {
            0 -> {
                // Every composable branch sets the lowest bit of the captured changed mask and
                // runs it through updateChangedFlags before passing it on, while default goes
                // through unchanged.
                buttonRow(
                    arg1 as String,
                    arg2 as ImageVector,
                    arg3 as Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Unit>,
                    first as Composer,
                    updateChangedFlags(changed or 1),
                    default
                )
            }
            1 -> {
                ChipGroupSample(
                    arg2 as List<ChipData>,
                    arg1 as String,
                    arg3 as ChipSelectionStrategy,
                    first as Composer,
                    updateChangedFlags(changed or 1),
                    default
                )
            }
            2 -> {
                labeledPage(
                    arg2 as Modifier,
                    arg3 as ReportsSettings,
                    arg1 as String,
                    first as Composer,
                    updateChangedFlags(changed or 1),
                    default
                )
            }
            // Here the composable is a member of the captured Table, so arg1 is the receiver
            // rather than a parameter.
            3 -> {
                (arg1 as Table).Content(
                    arg2 as Modifier,
                    arg3 as Function3<Any?, Any?, Any?, Unit>,
                    first as Composer,
                    updateChangedFlags(changed or 1),
                    default
                )
            }
            4 -> {
                MapComposable(
                    arg1 as Map,
                    arg2 as Modifier,
                    arg3 as Function3<Any?, Any?, Any?, Unit>,
                    first as Composer,
                    updateChangedFlags(changed or 1),
                    default
                )
            }
            // The only branch that does not read first; arg1 is the action, and the fragment and
            // view model are its arguments.
            5 -> {
                // Positive button of the confirmation dialog: the captured ints are passed through as-is.
                (arg1 as ConfirmationDisplayUtil.ConfirmationMessageAction).perform(
                    arg2 as SettingsDeviceFragment,
                    arg3 as SettingsViewModel,
                    changed,
                    default
                )
            }
            // The cast to ImmutableList<Nothing> succeeds for any element type because generic
            // arguments are erased at runtime; only the ImmutableList type itself is checked.
            6 -> {
                LegendBar(
                    arg1 as ImmutableList<Nothing>,
                    arg2 as Modifier,
                    arg3 as Arrangement.Horizontal,
                    first as Composer,
                    updateChangedFlags(changed or 1),
                    default
                )
            }
            else -> {
                // Any variant from 7 upward, or a negative one, lands here, so a wrong variant
                // surfaces as a ClassCastException on the captured arguments.
                TooltipBody(
                    arg1 as String,
                    arg2 as Function2<Any?, Any?, Unit>,
                    arg3 as List<Nothing>,
                    first as Composer,
                    updateChangedFlags(changed or 1),
                    default
                )
            }
        }
    }
}
