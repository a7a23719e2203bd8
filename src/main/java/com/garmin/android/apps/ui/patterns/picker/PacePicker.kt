package com.garmin.android.apps.ui.patterns.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.golf.v3.ComposeUtils
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Arrangement.Center only centres the colon vertically when the parent gives this Column more
 * height than the text needs. The small horizontal padding is the colon's only gap from its
 * neighbours.
 */
private val paceColonLambda1 = @Composable {
                Column(
                    modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.small),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(":", style = Gds.defaultType.bodyLarge)
                }
            }

/**
 * Same content as the lambda above but a distinct instance, so the two never compare equal by
 * reference.
 */
private val paceColonLambda2 = @Composable {
                Column(
                    modifier = Modifier.padding(horizontal = Gds.defaultDimensions.spacing.small),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(":", style = Gds.defaultType.bodyLarge)
                }
            }

@Composable
fun PacePicker(
    modifier: Modifier = Modifier,
    hours: ImmutableList<Int> = ComposeUtils.rangeList(0, 23, 1),
    minutes: ImmutableList<Int> = ComposeUtils.rangeList(0, 59, 1),
    showHours: Boolean = false,
    onHourSelected: (Int) -> Unit = {},
    onMinuteSelected: (Int) -> Unit = {},
    onSecondSelected: (Int) -> Unit = {},
) {
    val configurations = buildList {
        // The hours wheel is added only when showHours is true. Otherwise the hours list is
        // ignored and the picker has two wheels instead of three.
        if (showHours) {
            add(
                PickerConfiguration(
                    hours,
                    afterContent = { Text(text = ":") },
                    onSelect = onHourSelected,
                )
            )
        }

        // Minutes always carry a ":" separator because a seconds wheel always follows, and seconds
        // get no trailing content.
        add(
            PickerConfiguration(
                minutes,
                afterContent = { Text(text = ":") },
                onSelect = onMinuteSelected,
            )
        )

        // The seconds wheel reuses the minutes range.
        add(
            PickerConfiguration(
                minutes,
                onSelect = onSecondSelected,
            )
        )
    }

    return MultiPicker(modifier, configurations.toImmutableList())
}
