/*
 * Keeps stored player clubs in step with the club info a device reports, sends changed sensor
 * fields to the server, and maps club type ids to display resources. saveClubSensorIds compares
 * each reported club with its Room row, writes any change locally first, then builds a patch list
 * with createSensorPatches and sends it through PlayerClubRetrofitManager.editClub.
 * uploadPendingClubSensorIds resends rows flagged as pending, without old values. All database and
 * network work runs in coroutines launched on Dispatchers.IO in new scopes, so callers return
 * before anything is written and get no result back. The rest are lookup tables: two orderings of
 * the same 45 club types, a sort index built from one of them when the object initialises, and
 * when-based mappings from type ids to names, abbreviations, colours and text colours.
 */
package com.garmin.android.apps.golf.util

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.PlayerClubEntity
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.v3.network.utility.Patch
import com.garmin.android.apps.golf.v3.network.utility.PatchOperationUtility
import com.garmin.android.apps.golf.v3.retrofit.PlayerClubRetrofitManager
import com.garmin.proto.generated.GDIInternationalGolf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A singleton, so the two club arrays and indexByClubId are built once, on first access, and
 * shared by every caller.
 */
object GolfClubUtil {
    /**
     * Tag passed to debug, warn and error so log lines from this object can be filtered together.
     */
    private const val TAG = "GolfClubUtil"

    /**
     * Joins the two 32-bit halves into one 64-bit id, upper half in the high bits, lower half
     * unsigned. For example, upper 1 and lower 5 give 0x1_0000_0005, which is 4294967301.
     */
    fun clubId(club: GDIInternationalGolf.GolfClubInfo): Long =
        (club.clubIdUpper.toLong() shl 32) or (club.clubIdLower.toLong() and 0xFFFFFFFFL)

    /**
     * Returns Unit at once, because forEach only launches one independent IO coroutine per club.
     * Nothing tracks or cancels these jobs, and their order of completion is not fixed, so two
     * reports for the same club can race on the same row.
     */
    fun saveClubSensorIds(clubList: List<GDIInternationalGolf.GolfClubInfo>) =
        clubList.forEach { club ->
            CoroutineScope(Dispatchers.IO).launch {
                // Both halves are needed to rebuild the 64-bit id. A club missing either half is
                // logged and skipped, and no database lookup happens.
                if (club.hasClubIdUpper() && club.hasClubIdLower()) {
                    // Same combined id that serves as the row key for getById, updateSensorUuid
                    // and editClub below.
                    val clubId = clubId(club)

                    // Fetched inside the coroutine, so the database is opened on an IO thread
                    // rather than on the caller's thread.
                    val roomDatabase =
                        GolfDatabase.getInstance(GarminGolfApplication.getAppContext())
                    val playerClubDAO = roomDatabase.getPlayerClubDAO()
                    // Null when no row has this id. In that case the club is dropped with no log
                    // and no upload.
                    val playerClubEntity: PlayerClubEntity? = playerClubDAO.getById(clubId)

                    // The entity read here is a snapshot taken before the update, so its
                    // clubSensorUuid and tagLastUpdated still hold the old values later, when they
                    // are passed to createSensorPatches for locking.
                    if (playerClubEntity != null) {
                        // A device report without ct1Uuid yields null. That null then differs from
                        // a stored uuid and clears it both locally and on the server (sent as an
                        // empty string).
                        val newSensorId: String? = if (club.hasCt1Uuid()) {
                            club.ct1Uuid
                        } else {
                            null
                        }

                        // Kotlin equals on a nullable receiver treats two nulls as equal. A club
                        // that had no sensor and still reports none therefore counts as unchanged.
                        val uuidUnchanged = playerClubEntity.clubSensorUuid.equals(newSensorId)
                        // Null when the device sends no ct1 time. That null is compared with, and
                        // may overwrite, the stored tagLastUpdated just like the uuid.
                        val newTagUpdatedTimeEpochSeconds: Long? = if (club.hasCt1LastUpdatedTime()) {
                            // Shifts the device time by EPOCH_OFFSET_SECONDS so it matches the
                            // epoch-seconds value stored in tagLastUpdated.
                            club.ct1LastUpdatedTime + UnitConversion.EPOCH_OFFSET_SECONDS
                        } else {
                            null
                        }
                        // Plain == on Long? is true when both are null or both hold the same
                        // number. For example, a stored 1000 and a shifted device value of 1000
                        // count as unchanged.
                        val tagUpdatedTimeUnchanged =
                            playerClubEntity.tagLastUpdated == newTagUpdatedTimeEpochSeconds
                        // only patch if there is a need to patch
                        if (uuidUnchanged && tagUpdatedTimeUnchanged) {
                            // No database write and no network call on this path, so repeated
                            // identical reports cost only one read.
                            debug(TAG, "saveClubSensorId: Sensor Id on the Club hasn't changed.")
                        } else {
                            // The local row is updated before the server call and is not rolled
                            // back if the upload fails. Only the log records the failure.
                            playerClubDAO.updateSensorUuid(
                                clubId,
                                newSensorId,
                                newTagUpdatedTimeEpochSeconds
                            )

                            // Old values come from the pre-update snapshot. If either old value is
                            // null, createSensorPatches drops locking and sends plain set patches.
                            val patchesToRun = createSensorPatches(
                                newTagUpdatedTimeEpochSeconds,
                                newSensorId,
                                playerClubEntity.clubSensorUuid,
                                playerClubEntity.tagLastUpdated
                            )
                            // A second coroutine inside the first. The outer one finishes without
                            // waiting for the upload, and the upload's outcome is only logged or
                            // recorded through setPendingSensorIdUpload.
                            CoroutineScope(Dispatchers.IO).launch {
                                // Turns the patch list into the request body that editClub
                                // expects.
                                val api = PatchOperationUtility.buildPatchApi(patchesToRun)
                                // The when covers exactly the two RetrofitResult cases handled
                                // here, Error and Success.
                                when (val response =
                                    PlayerClubRetrofitManager.getInstance().editClub(clubId, api)) {
                                    is RetrofitResult.Error -> error(
                                        TAG,
                                        "Failed to edit sensor id on club with id: $clubId. ${response.exception}"
                                    )
                                    is RetrofitResult.Success -> {
                                        // Wrapped in try so a database failure after a successful
                                        // upload is logged instead of escaping the coroutine.
                                        try {
                                            // Called only after the server accepted the edit. An
                                            // Error result leaves the row's flag as it was.
                                            playerClubDAO.setPendingSensorIdUpload(clubId)
                                        } catch (e: Exception) {
                                            error(
                                                TAG,
                                                "Failed to update club with ID: $clubId to database. $e"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Logged at debug level only. No row is touched and nothing is uploaded for
                    // this club.
                    debug(
                        TAG,
                        "Club Id not set by device. Aborting..."
                    )
                }
            }
        }

    /**
     * This function uploads any player clubs with sensor ids that have yet to hit the server
     * successfully.
     */
    fun uploadPendingClubSensorIds() {
        // Logged on every call, before any work runs, so the line appears even when nothing turns
        // out to be pending.
        debug(
            TAG,
            "uploadPendingClubSensorIds: Uploading any pending Sensor Id data for clubs."
        )

        // Like saveClubSensorIds, this returns at once. The scan and every upload run later on IO
        // threads.
        CoroutineScope(Dispatchers.IO).launch {
            val playerClubDAO =
                GolfDatabase.getInstance(GarminGolfApplication.getAppContext()).getPlayerClubDAO()
            // Loads every player club row and filters in memory. The cost grows with the size of
            // the table, not with the number of pending rows.
            val clubsWithPendingSensorIdUpload =
                playerClubDAO.getAll().filter { it.isPendingClubSensorIdUpload }

            // With an empty result only a debug line is logged and no network call is made.
            if (clubsWithPendingSensorIdUpload.isNotEmpty()) {
                // Each pending club gets its own launch below, so one slow or failing upload does
                // not hold back the others.
                clubsWithPendingSensorIdUpload.forEach { club ->
                    val clubId = club.rowId
                    // Both old values are passed as null, so the patches always set the fields
                    // without optimistic locking. The stored uuid and time are sent as they are,
                    // and nulls become empty strings.
                    val patchesToRun = createSensorPatches(
                        club.tagLastUpdated,
                        club.clubSensorUuid,
                        null,
                        null
                    )

                    // Same upload-then-record flow as in saveClubSensorIds. An Error leaves the
                    // row's flag unchanged, so it is sent again the next time this method runs.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Built inside the coroutine from the list captured for this club, so each
                        // request carries only its own club's values.
                        val api = PatchOperationUtility.buildPatchApi(patchesToRun)
                        // rowId is used as the club id for the edit call, matching the combined id
                        // used as the key in saveClubSensorIds.
                        when (val response = PlayerClubRetrofitManager.getInstance()
                            .editClub(clubId, api)) {
                            is RetrofitResult.Error -> error(
                                TAG,
                                "Failed to edit sensor id on club with id: $clubId. ${response.exception}"
                            )
                            is RetrofitResult.Success -> {
                                // Catches database failures after a successful upload so they are
                                // only logged.
                                try {
                                    playerClubDAO.setPendingSensorIdUpload(clubId)
                                } catch (e: Exception) {
                                    error(
                                        TAG,
                                        "Failed to update club with ID: $clubId to database. $e"
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached when no row has isPendingClubSensorIdUpload set, including when the
                // table is empty.
                debug(TAG, "uploadPendingClubSensorIds: No Clubs in DB with pending Sensor id uploads.")
            }
        }
    }

    /**
     * This function creates the list of patches used in the sensor-based club
     * patch operations.
     *
     * We always patch the sensor uuid and the tag last updated. If both old values are
     * supplied, the patches carry them for optimistic locking.
     *
     * @param newValueLastUpdated The new tag last updated value in epoch seconds.
     * @param newValueUuid The new uuid value.
     * @param oldValueUuid The old uuid value to be used in optimistic locking. If supplied,
     * should also include oldValueLastUpdated. If null, no optimistic locking will be used.
     * @param oldValueLastUpdated The old tag last updated value (epoch seconds) to be used in
     * optimistic locking. If supplied, should also include oldValueUuid.
     * If null, no optimistic locking will be used.
     * @return The sensor uuid and tag last updated patches.
     */
    private fun createSensorPatches(
        newValueLastUpdated: Long?,
        newValueUuid: String?,
        oldValueUuid: String?,
        oldValueLastUpdated: Long?
    ): List<Patch<*>> {
        // A null new time becomes an empty string, so the tagLastUpdated patch is still sent, and
        // it clears the field rather than being left out.
        val formattedUpdatedNewValue =
            newValueLastUpdated?.let { UnitConversion.formatEpochSeconds(it) } ?: ""

        // Stays null unless both old values are present. That null is what makes the return fall
        // through to the unlocked patches.
        var optimisticLockedPatches: List<Patch<*>>? = null
        // Both old values must be non-null. With only one, for example an old uuid and no old
        // time, no old values are sent at all.
        if (oldValueUuid != null && oldValueLastUpdated != null) {
            // The old time goes through the same formatEpochSeconds as the new one, so both values
            // reach the server in the same format.
            val formattedUpdatedOldValue =
                UnitConversion.formatEpochSeconds(oldValueLastUpdated)

            // Arguments are passed as path, old value, new value. For example, an old uuid "a",
            // old time T and a null new uuid give Patch("/sensorUuid", "a", "") plus a
            // tagLastUpdated patch from the formatted T to the formatted new time.
            optimisticLockedPatches = listOf(
                Patch(
                    "/sensorUuid",
                    oldValueUuid,
                    newValueUuid ?: ""
                ),
                Patch(
                    "/tagLastUpdated",
                    formattedUpdatedOldValue,
                    formattedUpdatedNewValue
                )
            )
        }

        // Each path always yields exactly two patches, uuid first and then time. Only whether old
        // values are attached changes.
        return optimisticLockedPatches
            ?: listOf(
                Patch("/sensorUuid", newValueUuid ?: ""),
                Patch("/tagLastUpdated", formattedUpdatedNewValue)
            )
    }

    // The clubs in the top row of Bag View, ordered by id.
    @JvmField val clubIdsByIndex = arrayOf(
        GolfClubType.DRIVER,
        GolfClubType.WOOD_03,
        GolfClubType.WOOD_05,
        GolfClubType.HYBRID_01,
        GolfClubType.HYBRID_02,
        GolfClubType.HYBRID_03,
        GolfClubType.HYBRID_04,
        GolfClubType.HYBRID_05,
        GolfClubType.HYBRID_06,
        GolfClubType.IRON_01,
        GolfClubType.IRON_02,
        GolfClubType.IRON_03,
        GolfClubType.IRON_04,
        GolfClubType.IRON_05,
        GolfClubType.IRON_06,
        GolfClubType.IRON_07,
        GolfClubType.IRON_08,
        GolfClubType.IRON_09,
        GolfClubType.PITCHING_WEDGE,
        GolfClubType.GAP_WEDGE,
        GolfClubType.SAND_WEDGE,
        GolfClubType.LOB_WEDGE,
        GolfClubType.PUTTER,
        GolfClubType.WOOD_02,
        GolfClubType.WOOD_04,
        GolfClubType.WOOD_07,
        GolfClubType.WOOD_09,
        GolfClubType.WOOD_11,
        GolfClubType.WOOD_13,
        GolfClubType.WOOD_15,
        GolfClubType.WOOD_17,
        GolfClubType.WOOD_19,
        GolfClubType.WOOD_21,
        GolfClubType.WOOD_23,
        GolfClubType.WOOD_25,
        GolfClubType.HYBRID_07,
        GolfClubType.HYBRID_08,
        GolfClubType.HYBRID_09,
        GolfClubType.PITCHING_WEDGE_HYBRID,
        GolfClubType.GAP_WEDGE_HYBRID,
        GolfClubType.SAND_WEDGE_HYBRID,
        GolfClubType.LOB_WEDGE_HYBRID,
        GolfClubType.APPROACH_WEDGE,
        GolfClubType.APPROACH_WEDGE_HYBRID,
        GolfClubType.MINI_DRIVER,
    )

    // The clubs of Bag View, in display sort order.
    val clubIdsBySortOrder = arrayOf(
        GolfClubType.DRIVER, GolfClubType.MINI_DRIVER, GolfClubType.WOOD_02,
        GolfClubType.WOOD_03, GolfClubType.HYBRID_01, GolfClubType.IRON_01,
        GolfClubType.WOOD_04, GolfClubType.HYBRID_02, GolfClubType.IRON_02,
        GolfClubType.WOOD_05, GolfClubType.HYBRID_03, GolfClubType.IRON_03,
        GolfClubType.WOOD_07, GolfClubType.HYBRID_04, GolfClubType.IRON_04,
        GolfClubType.WOOD_09, GolfClubType.HYBRID_05, GolfClubType.IRON_05,
        GolfClubType.WOOD_11, GolfClubType.HYBRID_06, GolfClubType.IRON_06,
        GolfClubType.WOOD_13, GolfClubType.HYBRID_07, GolfClubType.IRON_07,
        GolfClubType.WOOD_15, GolfClubType.HYBRID_08, GolfClubType.IRON_08,
        GolfClubType.WOOD_17, GolfClubType.HYBRID_09, GolfClubType.IRON_09,
        GolfClubType.WOOD_19, GolfClubType.WOOD_21, GolfClubType.PITCHING_WEDGE_HYBRID,
        GolfClubType.PITCHING_WEDGE, GolfClubType.WOOD_23, GolfClubType.GAP_WEDGE_HYBRID,
        GolfClubType.GAP_WEDGE, GolfClubType.WOOD_25, GolfClubType.APPROACH_WEDGE_HYBRID,
        GolfClubType.APPROACH_WEDGE, GolfClubType.SAND_WEDGE_HYBRID, GolfClubType.SAND_WEDGE,
        GolfClubType.LOB_WEDGE_HYBRID, GolfClubType.LOB_WEDGE, GolfClubType.PUTTER
    )

    // sort order index by clubId
    val indexByClubId = hashMapOf<Int, Int>()

    /**
     * Must stay below clubIdsBySortOrder and indexByClubId. Object initialisers run in textual
     * order, and moving this block up would read those properties before they are assigned.
     */
    init {
        // Maps each type's numeric id to its position in clubIdsBySortOrder. DRIVER maps to 0,
        // MINI_DRIVER to 1, and PUTTER, the last of the 45 entries, to 44.
        for (i in 0 until clubIdsBySortOrder.size) {
            // A type listed twice would keep its last position, because later puts overwrite
            // earlier ones.
            indexByClubId[clubIdsBySortOrder[i].id] = i
        }
    }

    /**
     * Returns Int?. It is null when fromId yields null or a type not listed below, and every
     * listed type maps to its full name string.
     */
    @StringRes
    fun getClubNameResId(clubTypeId: Int?) =
        when (GolfClubType.fromId(clubTypeId)) {
            GolfClubType.DRIVER -> R.string.club_type_driver
            GolfClubType.MINI_DRIVER -> R.string.club_type_mini_driver
            GolfClubType.WOOD_02 -> R.string.club_type_2wood
            GolfClubType.WOOD_03 -> R.string.club_type_3wood
            GolfClubType.WOOD_04 -> R.string.club_type_4wood
            GolfClubType.WOOD_05 -> R.string.club_type_5wood
            GolfClubType.WOOD_07 -> R.string.club_type_7wood
            GolfClubType.WOOD_09 -> R.string.club_type_9wood
            GolfClubType.WOOD_11 -> R.string.club_type_11wood
            GolfClubType.WOOD_13 -> R.string.club_type_13wood
            GolfClubType.WOOD_15 -> R.string.club_type_15wood
            GolfClubType.WOOD_17 -> R.string.club_type_17wood
            GolfClubType.WOOD_19 -> R.string.club_type_19wood
            GolfClubType.WOOD_21 -> R.string.club_type_21wood

            GolfClubType.WOOD_23 -> R.string.club_type_23wood
            GolfClubType.WOOD_25 -> R.string.club_type_25wood

            GolfClubType.HYBRID_01 -> R.string.club_type_1hybrid
            GolfClubType.HYBRID_02 -> R.string.club_type_2hybrid
            GolfClubType.HYBRID_03 -> R.string.club_type_3hybrid
            GolfClubType.HYBRID_04 -> R.string.club_type_4hybrid
            GolfClubType.HYBRID_05 -> R.string.club_type_5hybrid
            GolfClubType.HYBRID_06 -> R.string.club_type_6hybrid
            GolfClubType.HYBRID_07 -> R.string.club_type_7hybrid
            GolfClubType.HYBRID_08 -> R.string.club_type_8hybrid
            GolfClubType.HYBRID_09 -> R.string.club_type_9hybrid
            GolfClubType.PITCHING_WEDGE_HYBRID -> R.string.club_type_pitching_wedge_hybrid
            GolfClubType.GAP_WEDGE_HYBRID -> R.string.club_type_gap_wedge_hybrid
            GolfClubType.APPROACH_WEDGE_HYBRID -> R.string.club_type_approach_wedge_hybrid
            GolfClubType.SAND_WEDGE_HYBRID -> R.string.club_type_sand_wedge_hybrid
            GolfClubType.LOB_WEDGE_HYBRID -> R.string.club_type_lob_wedge_hybrid
            GolfClubType.IRON_01 -> R.string.club_type_1iron
            GolfClubType.IRON_02 -> R.string.club_type_2iron
            GolfClubType.IRON_03 -> R.string.club_type_3iron
            GolfClubType.IRON_04 -> R.string.club_type_4iron
            GolfClubType.IRON_05 -> R.string.club_type_5iron
            GolfClubType.IRON_06 -> R.string.club_type_6iron
            GolfClubType.IRON_07 -> R.string.club_type_7iron
            GolfClubType.IRON_08 -> R.string.club_type_8iron
            GolfClubType.IRON_09 -> R.string.club_type_9iron
            GolfClubType.PITCHING_WEDGE -> R.string.club_type_pitching_wedge
            GolfClubType.GAP_WEDGE -> R.string.club_type_gap_wedge
            GolfClubType.APPROACH_WEDGE -> R.string.club_type_approach_wedge
            GolfClubType.SAND_WEDGE -> R.string.club_type_sand_wedge
            GolfClubType.LOB_WEDGE -> R.string.club_type_lob_wedge
            GolfClubType.PUTTER -> R.string.club_type_putter
            // Logged as a warning and returned as null, so callers must handle a missing resource.
            null -> {
                warn(TAG, "getClubNameResId: clubId = null")
                null
            }
            else -> {
                // Any GolfClubType without its own branch lands here and is treated the same as
                // null.
                warn(TAG, "getClubNameResId: clubId = $clubTypeId")
                null
            }
        }

    /**
     * Same shape as getClubNameResId but with abbreviation strings. The set of types and the null
     * result for anything else are the same.
     */
    @StringRes
    fun getClubAbbrevNameResId(clubTypeId: Int?) =
        when (GolfClubType.fromId(clubTypeId)) {
            GolfClubType.DRIVER -> R.string.club_type_driver_abbrev
            GolfClubType.MINI_DRIVER -> R.string.club_type_mini_driver_abbrev
            GolfClubType.WOOD_02 -> R.string.club_type_2wood_abbrev
            GolfClubType.WOOD_03 -> R.string.club_type_3wood_abbrev
            GolfClubType.WOOD_04 -> R.string.club_type_4wood_abbrev
            GolfClubType.WOOD_05 -> R.string.club_type_5wood_abbrev
            GolfClubType.WOOD_07 -> R.string.club_type_7wood_abbrev
            GolfClubType.WOOD_09 -> R.string.club_type_9wood_abbrev
            GolfClubType.WOOD_11 -> R.string.club_type_11wood_abbrev
            GolfClubType.WOOD_13 -> R.string.club_type_13wood_abbrev
            GolfClubType.WOOD_15 -> R.string.club_type_15wood_abbrev
            GolfClubType.WOOD_17 -> R.string.club_type_17wood_abbrev
            GolfClubType.WOOD_19 -> R.string.club_type_19wood_abbrev
            GolfClubType.WOOD_21 -> R.string.club_type_21wood_abbrev
            GolfClubType.WOOD_23 -> R.string.club_type_23wood_abbrev
            GolfClubType.WOOD_25 -> R.string.club_type_25wood_abbrev
            GolfClubType.HYBRID_01 -> R.string.club_type_1hybrid_abbrev
            GolfClubType.HYBRID_02 -> R.string.club_type_2hybrid_abbrev
            GolfClubType.HYBRID_03 -> R.string.club_type_3hybrid_abbrev
            GolfClubType.HYBRID_04 -> R.string.club_type_4hybrid_abbrev
            GolfClubType.HYBRID_05 -> R.string.club_type_5hybrid_abbrev
            GolfClubType.HYBRID_06 -> R.string.club_type_6hybrid_abbrev
            GolfClubType.HYBRID_07 -> R.string.club_type_7hybrid_abbrev
            GolfClubType.HYBRID_08 -> R.string.club_type_8hybrid_abbrev
            GolfClubType.HYBRID_09 -> R.string.club_type_9hybrid_abbrev
            GolfClubType.PITCHING_WEDGE_HYBRID -> R.string.club_type_pitching_wedge_hybrid_abbrev
            GolfClubType.GAP_WEDGE_HYBRID -> R.string.club_type_gap_wedge_hybrid_abbrev
            GolfClubType.APPROACH_WEDGE_HYBRID -> R.string.club_type_approach_wedge_hybrid_abbrev
            GolfClubType.SAND_WEDGE_HYBRID -> R.string.club_type_sand_wedge_hybrid_abbrev
            GolfClubType.LOB_WEDGE_HYBRID -> R.string.club_type_lob_wedge_hybrid_abbrev
            GolfClubType.IRON_01 -> R.string.club_type_1iron_abbrev
            GolfClubType.IRON_02 -> R.string.club_type_2iron_abbrev
            GolfClubType.IRON_03 -> R.string.club_type_3iron_abbrev
            GolfClubType.IRON_04 -> R.string.club_type_4iron_abbrev
            GolfClubType.IRON_05 -> R.string.club_type_5iron_abbrev
            GolfClubType.IRON_06 -> R.string.club_type_6iron_abbrev
            GolfClubType.IRON_07 -> R.string.club_type_7iron_abbrev
            GolfClubType.IRON_08 -> R.string.club_type_8iron_abbrev
            GolfClubType.IRON_09 -> R.string.club_type_9iron_abbrev
            GolfClubType.PITCHING_WEDGE -> R.string.club_type_pitching_wedge_abbrev
            GolfClubType.GAP_WEDGE -> R.string.club_type_gap_wedge_abbrev
            GolfClubType.APPROACH_WEDGE -> R.string.club_type_approach_wedge_abbrev
            GolfClubType.SAND_WEDGE -> R.string.club_type_sand_wedge_abbrev
            GolfClubType.LOB_WEDGE -> R.string.club_type_lob_wedge_abbrev
            GolfClubType.PUTTER -> R.string.club_type_putter_abbrev
            // Null result plus a warning, the same as in getClubNameResId.
            null -> {
                warn(TAG, "getClubAbbrevNameResId: clubId = null")
                null
            }
            else -> {
                warn(TAG, "Bad getClubAbbrevNameResId: clubId = $clubTypeId")
                null
            }
        }

    /**
     * Chains the two lookups. An id that is not in playerClubs gives a null type id, which
     * getClubAbbrevNameResId turns into a warning and a null result.
     */
    fun getClubAbbrevNameResIdByPlayerClubId(
        playerClubId: Long,
        playerClubs: List<PlayerClubDTO?>,
    ): Int? {
        // The first club in the list with a matching id wins. Null entries and clubs with no id
        // are skipped.
        val clubId = getClubTypeIdByPlayerClubId(playerClubId, playerClubs)
        val clubAbbrevNameResId = getClubAbbrevNameResId(clubId)
        return clubAbbrevNameResId
    }

    /**
     * Unlike the string lookups, this always returns a colour. Unknown or null types fall back to
     * gray_35_static instead of null.
     */
    @ColorRes
    fun getClubColorResId(clubId: Int?) =
        when (GolfClubType.fromId(clubId)) {
            GolfClubType.DRIVER -> R.color.club_driver
            GolfClubType.MINI_DRIVER -> R.color.club_mini_driver
            GolfClubType.WOOD_02 -> R.color.club_2wood
            GolfClubType.WOOD_03 -> R.color.club_3wood
            GolfClubType.WOOD_04 -> R.color.club_4wood
            GolfClubType.WOOD_05 -> R.color.club_5wood
            GolfClubType.WOOD_07 -> R.color.club_7wood
            GolfClubType.WOOD_09 -> R.color.club_9wood
            GolfClubType.WOOD_11 -> R.color.club_11wood
            GolfClubType.WOOD_13 -> R.color.club_13wood
            GolfClubType.WOOD_15 -> R.color.club_15wood
            GolfClubType.WOOD_17 -> R.color.club_17wood
            GolfClubType.WOOD_19 -> R.color.club_19wood
            GolfClubType.WOOD_21 -> R.color.club_21wood
            GolfClubType.WOOD_23 -> R.color.club_23wood
            GolfClubType.WOOD_25 -> R.color.club_25wood
            GolfClubType.HYBRID_01 -> R.color.club_1hybrid
            GolfClubType.HYBRID_02 -> R.color.club_2hybrid
            GolfClubType.HYBRID_03 -> R.color.club_3hybrid
            GolfClubType.HYBRID_04 -> R.color.club_4hybrid
            GolfClubType.HYBRID_05 -> R.color.club_5hybrid
            GolfClubType.HYBRID_06 -> R.color.club_6hybrid
            GolfClubType.HYBRID_07 -> R.color.club_7hybrid
            GolfClubType.HYBRID_08 -> R.color.club_8hybrid
            GolfClubType.HYBRID_09 -> R.color.club_9hybrid
            GolfClubType.PITCHING_WEDGE_HYBRID -> R.color.club_pitchingwedgehybrid
            GolfClubType.GAP_WEDGE_HYBRID -> R.color.club_gapwedgehybrid
            GolfClubType.APPROACH_WEDGE_HYBRID -> R.color.club_approach_wedge_hybrid
            GolfClubType.SAND_WEDGE_HYBRID -> R.color.club_sandwedgehybrid
            GolfClubType.LOB_WEDGE_HYBRID -> R.color.club_lobwedgehybrid
            GolfClubType.IRON_01 -> R.color.club_1iron
            GolfClubType.IRON_02 -> R.color.club_2iron
            GolfClubType.IRON_03 -> R.color.club_3iron
            GolfClubType.IRON_04 -> R.color.club_4iron
            GolfClubType.IRON_05 -> R.color.club_5iron
            GolfClubType.IRON_06 -> R.color.club_6iron
            GolfClubType.IRON_07 -> R.color.club_7iron
            GolfClubType.IRON_08 -> R.color.club_8iron
            GolfClubType.IRON_09 -> R.color.club_9iron
            GolfClubType.PITCHING_WEDGE -> R.color.club_pitchingwedge
            GolfClubType.GAP_WEDGE -> R.color.club_gapwedge
            GolfClubType.APPROACH_WEDGE -> R.color.club_approach_wedge
            GolfClubType.SAND_WEDGE -> R.color.club_sandwedge
            GolfClubType.LOB_WEDGE -> R.color.club_lobwedge
            GolfClubType.PUTTER -> R.color.club_putter
            // Null gets the same gray fallback as an unknown type, with a warning.
            null -> {
                warn(TAG, "getClubColorResId: clubId = null")
                R.color.gray_35_static
            }
            else -> {
                warn(TAG, "getClubColorResId: clubId = $clubId")
                R.color.gray_35_static
            }
        }

    /**
     * Returns a packed colour as Long. The when yields the ULong value of Color.Black or
     * Color.White, and toLong keeps the same 64 bits, so withReducedAlpha can turn it back with
     * toULong.
     */
    fun getClubTextColor(clubId: Int?) =
        when (GolfClubType.fromId(clubId)) {
            // These types get black text.
            GolfClubType.LOB_WEDGE,
            GolfClubType.SAND_WEDGE,
            GolfClubType.WOOD_05,
            GolfClubType.WOOD_07,
            GolfClubType.WOOD_09,
            GolfClubType.WOOD_11,
            GolfClubType.WOOD_13,
            GolfClubType.WOOD_15,
            GolfClubType.WOOD_17,
            GolfClubType.WOOD_19,
            GolfClubType.WOOD_25,
            GolfClubType.HYBRID_02,
            GolfClubType.HYBRID_03,
            GolfClubType.HYBRID_04,
            GolfClubType.HYBRID_05,
            GolfClubType.HYBRID_06,
            GolfClubType.HYBRID_07,
            GolfClubType.HYBRID_08,
            GolfClubType.HYBRID_09,
            GolfClubType.IRON_02,
            GolfClubType.IRON_03,
            GolfClubType.IRON_04,
            GolfClubType.IRON_05,
            GolfClubType.IRON_06,
            GolfClubType.IRON_07,
            GolfClubType.IRON_08,
            GolfClubType.IRON_09,
            GolfClubType.LOB_WEDGE_HYBRID,
            GolfClubType.SAND_WEDGE_HYBRID -> Color.Black.value

            // These types get white text. Every type not in this list or the black one, null
            // included, falls back to black.
            GolfClubType.DRIVER,
            GolfClubType.MINI_DRIVER,
            GolfClubType.WOOD_02,
            GolfClubType.WOOD_03,
            GolfClubType.WOOD_04,
            GolfClubType.WOOD_21,
            GolfClubType.WOOD_23,
            GolfClubType.HYBRID_01,
            GolfClubType.IRON_01,
            GolfClubType.PITCHING_WEDGE,
            GolfClubType.GAP_WEDGE,
            GolfClubType.APPROACH_WEDGE,
            GolfClubType.PITCHING_WEDGE_HYBRID,
            GolfClubType.GAP_WEDGE_HYBRID,
            GolfClubType.APPROACH_WEDGE_HYBRID,
            GolfClubType.PUTTER -> Color.White.value

            // Black is used as the fallback, with a warning.
            null -> {
                warn(TAG, "getClubTextColor: clubId = null")
                Color.Black.value
            }
            else -> {
                warn(TAG, "getClubTextColor: clubId = $clubId")
                Color.Black.value
            }
        }.toLong()

    /**
     * Returns the clubTypeId of the first matching club. The result is null when the list is
     * empty, when no id matches, or when the matched club has no clubTypeId.
     */
    fun getClubTypeIdByPlayerClubId(playerClubId: Long, playerClubs: List<PlayerClubDTO?>) =
        playerClubs.firstOrNull { it?.id != null && it.id == playerClubId }?.clubTypeId

    // Takes and returns a packed Compose color value, with alpha set to 75%
    fun withReducedAlpha(color: Long): Long {
        // The round trip through toULong keeps the colour bits, and copy changes only alpha.
        // Feeding in a value from getClubTextColor yields the same black or white at 75% opacity.
        return Color(color.toULong()).copy(alpha = 0.75f).value.toLong()
    }
}
