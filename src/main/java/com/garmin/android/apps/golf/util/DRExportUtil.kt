package com.garmin.android.apps.golf.util

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.db.entity.SolriNoSessionEntity
import com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.dto.golf.DRExportRowDTO
import com.garmin.android.apps.golf.enums.DRExportFieldEnum
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.TypeSpecificData
import java.io.File
import java.io.FileNotFoundException
import kotlin.reflect.full.memberProperties
import org.joda.time.DateTime

/**
 * Util object to export shot and session data to .csv file.
 *
 * [exportDir] path to the app private storage where the .csv files are created.
 *
 * [writeCsv] converts the given list of [DRExportRowDTO] to `.csv` using [DRExportFieldEnum] as column headers
 * and a Byte Order Mark \uFEFF at the beginning.
 * Also saves data in private storage and returns the exported `.csv` file.
 *
 * [exportSessions] creates a list of [DRExportRowDTO] from a list of [SolriNoSessionEntity] by using [SolriNoSessionManager]
 * to get a List of [SolriNoShotStatsEntity] for each [SolriNoSessionEntity] and using a [PlayerClubDTO] list
 * to get the [PlayerClubDTO] used for the shot.
 *
 * [exportShots] creates a list of [DRExportRowDTO] from a list of [FullLaunchDataDTO] by using a [PlayerClubDTO] list
 * to get the [PlayerClubDTO] used for each shot.
 *
 * Then pass the list of [DRExportRowDTO] to [writeCsv].
 * */
object DRExportUtil {

    /**
     * Evaluated once, when the object is first used. appContext must already be set by then.
     */
    val exportDir =
        GarminGolfApplication.appContext.filesDir.absolutePath + File.separator + "exported_sessions"

    @Throws(FileNotFoundException::class)
    fun writeCsv(list: ArrayList<DRExportRowDTO>, info: DRExportInfo): File? {
        // Create valid headers from the properties that are non-null in any object of the list.
        val drefes = DRExportRowDTO::class.memberProperties
            .mapNotNull { prop ->
                // only include properties that are not null somewhere in the list
                list.any {
                    prop.get(it) != null
                }.let {
                    if (it) prop else null
                }
            }
            .mapNotNull { prop -> // only keep properties with an export field visible for the practice type
                DRExportFieldEnum.fields.find { it.property.name == prop.name && TypeSpecificData(info.practiceType).isStatVisible(it.solriNoStat) }
            }.toList()

        // The byte order mark comes once, before the header. For an empty list the file holds only
        // the mark and two newlines.
        val header = "\uFEFF${drefes.joinToString(
            separator = ",",
            postfix = "\n"
        ) { it.formatHeader(info) }}"
        // The units row uses the same drefes order, so data starts on the third line and stays
        // aligned.
        val units = drefes.joinToString(
            separator = ",",
            postfix = "\n"
        ) { it.formatUnits(info) }

        val body = list.map { it.toCsvRow(drefes) }

        // The timestamp has millisecond resolution. Two exports in the same millisecond share a
        // name, and appendText would merge them into one file.
        val fileName = "SolriNo-${
            UnitConversion.formatDateTime(
                info.context,
                DateTime.now(),
                UnitConversion.fileTimestampMillisFormat
            )
        }.csv"
        val dir = File(exportDir)

        if (!dir.exists() || !dir.isDirectory) {
            try {
                // The mkdirs result is ignored and "CREATED" is traced even if it fails.
                // appendText then throws FileNotFoundException.
                dir.mkdirs()
            } finally {
                trace("DRExportUtil", "CREATED $dir")
            }
        }

        val file = File(exportDir, fileName)

        file.appendText(header)
        file.appendText(units)
        body.forEach {
            file.appendText(it)
        }
        // The return value is never null; failures surface as exceptions.
        return file
    }

    @Throws(FileNotFoundException::class)
    fun exportSessions(
        sessions: List<SolriNoSessionEntity>,
        playerClubs: ArrayList<PlayerClubDTO>,
        info: DRExportInfo
    ): File? {
        val shots = arrayListOf<DRExportRowDTO>()
        // Rows follow session order, then shot order. A shot whose clubId matches no player club
        // gets a null club.
        for (session in sessions) {
            val sessionShots = SolriNoSessionManager.getInstance().getShotStats(session.clientSessionKey)
            for (shot in sessionShots) {
                shots.add(
                    DRExportRowDTO.fromSolriNoShotStatsEntity(
                        shot,
                        playerClubs.firstOrNull { it.id == shot.clubId },
                        info
                    )
                )
            }
        }
        return writeCsv(shots, info)
    }

    @Throws(FileNotFoundException::class)
    fun exportShots(
        sessionShots: List<FullLaunchDataDTO>,
        playerClubs: List<PlayerClubDTO>,
        info: DRExportInfo
    ): File? {
        val shots = sessionShots.map {
            DRExportRowDTO.fromFullLaunchDataDTO(
                it,
                playerClubs.firstOrNull { club -> club.id == it.clubId },
                info
            )
        }

        // Copied because writeCsv takes an ArrayList.
        return writeCsv(ArrayList(shots), info)
    }
}
