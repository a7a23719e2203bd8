/*
 * Holds the state behind a session's shot tables. It loads the player's clubs and the session's
 * launch data in a background coroutine, turns each shot into a row, and groups the rows by club
 * or by target distance. Each row carries raw values for sorting and formatted strings for
 * display. Loading sets playerClubs before the launch data flow, and every derived flow recomputes
 * from that flow plus the saved visible columns, the selected tab, and each table's header and
 * sort direction. Sorting reorders rows inside each group and keeps the group order it is given.
 * Selection is kept as two sets of shot numbers, and the checked set is filled once with every
 * shot the first time the club table has rows.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import android.content.Context
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.datastore.SessionSummaryRepository
import com.garmin.android.apps.golf.datastore.sessionSummaryDataStore
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.activities.solrino.interfaces.ISolriNoStats
import com.garmin.android.apps.golf.util.SolriNoStatMetricFormattingUtil
import com.garmin.android.apps.golf.util.Units
import com.garmin.android.apps.golf.v3.activity.data.ClubGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.data.SolriNoClubData
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.TableGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.data.TargetDistanceGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.solrino.HeaderType
import com.garmin.android.apps.golf.v3.activity.solrino.SortDirection
import com.garmin.android.apps.golf.v3.activity.solrino.TableType
import com.garmin.android.apps.golf.v3.profile.mybag.repositories.ClubRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * clientKey names the session whose launch data refreshSolriNoTableData loads, and type is passed
 * to TypeSpecificData, which decides which saved columns visibleColumns keeps.
 */
class SolriNoTableViewModel(clientKey: String, roundIndex: Int, type: String) : ViewModel() {
    val clientKey: String = clientKey
    val roundIndex: Int =  roundIndex


    val typeSpecificData = TypeSpecificData(type)
    private val clubRepository = ClubRepositoryImpl()
    private val sessionSummaryRepository = SessionSummaryRepository(GarminGolfApplication.getAppContext().sessionSummaryDataStore)
    /**
     * refreshSolriNoTableData fills this before it sets _launchData. createTableData and
     * getSortedShotRowDataList read it as it stands whenever a flow recomputes, so while it is
     * empty every row's club fields are null.
     */
    private var playerClubs = listOf<PlayerClubDTO>()

    /**
     * The units are read once from the cache when the view model is built, so a later change of
     * the user's units only appears in a new instance.
     */
    val golfDistanceUnit: Units.LengthUnit = UserBizMgr.getUserGolfDistanceUnitFromCache()
    val golfElevationUnit: Units.LengthUnit = UserBizMgr.getUserGolfElevationUnitFromCache()
    val golfSpeedUnit: Units.SpeedUnit = UserBizMgr.getUserGolfSpeedUnitFromCache()


    /**
     * Starts true so the UI shows loading until the first refresh started in init has set the
     * launch data.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    // Club table state
    private val _clubHeaderType = MutableStateFlow(HeaderType.SHOT)
    /**
     * Exposed as mutable so the UI can write the sort header directly, and each write makes
     * clubTableData rebuild and re-sort.
     */
    val clubHeaderType: MutableStateFlow<HeaderType> = _clubHeaderType

    private val _clubSortDirection = MutableStateFlow(SortDirection.DESCENDING)
    val clubSortDirection: MutableStateFlow<SortDirection> = _clubSortDirection

    // Shared state
    private val _tableType = MutableStateFlow(TableType.CLUB)
    /**
     * Both table flows combine on this value, so switching tabs rebuilds both tables with the
     * newly selected grouping.
     */
    val tableType: StateFlow<TableType> = _tableType


    // Target distance table state
    private val _targetHeaderType = MutableStateFlow(HeaderType.SHOT)
    /**
     * The target table's own sort header, read only by targetDistanceTableData, so it can differ
     * from the club table's choice.
     */
    val targetHeaderType: MutableStateFlow<HeaderType> = _targetHeaderType

    private val _targetSortDirection = MutableStateFlow(SortDirection.DESCENDING)
    val targetSortDirection: MutableStateFlow<SortDirection> = _targetSortDirection

    /**
     * Holds shot numbers, not row positions, so the selection survives re-sorting and regrouping.
     */
    private val _checkedShotIds = MutableStateFlow<Set<Int>>(emptySet())
    val checkedShotIds: StateFlow<Set<Int>> = _checkedShotIds

    /**
     * Only toggleSelection changes this set, and only when it is called with shouldCheck true.
     */
    private val _deselectedShotIds = MutableStateFlow<Set<Int>>(emptySet())
    val deselectedShotIds: StateFlow<Set<Int>> = _deselectedShotIds

    /**
     * A plain flag rather than a flow. Once clubTableData has seeded the checked set it stays
     * true, so later refreshes or re-sorts never re-check every shot.
     */
    private var selectionSeeded: Boolean = false

    private val _launchData = MutableStateFlow(listOf<FullLaunchDataDTO>())
    /** The session's launch data as last loaded; the shot list's delete action picks shots from it by number. */
    val fullLaunchData: StateFlow<List<FullLaunchDataDTO>> = _launchData
    /**
     * Recomputed each time the launch data list is replaced, and reads playerClubs as it is at
     * that moment.
     */
    val clubs: Flow<List<SolriNoClubData>> = _launchData.map { launchData -> buildSolriNoClubData(
        GarminGolfApplication.getAppContext(),
        playerClubs,
        launchData,
        golfDistanceUnit
    ) }

    // Saved columns, limited to the stats shown for this session type
    val visibleColumns: Flow<List<HeaderType>> = sessionSummaryRepository.columns.map { it.filter { t -> typeSpecificData.isStatVisible(t.key) } }
    /**
     * Builds a pair of unit suffix and full unit name for each visible header, in column order,
     * which the LinkedHashMap keeps. A header with no stat is left out, except the target
     * distance, which always uses the distance unit.
     */
    val columnLabels: Flow<Map<HeaderType, Pair<String, String>>> = visibleColumns.map { visibleHeaders ->
        val labels = LinkedHashMap<HeaderType, Pair<String, String>>()
        for (headerType in visibleHeaders) {
            if (headerType == HeaderType.DISTANCE_TARGET) {
                // Special case for distance target
                val suffix = SolriNoStatMetricFormattingUtil.getUnitSuffix(golfDistanceUnit, golfElevationUnit, golfSpeedUnit, ISolriNoStats.UnitType.DISTANCE)
                val fullName = SolriNoStatMetricFormattingUtil.getUnitName(golfDistanceUnit, golfElevationUnit, golfSpeedUnit, ISolriNoStats.UnitType.DISTANCE)
                labels[headerType] = Pair(suffix, fullName)
                continue
            }
            val stat = headerType.key
            if (stat != null) {
                val metricType = stat.unitType
                // A stat with preferred units picks its metric or imperial unit from whether the
                // user's distance unit is metric. Any other stat falls back to the user's distance
                // unit.
                val unit = stat.preferredUnits?.selectUnit(golfDistanceUnit.isMetric) ?: golfDistanceUnit

                val suffix = SolriNoStatMetricFormattingUtil.getUnitSuffix(unit, golfElevationUnit, golfSpeedUnit, metricType)
                val fullName = SolriNoStatMetricFormattingUtil.getUnitName(unit, golfElevationUnit, golfSpeedUnit, metricType)

                labels[headerType] = Pair(suffix, fullName)
            }
        }
        labels
    }

    /**
     * A change to any of the five inputs rebuilds the whole table from the launch data and sorts
     * it again by the club table's header and direction.
     */
    val clubTableData: Flow<ArrayList<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>> = combine(
        _launchData,
        visibleColumns,
        tableType,
        clubHeaderType,
        clubSortDirection
    ) { clubData, visibleHeaders, tableType, headerType, sortDirection ->
        val tableData = createTableData(
            GarminGolfApplication.getAppContext(),
            tableType,
            clubData,
            visibleHeaders
        )
        val filteredAndSortedShots = getSortedShotRowDataList(
            tableData,
            headerType,
            sortDirection
        )

        // Check every shot the first time the table has data
        if (filteredAndSortedShots.isNotEmpty() && !selectionSeeded) {
            // Seeds the checked set with the shot numbers of every row in every group. Duplicate
            // numbers, such as several shots that defaulted to 0, collapse into one entry.
            _checkedShotIds.value = filteredAndSortedShots.flatMap { it.second }
                .map { it.shotNumber }
                .toSet()
            selectionSeeded = true
        }

        return@combine filteredAndSortedShots
    }

    /**
     * Built the same way as clubTableData, but sorted by the target table's own header and
     * direction, and it never touches the checked set.
     */
    val targetDistanceTableData =
        combine(
            _launchData,
            visibleColumns,
            tableType,
            targetHeaderType,
            targetSortDirection
        ) { clubData, visibleHeaders, tableType, headerType, sortDirection ->
            val tableData = createTableData(
                GarminGolfApplication.getAppContext(),
                tableType,
                clubData,
                visibleHeaders,
            )
            return@combine getSortedShotRowDataList(
                tableData,
                headerType,
                sortDirection
            )
        }

    init {
        // Starts the first load as soon as the view model exists, so every table flow gets data
        // without the UI asking for it.
        refreshSolriNoTableData()
    }

    fun onTabSelectionChange(tableType: TableType) {
        viewModelScope.launch {
            _tableType.value = tableType
        }
    }

    /**
     * Sorts the rows inside each group by the chosen header and keeps the groups in the order
     * given. It returns a new list and leaves the input lists unchanged.
     */
    fun getSortedShotRowDataList(
        shotRowDataList: List<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>,
        headerType: HeaderType,
        sortDirection: SortDirection
    ): ArrayList<Pair<TableGroupedHeaderData, List<ShotTableRowData>>> {
        // When the bag holds several clubs with one id, groupBy with first() keeps the earliest
        // one.
        val clubMap = playerClubs.groupBy { it.id }.mapValues { it.value.first() } // Remove duplicates from club map

        // Orders by the number that leads the club type name, then by the rest of the name
        class ClubIdCompare : Comparator<ShotTableRowData?> {
            override fun compare(first: ShotTableRowData?, second: ShotTableRowData?): Int {
                val clubTypeA = GolfClubType.fromId(clubMap[first?.clubId]?.clubTypeId)
                val nameA = GarminGolfApplication.getAppContext().getString(clubTypeA?.nameResId ?: R.string.club_type_unknown)
                // A name with no leading digits gets Int.MAX_VALUE, so numbered clubs come before
                // unnumbered ones. For names "9X" and "10X" the numbers 9 and 10 put "9X" first,
                // where a plain string compare would put "10X" first.
                val numberA = nameA.takeWhile { it.isDigit() }.toIntOrNull() ?: Int.MAX_VALUE

                val clubTypeB = GolfClubType.fromId(clubMap[second?.clubId]?.clubTypeId)
                val nameB = GarminGolfApplication.getAppContext().getString(clubTypeB?.nameResId ?: R.string.club_type_unknown)
                val numberB = nameB.takeWhile { it.isDigit() }.toIntOrNull() ?: Int.MAX_VALUE

                val compare = numberA.compareTo(numberB)
                if (compare != 0) {
                    return compare
                }
                // Equal leading numbers fall back to comparing the rest of the name with its
                // digits removed, ignoring case.
                return nameA.dropWhile { it.isDigit() }.compareTo(nameB.dropWhile { it.isDigit() }, ignoreCase = true)
            }
        }

        return shotRowDataList.mapTo(ArrayList<Pair<TableGroupedHeaderData, List<ShotTableRowData>>>(shotRowDataList.size)) { (key, data) ->
            val sortedData = when (headerType) {
                HeaderType.SHOT -> data.sortedBy { it.shotNumber }
                HeaderType.CLUB -> data.sortedWith(ClubIdCompare())
                HeaderType.NICKNAME ->
                    data.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { s -> s.clubName ?: "" })
                HeaderType.BRAND_MODEL ->
                    data.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { s -> s.clubBrand ?: "" })
                HeaderType.NOTE ->
                    data.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { s -> s.notes ?: "" })
                else -> data.sortedBy { it.headerToRawMetricValues[headerType] }
            }

            // For a metric header a shot with no raw value has null, which sortedBy places first.
            // Descending reverses the whole list, so those shots move to the end and rows with
            // equal values appear in reverse order.
            val finalSortedData = if (sortDirection == SortDirection.ASCENDING) {
                sortedData
            } else {
                sortedData.reversed()
            }

            Pair(key, finalSortedData)
        }
    }

    /**
     * shouldCheck picks the set to edit: true edits the deselected set and false edits the checked
     * set. On or Indeterminate adds the given rows' shot numbers to it, and Off removes them. Each
     * change assigns a new set, so collectors of that flow are notified.
     */
    fun toggleSelection(
        shouldCheck: Boolean,
        selectionState: ToggleableState,
        shotIds: List<ShotTableRowData>,
    ) {
        val idsToModify = if (shouldCheck) _deselectedShotIds else _checkedShotIds

        when (selectionState) {
            ToggleableState.On, ToggleableState.Indeterminate -> {
                // Add these IDs
                idsToModify.value += shotIds.map { it.shotNumber }.toSet()
            }
            ToggleableState.Off -> {
                // Remove these IDs
                idsToModify.value -= shotIds.map { it.shotNumber }.toSet()
            }
        }
    }

    fun refreshSolriNoTableData() {
        // Runs on the IO dispatcher. playerClubs is assigned before _launchData, so the flows
        // triggered by the new launch data already see the fresh clubs.
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.value = true

            playerClubs = clubRepository.getAllClubs()

            _launchData.value = SolriNoSessionManager.getInstance().getLaunchDataList(clientKey)

            _isLoading.value = false
        }
    }

    /**
     * Saves the chosen columns in order to the same repository whose columns flow feeds
     * visibleColumns, so both tables and their labels follow.
     */
    fun saveDataTableHeaders(items: List<HeaderType>) {
        this.viewModelScope.launch {
            sessionSummaryRepository.setColumns(items)
        }
    }

    /**
     * Builds one row per shot with raw and display values for each displayed header, then groups
     * the rows by club or by target distance according to tableType.
     */
    private fun createTableData(context: Context, tableType: TableType, launchData: List<FullLaunchDataDTO>, displayedHeaders: List<HeaderType>): ArrayList<Pair<TableGroupedHeaderData, List<ShotTableRowData>>> {
        // Keeps the first club per id in a LinkedHashMap, so each shot's clubId resolves to a
        // single club.
        val clubMap = playerClubs.groupBy { it.id }.mapValuesTo(LinkedHashMap()) { it.value.first() }
        val shotRowDataList = launchData.mapTo(ArrayList()) { shot ->
            // Map raw metric values (Float) for sorting
            val allMetricValues = LinkedHashMap<HeaderType, Float>().apply {
                for (header in displayedHeaders) {
                    if (header == HeaderType.DISTANCE_TARGET) {
                        // Special handling for DISTANCE_TARGET
                        val userTargetDistance = shot.targetTotalDist ?: shot.targetCarryDist ?: shot.userTargetDistance
                        userTargetDistance?.toFloat()?.takeIf { it > 0f }?.let { put(header, it) }
                    } else {
                        // Regular metric handling
                        header.key?.let { stat ->
                            SolriNoStatMetricFormattingUtil.extractMetricValue(shot, stat)?.let {
                                put(header, it.toFloat())
                            }
                        }
                    }
                }
            }


            // Map formatted strings for display
            val allMetricLabels = LinkedHashMap<HeaderType, Pair<String, String>>().apply {
                for (header in displayedHeaders) {
                    val stat = header.key
                    // Headers without a stat get no label, except the target distance
                    if (header != HeaderType.DISTANCE_TARGET && stat == null) {
                        continue
                    }

                    // A stat header formats the shot's extracted value. The target distance header
                    // formats userTargetDistance as a total distance, while the raw value above
                    // prefers the total and carry targets.
                    val metricString = if (stat != null) {
                        SolriNoStatMetricFormattingUtil.formatMetricValue(
                            SolriNoStatMetricFormattingUtil.extractMetricValue(shot, stat),
                            stat,
                            golfDistanceUnit,
                            golfElevationUnit,
                            golfSpeedUnit,
                            true,
                            true
                        )
                    } else {
                        SolriNoStatMetricFormattingUtil.formatMetricValue(
                            shot.userTargetDistance,
                            SolriNoStat.TOTAL_DISTANCE,
                            golfDistanceUnit,
                            golfElevationUnit,
                            golfSpeedUnit,
                            true,
                            true
                        )
                    }

                    // The second string of each pair is the tooltip text. The target distance
                    // header uses formatMetricWithLabel without the label.
                    val tooltipString = if (stat != null) {
                        SolriNoStatMetricFormattingUtil.formatLaunchStat(
                            shot,
                            stat,
                            golfDistanceUnit,
                            golfElevationUnit,
                            golfSpeedUnit
                        )
                    } else {
                        SolriNoStatMetricFormattingUtil.formatMetricWithLabel(
                            shot.userTargetDistance,
                            SolriNoStat.TOTAL_DISTANCE,
                            golfDistanceUnit,
                            golfElevationUnit,
                            golfSpeedUnit,
                            includeLabel = false,
                            directionalHint = true
                        )
                    }

                    put(header, Pair(metricString, tooltipString))
                }
            }

            // The row's clubId comes from the found club, not from the shot. A shot whose club is
            // not in the bag therefore gets a null clubId and lands in the null club group.
            val club = clubMap[shot.clubId]

            ShotTableRowData(
                shotNumber = shot.shotNumber ?: 0,
                clientShotKey = shot.clientShotKey ?: "",
                rating = shot.shotTag,
                videoClipPath = shot.videoClipPath,
                notes = shot.shotNotes,
                clubBrand = club?.model,
                clubId = club?.id,
                clubName = club?.name,
                clubContentDescription = club?.getGearContentDescription(),
                headerToRawMetricValues = allMetricValues,
                headerToDisplayValues = allMetricLabels,
            )
        }

        return when (tableType) {
            TableType.CLUB -> {
                val groupHeaders: MutableMap<Long?, ClubGroupedHeaderData> = mutableMapOf()
                // Sorting by clubId first makes groupBy, which keeps the order in which keys are
                // first seen, emit the groups in clubId order with the null group first.
                shotRowDataList.sortBy { it.clubId }

                val groups = shotRowDataList.groupBy { it.clubId }.map { entry ->
                    // GroupedHeaderCreator's club overload builds the header, with the unknown-club
                    // label for an id that has no club.
                    val header = groupHeaders.computeIfAbsent(entry.key) { key ->
                        GroupedHeaderCreator(clubMap, context, entry, this@SolriNoTableViewModel)
                            .invoke(key) as ClubGroupedHeaderData
                    }
                    Pair(header, entry.value)
                }

                // Rows inside each club group end up in ascending shot number order.
                getSortedShotRowDataList(groups, HeaderType.SHOT, SortDirection.ASCENDING)
            }
            TableType.TARGET_DISTANCE -> {
                val groupHeaders: MutableMap<Float?, TargetDistanceGroupedHeaderData> = mutableMapOf()
                // Sorting by distanceTarget first fixes the order in which groupBy meets the
                // target keys before the groups are reordered below.
                shotRowDataList.sortBy { it.distanceTarget }

                val groups = shotRowDataList.groupBy { it.distanceTarget }.map { entry ->
                    val header = groupHeaders.computeIfAbsent(entry.key) { key ->
                        GroupedHeaderCreator(this@SolriNoTableViewModel, context, entry, clubMap)
                            .invoke(key) as TargetDistanceGroupedHeaderData
                    }
                    Pair(header, entry.value)
                }

                // Groups are reordered by header key, largest target first. A key that is not a
                // Float counts as null and goes last. Rows inside each group then sort ascending
                // by their raw target value.
                getSortedShotRowDataList(
                    groups.sortedByDescending { it.first.key as? Float },
                    HeaderType.DISTANCE_TARGET,
                    SortDirection.ASCENDING
                )
            }
        }

    }

    companion object  {
        /**
         * Maps the tag id onto the enum: 2 means GOOD, 3 means BAD, and anything else, null
         * included, means UNMARKED. It then hands the tag and notes to the session manager on the
         * IO dispatcher.
         */
        suspend fun updateShotTag(shotTagId: Short?, notes: String?, context: Context, clientShotKey: String, clientSessionKey: String) {
            withContext(Dispatchers.IO) {
                val tag: SolriNoShotTagEnum = when (shotTagId) {
                    2.toShort() -> SolriNoShotTagEnum.GOOD
                    3.toShort() -> SolriNoShotTagEnum.BAD
                    else -> SolriNoShotTagEnum.UNMARKED
                }

                SolriNoSessionManager.getInstance().updateShotTag(
                    tag = tag,
                    notes = notes,
                    context = context,
                    clientShotKey = clientShotKey,
                    clientSessionKey = clientSessionKey
                )
            }
        }
    }


}
