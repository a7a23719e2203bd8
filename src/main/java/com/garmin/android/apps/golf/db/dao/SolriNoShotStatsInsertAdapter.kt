/*
 * Inserts a training_mode_stats row for each SolriNoShotStatsEntity and silently skips any row
 * that hits a conflict. Room's insertion adapter takes the SQL from createQuery, then calls bind
 * for each entity to fill the 53 placeholders. Every field is bound at the one-based position of
 * its column in the list. Each null field becomes SQL NULL rather than a default value.
 */
package com.garmin.android.apps.golf.db.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity

internal class SolriNoShotStatsInsertAdapter(
    database: RoomDatabase
) : EntityInsertionAdapter<SolriNoShotStatsEntity>(database) {
    /**
     * The column list and the VALUES list must stay the same length, so adding a column means one
     * more ? and one more bind step at the matching index.
     */
    override fun createQuery(): String {
        // With OR IGNORE, a row that breaks one of the table's constraints is dropped without an
        // error. Re-inserting a shot that the constraints treat as a duplicate therefore keeps the
        // row already stored.
        return "INSERT OR IGNORE INTO `training_mode_stats` " +
                "(`clientShotKey`,`clientSessionKey`,`shotNumber`," +
                "`shotId`,`shotType`,`shotTime`,`videoClipPath`,`clubId`,`shotTag`,`shotNotes`,`backswingTime`," +
                "`downswingTime`,`videoMediaUUID`,`isPendingVideoUpload`,`userTargetDistance`," +
                "`backStrokeLength`,`forwardStrokeLength`,`targetBackswingTime`,`targetDownswingTime`," +
                "`targetTempo`,`targetCarryDist`,`targetTotalDist`,`launchAngle`,`launchDirection`," +
                "`ballSpeed`,`spinAxis`,`totalSpin`,`spinCalculationType`,`golfBallType`,`impactTime`,`followThroughEndTime`,`endRecordingTime`," +
                "`clubHeadSpeed`,`clubAngleFace`,`clubAnglePath`,`attackAngle`,`carryDistance`,`totalDistance`,`smashFactor`," +
                "`swingTempo`,`apexHeight`,`carryDeviationAngle`,`carryDeviationDistance`,`totalDeviationAngle`,`totalDeviationDistance`," +
                "`backspin`,`sidespin`,`faceToPath`," +
                "`targetLineAngle`,`targetDistance`," +
                "`temperature`,`humidity`,`airPressure`" +
                ")" +
                " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Each step tests a field for null and calls bindNull. Otherwise it binds the field as text
     * for keys, paths, notes and type names, as a long for ids, shotNumber, shotTime, clubId, the
     * flag, the impact and end times and humidity, and as a double for the rest.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: SolriNoShotStatsEntity) {
        // Index 1 is clientShotKey, the first listed column. An entity without one is stored with
        // a NULL shot key, which the delete and update statements keyed on clientShotKey cannot
        // match.
        if (entity.clientShotKey == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.clientShotKey)
        }
        // clientSessionKey at index 2 is the column that the session delete and the clip-path and
        // UUID updates filter on, and a NULL here is never matched by them.
        if (entity.clientSessionKey == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.clientSessionKey)
        }
        // shotNumber and shotId pass through toLong because SQLite's integer binding takes a long.
        if (entity.shotNumber == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, entity.shotNumber!!.toLong())
        }
        if (entity.shotId == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, entity.shotId.toLong())
        }
        // shotType is stored as its numeric value. NULL is bound when either shotType or its value
        // is null, so the column cannot tell those two cases apart.
        if (entity.shotType?.value == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, entity.shotType.value.toLong())
        }
        if (entity.shotTime == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, entity.shotTime!!)
        }
        if (entity.videoClipPath == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.videoClipPath!!)
        }
        // clubId at index 8 is the column UpdateClubIdStatement rewrites by shot key.
        if (entity.clubId == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, entity.clubId!!)
        }
        // shotTag follows the same rule: its numeric value is stored, and a missing tag or value
        // gives NULL.
        if (entity.shotTag?.value == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, entity.shotTag!!.value.toLong())
        }
        if (entity.shotNotes == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, entity.shotNotes!!)
        }
        // backswingTime and downswingTime are bound as doubles, unlike shotTime and the impact and
        // end times, which are bound as longs.
        if (entity.backswingTime == null) {
            statement.bindNull(11)
        } else {
            statement.bindDouble(11, entity.backswingTime!!)
        }
        if (entity.downswingTime == null) {
            statement.bindNull(12)
        } else {
            statement.bindDouble(12, entity.downswingTime!!)
        }
        // videoMediaUUID at index 13 and videoClipPath at index 7 can also be rewritten in place
        // by the update statements of this package.
        if (entity.videoMediaUUID == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, entity.videoMediaUUID!!)
        }
        // SQLite has no boolean type, so the flag becomes an integer: true binds 1, false binds 0,
        // and null stays NULL rather than counting as false.
        val tempisPendingVideoUpload: Int? = entity.isPendingVideoUpload?.let { if (it) 1 else 0 }
        if (tempisPendingVideoUpload == null) {
            statement.bindNull(14)
        } else {
            statement.bindLong(14, tempisPendingVideoUpload.toLong())
        }
        // From here to index 27, each value is bound with bindDouble.
        if (entity.userTargetDistance == null) {
            statement.bindNull(15)
        } else {
            statement.bindDouble(15, entity.userTargetDistance.toDouble())
        }
        if (entity.backStrokeLength == null) {
            statement.bindNull(16)
        } else {
            statement.bindDouble(16, entity.backStrokeLength!!.toDouble())
        }
        if (entity.forwardStrokeLength == null) {
            statement.bindNull(17)
        } else {
            statement.bindDouble(17, entity.forwardStrokeLength!!.toDouble())
        }
        if (entity.targetBackswingTime == null) {
            statement.bindNull(18)
        } else {
            statement.bindDouble(18, entity.targetBackswingTime!!)
        }
        if (entity.targetDownswingTime == null) {
            statement.bindNull(19)
        } else {
            statement.bindDouble(19, entity.targetDownswingTime!!)
        }
        if (entity.targetTempo == null) {
            statement.bindNull(20)
        } else {
            statement.bindDouble(20, entity.targetTempo!!.toDouble())
        }
        if (entity.targetCarryDist == null) {
            statement.bindNull(21)
        } else {
            statement.bindDouble(21, entity.targetCarryDist!!.toDouble())
        }
        if (entity.targetTotalDist == null) {
            statement.bindNull(22)
        } else {
            statement.bindDouble(22, entity.targetTotalDist!!.toDouble())
        }
        if (entity.launchAngle == null) {
            statement.bindNull(23)
        } else {
            statement.bindDouble(23, entity.launchAngle!!.toDouble())
        }
        if (entity.launchDirection == null) {
            statement.bindNull(24)
        } else {
            statement.bindDouble(24, entity.launchDirection!!.toDouble())
        }
        if (entity.ballSpeed == null) {
            statement.bindNull(25)
        } else {
            statement.bindDouble(25, entity.ballSpeed!!.toDouble())
        }
        if (entity.spinAxis == null) {
            statement.bindNull(26)
        } else {
            statement.bindDouble(26, entity.spinAxis!!.toDouble())
        }
        if (entity.totalSpin == null) {
            statement.bindNull(27)
        } else {
            statement.bindDouble(27, entity.totalSpin!!.toDouble())
        }
        // spinCalculationType and golfBallType are kept as text.
        if (entity.spinCalculationType == null) {
            statement.bindNull(28)
        } else {
            statement.bindString(28, entity.spinCalculationType!!)
        }
        if (entity.golfBallType == null) {
            statement.bindNull(29)
        } else {
            statement.bindString(29, entity.golfBallType!!)
        }
        // impactTime, followThroughEndTime and endRecordingTime are bound as longs via toLong,
        // like shotTime.
        if (entity.impactTime == null) {
            statement.bindNull(30)
        } else {
            statement.bindLong(30, entity.impactTime!!.toLong())
        }
        if (entity.followThroughEndTime == null) {
            statement.bindNull(31)
        } else {
            statement.bindLong(31, entity.followThroughEndTime!!.toLong())
        }
        if (entity.endRecordingTime == null) {
            statement.bindNull(32)
        } else {
            statement.bindLong(32, entity.endRecordingTime!!.toLong())
        }
        // Indices 33 to 51 cover swing and ball results, target line data and temperature, and all
        // of them are bound as doubles.
        if (entity.clubHeadSpeed == null) {
            statement.bindNull(33)
        } else {
            statement.bindDouble(33, entity.clubHeadSpeed!!.toDouble())
        }
        if (entity.clubAngleFace == null) {
            statement.bindNull(34)
        } else {
            statement.bindDouble(34, entity.clubAngleFace!!.toDouble())
        }
        if (entity.clubAnglePath == null) {
            statement.bindNull(35)
        } else {
            statement.bindDouble(35, entity.clubAnglePath!!.toDouble())
        }
        if (entity.attackAngle == null) {
            statement.bindNull(36)
        } else {
            statement.bindDouble(36, entity.attackAngle!!.toDouble())
        }
        if (entity.carryDistance == null) {
            statement.bindNull(37)
        } else {
            statement.bindDouble(37, entity.carryDistance!!.toDouble())
        }
        if (entity.totalDistance == null) {
            statement.bindNull(38)
        } else {
            statement.bindDouble(38, entity.totalDistance!!.toDouble())
        }
        if (entity.smashFactor == null) {
            statement.bindNull(39)
        } else {
            statement.bindDouble(39, entity.smashFactor!!.toDouble())
        }
        if (entity.swingTempo == null) {
            statement.bindNull(40)
        } else {
            statement.bindDouble(40, entity.swingTempo!!.toDouble())
        }
        if (entity.apexHeight == null) {
            statement.bindNull(41)
        } else {
            statement.bindDouble(41, entity.apexHeight!!.toDouble())
        }
        if (entity.carryDeviationAngle == null) {
            statement.bindNull(42)
        } else {
            statement.bindDouble(42, entity.carryDeviationAngle!!.toDouble())
        }
        if (entity.carryDeviationDistance == null) {
            statement.bindNull(43)
        } else {
            statement.bindDouble(43, entity.carryDeviationDistance!!.toDouble())
        }
        if (entity.totalDeviationAngle == null) {
            statement.bindNull(44)
        } else {
            statement.bindDouble(44, entity.totalDeviationAngle!!.toDouble())
        }
        if (entity.totalDeviationDistance == null) {
            statement.bindNull(45)
        } else {
            statement.bindDouble(45, entity.totalDeviationDistance!!.toDouble())
        }
        if (entity.backspin == null) {
            statement.bindNull(46)
        } else {
            statement.bindDouble(46, entity.backspin!!.toDouble())
        }
        if (entity.sidespin == null) {
            statement.bindNull(47)
        } else {
            statement.bindDouble(47, entity.sidespin!!.toDouble())
        }
        if (entity.faceToPath == null) {
            statement.bindNull(48)
        } else {
            statement.bindDouble(48, entity.faceToPath!!.toDouble())
        }
        if (entity.targetLineAngle == null) {
            statement.bindNull(49)
        } else {
            statement.bindDouble(49, entity.targetLineAngle!!.toDouble())
        }
        if (entity.targetDistance == null) {
            statement.bindNull(50)
        } else {
            statement.bindDouble(50, entity.targetDistance!!.toDouble())
        }
        if (entity.temperature == null) {
            statement.bindNull(51)
        } else {
            statement.bindDouble(51, entity.temperature!!.toDouble())
        }
        // humidity is the one environmental value bound as a long, while temperature and
        // airPressure go in as doubles.
        if (entity.humidity == null) {
            statement.bindNull(52)
        } else {
            statement.bindLong(52, entity.humidity!!.toLong())
        }
        // airPressure fills index 53, the last of the 53 placeholders, so the VALUES list and this
        // index must grow together.
        if (entity.airPressure == null) {
            statement.bindNull(53)
        } else {
            statement.bindDouble(53, entity.airPressure!!.toDouble())
        }
    }
}
