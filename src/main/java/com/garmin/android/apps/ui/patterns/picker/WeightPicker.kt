package com.garmin.android.apps.ui.patterns.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import java.math.BigDecimal
import kotlin.math.round
import kotlin.math.roundToInt
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Gds.defaultDimensions is read each time this composes, so the width follows the current theme
 * values.
 */
private val weightSpacerLambda1 = @Composable {
        Spacer(Modifier.width(Gds.defaultDimensions.spacing.medium))
    }

/**
 * A composable for picking a weight in kilograms, pounds, or stone and pounds.
 *
 * @param modifier The Modifier to be applied to the picker.
 * @param isMetric Whether the unit of measurement is kilograms (otherwise, pounds).
 * @param preferStone Whether the weight is picked in stone and pounds.
 * @param kgString The string to be used for the kilogram unit
 * @param lbString The string to be used for the lb unit
 * @param stoneString The string to be used for the st unit
 * @param decimalPointDescription The separator shown in front of the decimal digit.
 * @param weight The weight value in the selected unit (whole stones plus a fraction of a stone if `preferStone` is `true`)
 * @param maxWeight The maximum weight in kilograms
 * @param maxPounds The maximum weight in pounds
 * @param maxStone The maximum number of whole stones
 * @param maxStonePounds The maximum number of pounds next to the whole stones
 * @param onWeightChanged The listener of weight changes
 * @param onWholeChanged The listener of whole stone changes (will only be called if `preferStone` is `true`)
 * @param onUnitChanged The listener for unit (metric vs. imperial) switches
 * @param hideRightUnit Whether the unit picker only offers the unit currently in use
 * @param roundToNearest0point5 Whether the value should be rounded to the nearest 0.5
 */
@Composable
fun WeightPicker(
    modifier: Modifier = Modifier,
    isMetric: Boolean,
    preferStone: Boolean = false,
    kgString: String = stringResource(R.string.gak_lbl_kg),
    lbString: String = stringResource(R.string.gak_lbl_lbs),
    stoneString: String = stringResource(R.string.gak_lbl_st),
    decimalPointDescription: String = ".",
    weight: Double,
    maxWeight: Double = 453.5,
    maxPounds: Double = 999.9,
    maxStone: Int = 71,
    maxStonePounds: Double = 13.9,
    onWeightChanged: (Double) -> Unit,
    onWholeChanged: (Int) -> Unit = {},
    onUnitChanged: (Boolean) -> Unit = {},
    hideRightUnit: Boolean = false,
    roundToNearest0point5: Boolean = false,
) {
    // In stone mode the whole roller holds only the pounds beside the stones, so it is capped by
    // maxStonePounds rather than maxPounds.
    val rollerMax = if (isMetric) {
        maxWeight
    } else if (preferStone) {
        maxStonePounds
    } else {
        maxPounds
    }

    val pickerConfigs = mutableListOf<PickerConfiguration<Any>>()

    // Additional whole stones picker if stone is preferred
    val safeWeight = if (preferStone) {
        // Split the weight into whole stones and the remaining pounds
        val wholeStones = weight.toInt()
        // The fraction of a stone is turned into pounds at 14 lb per stone and rounded to one
        // decimal, e.g. 10.25 gives 10 stones and 3.5 lb.
        val remainingPounds = round((weight - wholeStones) * 14.0 * 10.0) / 10.0
        // remember has no keys, so the stone roller takes the value from the first composition
        // only; later changes to weight do not move it.
        val stoneState = remember { mutableIntStateOf(wholeStones.coerceIn(0, maxStone)) }
        val stoneValues = (0..maxStone).toImmutableList()
        pickerConfigs.add(
            PickerConfiguration(
                list = stoneValues,
                firstIndex = stoneValues.indexOf(stoneState.intValue),
                afterContent = {
                    Column(
                        modifier = Modifier.padding(horizontal = DefaultDimensions.spacing.labelPadding),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stoneString,
                            style = DefaultType.bodyLarge,
                        )
                    }
                },
                onSelect = { index ->
                    stoneState.intValue = stoneValues[index]
                    onWholeChanged(stoneState.intValue)
                },
            )
        )
        remainingPounds.coerceIn(0.0, rollerMax)
    } else {
        weight.coerceIn(0.0, rollerMax)
    }
    // Doubling, rounding and halving snaps to the nearest 0.5, e.g. 72.3 → 144.6 → 145 → 72.5.
    val roundedWeight = if (roundToNearest0point5) (safeWeight * 2).roundToInt() / 2.0 else safeWeight

    // Split the value into its whole part and its first decimal digit
    val wholeState = remember { mutableIntStateOf(BigDecimal(roundedWeight.toString()).toInt()) }
    val decimalState = remember {
        mutableIntStateOf(
            BigDecimal(roundedWeight.toString())
                .subtract(BigDecimal.valueOf(wholeState.intValue.toLong()))
                .multiply(BigDecimal(10.0))
                .toInt()
        )
    }

    // The list starts at 0, so an index equals its value; 453.5 gives 0..453.
    val wholeValues = (0..rollerMax.toInt()).toImmutableList()
    // With 0.5 rounding the decimal digit of roundedWeight is always 0 or 5, so indexOf finds it
    // in this list.
    val decimalValues = when {
        roundToNearest0point5 -> persistentListOf(0, 5)
        else -> (0..9).toImmutableList()
    }

    // kg comes before lb; with hideRightUnit only the unit in use is listed.
    val suffixes = listOf(
        if (hideRightUnit && !isMetric) null else kgString,
        if (!hideRightUnit || !isMetric) lbString else null,
    ).mapNotNull { it }.toImmutableList()

    // In stone mode this callback reports only the pounds beside the stones, e.g. whole 5 with
    // decimal 3 gives 5.3; whole stones go through onWholeChanged.
    pickerConfigs.add(
        PickerConfiguration(
            list = wholeValues,
            firstIndex = wholeValues.indexOf(wholeState.intValue),
            afterContent = weightSpacerLambda,
            onSelect = { index ->
                wholeState.intValue = wholeValues[index]
                onWeightChanged(wholeState.intValue + decimalState.intValue / 10.0)
            },
        )
    )

    pickerConfigs.add(
        PickerConfiguration(
            list = decimalValues,
            firstIndex = decimalValues.indexOf(decimalState.intValue),
            formatText = { "$decimalPointDescription$it" },
            afterContent =
                {
                    if (preferStone) {
                        // The unit roller is left out in stone mode, so the lb label follows the
                        // decimal roller.
                        Column(
                            modifier = Modifier.padding(horizontal = DefaultDimensions.spacing.labelPadding),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = lbString,
                                style = DefaultType.bodyLarge,
                            )
                        }
                    } else {
                        Spacer(modifier = Modifier.width(DefaultDimensions.spacing.spacerWidth))
                    }
                },
            onSelect = { index ->
                decimalState.intValue = decimalValues[index]
                onWeightChanged(wholeState.intValue + decimalState.intValue / 10.0)
            },
        )
    )

    // Units of measurement picker, not shown when picking stone
    if (!preferStone) {
        // With both units listed, index 0 is kg, so the callback gets true for metric.
        pickerConfigs.add(
            PickerConfiguration(
                list = suffixes,
                onSelect = { onUnitChanged(if (hideRightUnit) isMetric else it == 0) },
            )
        )
    }

    MultiPicker(
        modifier = modifier,
        pickerConfigurations = pickerConfigs.toImmutableList(),
    )
}

/**
 * Defined once at file level, so the same lambda instance is passed on every recomposition.
 */
private val weightSpacerLambda: @Composable  () -> Unit = { Spacer(modifier = Modifier.width(DefaultDimensions.spacing.spacerWidth)) }
