/*
 * Draws one club's carry-distance row: the club name and average carry with its unit on top, the
 * nickname below, then a range bar chart. Every visible text is hidden from accessibility. One
 * spoken description on the focusable column takes their place, so a screen reader reads the whole
 * row as a single item. Gaining focus also switches the row background to the focused fill colour.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.ui.charts.RangeBarChart
import com.garmin.android.apps.ui.theme.Gds
import kotlin.math.roundToInt

@Composable
fun AverageCarryDistanceListRow(clubData: SolriNoClubData) {
    // An id that fromId cannot resolve gives null. Both the spoken and the visible names then fall
    // back to the unknown-club string.
    val clubType = GolfClubType.fromId(clubData.typeId)
    val clubTypeString = clubType?.contentDescriptionResId() ?: R.string.club_type_unknown
    val clubTypeString2 = clubType?.nameResId ?: R.string.club_type_unknown
    // The same nameUniqueSuffix is appended to both the spoken name and the visible name.
    val clubTypeContent = stringResource(clubTypeString) + clubData.nameUniqueSuffix
    val clubTypeContent2 = stringResource(clubTypeString2) + clubData.nameUniqueSuffix
    // A missing nickname becomes an empty string, which leaves an extra space in the spoken
    // description and an empty Text line.
    val clubName = clubData.nickname ?: ""
    val statsData = clubData.avgCarryDistData
    // The plural form is chosen only when shotCount is above 1, so 0 and 1 both use the singular.
    // The number formatted into the string comes from numShots.
    val shotOrShots =
        if (clubData.shotCount > 1) R.string.golf_lbl_number_shots else R.string.golf_lbl_number_shot
    val swingCount = stringResource(shotOrShots, statsData.numShots)
    val distanceUnit = clubData.golfDistanceUnit
    val distanceUnitFull = stringResource(distanceUnit.labelResId)
    // Screen readers hear the unit's full name.
    val distanceUnitAbbrev = stringResource(distanceUnit.nameRes)
    val courseDistance = statsData.text
    val statistics = stringResource(R.string.golf_courses_average)
    val courseMinDistance = statsData.minValue
    val minimumLabel = stringResource(R.string.lbl_minimum)
    val courseMaxDistance = statsData.maxValue
    val maximumLabel = stringResource(R.string.lbl_maximum)
    // Spoken summary of the whole row; the single texts below are hidden from accessibility
    val contentDescription =
        "$clubTypeContent $clubName $swingCount $courseDistance $distanceUnitAbbrev " +
            "$statistics $courseMinDistance $distanceUnitAbbrev $minimumLabel " +
            "$courseMaxDistance $distanceUnitAbbrev $maximumLabel"
    // Because it is remembered without a key, the colour persists across recompositions. It starts
    // transparent and changes only through the focus callback below.
    val backgroundState = remember { mutableStateOf(Color.Transparent) }
    val focusedColor = Gds.colors.fill.focused
    // onFocusChanged sits before focusable so that it observes the focus state of that focusable.
    // background comes before padding so the highlight also covers the padded area.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(backgroundState.value)
            .onFocusChanged { focusState ->
                backgroundState.value = if (focusState.isFocused) focusedColor else Color.Transparent
            }
            .focusable()
            .padding(Gds.defaultDimensions.spacing.large)
            .semantics { this.contentDescription = contentDescription }
    ) {
        // SpaceBetween pushes the club name to the start of the full-width row and the distance
        // group to its end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The visible name uses nameResId, whereas the spoken name uses
            // contentDescriptionResId.
            Text(
                clubTypeContent2,
                modifier = Modifier.semantics { hideFromAccessibility() },
                color = Gds.colors.stroke.base,
                style = Gds.defaultType.titleSmall
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both texts align by baseline, so the larger distance number and the smaller unit
                // label share one line of type.
                Text(
                    courseDistance,
                    modifier = Modifier
                        .alignByBaseline()
                        .semantics { hideFromAccessibility() },
                    color = Gds.colors.text.base,
                    style = Gds.defaultType.titleSmall
                )
                // A 2 dp gap separates the distance number from its unit.
                Spacer(Modifier.width(2.dp))
                Text(
                    distanceUnitFull,
                    modifier = Modifier
                        .alignByBaseline()
                        .semantics { hideFromAccessibility() },
                    color = Gds.colors.text.hover,
                    style = Gds.defaultType.labelLarge
                )
            }
        }
        // The nickname line is drawn even when it is empty.
        Text(
            clubName,
            modifier = Modifier.semantics { hideFromAccessibility() },
            color = Gds.colors.text.hover,
            style = Gds.defaultType.labelLarge
        )
        // The chart label is the mean carry formatted to one decimal place, e.g. 152.37 shows as
        // "152.4": the data's text, which the view model formats so (roundToOneDecimal).
        RangeBarChart(
            statsData.carryValue,
            statsData.minValue,
            statsData.maxValue.roundToInt(),
            statsData.rangeColor,
            statsData.averageValue,
            clubData.color,
            swingCount,
            statsData.text,
            Modifier.padding(top = Gds.defaultDimensions.spacing.large)
        )
    }
}
