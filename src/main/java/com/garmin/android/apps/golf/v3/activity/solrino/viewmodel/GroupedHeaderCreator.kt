/*
 * Builds the header for one group of shot table rows: either a group keyed by club id or a group
 * keyed by target distance. An instance holds the group's map entry, the club lookup and the view
 * model. Calling it with the group key reads the rows from that entry and returns a
 * ClubGroupedHeaderData or a TargetDistanceGroupedHeaderData. Each header carries a
 * SelectionToggleHandler over the same entry, so its checkbox acts on exactly these rows.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat
import com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino.ShotColor
import com.garmin.android.apps.golf.util.SolriNoUtil
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.v3.activity.data.ClubGroupedHeaderData
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.data.TargetDistanceGroupedHeaderData
import java.util.Locale
import kotlin.NoWhenBranchMatchedException
import kotlin.math.round

class GroupedHeaderCreator : (Any?) -> Any? {
    // 0: header for a club id group, 1: header for a target distance group
    private val kind: Int
    private val viewModel: SolriNoTableViewModel
    private val context: Context
    private val entry: Map.Entry<*, List<ShotTableRowData>>
    /**
     * Club lookup by id. A row whose club id is absent yields a null club, which is shown with the
     * unknown-club label and, for club headers, no color.
     */
    private val clubsById: LinkedHashMap<Long?, PlayerClubDTO>

    /**
     * Parameter order alone picks the kind: this order, starting with the view model, makes a
     * target distance header.
     */
    constructor(
        viewModel: SolriNoTableViewModel,
        context: Context,
        entry: Map.Entry<*, List<ShotTableRowData>>,
        clubsById: LinkedHashMap<Long?, PlayerClubDTO>,
    ) {
        this.kind = 1
        this.viewModel = viewModel
        this.context = context
        this.entry = entry
        this.clubsById = clubsById
    }

    /**
     * This order, starting with the club map, makes a club header.
     */
    constructor(
        clubsById: LinkedHashMap<Long?, PlayerClubDTO>,
        context: Context,
        entry: Map.Entry<*, List<ShotTableRowData>>,
        viewModel: SolriNoTableViewModel,
    ) {
        this.kind = 0
        this.clubsById = clubsById
        this.context = context
        this.entry = entry
        this.viewModel = viewModel
    }

    /**
     * The argument is used only as the group key, while the rows and the shot count always come
     * from the stored entry. The key must be a Float? for distance headers and a Long? for club
     * headers, or the cast fails.
     */
    override fun invoke(input: Any?): Any? {
        val key: Any? = input
        val value: List<ShotTableRowData> = entry.value

        val typeSpecificData = viewModel.typeSpecificData
        val golfDistanceUnit = viewModel.golfDistanceUnit

        return when (this.kind) {
            1 -> {
                val floatKey: Float? = key as Float?
                val distance: String = if (floatKey != null && floatKey.toFloat() != 0.0f) {
                    if (typeSpecificData.type != "PUTTING") {
                        // Outside putting, the distance is formatted with one decimal in the
                        // user's golf distance unit.
                        UnitConversion.formatLength(context, floatKey.toDouble(), golfDistanceUnit, UnitConversion.oneDecimalFormat, true, null)
                    } else {
                        if (SolriNoStat.PUTTING_ONLY_STAT.preferredUnits != null) {
                            golfDistanceUnit.isMetric
                        }
                        // Putting keys are treated as meters, so imperial users see feet and
                        // inches converted from them.
                        if (!golfDistanceUnit.isMetric) {
                            SolriNoUtil.formatFeetInches(UnitConversion.convertFromMeters(floatKey.toDouble(), LengthUnit.FOOT))
                        } else {
                            val formatter = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT)
                            // Metric putting distances are rounded to the nearest half meter. For
                            // example, 3.3 becomes round(6.6) / 2 = 3.5 and 3.2 becomes round(6.4)
                            // / 2 = 3.0.
                            val roundedHalfMeters = round(floatKey * 2.0f) / 2f
                            formatter.format(Measure(roundedHalfMeters, MeasureUnit.METER))
                        }
                    }
                } else {
                    context.getString(R.string.lbl_none)
                }

                // The club list names each distinct club among the rows once, ordered by club type
                // id. All rows without a known club collapse into one null entry, and it sorts
                // first because sortedBy puts null keys first.
                TargetDistanceGroupedHeaderData(
                    title = distance,
                    key = floatKey,
                    shotCount = value.size,
                    onCheckboxClick = SelectionToggleHandler(viewModel, entry, 1),
                    clubData = value
                        .map { clubsById[it.clubId] }
                        .distinctBy { it?.id }
                        .sortedBy { it?.clubTypeId }
                        .map { club: PlayerClubDTO? ->
                            val clubName = club?.gearName ?: context.getString(R.string.club_type_unknown)
                            val clubDescription = club?.getGearContentDescription() ?: context.getString(R.string.club_type_unknown)
                            // The chip color is the club type's color resource, resolved through
                            // the context.
                            val clubColor = Color(context.getColor(GolfClubUtil.getClubColorResId(club?.clubTypeId)))
                            TargetDistanceGroupedHeaderData.ClubData(clubName, clubDescription, clubColor, club?.clubTypeId)
                        }.toCollection(ArrayList()),
                )
            }

            else -> {
                val clubId: Long? = key as Long?
                val clubDto = clubsById[clubId]
                val clubType = GolfClubType.fromClubTypeId(clubDto?.clubTypeId)
                // Each club type ordinal maps to a shot color, with several ordinals sharing one.
                // A null type gives no color, every ordinal from 0 to 44 is listed, and any higher
                // ordinal throws.
                val shotColor = when (clubType?.ordinal) {
                    null -> null
                    0 -> ShotColor.clubViolet
                    1 -> ShotColor.clubLightRed
                    2, 4, 10 -> ShotColor.clubOrange2
                    3, 9, 24 -> ShotColor.clubOrange1
                    5, 11, 25 -> ShotColor.clubOrange3
                    6, 12, 26, 7, 13, 27 -> ShotColor.clubOrange4
                    8, 14, 28 -> ShotColor.clubYellow1
                    15, 29, 35 -> ShotColor.clubYellow2
                    16, 30, 36 -> ShotColor.clubYellow3
                    17, 31, 37 -> ShotColor.clubYellow4
                    18, 32, 38 -> ShotColor.clubPurple1
                    19, 33, 39 -> ShotColor.clubPurple2
                    20, 34, 40, 42, 43 -> ShotColor.clubPurple3
                    21, 41 -> ShotColor.clubPurple4
                    22 -> ShotColor.clubBlue
                    23 -> ShotColor.clubRed
                    44 -> ShotColor.clubViolet2
                    else -> throw NoWhenBranchMatchedException()
                }

                // The title is the type's short label and its content description the full name;
                // both fall back to the unknown-club label when the type is null.
                ClubGroupedHeaderData(
                    title = context.getString(clubType?.labelResId() ?: R.string.club_type_unknown),
                    titleContentDescription = context.getString(clubType?.contentDescriptionResId() ?: R.string.club_type_unknown),
                    key = clubId,
                    shotCount = value.size,
                    onCheckboxClick = SelectionToggleHandler(viewModel, entry, 0),
                    nickname = clubDto?.name,
                    model = clubDto?.model,
                    color = shotColor,
                )
            }
        }
    }
}
