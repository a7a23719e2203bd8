/*
 * Builds fixed, hard-coded data objects for chart and club-screen previews.
 * candlestickChartPreviewData returns five candles with a table of y-axis grid steps, and
 * solriNoClubPreviewData returns three clubs with carry-distance ranges.
 * previewDataSolriNoDetailsScreen builds on both: it combines their results with a scatter-plot
 * summary, one target card and a generated shot list into a single SolriNoDetailsScreenData. Only
 * that last function reads composition state, through currentWindowAdaptiveInfo and remember, so
 * it can run only inside a composable; the other two are plain functions that can be called
 * anywhere.
 */
package com.garmin.android.apps.golf.v3.ui.previews

import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.Units
import com.garmin.android.apps.golf.v3.activity.data.AverageCarryDistanceClubData
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.activity.data.SolriNoDetailsScreenData
import com.garmin.android.apps.golf.v3.activity.solrino.ChartLegend
import com.garmin.android.apps.golf.v3.activity.solrino.IndicationBarChartColor
import com.garmin.android.apps.golf.v3.activity.solrino.IndicationBarChartData
import com.garmin.android.apps.golf.v3.activity.solrino.IndicationBarChartItem
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SummaryCardData
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TargetCardData
import com.garmin.android.apps.golf.v3.activity.enums.ActivityDeletionState
import com.garmin.android.apps.golf.v3.ui.charts.CandlestickChartCandle
import com.garmin.android.apps.golf.v3.ui.charts.CandlestickChartData
import com.garmin.android.apps.golf.v3.ui.charts.ChartGridLinePair
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartAxisData
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartData
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartPoint
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartSeries
import com.garmin.android.apps.ui.ChipData

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Five candles with seriesId 0 to 4. In each candle avgValue lies inside
 * rangeLowValue..rangeHighValue, for example 58 within 40..70 and 130 within 110..140, and the
 * candles together span 40 to 140. The grid-step table is ordered by falling rangeMin. Its last
 * entry uses Int.MIN_VALUE, which no Int is below, so every value reaches at least one rangeMin in
 * the table.
 */
internal fun candlestickChartPreviewData() = CandlestickChartData(
    candles = listOf(
        CandlestickChartCandle(
            seriesId = 0,
            label = "PW",
            color = Color(0xFF3B97F3),
            rangeLowValue = 40,
            rangeHighValue = 70,
            avgValue = 58,
            avgValueColor = Color(0xFF1976D2)
        ),
        CandlestickChartCandle(
            seriesId = 1,
            label = "9i",
            color = Color(0xFF40C35D),
            rangeLowValue = 55,
            rangeHighValue = 95,
            avgValue = 65,
            avgValueColor = Color(0xFF16A544),
        ),
        CandlestickChartCandle(
            seriesId = 2,
            label = "8i",
            color = Color(0xFFFD9D39),
            rangeLowValue = 70,
            rangeHighValue = 100,
            avgValue = 80,
            avgValueColor = Color(0xFFF27716),
        ),
        CandlestickChartCandle(
            seriesId = 3,
            label = "7i",
            color = Color(0xFF9370F9),
            rangeLowValue = 80,
            rangeHighValue = 114,
            avgValue = 90,
            avgValueColor = Color(0xFF6F42F3),
        ),
        CandlestickChartCandle(
            seriesId = 4,
            label = "6i",
            color = Color(0xFFF85454),
            rangeLowValue = 110,
            rangeHighValue = 140,
            avgValue = 130,
            avgValueColor = Color(0xFFE02C2C),
        ),
    ).toPersistentList(),
    yGridLineRangeIncrements = listOf(
        ChartGridLinePair(rangeMin = 200, increments = 50),
        ChartGridLinePair(rangeMin = 100, increments = 30),
        ChartGridLinePair(rangeMin = 25, increments = 25),
        ChartGridLinePair(rangeMin = Int.MIN_VALUE, increments = 5),
    ).toPersistentList()
)

/**
 * Returns the clubs in the order Driver, Hybrid 3, 4 Iron. All three carry-distance entries share
 * minValue 0 and maxValue 275f, which equals the driver's rangeHighValue, so every range fits on
 * the same 0..275 scale.
 */
fun solriNoClubPreviewData(): List<SolriNoClubData> {
    // The same club color is used twice: unchanged as SolriNoClubData.color and, after
    // withReducedAlpha, as rangeColor. The rangeColor step takes the packed ULong from
    // Color.value, converts it to Long for withReducedAlpha, and converts the result back through
    // toULong into the Color(ULong) constructor.
    val driverClubColor = Color(0xFFA606BC)
    // The text "250" repeats averageValue, and 250 lies inside the 175..275 range.
    val driverData = AverageCarryDistanceClubData(
        text = "250", minValue = 0, maxValue = 275f,
        rangeLowValue = 175, rangeHighValue = 275,
        rangeColor = Color(GolfClubUtil.withReducedAlpha(driverClubColor.value.toLong()).toULong()),
        averageValue = 250,
        numShots = 3
    )

    // The hybrid's color feeds both the club color and its range color, in the same way as the
    // driver's.
    val hybridClubColor = Color(0xFFF27019)
    // The average of 150 lies inside the 120..190 range, and text mirrors that average.
    val hybridData = AverageCarryDistanceClubData(
        text = "150", minValue = 0, maxValue = 275f,
        rangeLowValue = 120, rangeHighValue = 190,
        rangeColor = Color(GolfClubUtil.withReducedAlpha(hybridClubColor.value.toLong()).toULong()),
        averageValue = 150,
        numShots = 5
    )

    // The 4 Iron's color feeds both the club color and its range color, in the same way as the
    // other clubs.
    val ironClubColor = Color(0xFFFF841E)
    // The range starts at 0, equal to minValue, so this bar begins at the scale's origin while
    // averaging 50.
    val ironData = AverageCarryDistanceClubData(
        text = "50", minValue = 0, maxValue = 275f,
        rangeLowValue = 0, rangeHighValue = 100,
        rangeColor = Color(GolfClubUtil.withReducedAlpha(ironClubColor.value.toLong()).toULong()),
        averageValue = 50,
        numShots = 10
    )

    // The hybrid has nickname = null while the other two repeat their gearName, so the list holds
    // both a null and a set nickname. Every club uses YARD as its distance unit.
    return listOf(
        SolriNoClubData(
            id = 15,
            typeId = 1,
            clubName = "Driver",
            gearName = "Sir Smash",
            nickname = "Sir Smash",
            typeAbbreviatedName = "D",
            nameUniqueSuffix = "",
            shotCount = 33,
            color = driverClubColor,
            avgCarryDistData = driverData,
            golfDistanceUnit = Units.LengthUnit.YARD,
        ),
        SolriNoClubData(
            id = 123,
            typeId = 6,
            clubName = "Hybrid 3",
            gearName = "Hybrid 3",
            nickname = null,
            typeAbbreviatedName = "3h",
            nameUniqueSuffix = "",
            shotCount = 21,
            color = hybridClubColor,
            avgCarryDistData = hybridData,
            golfDistanceUnit = Units.LengthUnit.YARD,
        ),
        SolriNoClubData(
            id = 1,
            typeId = 13,
            clubName = "4 Iron",
            gearName = "Ping Zing Mister Fore",
            nickname = "Ping Zing Mister Fore",
            typeAbbreviatedName = "4i",
            nameUniqueSuffix = "",
            shotCount = 16,
            color = ironClubColor,
            avgCarryDistData = ironData,
            golfDistanceUnit = Units.LengthUnit.YARD,
        ),
    )
}

/**
 * currentWindowAdaptiveInfo supplies the window size class for the current window. Together with
 * remember, this ties the function to composition, so calling it outside a composable fails.
 */
@Composable
fun previewDataSolriNoDetailsScreen(): SolriNoDetailsScreenData {
    // These three values are used only as the SummaryCardData max, min and average. Here the
    // average equals the minimum, 10.
    val chartAverage = 10
    val chartMax = 20
    val chartMin = 10
    // These Long ids link each scatter point to its series. Every point's seriesId must match one
    // of the three series below, or the point has no series entry to take its label and color
    // from.
    val userClubId1 = 1L
    val userClubId2 = 2L
    val userClubId3 = 3L

    // The series labels are the same strings as the gearName values in solriNoClubPreviewData,
    // listed in the same club order.
    val series = persistentListOf(
        ScatterPlotChartSeries(
            label = "Sir Smash",
            seriesId = userClubId1,
            color = Color.Black,
        ),
        ScatterPlotChartSeries(
            label = "Hybrid 3",
            seriesId = userClubId2,
            color = Color(0xFF1976D2),
        ),
        ScatterPlotChartSeries(
            label = "Ping Zing Mister Fore",
            seriesId = userClubId3,
            color = Color(0xFF0B963F),
        ),
    )
    // Holds 17 points per series, 51 in all, grouped by series in the same order as the series
    // list. The x values run from -8 to 8. For series 1 and 2, x = -2 and x = 2 each appear twice
    // with different y values, so the same x can carry several shots.
    val datapoints = persistentListOf(
        ScatterPlotChartPoint(xValue = -8, yValue = 260, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = -6, yValue = 256, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = -5, yValue = 254, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = -4, yValue = 255, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = -3, yValue = 233, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = -2, yValue = 227, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = -2, yValue = 229, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = -1, yValue = 260, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = 0, yValue = 230, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = 1, yValue = 255, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = 2, yValue = 234, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = 2, yValue = 262, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = 3, yValue = 252, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = 4, yValue = 256, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = 5, yValue = 260, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = 6, yValue = 263, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = 8, yValue = 229, seriesId = userClubId1),
        ScatterPlotChartPoint(xValue = -8, yValue = 153, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = -6, yValue = 148, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = -5, yValue = 162, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = -4, yValue = 159, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = -3, yValue = 157, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = -2, yValue = 155, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = -2, yValue = 145, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = -1, yValue = 155, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = 0, yValue = 158, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = 1, yValue = 157, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = 2, yValue = 151, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = 2, yValue = 157, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = 3, yValue = 159, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = 4, yValue = 143, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = 5, yValue = 160, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = 6, yValue = 163, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = 8, yValue = 165, seriesId = userClubId2),
        ScatterPlotChartPoint(xValue = -8, yValue = 61, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = -7, yValue = 64, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = -6, yValue = 61, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = -5, yValue = 64, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = -4, yValue = 45, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = -3, yValue = 61, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = -2, yValue = 70, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = -1, yValue = 47, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = 0, yValue = 64, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = 1, yValue = 52, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = 2, yValue = 51, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = 3, yValue = 62, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = 4, yValue = 67, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = 5, yValue = 59, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = 6, yValue = 57, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = 7, yValue = 59, seriesId = userClubId3),
        ScatterPlotChartPoint(xValue = 8, yValue = 48, seriesId = userClubId3),
    )

    // This one object serves two purposes: legend building below and the target card's chartData.
    // Because of that, the legends always describe the chart they appear with. The one bar spans
    // 170..280 on a 400 base. It has a primary mark at 200, labelled "200 yds", and one secondary
    // value at 230.
    val indicationChartData = IndicationBarChartData(
        baseBarMaxValue = 400f,
        bars = listOf(
            IndicationBarChartItem.Bar(maxValue = 280f, minValue = 170f)
        ),
        primaryIndications = listOf(
            IndicationBarChartItem.PrimaryIndication(
                value = 200f,
                displayText = "200 yds"
            )
        ),
        secondaryIndications = listOf(230f)
    )
    // The list ends with one or two entries. The average legend is always added for this data. The
    // shots legend depends on what buildLegend returns.
    val legends = ArrayList<ChartLegend>()
    // buildLegend may return null, and the legend is added only when it is non-null. The shots
    // legend therefore always comes before the average legend in the list.
    IndicationBarChartData.buildLegend(indicationChartData, "Your Shots")?.let { legends.add(it) }
    // The average legend is only shown when the chart has an average value
    val averageLegend = if (!indicationChartData.secondaryIndications.isNullOrEmpty()) {
        // The text and contentDescription are the same string, so the visible label and the
        // accessibility label match.
        ChartLegend(
            color = IndicationBarChartColor.BLACK,
            text = "Average",
            contentDescription = "Average",
        )
    } else {
        // Not reached with this data, because secondaryIndications holds one value, 230f.
        null
    }
    averageLegend?.let { legends.add(it) }

    // The arguments are positional, so their order must follow the SolriNoDetailsScreenData
    // constructor exactly. The final remember { {} } keeps one lambda instance across
    // recompositions.
    return SolriNoDetailsScreenData(
        currentWindowAdaptiveInfo().windowSizeClass,
        0L,
        false,
        ActivityDeletionState.None,
        "DRIVING_RANGE",
        "Feb 06, 2024",
        SummaryCardData(
            scatterPlotChartData = ScatterPlotChartData(
                series = series,
                points = datapoints,
                xAxisData = ScatterPlotChartAxisData(
                    min = 5,
                    max = 296,
                    drawDivider = true,
                ),
                yAxisData = ScatterPlotChartAxisData(
                    min = 4,
                    max = 84,
                    drawDivider = false,
                ),
            ),
            max = chartMax,
            min = chartMin,
            average = chartAverage,
            unitOfMeasureType = "DRIVING_RANGE",
        ),
        candlestickChartPreviewData(),
        null,
        null,
        listOf(
            TargetCardData(
                type = "DRIVING_RANGE",
                allTargetDisplay = false,
                unitText = "yds",
                totalShot = 20,
                averageDistance = "102.4",
                avgRange = "6",
                chartData = indicationChartData,
                chartLegends = legends,
                chip = ChipData("200 yds"),
                containsOnlyTotalTargetDistances = false,
                readoutForChart = null
            )
        ),
        null,
        solriNoClubPreviewData(),
        mutableListOf<FullLaunchDataDTO>().let { shotList ->
            var index = 1
            // Generates 51 shots, the same count as the scatter points. The index starts at 1 and
            // after each shot becomes (index + 1) modulo shotTags.size, so the tags cycle upward
            // and wrap to 0. For example, a size of 4 would give 1, 2, 3, 0, 1, and so on. A size
            // of 0 would make the modulo throw an ArithmeticException.
            repeat(51) {
                // shotTag takes a Short, so the Int index is narrowed with toShort before the
                // remaining fields keep their defaults.
                shotList += FullLaunchDataDTO(shotTag = index.toShort())
                index++
                index %= SolriNoShotTagEnum.shotTags.size
            }
            // let returns the filled mutable list itself, so the constructor receives all 51
            // shots.
            shotList
        },
        false,
        false,
        null,
        remember { {} },
    )
}
