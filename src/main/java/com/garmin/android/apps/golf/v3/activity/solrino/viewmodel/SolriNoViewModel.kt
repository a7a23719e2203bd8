/*
 * Loads one simulator practice session's shots and turns them into screen state for its details
 * page: club data, a ball-speed candlestick chart, target and tempo cards, and a summary card with
 * a scatter plot. Construction starts refreshSolriNoActivityData, which reads the shots on an IO
 * coroutine and the player's clubs, builds each section from them and posts the results to
 * LiveData. Which sections get built depends on the activity type string. The same stored shots
 * and clubs also feed the CSV export, and deleteSolriNoSession moves deletionState through its
 * states around a remote delete call.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.retrofit.SolriNoRetrofitManager
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.util.DRExportInfo
import com.garmin.android.apps.golf.util.DRExportUtil
import com.garmin.android.apps.golf.util.SolriNoUtil
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.Units.SpeedUnit
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice
import com.garmin.android.apps.golf.v3.activity.data.ClubDisplayName
import com.garmin.android.apps.golf.v3.activity.data.SolriNoBallSpeedChartAnnotationData
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.activity.enums.ActivityDeletionState
import com.garmin.android.apps.golf.v3.profile.mybag.repositories.ClubRepositoryImpl
import com.garmin.android.apps.golf.v3.ui.charts.CandlestickChartCandle
import com.garmin.android.apps.golf.v3.ui.charts.CandlestickChartData
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartAxisData
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartData
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartPoint
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartSeries
import com.garmin.android.apps.ui.ChipData
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.math.roundToInt

class SolriNoViewModel(
    private val solriNoActivityData: ActivityDataPractice
) : ViewModel() {
    /**
     * Starts true so the screen shows loading from construction; the refresh sets it false when it
     * finishes or when the session has no shots.
     */
    private val isLoading = MutableLiveData(true)
    val isLoadingState: LiveData<Boolean> = isLoading

    /**
     * Moves from None to Deleting, then to Success or Failure; dismissDeletionError sets it back
     * to None.
     */
    private val deletionState = MutableLiveData<ActivityDeletionState>(ActivityDeletionState.None)
    val deletionStateLive: LiveData<ActivityDeletionState> = deletionState

    /**
     * isExporting, exportError and exportedFile are exposed mutable, so code outside this class
     * can also change them.
     */
    val isExporting = MutableLiveData(false)
    val isExportingState: LiveData<Boolean> = isExporting

    val exportError = MutableLiveData(false)
    val exportErrorState = exportError

    val exportedFile: MutableLiveData<File?> = MutableLiveData(null)
    val exportedFileState: LiveData<File?> = exportedFile

    /**
     * Stays empty until the refresh has loaded the clubs; both the putting tempo labels and the
     * CSV export read it.
     */
    private var playerClubs: List<PlayerClubDTO> = listOf()

    val clubData: Lazy<MutableLiveData<List<SolriNoClubData>>> = lazy { MutableLiveData() }
    /**
     * Reading .value here creates the lazy LiveData while the view model is built, so the Lazy
     * wrapper always holds an initialised instance.
     */
    val clubDataState = clubData.value
    val shots: Lazy<MutableLiveData<List<FullLaunchDataDTO>>> = lazy { MutableLiveData() }
    val shotsState = shots.value
    private val ballSpeedChart = MutableLiveData<CandlestickChartData?>(null)
    val ballSpeedChartState: LiveData<CandlestickChartData?> = ballSpeedChart
    private val ballSpeedAnnotation = MutableLiveData<SolriNoBallSpeedChartAnnotationData?>(null)
    val ballSpeedAnnotationState: MutableLiveData<SolriNoBallSpeedChartAnnotationData?> =
        ballSpeedAnnotation
    private val puttingTempoCards = MutableLiveData<List<PuttingTempoCardData>?>()
    val puttingTempoCardsState: LiveData<List<PuttingTempoCardData>?> = puttingTempoCards
    private val targetCards = MutableLiveData<List<TargetCardData>?>()
    val targetCardsState: LiveData<List<TargetCardData>?> = targetCards
    private val tempoTargetCards = MutableLiveData<List<TempoTargetCardData>?>()
    val tempoTargetCardsState: LiveData<List<TempoTargetCardData>?> = tempoTargetCards
    private val summaryCard = MutableLiveData<SummaryCardData>()
    val summaryCardState: LiveData<SummaryCardData> = summaryCard

    // Measurement units
    private val golfDistanceUnit = UserBizMgr.getUserGolfDistanceUnitFromCache()
    /**
     * The units are read from the cache once, when the view model is built, and are not read again
     * for the life of this instance.
     */
    private val golfElevationUnit = UserBizMgr.getUserGolfElevationUnitFromCache()
    private val golfSpeedUnit = UserBizMgr.getUserGolfSpeedUnitFromCache()
    private val distanceUnit = UserBizMgr.getUserDistanceUnitFromCache()

    /**
     * The data load starts here, so every new view model starts loading right away; calling the
     * refresh again posts the values again.
     */
    init {
        refreshSolriNoActivityData()
    }

    /**
     * The state is posted as Deleting before the network call; any exception is logged and counts
     * as a failed deletion.
     */
    fun deleteSolriNoSession(clientKey: String) {
        viewModelScope.launch {
            var isDeleted = false
            try {
                deletionState.postValue(ActivityDeletionState.Deleting)
                isDeleted = SolriNoRetrofitManager.getInstance().deleteSimSessionByClientKey(clientKey)
            } catch (e: Exception) {
                error(TAG, "Error occurred while deleting golf simulator session: $e")
            } finally {
                // The finally block posts Failure both when the call returns false and when it
                // throws. Success is posted only after that block, so exactly one final state
                // follows Deleting.
                if (!isDeleted) {
                    deletionState.postValue(ActivityDeletionState.Failure)
                }
            }
            if (isDeleted) {
                deletionState.postValue(ActivityDeletionState.Success)
            }
        }
    }

    /** The details screen's deletion error was dismissed: no deletion is under way any more. */
    fun dismissDeletionError() {
        deletionState.postValue(ActivityDeletionState.None)
    }

    /**
     * The coroutine runs on viewModelScope's default dispatcher, and every flag is set with
     * postValue. isExporting is cleared on each of the three exit paths: a written file, a thrown
     * export error, and no shots.
     */
    fun exportCSVFile() {
        val context = GarminGolfApplication.getAppContext()
        viewModelScope.launch {
            isExporting.postValue(true)
            // This is null until refreshSolriNoActivityData has posted shots, and it stays
            // null for a session with no shots.
            shots.value.value?.let { allShots ->
                try {
                    // The shots, the clubs loaded by the refresh, the user's four units, the
                    // signed-in user's name and the activity type all go to the exporter.
                    val exportedFile = DRExportUtil.exportShots(
                        allShots,
                        playerClubs,
                        DRExportInfo(
                            context,
                            distanceUnit,
                            golfDistanceUnit,
                            golfElevationUnit,
                            golfSpeedUnit,
                            UserBizMgr.getSignedInUserFullNameFromCache(),
                            solriNoActivityData.type
                        )
                    )
                    this@SolriNoViewModel.exportedFile.postValue(exportedFile)
                    isExporting.postValue(false)
                } catch (e: Exception) {
                    isExporting.postValue(false)
                    exportError.postValue(true)
                    error(TAG, "Error occurred while exporting session data to csv file: $e")
                }
            } ?: run {
                isExporting.postValue(false)
                exportError.postValue(true)
                error(TAG, "Error occurred while exporting csv file. No shot data.")
            }
        }
    }

    /**
     * Runs on Dispatchers.IO. The order matters: the shots come first, and with no shots only the
     * loading flag is cleared. The clubs are loaded into playerClubs before any builder runs,
     * because buildPuttingTempoCards reads that field and not a parameter.
     */
    fun refreshSolriNoActivityData() {
        val context = GarminGolfApplication.getAppContext()
        viewModelScope.launch(Dispatchers.IO) {
            // This local shadows the field named distanceUnit; here it holds the golf distance
            // unit.
            val distanceUnit = golfDistanceUnit
            val activity = solriNoActivityData
            val allShots = SolriNoSessionManager.getInstance().getLaunchDataList(activity.clientKey)
            if (allShots.isEmpty()) {
                isLoading.postValue(false)
                return@launch
            }
            shots.value.postValue(allShots)
            playerClubs = ClubRepositoryImpl().getAllClubs()
            val clubs = buildSolriNoClubData(context, playerClubs, allShots, distanceUnit)
            clubData.value.postValue(clubs)
            // Only CLUB_EVALUATION sessions get a ball-speed chart. DRIVING_RANGE and PUTTING get
            // target cards, DRIVING_RANGE also gets tempo target cards, and PUTTING gets putting
            // tempo cards. Every type gets a summary card.
            when (activity.type) {
                // build a ball speed chart
                "CLUB_EVALUATION" -> ballSpeedChart.postValue(
                    CandlestickChartData(
                        buildBallSpeedCandles(context, clubs, allShots, golfSpeedUnit).toImmutableList(),
                        BallSpeedThresholdBands
                    )
                )
            }
            // build other cards
            when (activity.type) {
                "DRIVING_RANGE", "PUTTING" -> targetCards.postValue(
                    buildTargetCards(context, allShots, activity.type, golfDistanceUnit)
                )
            }
            when (activity.type) {
                "DRIVING_RANGE" -> tempoTargetCards.postValue(
                    buildTempoTargetCards(allShots)
                )
            }
            when (activity.type) {
                "PUTTING" -> puttingTempoCards.postValue(
                    buildPuttingTempoCards(context, allShots)
                )
            }
            summaryCard.postValue(buildSummaryCard(activity, allShots, clubs, context, golfDistanceUnit))
            isLoading.postValue(false)
        }
    }

    /**
     * Sorting by ball speed and then club id, reversed, puts the fastest shots first. groupBy
     * keeps the order in which keys first appear, so clubs come out ordered by their fastest shot.
     * A club gets no candle if it is missing from clubData or none of its speeds converts.
     */
    private fun buildBallSpeedCandles(
        context: Context,
        clubData: List<SolriNoClubData>,
        allShots: List<FullLaunchDataDTO>,
        golfSpeedUnit: SpeedUnit
    ): List<CandlestickChartCandle> {
        val comparator = compareBy<FullLaunchDataDTO> { it.ballDataDTO?.ballSpeed }.thenBy { it.clubId }
        val dataByJournalEntryClubId = allShots.filter { it.clubId != null }
            .sortedWith(comparator.reversed()).groupBy { it.clubId!! }
        val candles = mutableListOf<CandlestickChartCandle>()
        dataByJournalEntryClubId.forEach { (clubId, shots) ->
            val speeds = mutableListOf<Double>()
            shots.forEach {
                val speed = SolriNoUtil.convertSpeed(it.ballDataDTO?.ballSpeed?.toDouble(), golfSpeedUnit)
                if (speed != null) speeds.add(speed)
            }
            val club = clubData.firstOrNull { it.id == clubId } ?: return@forEach
            if (speeds.isEmpty()) return@forEach
            // Min, max and average are cut to whole numbers with toInt. For speeds 150.6, 140.2
            // and 145.4: min 140, max 150, average 145.4 becomes 145.
            val avg = speeds.average()
            val min = speeds.min()
            val max = speeds.max()
            // The first colour argument is the club colour with reduced alpha; the full colour
            // goes last.
            val color = Color(context.getColor(GolfClubUtil.getClubColorResId(club.typeId)))
            candles.add(
                CandlestickChartCandle(clubId,
                    club.typeAbbreviatedName,
                    Color(GolfClubUtil.withReducedAlpha(color.value.toLong()).toULong()),
                    min.toInt(),
                    max.toInt(),
                    avg.toInt(),
                    color
                )
            )
        }
        return candles
    }

    /**
     * Returns null when no shot has a target distance together with the distance being measured.
     * Otherwise it returns one card per distinct target, ascending, with an all-shots card first
     * when there are at least two targets.
     */
    private fun buildTargetCards(
        context: Context,
        list: List<FullLaunchDataDTO>,
        type: String,
        unit: LengthUnit
    ): List<TargetCardData>? {
        val usePutting = type == "PUTTING"
        // use total distance when some shots have a target total distance and none a target carry distance
        val isTotalDist =
            list.any { it.targetTotalDist != null } && list.none { it.targetCarryDist != null }
        val shotsData = list.map { Pair(it.unityShotDataDTO, it.targetDistance) }
        // Putting sessions in yards are shown in feet; every other case keeps the user's unit, so
        // putting in meters stays in meters.
        val preferredUnit = if (usePutting && unit == LengthUnit.YARD) LengthUnit.FOOT else unit

        data class ShotDistances(val targetDistance: Float, val carryDistance: Float)

        // plot all shots which include a target distance and a total/carry distance
        val shotDistance = shotsData.mapNotNull { (deviceShot, targetDistance) ->
            if (deviceShot == null) return@mapNotNull null
            if (targetDistance == null) return@mapNotNull null
            /**
             * Putting always compares total distance; other sessions use total distance only in
             * the isTotalDist case, else carry distance. A shot missing the chosen distance is
             * dropped.
             */
            val carryDistance = when {
                usePutting -> deviceShot.totalDistance
                isTotalDist -> deviceShot.totalDistance
                else -> deviceShot.carryDistance
            } ?: return@mapNotNull null
            ShotDistances(
                targetDistance = UnitConversion.convertFromMeters(
                    targetDistance.toDouble(), preferredUnit
                ).toFloat(),
                carryDistance = UnitConversion.convertFromMeters(
                    carryDistance.toDouble(), preferredUnit
                ).toFloat(),
            )
        }
        if (shotDistance.isEmpty()) return null
        val unitLabel = context.getString(preferredUnit.labelResId)
        val spreads = mutableListOf<Float>()
        val cards = mutableListOf<TargetCardData>()
        // Groups use the converted float target as the key, so two targets land in one card only
        // when their converted values are exactly equal.
        shotDistance.sortedBy { it.targetDistance }.groupBy { it.targetDistance }.forEach { (target, group) ->
            val distances = group.map { it.carryDistance }
            val max = distances.max()
            val min = distances.min()
            val avg = distances.average().toFloat()
            // Spread is the range of the measured distances for one target: shots of 95 and 105
            // give 10.
            val spread = max - min
            spreads.add(spread)
            // Targets under 10 keep one decimal through roundToOneDecimal; larger ones are rounded
            // to an integer, so 152.4 gives "152".
            val targetText = if (target < 10.0f) roundToOneDecimal(target) else target.roundToInt().toString()
            // ordinals of LengthUnit: 2 = meters, 5 = feet, 6 = yards
            val (label, contentDescription) = when (preferredUnit.ordinal) {
                2 -> Pair(
                    context.getString(R.string.golf_number_of_meters, targetText),
                    context.getString(R.string.common_n_meters_label, targetText)
                )
                5 -> Pair(
                    context.getString(R.string.golf_number_of_feet, targetText),
                    context.getString(R.string.common_n_feet_label, targetText)
                )
                6 -> Pair(
                    context.getString(R.string.golf_number_of_yards, targetText),
                    context.getString(R.string.common_n_yards_label, targetText)
                )
                else -> Pair(
                    context.getString(R.string.no_value),
                    context.getString(R.string.no_value)
                )
            }
            val (chartData, chartLabels) =
                createTargetChartData(false, max, min, avg, target, preferredUnit, type)
            cards.add(
                TargetCardData(
                    type,
                    false,
                    unitLabel,
                    group.size,
                    roundToOneDecimal(avg),
                    roundToOneDecimal(spread),
                    chartData,
                    chartLabels,
                    ChipData(label, contentDescription),
                    isTotalDist,
                    buildAccessibilityDescription(
                        targetText,
                        maxDistance = max.toInt().toString(),
                        minDistance = min.toInt().toString(),
                        avgDistance = avg.toInt().toString(),
                        unit = preferredUnit,
                        type = type
                    )
                )
            )
        }
        // add a card for all shots when there are several targets
        if (cards.size > 1) {
            // The overall target and offset are averaged over all shots, but the spread is
            // averaged over the targets. Targets 100 (shots 95, 105) and 150 (shots 140, 150) give
            // target 125, offsets −5, 5, −10, 0 averaging −2.5, spread 10, distance 122.5, upper
            // 127.5, lower 117.5.
            val avgTarget = shotDistance.map { it.targetDistance }.average().toFloat()
            val avgOffset = shotDistance.map { it.carryDistance - it.targetDistance }.average()
            val avgSpread = spreads.average()
            val halfSpread = avgSpread / 2
            val avgDistance = avgTarget + avgOffset
            val upper = (avgDistance + halfSpread).toFloat()
            val lower = (avgDistance - halfSpread).toFloat()
            val (chartData, chartLabels) =
                createTargetChartData(true, upper, lower, avgDistance.toFloat(), avgTarget, preferredUnit, type)
            // Inserted at index 0 so the all-shots card comes first. Its average field holds the
            // mean offset from target, while per-target cards hold the mean distance.
            cards.add(
                0,
                TargetCardData(
                    type,
                    true,
                    unitLabel,
                    shotDistance.size,
                    roundToOneDecimal(avgOffset.toFloat()),
                    roundToOneDecimal(avgSpread.toFloat()),
                    chartData,
                    chartLabels,
                    ChipData(context.getString(R.string.common_all)),
                    false,
                    buildAccessibilityDescription(
                        null,
                        maxDistance = upper.toInt().toString(),
                        minDistance = lower.toInt().toString(),
                        avgDistance = avgDistance.toInt().toString(),
                        unit = preferredUnit,
                        type = type
                    )
                )
            )
        }
        return cards
    }

    /**
     * Only shots with all four tempo times count; with none, null is returned. Targets are ordered
     * by descending target backswing, then ascending target downswing.
     */
    private fun buildTempoTargetCards(
        list: List<FullLaunchDataDTO>,
    ): List<TempoTargetCardData>? {
        // filter shots that have required tempo data: target backswing/downswing, backswing/downswing
        val shotsWithTempoData = list.filter {
            it.targetBackswingTime != null
                && it.targetDownswingTime != null
                && it.backSwingTime != null
                && it.downSwingTime != null
        }
        if (shotsWithTempoData.isEmpty()) return null
        val cards = mutableListOf<TempoTargetCardData>()
        // The Boolean in each key marks the all-shots entry, so it can never collide with a real
        // target pair. toMutableMap copies the sorted map into a map that keeps that sorted order.
        val shotsByTarget = shotsWithTempoData
            .groupBy { Triple(false, it.targetBackswingTime, it.targetDownswingTime) }
            .toSortedMap(
                compareByDescending<Triple<Boolean, Double?, Double?>> { it.second }.thenBy { it.third }
            )
            .toMutableMap()
        // add an entry for all shots when there are several targets
        if (shotsByTarget.size > 1) {
            val avgTargetBackswing = shotsWithTempoData.mapNotNull { it.targetBackswingTime }.average()
            val avgTargetDownswing = shotsWithTempoData.mapNotNull { it.targetDownswingTime }.average()
            // The all-shots entry is added at the end of the map, but its card is moved to the
            // front below.
            shotsByTarget[Triple(true, avgTargetBackswing, avgTargetDownswing)] = shotsWithTempoData
        }
        shotsByTarget.forEach { (target, targetShots) ->
            val isAllShots = target.first
            val targetBackswing = target.second ?: return@forEach
            val targetDownswing = target.third ?: return@forEach
            // swing times are in milliseconds
            val backswings = targetShots.mapNotNull { it.backSwingTime?.div(1000) }
            val downswings = targetShots.mapNotNull { it.downSwingTime?.div(1000) }
            val tempos = targetShots.mapNotNull { it.unityShotDataDTO?.swingTempo }
            val card = TempoTargetCardData(
                targetShots.size,
                backswings.average(),
                downswings.average(),
                targetBackswing,
                targetDownswing,
                roundToOneDecimal(tempos.average().toFloat()),
                isAllShots
            )
            if (isAllShots) {
                cards.add(0, card)
            } else {
                cards.add(card)
            }
        }
        return cards
    }

    /**
     * Builds display names for the player's putters first, then one card per club id among the
     * shots, with an all-shots card first when there is more than one.
     */
    private fun buildPuttingTempoCards(
        context: Context,
        list: List<FullLaunchDataDTO>
    ): List<PuttingTempoCardData>? {
        // club type id 23 is used for the putters
        val putters = playerClubs.filter { it.clubTypeId == 23 }
        val clubDisplayNames = mutableListOf<ClubDisplayName>()
        val putterType = GolfClubType.fromId(23)
        if (putterType != null) {
            val typeName = context.getString(GolfClubUtil.getClubAbbrevNameResId(putterType.id) ?: R.string.golf_unknown_club_type_abbreviation)
            val typeFullName = context.getString(putterType.nameResId)
            // Putters are grouped by their trimmed name. In a named group the first putter has no
            // suffix and later ones get " (2)", " (3)", and so on; two putters named Blade become
            // "Blade" and "Blade (2)" after the type abbreviation. Unnamed putters get numbered
            // only when there are several of them.
            putters.mapNotNull { club ->
                club.id?.let { Pair(it.toLong(), club.name?.trim() ?: "") }
            }.groupBy { it.second }.forEach { (_, sameNamePutters) ->
                sameNamePutters.forEachIndexed { index, (clubId, clubName) ->
                    val suffix = " (${index + 1})"
                    val label: String
                    val contentDescription: String
                    if (clubName.isNotEmpty()) {
                        label = buildString {
                            append(typeName)
                            append(" \u2022 ")
                            append(clubName)
                            if (index != 0) append(suffix)
                        }
                        contentDescription = buildString {
                            append(typeFullName)
                            append(" ")
                            append(clubName)
                            if (index != 0) append(suffix)
                        }
                    } else {
                        label = buildString {
                            append(typeName)
                            append(" ")
                            if (sameNamePutters.size > 1) append(suffix)
                        }
                        contentDescription = buildString {
                            append(typeFullName)
                            if (sameNamePutters.size > 1) append(suffix)
                        }
                    }
                    clubDisplayNames.add(ClubDisplayName(clubId, label, contentDescription))
                }
            }
        }
        val cards = mutableListOf<PuttingTempoCardData>()
        // Shots without a club id form their own group. That group, like any club without a
        // matching display name, is labelled with the unknown text.
        list.groupBy { it.clubId }.forEach { (clubId, clubShots) ->
            val tempos = extractSwingTempos(clubShots)
            val avgTempo = tempos.average().toFloat()
            val displayName = clubDisplayNames.firstOrNull { clubId != null && it.id == clubId }
            val label = displayName?.name ?: context.getString(R.string.lbl_unknown)
            cards.add(
                PuttingTempoCardData(
                    clubShots.size,
                    roundToOneDecimal(avgTempo),
                    avgTempo / 4.0f,
                    roundToOneDecimal(tempos.max() - tempos.min()),
                    ChipData(label, displayName?.description ?: label)
                )
            )
        }
        // add a card for all shots when there are several putters
        if (cards.size > 1) {
            val tempos = extractSwingTempos(list)
            val avgTempo = tempos.average().toFloat()
            cards.add(
                0,
                PuttingTempoCardData(
                    tempos.size,
                    roundToOneDecimal(avgTempo),
                    avgTempo / 4.0f,
                    roundToOneDecimal(tempos.max() - tempos.min()),
                    ChipData(context.getString(R.string.common_all))
                )
            )
        }
        // The list is empty only when there were no shots; in that case null is returned.
        return cards.ifEmpty { null }
    }

    private fun buildSummaryCard(
        activity: ActivityDataPractice,
        list: List<FullLaunchDataDTO>,
        list2: List<SolriNoClubData>,
        context: Context,
        unit: LengthUnit
    ): SummaryCardData {
        // Sorting ascending by total distance, then by club id, and grouping by club id orders the
        // series by each club's shortest shot. Shots without a club id are left out.
        val comparator = compareBy<FullLaunchDataDTO> { it.unityShotDataDTO?.totalDistance }.thenBy { it.clubId }
        val shotsByClubId = list.filter { it.clubId != null }.sortedWith(comparator).groupBy { it.clubId!! }
        val series = mutableListOf<ScatterPlotChartSeries>()
        val points = mutableListOf<ScatterPlotChartPoint>()
        shotsByClubId.forEach { (clubId, clubShots) ->
            val club = list2.firstOrNull { it.id == clubId } ?: return@forEach
            val color = Color(context.getColor(GolfClubUtil.getClubColorResId(club.typeId)))
            // Each known club gets a series, even when none of its shots gives a point.
            series.add(ScatterPlotChartSeries(clubId, club.displayName, color))
            clubShots.forEach { shot ->
                val totalDistance = shot.unityShotDataDTO?.totalDistance
                val totalDeviationDistance = shot.unityShotDataDTO?.totalDeviationDistance
                if (totalDistance != null && totalDeviationDistance != null) {
                    // Both values are converted from meters to the user's golf distance unit and
                    // cut to integers; the deviation is passed to the point before the distance.
                    val distance = UnitConversion.convertFromMeters(totalDistance.toDouble(), unit).toInt()
                    val deviation = UnitConversion.convertFromMeters(totalDeviationDistance.toDouble(), unit).toInt()
                    points.add(ScatterPlotChartPoint(clubId, deviation, distance))
                }
            }
        }
        val scatterPlotData = if (points.isEmpty()) {
            null
        } else {
            ScatterPlotChartData(
                series.toImmutableList(),
                points.toImmutableList(),
                // The axes by their declared parameters: 5 and 4 grid lines on the x and y axis. 296
                // and 84 were the constructor's default-argument masks, not axis values; the other
                // arguments those masks mark as passed are in no file, so they take their defaults.
                ScatterPlotChartAxisData(xAxis = true, lineCount = 5),
                ScatterPlotChartAxisData(xAxis = false, lineCount = 4)
            )
        }
        // counted only when at least one shot carries a tag
        val taggedShotCount = if (list.any { it.shotTag != null }) {
            list.count {
                val tag = it.shotTag
                tag != null && tag.toShort() != 1.toShort()
            }
        } else {
            null
        }
        return SummaryCardData(
            activity.type,
            scatterPlotData,
            activity.numShots,
            taggedShotCount,
            activity.numClubs,
        )
    }
}

/**
 * Identifies this view model in the messages logged through error().
 */
private const val TAG = "SolriNoViewModel"
