/*
 * Stores and reads per-shot records in the training_mode_stats table of a Room database, with
 * writes keyed by clientShotKey and most queries grouped by clientSessionKey. The init block
 * builds each SQL object once: an insertion adapter and a full-row update adapter that bind all 53
 * columns, plus single-purpose update and delete statements that each method acquires, binds, runs
 * and releases. Blocking writers wrap their statement in beginTransaction,
 * setTransactionSuccessful and endTransaction so that a failure rolls back; suspend methods hand
 * the same work to CoroutinesRoom.execute. Readers map cursor columns by name back into
 * SolriNoShotStatsEntity, decoding shotType and shotTag through their converters and the
 * pending-upload flag from 0 or 1. Bind indexes must follow the column list of each SQL text, and
 * reader arguments must follow the entity constructor's parameter order.
 */
package com.garmin.android.apps.golf.db.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity
import com.garmin.android.apps.golf.db.entity.conversion.SolriNoShotTagEnumConverter
import com.garmin.android.apps.golf.db.entity.conversion.SolriNoShotTypeEnumConverter
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum
import com.garmin.android.apps.golf.enums.SolriNoShotTypeEnum
import java.util.concurrent.Callable

/**
 * Takes a GolfDatabase and keeps it as a RoomDatabase. Every adapter and statement built in init
 * is tied to that one instance, so the SQL compiled by this object runs only against that database
 * and shares its transactions.
 */
class SolriNoShotStatsDAO_Impl(
  __db: GolfDatabase
) : SolriNoShotStatsDAO {
  /**
   * Database behind every query, transaction and statement in this class. The blocking methods
   * call beginTransaction or query on it directly, and Room refuses those calls on the main thread
   * unless the database was built to allow main-thread queries, so they belong on a worker thread
   * or coroutine.
   */
  val __db: RoomDatabase

  /**
   * Writes whole entities. Its SQL names 53 columns, and its bind fills placeholders 1 to 53 in
   * the same order, so a column added to the table needs a matching entry in the column list, the
   * VALUES count and the bind body.
   */
  val __insertionAdapterOfSolriNoShotStatsEntity: EntityInsertionAdapter<SolriNoShotStatsEntity>

  /**
   * Rewrites all 53 columns of the row whose clientShotKey equals the entity's own key. It binds
   * that key twice: once among the SET values and once at placeholder 54 for the WHERE clause.
   */
  val __updateAdapterOfSolriNoShotStatsEntity: EntityDeletionOrUpdateAdapter<SolriNoShotStatsEntity>

  /**
   * Changes only shotTag, for the one row whose clientShotKey is bound at placeholder 2;
   * updateShotTag is its only user.
   */
  val __updateAdapterOfshotTag: SharedSQLiteStatement

  /**
   * Changes only shotNotes, for the row whose clientShotKey is bound at placeholder 2;
   * updateShotNotes binds it.
   */
  val __updateAdapterOfshotNotes: SharedSQLiteStatement

  /**
   * Removes rows by clientShotKey, not by session; deleteShot binds its single argument to that
   * column.
   */
  val __preparedStmtOfdeleteShot: SharedSQLiteStatement

  /**
   * Removes every row that has the bound clientSessionKey, whatever its video columns hold;
   * deleteSessionShots is its only user.
   */
  val __preparedStmtOfdeleteVideoClipsForSession: SharedSQLiteStatement

  /**
   * Sets videoClipPath by clientShotKey; the returned row count tells updateVideoClipPath whether
   * a shot matched.
   */
  val __preparedStmtOfupdateVideoClipPath: SharedSQLiteStatement

  /**
   * Sets videoClipPath by session key and shot number instead of shot key, so several rows change
   * at once if a session repeats a number.
   */
  val __preparedStmtOfupdateVideoClipPathByNumber: SharedSQLiteStatement

  /**
   * Writes the pending-upload flag as 1 or 0 for the row with the bound clientShotKey.
   */
  val __preparedStmtOfsetPendingVideoUpload: SharedSQLiteStatement

  /**
   * Sets videoMediaUUID only where the session key, shot key and shot number all match; a row must
   * satisfy all three conditions.
   */
  val __preparedStmtOfupdateVideoMediaUuid: SharedSQLiteStatement

  /**
   * Sets clubId by clientShotKey, which moves a shot between the per-club aggregates further down.
   */
  val __preparedStmtOfupdateClubId: SharedSQLiteStatement

  /**
   * Building these objects compiles no SQL. Each SharedSQLiteStatement compiles its createQuery
   * text on its first acquire and reuses that compiled statement on later calls, so constructing
   * the DAO does no database work.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfSolriNoShotStatsEntity = object :
        EntityInsertionAdapter<SolriNoShotStatsEntity>(__db) {
      // INSERT OR ABORT: when the new row breaks a key or unique constraint, SQLite aborts this
      // statement and throws instead of replacing the stored row. In insertShots and insertAll the
      // exception skips setTransactionSuccessful, so the whole batch is rolled back.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `training_mode_stats` (`clientShotKey`,`clientSessionKey`,`shotNumber`,`shotId`,`shotType`,`shotTime`,`videoClipPath`,`clubId`,`shotTag`,`shotNotes`,`backswingTime`,`downswingTime`,`videoMediaUUID`,`isPendingVideoUpload`,`userTargetDistance`,`backStrokeLength`,`forwardStrokeLength`,`targetBackswingTime`,`targetDownswingTime`,`targetTempo`,`targetCarryDist`,`targetTotalDist`,`launchAngle`,`launchDirection`,`ballSpeed`,`spinAxis`,`totalSpin`,`spinCalculationType`,`golfBallType`,`impactTime`,`followThroughEndTime`,`endRecordingTime`,`clubHeadSpeed`,`clubAngleFace`,`clubAnglePath`,`attackAngle`,`carryDistance`,`totalDistance`,`smashFactor`,`swingTempo`,`apexHeight`,`carryDeviationAngle`,`carryDeviationDistance`,`totalDeviationAngle`,`totalDeviationDistance`,`backspin`,`sidespin`,`faceToPath`,`targetLineAngle`,`targetDistance`,`temperature`,`humidity`,`airPressure`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Each nullable property is written either as SQL NULL or through the binder that matches
      // its Kotlin type: bindString for text, bindLong for whole numbers and bindDouble for
      // decimals. Index n pairs with the n-th column in createQuery, so moving a line here without
      // moving the column stores values in the wrong columns without any error.
      protected override fun bind(statement: SupportSQLiteStatement,
          entity: SolriNoShotStatsEntity) {
        // The shot key goes to placeholder 1. A null key is written as NULL rather than rejected
        // here, and later lookups with clientShotKey = ? cannot find such a row, because NULL
        // never compares equal in SQL.
        if (entity.clientShotKey == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.clientShotKey!!)
        }
        if (entity.clientSessionKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.clientSessionKey!!)
        }
        if (entity.shotNumber == null) {
          statement.bindNull(3)
        } else {
          // shotNumber is an Int widened to Long, since bindLong is the only integer binder;
          // readers take it back with getInt, so stored values stay within Int range.
          statement.bindLong(3, entity.shotNumber!!.toLong())
        }
        if (entity.shotId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.shotId!!.toLong())
        }
        // The enum is stored as the Short from SolriNoShotTypeEnumConverter.toShort. The
        // readers decode it with fromShort, so the two conversions have to stay paired.
        val _tmpShotType: Short? =
            if (entity.shotType == null) null else SolriNoShotTypeEnumConverter.toShort(entity.shotType!!)
        if (_tmpShotType == null) {
          statement.bindNull(5)
        } else {
          // The converter's Short is widened to Long for binding. Readers call getShort on this
          // column and pass the result to fromShort, so the stored code goes back to the enum.
          statement.bindLong(5, _tmpShotType.toLong())
        }
        if (entity.shotTime == null) {
          statement.bindNull(6)
        } else {
          // shotTime and clubId are already Long properties and bind without conversion; readers
          // use getLong for both.
          statement.bindLong(6, entity.shotTime!!)
        }
        if (entity.videoClipPath == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.videoClipPath!!)
        }
        if (entity.clubId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, entity.clubId!!)
        }
        // The tag uses SolriNoShotTagEnumConverter in both directions: toShort when writing
        // and fromShort in the readers. A null tag is written as NULL, not converted.
        val _tmpShotTag: Short? =
            if (entity.shotTag == null) null else SolriNoShotTagEnumConverter.toShort(entity.shotTag!!)
        if (_tmpShotTag == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpShotTag.toLong())
        }
        if (entity.shotNotes == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.shotNotes!!)
        }
        if (entity.backswingTime == null) {
          statement.bindNull(11)
        } else {
          // backswingTime and downswingTime are Double properties, bound as they are; readers use
          // getDouble, so they come back with the same value.
          statement.bindDouble(11, entity.backswingTime!!)
        }
        if (entity.downswingTime == null) {
          statement.bindNull(12)
        } else {
          statement.bindDouble(12, entity.downswingTime!!)
        }
        if (entity.videoMediaUUID == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, entity.videoMediaUUID!!)
        }
        // The nullable Boolean becomes a nullable Int: true gives 1, false gives 0 and null stays
        // null, so the column has three states. For example, false binds 0 at placeholder 14.
        val _tmp: Int?
        _tmp = if (entity.isPendingVideoUpload == null) null else if (entity.isPendingVideoUpload!!)
            1 else 0
        if (_tmp == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp.toLong())
        }
        if (entity.userTargetDistance == null) {
          statement.bindNull(15)
        } else {
          statement.bindDouble(15, entity.userTargetDistance!!.toDouble())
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
          // targetBackswingTime and targetDownswingTime are Doubles, unlike the Float targets
          // around them, and readers match this with getDouble.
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
        if (entity.spinCalculationType == null) {
          statement.bindNull(28)
        } else {
          // spinCalculationType and golfBallType are plain Strings, stored as text with no
          // converter between the property and the column.
          statement.bindString(28, entity.spinCalculationType!!)
        }
        if (entity.golfBallType == null) {
          statement.bindNull(29)
        } else {
          statement.bindString(29, entity.golfBallType!!)
        }
        if (entity.impactTime == null) {
          statement.bindNull(30)
        } else {
          // impactTime, followThroughEndTime and endRecordingTime are Int properties bound as
          // Long; readers call getInt for each.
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
        if (entity.humidity == null) {
          statement.bindNull(52)
        } else {
          // humidity is the only Int among the weather columns and binds with bindLong, while
          // temperature and airPressure are Floats bound as doubles.
          statement.bindLong(52, entity.humidity!!.toLong())
        }
        if (entity.airPressure == null) {
          statement.bindNull(53)
        } else {
          statement.bindDouble(53, entity.airPressure!!.toDouble())
        }
      }
    }
    // Constructed but not kept: no method of this DAO uses it.
    object : EntityDeletionOrUpdateAdapter<SolriNoShotStatsEntity>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `training_mode_stats` WHERE `clientShotKey` = ?"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: SolriNoShotStatsEntity) {
        if (entity.clientShotKey == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.clientShotKey!!)
        }
      }
    }
    // Full-row update used by updateShot. EntityDeletionOrUpdateAdapter.handle binds and runs it
    // for one entity and returns the number of rows changed.
    this.__updateAdapterOfSolriNoShotStatsEntity = object :
        EntityDeletionOrUpdateAdapter<SolriNoShotStatsEntity>(__db) {
      // UPDATE OR ABORT rewrites every column, including clientShotKey with its current value. A
      // constraint conflict during the update aborts the statement and throws; if no row has the
      // key, nothing changes and no error is raised.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `training_mode_stats` SET `clientShotKey` = ?,`clientSessionKey` = ?,`shotNumber` = ?,`shotId` = ?,`shotType` = ?,`shotTime` = ?,`videoClipPath` = ?,`clubId` = ?,`shotTag` = ?,`shotNotes` = ?,`backswingTime` = ?,`downswingTime` = ?,`videoMediaUUID` = ?,`isPendingVideoUpload` = ?,`userTargetDistance` = ?,`backStrokeLength` = ?,`forwardStrokeLength` = ?,`targetBackswingTime` = ?,`targetDownswingTime` = ?,`targetTempo` = ?,`targetCarryDist` = ?,`targetTotalDist` = ?,`launchAngle` = ?,`launchDirection` = ?,`ballSpeed` = ?,`spinAxis` = ?,`totalSpin` = ?,`spinCalculationType` = ?,`golfBallType` = ?,`impactTime` = ?,`followThroughEndTime` = ?,`endRecordingTime` = ?,`clubHeadSpeed` = ?,`clubAngleFace` = ?,`clubAnglePath` = ?,`attackAngle` = ?,`carryDistance` = ?,`totalDistance` = ?,`smashFactor` = ?,`swingTempo` = ?,`apexHeight` = ?,`carryDeviationAngle` = ?,`carryDeviationDistance` = ?,`totalDeviationAngle` = ?,`totalDeviationDistance` = ?,`backspin` = ?,`sidespin` = ?,`faceToPath` = ?,`targetLineAngle` = ?,`targetDistance` = ?,`temperature` = ?,`humidity` = ?,`airPressure` = ? WHERE `clientShotKey` = ?"

      // Placeholders 1 to 53 repeat the insert binding in the same order, so both bind bodies must
      // change together. Because every column is overwritten, a null property in the entity
      // replaces the stored value with NULL rather than leaving it untouched.
      protected override fun bind(statement: SupportSQLiteStatement,
          entity: SolriNoShotStatsEntity) {
        if (entity.clientShotKey == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.clientShotKey!!)
        }
        if (entity.clientSessionKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.clientSessionKey!!)
        }
        if (entity.shotNumber == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, entity.shotNumber!!.toLong())
        }
        if (entity.shotId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, entity.shotId!!.toLong())
        }
        // The shot type uses the same converter call as the insert binding. Any change to this
        // encoding has to be made in both places, or updated and inserted rows will hold different
        // codes.
        val _tmpShotType: Short? =
            if (entity.shotType == null) null else SolriNoShotTypeEnumConverter.toShort(entity.shotType!!)
        if (_tmpShotType == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpShotType.toLong())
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
        if (entity.clubId == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, entity.clubId!!)
        }
        val _tmpShotTag: Short? =
            if (entity.shotTag == null) null else SolriNoShotTagEnumConverter.toShort(entity.shotTag!!)
        if (_tmpShotTag == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpShotTag.toLong())
        }
        if (entity.shotNotes == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.shotNotes!!)
        }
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
        if (entity.videoMediaUUID == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, entity.videoMediaUUID!!)
        }
        // Same 1, 0 or NULL mapping as the insert. An entity whose isPendingVideoUpload is null
        // writes NULL here and so clears a flag that setPendingVideoUpload stored earlier.
        val _tmp: Int?
        _tmp = if (entity.isPendingVideoUpload == null) null else if (entity.isPendingVideoUpload!!)
            1 else 0
        if (_tmp == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp.toLong())
        }
        if (entity.userTargetDistance == null) {
          statement.bindNull(15)
        } else {
          statement.bindDouble(15, entity.userTargetDistance!!.toDouble())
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
        if (entity.humidity == null) {
          statement.bindNull(52)
        } else {
          statement.bindLong(52, entity.humidity!!.toLong())
        }
        if (entity.airPressure == null) {
          statement.bindNull(53)
        } else {
          statement.bindDouble(53, entity.airPressure!!.toDouble())
        }
        // Placeholder 54 is the WHERE key. It comes from the same entity field as placeholder 1,
        // so this adapter cannot rename a shot: the row is found by the key it already has. A null
        // key binds NULL and updates nothing.
        if (entity.clientShotKey == null) {
          statement.bindNull(54)
        } else {
          statement.bindString(54, entity.clientShotKey!!)
        }
      }
    }
    // Placeholder 1 takes the tag code and placeholder 2 the shot key, in the order updateShotTag
    // binds them.
    this.__updateAdapterOfshotTag = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE training_mode_stats SET shotTag = ? WHERE clientShotKey = ?"
    }
    this.__updateAdapterOfshotNotes = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE training_mode_stats SET shotNotes = ? WHERE clientShotKey = ?"
    }
    // Constructed but not kept: no method of this DAO uses it.
    object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM training_mode_stats"
    }
    // Its single placeholder is compared with clientShotKey, so the argument must be a shot key.
    this.__preparedStmtOfdeleteShot = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM training_mode_stats WHERE clientShotKey = ?"
    }
    this.__preparedStmtOfdeleteVideoClipsForSession = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM training_mode_stats WHERE clientSessionKey = ?"
    }
    this.__preparedStmtOfupdateVideoClipPath = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE training_mode_stats SET videoClipPath = ? WHERE clientShotKey = ?"
    }
    // Three placeholders in order: new path, session key, shot number. updateVideoClipPathByNumber
    // binds them at indexes 1, 2 and 3.
    this.__preparedStmtOfupdateVideoClipPathByNumber = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE training_mode_stats SET videoClipPath = ? WHERE clientSessionKey = ? AND shotNumber = ?"
    }
    this.__preparedStmtOfsetPendingVideoUpload = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE training_mode_stats SET isPendingVideoUpload = ? WHERE clientShotKey = ?"
    }
    // Four placeholders: media id, session key, shot key, shot number. The method that uses it
    // takes its parameters in a different order and rebinds them to these positions.
    this.__preparedStmtOfupdateVideoMediaUuid = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE training_mode_stats SET videoMediaUUID = ? WHERE clientSessionKey = ? AND clientShotKey = ? AND shotNumber = ?"
    }
    this.__preparedStmtOfupdateClubId = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "UPDATE training_mode_stats SET clubId = ? WHERE clientShotKey = ?"
    }
    // Constructed but not kept: no method of this DAO uses it.
    object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String =
          "DELETE FROM training_mode_stats WHERE clientSessionKey = ? AND shotNumber = ?"
    }
  }

  /**
   * Inserts the list inside one transaction. insert(shots) binds and runs the insert statement
   * once per element, and setTransactionSuccessful is reached only after every element is stored,
   * so one failing row leaves none of the list in the table. An empty list opens and commits an
   * empty transaction.
   */
  public override fun insertShots(shots: List<SolriNoShotStatsEntity>) {
    // Throws IllegalStateException when the calling thread carries a suspending Room transaction's
    // context without holding that transaction, so a blocking write cannot slip outside the
    // transaction it was meant to join.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfSolriNoShotStatsEntity.insert(shots)
      // Marks the work for commit; without this call, endTransaction rolls all inserts back.
      __db.setTransactionSuccessful()
    } finally {
      // In finally so the transaction is always closed: it commits after setTransactionSuccessful
      // and rolls back when an insert has thrown.
      __db.endTransaction()
    }
  }

  /**
   * Same transaction and rollback behaviour as insertShots, but for a vararg array; calling it
   * with no arguments inserts nothing.
   */
  public override fun insertAll(vararg shots: SolriNoShotStatsEntity) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertionAdapterOfSolriNoShotStatsEntity.insert(shots)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override suspend fun updateShot(shot: SolriNoShotStatsEntity) {
    // inTransaction true only makes CoroutinesRoom run the callable on Room's transaction
    // dispatcher, or on the current transaction's dispatcher if the caller is already inside one.
    // The transaction itself is opened inside call, and the caller suspends until call returns.
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          // handle returns the count of changed rows, which is 0 when no row has the entity's
          // clientShotKey. The count is dropped, so a missing row is not reported to the caller.
          __updateAdapterOfSolriNoShotStatsEntity.handle(shot)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  public override suspend fun updateShotTag(shotTag: SolriNoShotTagEnum?, shotKey: String?):
      Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // acquire hands out the cached compiled statement, or a fresh one when another call is
      // holding it. A reused statement keeps the bindings of its previous use, which is why both
      // placeholders are bound again below.
      val _stmt: SupportSQLiteStatement = __updateAdapterOfshotTag.acquire()
      var _argIndex: Int = 1
      // The tag is stored as shotTag.value, while the readers decode the column with
      // SolriNoShotTagEnumConverter.fromShort. A null tag writes NULL and clears any stored
      // tag.
      val _tmpShotTag: Short? = if (shotTag == null) null else shotTag.value
      if (_tmpShotTag == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpShotTag.toLong())
      }
      // The shot key goes to placeholder 2 and is compared with clientShotKey; a null key binds
      // NULL and changes no row.
      _argIndex = 2
      if (shotKey == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, shotKey)
      }
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns how many rows changed; this method ignores the count, so an
        // unknown shot key passes silently.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        // Released after endTransaction in the same finally, so the statement returns to the cache
        // even when the update throws. Skipping the release would make every later acquire build
        // and compile a new statement.
        __updateAdapterOfshotTag.release(_stmt)
      }
    }
  })

  public override suspend fun updateShotNotes(notes: String?, shotKey: String?) {
    // Same transaction and statement handling as updateShotTag. A null notes value stores NULL and
    // so erases existing notes rather than keeping them.
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __updateAdapterOfshotNotes.acquire()
        var _argIndex: Int = 1
        if (notes == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, notes)
        }
        _argIndex = 2
        if (shotKey == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, shotKey)
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          __updateAdapterOfshotNotes.release(_stmt)
        }
      }
    })
  }

  public override fun deleteShot(sessionKey: String?) {
    __db.assertNotSuspendingTransaction()
    // The statement is acquired before the transaction starts and released after it ends, so it
    // stays bound for exactly one execution.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfdeleteShot.acquire()
    var _argIndex: Int = 1
    // The parameter named sessionKey is bound to the clientShotKey placeholder, so callers must
    // pass a shot key. Every row with that key is removed; a key that matches nothing deletes
    // nothing and raises no error.
    if (sessionKey == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, sessionKey)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfdeleteShot.release(_stmt)
    }
  }

  /**
   * Deletes every shot of one session inside a transaction. The deleted-row count is not returned,
   * so callers cannot see how many shots were removed or whether the session existed.
   */
  public override fun deleteSessionShots(clientSessionKey: String?) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfdeleteVideoClipsForSession.acquire()
    var _argIndex: Int = 1
    if (clientSessionKey == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, clientSessionKey)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfdeleteVideoClipsForSession.release(_stmt)
    }
  }

  /**
   * Returns the number of rows changed, so 0 tells the caller that no shot had that key or the key
   * was null. A null path clears the column, which also drops the shot from getVideoShotCount.
   */
  public override fun updateVideoClipPath(videoClipPath: String?, shotKey: String?): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfupdateVideoClipPath.acquire()
    var _argIndex: Int = 1
    // Placeholder 1 is the path and placeholder 2 the key, matching the SET-before-WHERE order of
    // the SQL text.
    if (videoClipPath == null) _stmt.bindNull(_argIndex) else _stmt.bindString(_argIndex, videoClipPath)
    _argIndex = 2
    if (shotKey == null) _stmt.bindNull(_argIndex) else _stmt.bindString(_argIndex, shotKey)
    __db.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      // Returning inside try still runs the finally first, so the commit happens and the statement
      // is released before the caller receives the count.
      return _result
    } finally {
      __db.endTransaction()
      __preparedStmtOfupdateVideoClipPath.release(_stmt)
    }
  }

  /**
   * The Int parameter shotKey is bound to the shotNumber placeholder, and sessionKey to
   * clientSessionKey. Every row of that session with that shot number gets the path, and the
   * result counts them; for example, two rows sharing shot number 4 in one session return 2.
   */
  public override fun updateVideoClipPathByNumber(
    shotKey: Int,
    sessionKey: String?,
    videoClipPath: String?
  ): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfupdateVideoClipPathByNumber.acquire()
    var _argIndex: Int = 1
    if (videoClipPath == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, videoClipPath)
    }
    _argIndex = 2
    if (sessionKey == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, sessionKey)
    }
    _argIndex = 3
    // shotKey is a non-null Int, so placeholder 3 always carries a number and is never NULL.
    _stmt.bindLong(_argIndex, shotKey.toLong())
    __db.beginTransaction()
    try {
      // The count is read before setTransactionSuccessful; if the update throws, no count is
      // returned and the transaction rolls back.
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
      __preparedStmtOfupdateVideoClipPathByNumber.release(_stmt)
    }
  }

  /**
   * Binds the media id at 1, the session at 2, the shot key at 3 and the shot number at 4. A null
   * session or shot key matches no row, so nothing changes.
   */
  public override fun updateVideoMediaUuid(
    shotNumber: Int,
    clientSessionKey: String?,
    clientShotKey: String?,
    uuid: String?
  ) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfupdateVideoMediaUuid.acquire()
    var _argIndex: Int = 1
    // uuid goes first because the SET value is placeholder 1; a null uuid clears any stored media
    // id on the matching row.
    if (uuid == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, uuid)
    }
    _argIndex = 2
    if (clientSessionKey == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, clientSessionKey)
    }
    _argIndex = 3
    if (clientShotKey == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, clientShotKey)
    }
    _argIndex = 4
    // The shot number is bound last, as the fourth placeholder, although it is the first parameter
    // of the method.
    _stmt.bindLong(_argIndex, shotNumber.toLong())
    __db.beginTransaction()
    try {
      // The changed-row count is discarded, so a shot that fails any of the three conditions is
      // left unchanged without notice.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfupdateVideoMediaUuid.release(_stmt)
    }
  }

  /**
   * Takes a non-null Boolean, so unlike the full-row writers it always stores 1 or 0 and never
   * NULL; for example, false binds 0 at placeholder 1.
   */
  public override fun setPendingVideoUpload(shotKey: String?, isPendingUpload: Boolean) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfsetPendingVideoUpload.acquire()
    var _argIndex: Int = 1
    val _tmp: Int = if (isPendingUpload) 1 else 0
    _stmt.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 2
    // A null shotKey binds NULL, which matches no row, so the flag is then set nowhere.
    if (shotKey == null) _stmt.bindNull(_argIndex) else _stmt.bindString(_argIndex, shotKey)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfsetPendingVideoUpload.release(_stmt)
    }
  }

  /**
   * The new club id is a non-null Long, so placeholder 1 is never NULL; a null shotKey updates no
   * row.
   */
  public override fun updateClubId(id: Long, shotKey: String?) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfupdateClubId.acquire()
    var _argIndex: Int = 1
    // bindLong takes the Long unchanged; readers recover it with getLong into the clubId property.
    _stmt.bindLong(_argIndex, id)
    _argIndex = 2
    if (shotKey == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, shotKey)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfupdateClubId.release(_stmt)
    }
  }

  /**
   * Returns the first row matching both keys, or null when none does. A null argument binds NULL,
   * and since NULL is not equal to anything in SQL, the method then returns null.
   */
  public override fun getShot(sessionKey: String?, shotKey: String?):
      SolriNoShotStatsEntity? {
    val _sql: String = "SELECT * FROM training_mode_stats WHERE clientSessionKey = ? AND clientShotKey = ?"
    // Takes a pooled query object sized for two arguments. It is released in the finally block
    // below and must not be used after that.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (sessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sessionKey)
    }
    _argIndex = 2
    if (shotKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, shotKey)
    }
    // Checked after binding; RoomSQLiteQuery holds its bindings in memory, so no database work has
    // happened before this check.
    __db.assertNotSuspendingTransaction()
    // No cancellation signal and no copying of the cursor: the caller's thread reads rows straight
    // from the live cursor, which stays open until the finally closes it.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Columns are looked up by name, so their position in SELECT * does not matter. A column
      // missing from the table throws IllegalArgumentException here, before any row is read.
      val _cursorIndexOfClientShotKey: Int = getColumnIndexOrThrow(_cursor, "clientShotKey")
      val _cursorIndexOfClientSessionKey: Int = getColumnIndexOrThrow(_cursor, "clientSessionKey")
      val _cursorIndexOfShotNumber: Int = getColumnIndexOrThrow(_cursor, "shotNumber")
      val _cursorIndexOfShotId: Int = getColumnIndexOrThrow(_cursor, "shotId")
      val _cursorIndexOfShotType: Int = getColumnIndexOrThrow(_cursor, "shotType")
      val _cursorIndexOfShotTime: Int = getColumnIndexOrThrow(_cursor, "shotTime")
      val _cursorIndexOfVideoClipPath: Int = getColumnIndexOrThrow(_cursor, "videoClipPath")
      val _cursorIndexOfClubId: Int = getColumnIndexOrThrow(_cursor, "clubId")
      val _cursorIndexOfShotTag: Int = getColumnIndexOrThrow(_cursor, "shotTag")
      val _cursorIndexOfShotNotes: Int = getColumnIndexOrThrow(_cursor, "shotNotes")
      val _cursorIndexOfBackswingTime: Int = getColumnIndexOrThrow(_cursor, "backswingTime")
      val _cursorIndexOfDownswingTime: Int = getColumnIndexOrThrow(_cursor, "downswingTime")
      val _cursorIndexOfVideoMediaUUID: Int = getColumnIndexOrThrow(_cursor, "videoMediaUUID")
      val _cursorIndexOfIsPendingVideoUpload: Int = getColumnIndexOrThrow(_cursor,
          "isPendingVideoUpload")
      val _cursorIndexOfUserTargetDistance: Int = getColumnIndexOrThrow(_cursor,
          "userTargetDistance")
      val _cursorIndexOfBackStrokeLength: Int = getColumnIndexOrThrow(_cursor, "backStrokeLength")
      val _cursorIndexOfForwardStrokeLength: Int = getColumnIndexOrThrow(_cursor,
          "forwardStrokeLength")
      val _cursorIndexOfTargetBackswingTime: Int = getColumnIndexOrThrow(_cursor,
          "targetBackswingTime")
      val _cursorIndexOfTargetDownswingTime: Int = getColumnIndexOrThrow(_cursor,
          "targetDownswingTime")
      val _cursorIndexOfTargetTempo: Int = getColumnIndexOrThrow(_cursor, "targetTempo")
      val _cursorIndexOfTargetCarryDist: Int = getColumnIndexOrThrow(_cursor, "targetCarryDist")
      val _cursorIndexOfTargetTotalDist: Int = getColumnIndexOrThrow(_cursor, "targetTotalDist")
      val _cursorIndexOfLaunchAngle: Int = getColumnIndexOrThrow(_cursor, "launchAngle")
      val _cursorIndexOfLaunchDirection: Int = getColumnIndexOrThrow(_cursor, "launchDirection")
      val _cursorIndexOfBallSpeed: Int = getColumnIndexOrThrow(_cursor, "ballSpeed")
      val _cursorIndexOfSpinAxis: Int = getColumnIndexOrThrow(_cursor, "spinAxis")
      val _cursorIndexOfTotalSpin: Int = getColumnIndexOrThrow(_cursor, "totalSpin")
      val _cursorIndexOfSpinCalculationType: Int = getColumnIndexOrThrow(_cursor,
          "spinCalculationType")
      val _cursorIndexOfGolfBallType: Int = getColumnIndexOrThrow(_cursor, "golfBallType")
      val _cursorIndexOfImpactTime: Int = getColumnIndexOrThrow(_cursor, "impactTime")
      val _cursorIndexOfFollowThroughEndTime: Int = getColumnIndexOrThrow(_cursor,
          "followThroughEndTime")
      val _cursorIndexOfEndRecordingTime: Int = getColumnIndexOrThrow(_cursor, "endRecordingTime")
      val _cursorIndexOfClubHeadSpeed: Int = getColumnIndexOrThrow(_cursor, "clubHeadSpeed")
      val _cursorIndexOfClubAngleFace: Int = getColumnIndexOrThrow(_cursor, "clubAngleFace")
      val _cursorIndexOfClubAnglePath: Int = getColumnIndexOrThrow(_cursor, "clubAnglePath")
      val _cursorIndexOfAttackAngle: Int = getColumnIndexOrThrow(_cursor, "attackAngle")
      val _cursorIndexOfCarryDistance: Int = getColumnIndexOrThrow(_cursor, "carryDistance")
      val _cursorIndexOfTotalDistance: Int = getColumnIndexOrThrow(_cursor, "totalDistance")
      val _cursorIndexOfSmashFactor: Int = getColumnIndexOrThrow(_cursor, "smashFactor")
      val _cursorIndexOfSwingTempo: Int = getColumnIndexOrThrow(_cursor, "swingTempo")
      val _cursorIndexOfApexHeight: Int = getColumnIndexOrThrow(_cursor, "apexHeight")
      val _cursorIndexOfCarryDeviationAngle: Int = getColumnIndexOrThrow(_cursor,
          "carryDeviationAngle")
      val _cursorIndexOfCarryDeviationDistance: Int = getColumnIndexOrThrow(_cursor,
          "carryDeviationDistance")
      val _cursorIndexOfTotalDeviationAngle: Int = getColumnIndexOrThrow(_cursor,
          "totalDeviationAngle")
      val _cursorIndexOfTotalDeviationDistance: Int = getColumnIndexOrThrow(_cursor,
          "totalDeviationDistance")
      val _cursorIndexOfBackspin: Int = getColumnIndexOrThrow(_cursor, "backspin")
      val _cursorIndexOfSidespin: Int = getColumnIndexOrThrow(_cursor, "sidespin")
      val _cursorIndexOfFaceToPath: Int = getColumnIndexOrThrow(_cursor, "faceToPath")
      val _cursorIndexOfTargetLineAngle: Int = getColumnIndexOrThrow(_cursor, "targetLineAngle")
      val _cursorIndexOfTargetDistance: Int = getColumnIndexOrThrow(_cursor, "targetDistance")
      val _cursorIndexOfTemperature: Int = getColumnIndexOrThrow(_cursor, "temperature")
      val _cursorIndexOfHumidity: Int = getColumnIndexOrThrow(_cursor, "humidity")
      val _cursorIndexOfAirPressure: Int = getColumnIndexOrThrow(_cursor, "airPressure")
      val _result: SolriNoShotStatsEntity?
      if (_cursor.moveToFirst()) {
        val _tmpClientShotKey: String?
        if (_cursor.isNull(_cursorIndexOfClientShotKey)) {
          _tmpClientShotKey = null
        } else {
          _tmpClientShotKey = _cursor.getString(_cursorIndexOfClientShotKey)
        }
        val _tmpClientSessionKey: String?
        if (_cursor.isNull(_cursorIndexOfClientSessionKey)) {
          _tmpClientSessionKey = null
        } else {
          _tmpClientSessionKey = _cursor.getString(_cursorIndexOfClientSessionKey)
        }
        val _tmpShotNumber: Int?
        if (_cursor.isNull(_cursorIndexOfShotNumber)) {
          _tmpShotNumber = null
        } else {
          _tmpShotNumber = _cursor.getInt(_cursorIndexOfShotNumber)
        }
        val _tmpShotId: Int?
        if (_cursor.isNull(_cursorIndexOfShotId)) {
          _tmpShotId = null
        } else {
          _tmpShotId = _cursor.getInt(_cursorIndexOfShotId)
        }
        // shotType is read as a nullable Short first, so a NULL column skips the converter and
        // gives a null enum.
        val _tmpShotType: SolriNoShotTypeEnum?
        val _tmp: Short?
        if (_cursor.isNull(_cursorIndexOfShotType)) {
          _tmp = null
        } else {
          _tmp = _cursor.getShort(_cursorIndexOfShotType)
        }
        // fromShort turns the stored code back into the enum; what happens for a code it does not
        // know is decided inside the converter.
        _tmpShotType = if (_tmp == null) null else SolriNoShotTypeEnumConverter.fromShort(_tmp)
        val _tmpShotTime: Long?
        if (_cursor.isNull(_cursorIndexOfShotTime)) {
          _tmpShotTime = null
        } else {
          _tmpShotTime = _cursor.getLong(_cursorIndexOfShotTime)
        }
        val _tmpVideoClipPath: String?
        if (_cursor.isNull(_cursorIndexOfVideoClipPath)) {
          _tmpVideoClipPath = null
        } else {
          _tmpVideoClipPath = _cursor.getString(_cursorIndexOfVideoClipPath)
        }
        val _tmpClubId: Long?
        if (_cursor.isNull(_cursorIndexOfClubId)) {
          _tmpClubId = null
        } else {
          _tmpClubId = _cursor.getLong(_cursorIndexOfClubId)
        }
        val _tmpShotTag: SolriNoShotTagEnum?
        val _tmp_1: Short?
        if (_cursor.isNull(_cursorIndexOfShotTag)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getShort(_cursorIndexOfShotTag)
        }
        _tmpShotTag = if (_tmp_1 == null) null else SolriNoShotTagEnumConverter.fromShort(_tmp_1)
        val _tmpShotNotes: String?
        if (_cursor.isNull(_cursorIndexOfShotNotes)) {
          _tmpShotNotes = null
        } else {
          _tmpShotNotes = _cursor.getString(_cursorIndexOfShotNotes)
        }
        val _tmpBackswingTime: Double?
        if (_cursor.isNull(_cursorIndexOfBackswingTime)) {
          _tmpBackswingTime = null
        } else {
          _tmpBackswingTime = _cursor.getDouble(_cursorIndexOfBackswingTime)
        }
        val _tmpDownswingTime: Double?
        if (_cursor.isNull(_cursorIndexOfDownswingTime)) {
          _tmpDownswingTime = null
        } else {
          _tmpDownswingTime = _cursor.getDouble(_cursorIndexOfDownswingTime)
        }
        val _tmpVideoMediaUUID: String?
        if (_cursor.isNull(_cursorIndexOfVideoMediaUUID)) {
          _tmpVideoMediaUUID = null
        } else {
          _tmpVideoMediaUUID = _cursor.getString(_cursorIndexOfVideoMediaUUID)
        }
        // The flag is read as an Int before it becomes a Boolean, keeping NULL apart from 0.
        val _tmpIsPendingVideoUpload: Boolean?
        val _tmp_2: Int?
        if (_cursor.isNull(_cursorIndexOfIsPendingVideoUpload)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPendingVideoUpload)
        }
        // Any non-zero value reads as true, so a stored 2 would come back as true; 0 reads false
        // and NULL stays null.
        _tmpIsPendingVideoUpload = if (_tmp_2 == null) null else _tmp_2 != 0
        val _tmpUserTargetDistance: Float?
        if (_cursor.isNull(_cursorIndexOfUserTargetDistance)) {
          _tmpUserTargetDistance = null
        } else {
          _tmpUserTargetDistance = _cursor.getFloat(_cursorIndexOfUserTargetDistance)
        }
        val _tmpBackStrokeLength: Float?
        if (_cursor.isNull(_cursorIndexOfBackStrokeLength)) {
          _tmpBackStrokeLength = null
        } else {
          _tmpBackStrokeLength = _cursor.getFloat(_cursorIndexOfBackStrokeLength)
        }
        val _tmpForwardStrokeLength: Float?
        if (_cursor.isNull(_cursorIndexOfForwardStrokeLength)) {
          _tmpForwardStrokeLength = null
        } else {
          _tmpForwardStrokeLength = _cursor.getFloat(_cursorIndexOfForwardStrokeLength)
        }
        val _tmpTargetBackswingTime: Double?
        if (_cursor.isNull(_cursorIndexOfTargetBackswingTime)) {
          _tmpTargetBackswingTime = null
        } else {
          _tmpTargetBackswingTime = _cursor.getDouble(_cursorIndexOfTargetBackswingTime)
        }
        val _tmpTargetDownswingTime: Double?
        if (_cursor.isNull(_cursorIndexOfTargetDownswingTime)) {
          _tmpTargetDownswingTime = null
        } else {
          _tmpTargetDownswingTime = _cursor.getDouble(_cursorIndexOfTargetDownswingTime)
        }
        val _tmpTargetTempo: Float?
        if (_cursor.isNull(_cursorIndexOfTargetTempo)) {
          _tmpTargetTempo = null
        } else {
          _tmpTargetTempo = _cursor.getFloat(_cursorIndexOfTargetTempo)
        }
        val _tmpTargetCarryDist: Float?
        if (_cursor.isNull(_cursorIndexOfTargetCarryDist)) {
          _tmpTargetCarryDist = null
        } else {
          _tmpTargetCarryDist = _cursor.getFloat(_cursorIndexOfTargetCarryDist)
        }
        val _tmpTargetTotalDist: Float?
        if (_cursor.isNull(_cursorIndexOfTargetTotalDist)) {
          _tmpTargetTotalDist = null
        } else {
          _tmpTargetTotalDist = _cursor.getFloat(_cursorIndexOfTargetTotalDist)
        }
        val _tmpLaunchAngle: Float?
        if (_cursor.isNull(_cursorIndexOfLaunchAngle)) {
          _tmpLaunchAngle = null
        } else {
          _tmpLaunchAngle = _cursor.getFloat(_cursorIndexOfLaunchAngle)
        }
        val _tmpLaunchDirection: Float?
        if (_cursor.isNull(_cursorIndexOfLaunchDirection)) {
          _tmpLaunchDirection = null
        } else {
          _tmpLaunchDirection = _cursor.getFloat(_cursorIndexOfLaunchDirection)
        }
        val _tmpBallSpeed: Float?
        if (_cursor.isNull(_cursorIndexOfBallSpeed)) {
          _tmpBallSpeed = null
        } else {
          _tmpBallSpeed = _cursor.getFloat(_cursorIndexOfBallSpeed)
        }
        val _tmpSpinAxis: Float?
        if (_cursor.isNull(_cursorIndexOfSpinAxis)) {
          _tmpSpinAxis = null
        } else {
          _tmpSpinAxis = _cursor.getFloat(_cursorIndexOfSpinAxis)
        }
        val _tmpTotalSpin: Float?
        if (_cursor.isNull(_cursorIndexOfTotalSpin)) {
          _tmpTotalSpin = null
        } else {
          _tmpTotalSpin = _cursor.getFloat(_cursorIndexOfTotalSpin)
        }
        val _tmpSpinCalculationType: String?
        if (_cursor.isNull(_cursorIndexOfSpinCalculationType)) {
          _tmpSpinCalculationType = null
        } else {
          _tmpSpinCalculationType = _cursor.getString(_cursorIndexOfSpinCalculationType)
        }
        val _tmpGolfBallType: String?
        if (_cursor.isNull(_cursorIndexOfGolfBallType)) {
          _tmpGolfBallType = null
        } else {
          _tmpGolfBallType = _cursor.getString(_cursorIndexOfGolfBallType)
        }
        // The three timing columns use getInt to match their Int properties.
        val _tmpImpactTime: Int?
        if (_cursor.isNull(_cursorIndexOfImpactTime)) {
          _tmpImpactTime = null
        } else {
          _tmpImpactTime = _cursor.getInt(_cursorIndexOfImpactTime)
        }
        val _tmpFollowThroughEndTime: Int?
        if (_cursor.isNull(_cursorIndexOfFollowThroughEndTime)) {
          _tmpFollowThroughEndTime = null
        } else {
          _tmpFollowThroughEndTime = _cursor.getInt(_cursorIndexOfFollowThroughEndTime)
        }
        val _tmpEndRecordingTime: Int?
        if (_cursor.isNull(_cursorIndexOfEndRecordingTime)) {
          _tmpEndRecordingTime = null
        } else {
          _tmpEndRecordingTime = _cursor.getInt(_cursorIndexOfEndRecordingTime)
        }
        val _tmpClubHeadSpeed: Float?
        if (_cursor.isNull(_cursorIndexOfClubHeadSpeed)) {
          _tmpClubHeadSpeed = null
        } else {
          _tmpClubHeadSpeed = _cursor.getFloat(_cursorIndexOfClubHeadSpeed)
        }
        val _tmpClubAngleFace: Float?
        if (_cursor.isNull(_cursorIndexOfClubAngleFace)) {
          _tmpClubAngleFace = null
        } else {
          _tmpClubAngleFace = _cursor.getFloat(_cursorIndexOfClubAngleFace)
        }
        val _tmpClubAnglePath: Float?
        if (_cursor.isNull(_cursorIndexOfClubAnglePath)) {
          _tmpClubAnglePath = null
        } else {
          _tmpClubAnglePath = _cursor.getFloat(_cursorIndexOfClubAnglePath)
        }
        val _tmpAttackAngle: Float?
        if (_cursor.isNull(_cursorIndexOfAttackAngle)) {
          _tmpAttackAngle = null
        } else {
          _tmpAttackAngle = _cursor.getFloat(_cursorIndexOfAttackAngle)
        }
        val _tmpCarryDistance: Float?
        if (_cursor.isNull(_cursorIndexOfCarryDistance)) {
          _tmpCarryDistance = null
        } else {
          _tmpCarryDistance = _cursor.getFloat(_cursorIndexOfCarryDistance)
        }
        val _tmpTotalDistance: Float?
        if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
          _tmpTotalDistance = null
        } else {
          _tmpTotalDistance = _cursor.getFloat(_cursorIndexOfTotalDistance)
        }
        val _tmpSmashFactor: Float?
        if (_cursor.isNull(_cursorIndexOfSmashFactor)) {
          _tmpSmashFactor = null
        } else {
          _tmpSmashFactor = _cursor.getFloat(_cursorIndexOfSmashFactor)
        }
        val _tmpSwingTempo: Float?
        if (_cursor.isNull(_cursorIndexOfSwingTempo)) {
          _tmpSwingTempo = null
        } else {
          _tmpSwingTempo = _cursor.getFloat(_cursorIndexOfSwingTempo)
        }
        val _tmpApexHeight: Float?
        if (_cursor.isNull(_cursorIndexOfApexHeight)) {
          _tmpApexHeight = null
        } else {
          _tmpApexHeight = _cursor.getFloat(_cursorIndexOfApexHeight)
        }
        val _tmpCarryDeviationAngle: Float?
        if (_cursor.isNull(_cursorIndexOfCarryDeviationAngle)) {
          _tmpCarryDeviationAngle = null
        } else {
          _tmpCarryDeviationAngle = _cursor.getFloat(_cursorIndexOfCarryDeviationAngle)
        }
        val _tmpCarryDeviationDistance: Float?
        if (_cursor.isNull(_cursorIndexOfCarryDeviationDistance)) {
          _tmpCarryDeviationDistance = null
        } else {
          _tmpCarryDeviationDistance = _cursor.getFloat(_cursorIndexOfCarryDeviationDistance)
        }
        val _tmpTotalDeviationAngle: Float?
        if (_cursor.isNull(_cursorIndexOfTotalDeviationAngle)) {
          _tmpTotalDeviationAngle = null
        } else {
          _tmpTotalDeviationAngle = _cursor.getFloat(_cursorIndexOfTotalDeviationAngle)
        }
        val _tmpTotalDeviationDistance: Float?
        if (_cursor.isNull(_cursorIndexOfTotalDeviationDistance)) {
          _tmpTotalDeviationDistance = null
        } else {
          _tmpTotalDeviationDistance = _cursor.getFloat(_cursorIndexOfTotalDeviationDistance)
        }
        val _tmpBackspin: Float?
        if (_cursor.isNull(_cursorIndexOfBackspin)) {
          _tmpBackspin = null
        } else {
          _tmpBackspin = _cursor.getFloat(_cursorIndexOfBackspin)
        }
        val _tmpSidespin: Float?
        if (_cursor.isNull(_cursorIndexOfSidespin)) {
          _tmpSidespin = null
        } else {
          _tmpSidespin = _cursor.getFloat(_cursorIndexOfSidespin)
        }
        val _tmpFaceToPath: Float?
        if (_cursor.isNull(_cursorIndexOfFaceToPath)) {
          _tmpFaceToPath = null
        } else {
          _tmpFaceToPath = _cursor.getFloat(_cursorIndexOfFaceToPath)
        }
        val _tmpTargetLineAngle: Float?
        if (_cursor.isNull(_cursorIndexOfTargetLineAngle)) {
          _tmpTargetLineAngle = null
        } else {
          _tmpTargetLineAngle = _cursor.getFloat(_cursorIndexOfTargetLineAngle)
        }
        val _tmpTargetDistance: Float?
        if (_cursor.isNull(_cursorIndexOfTargetDistance)) {
          _tmpTargetDistance = null
        } else {
          _tmpTargetDistance = _cursor.getFloat(_cursorIndexOfTargetDistance)
        }
        val _tmpTemperature: Float?
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature)
        }
        // humidity is read with getInt, matching the bindLong of an Int on the write side.
        val _tmpHumidity: Int?
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _tmpHumidity = null
        } else {
          _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity)
        }
        val _tmpAirPressure: Float?
        if (_cursor.isNull(_cursorIndexOfAirPressure)) {
          _tmpAirPressure = null
        } else {
          _tmpAirPressure = _cursor.getFloat(_cursorIndexOfAirPressure)
        }
        // Both keys passed the WHERE equality, so neither can be NULL in this row and the !!
        // checks cannot fail here. The other arguments pass through as nullable values, in the
        // constructor's parameter order.
        _result = SolriNoShotStatsEntity(_tmpClientShotKey!!,_tmpClientSessionKey!!,_tmpShotNumber,_tmpShotId,_tmpShotType,_tmpShotTime,_tmpVideoClipPath,_tmpClubId,_tmpShotTag,_tmpShotNotes,_tmpBackswingTime,_tmpDownswingTime,_tmpVideoMediaUUID,_tmpIsPendingVideoUpload,_tmpUserTargetDistance,_tmpBackStrokeLength,_tmpForwardStrokeLength,_tmpTargetBackswingTime,_tmpTargetDownswingTime,_tmpTargetTempo,_tmpTargetCarryDist,_tmpTargetTotalDist,_tmpLaunchAngle,_tmpLaunchDirection,_tmpBallSpeed,_tmpSpinAxis,_tmpTotalSpin,_tmpSpinCalculationType,_tmpGolfBallType,_tmpImpactTime,_tmpFollowThroughEndTime,_tmpEndRecordingTime,_tmpClubHeadSpeed,_tmpClubAngleFace,_tmpClubAnglePath,_tmpAttackAngle,_tmpCarryDistance,_tmpTotalDistance,_tmpSmashFactor,_tmpSwingTempo,_tmpApexHeight,_tmpCarryDeviationAngle,_tmpCarryDeviationDistance,_tmpTotalDeviationAngle,_tmpTotalDeviationDistance,_tmpBackspin,_tmpSidespin,_tmpFaceToPath,_tmpTargetLineAngle,_tmpTargetDistance,_tmpTemperature,_tmpHumidity,_tmpAirPressure)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closing the cursor and then releasing the query happens even when a read throws; release
      // puts the query object back into a shared pool, so it has to come last.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the session's row with the highest shotNumber: for shot numbers 1, 2 and 5 it returns
   * shot 5. SQLite sorts NULL lowest, so in DESC order a row with a NULL shotNumber is chosen only
   * when no row of the session has a number. Returns null for an empty session.
   */
  public override fun getLastShot(sessionKey: String?): SolriNoShotStatsEntity? {
    // limit 1 makes the cursor hold at most one row, so moveToFirst below reads the whole answer.
    val _sql: String = "SELECT * FROM training_mode_stats WHERE clientSessionKey = ? ORDER BY shotNumber DESC limit 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (sessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sessionKey)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indexes are looked up again on each call because every query produces a fresh
      // cursor.
      val _cursorIndexOfClientShotKey: Int = getColumnIndexOrThrow(_cursor, "clientShotKey")
      val _cursorIndexOfClientSessionKey: Int = getColumnIndexOrThrow(_cursor, "clientSessionKey")
      val _cursorIndexOfShotNumber: Int = getColumnIndexOrThrow(_cursor, "shotNumber")
      val _cursorIndexOfShotId: Int = getColumnIndexOrThrow(_cursor, "shotId")
      val _cursorIndexOfShotType: Int = getColumnIndexOrThrow(_cursor, "shotType")
      val _cursorIndexOfShotTime: Int = getColumnIndexOrThrow(_cursor, "shotTime")
      val _cursorIndexOfVideoClipPath: Int = getColumnIndexOrThrow(_cursor, "videoClipPath")
      val _cursorIndexOfClubId: Int = getColumnIndexOrThrow(_cursor, "clubId")
      val _cursorIndexOfShotTag: Int = getColumnIndexOrThrow(_cursor, "shotTag")
      val _cursorIndexOfShotNotes: Int = getColumnIndexOrThrow(_cursor, "shotNotes")
      val _cursorIndexOfBackswingTime: Int = getColumnIndexOrThrow(_cursor, "backswingTime")
      val _cursorIndexOfDownswingTime: Int = getColumnIndexOrThrow(_cursor, "downswingTime")
      val _cursorIndexOfVideoMediaUUID: Int = getColumnIndexOrThrow(_cursor, "videoMediaUUID")
      val _cursorIndexOfIsPendingVideoUpload: Int = getColumnIndexOrThrow(_cursor,
          "isPendingVideoUpload")
      val _cursorIndexOfUserTargetDistance: Int = getColumnIndexOrThrow(_cursor,
          "userTargetDistance")
      val _cursorIndexOfBackStrokeLength: Int = getColumnIndexOrThrow(_cursor, "backStrokeLength")
      val _cursorIndexOfForwardStrokeLength: Int = getColumnIndexOrThrow(_cursor,
          "forwardStrokeLength")
      val _cursorIndexOfTargetBackswingTime: Int = getColumnIndexOrThrow(_cursor,
          "targetBackswingTime")
      val _cursorIndexOfTargetDownswingTime: Int = getColumnIndexOrThrow(_cursor,
          "targetDownswingTime")
      val _cursorIndexOfTargetTempo: Int = getColumnIndexOrThrow(_cursor, "targetTempo")
      val _cursorIndexOfTargetCarryDist: Int = getColumnIndexOrThrow(_cursor, "targetCarryDist")
      val _cursorIndexOfTargetTotalDist: Int = getColumnIndexOrThrow(_cursor, "targetTotalDist")
      val _cursorIndexOfLaunchAngle: Int = getColumnIndexOrThrow(_cursor, "launchAngle")
      val _cursorIndexOfLaunchDirection: Int = getColumnIndexOrThrow(_cursor, "launchDirection")
      val _cursorIndexOfBallSpeed: Int = getColumnIndexOrThrow(_cursor, "ballSpeed")
      val _cursorIndexOfSpinAxis: Int = getColumnIndexOrThrow(_cursor, "spinAxis")
      val _cursorIndexOfTotalSpin: Int = getColumnIndexOrThrow(_cursor, "totalSpin")
      val _cursorIndexOfSpinCalculationType: Int = getColumnIndexOrThrow(_cursor,
          "spinCalculationType")
      val _cursorIndexOfGolfBallType: Int = getColumnIndexOrThrow(_cursor, "golfBallType")
      val _cursorIndexOfImpactTime: Int = getColumnIndexOrThrow(_cursor, "impactTime")
      val _cursorIndexOfFollowThroughEndTime: Int = getColumnIndexOrThrow(_cursor,
          "followThroughEndTime")
      val _cursorIndexOfEndRecordingTime: Int = getColumnIndexOrThrow(_cursor, "endRecordingTime")
      val _cursorIndexOfClubHeadSpeed: Int = getColumnIndexOrThrow(_cursor, "clubHeadSpeed")
      val _cursorIndexOfClubAngleFace: Int = getColumnIndexOrThrow(_cursor, "clubAngleFace")
      val _cursorIndexOfClubAnglePath: Int = getColumnIndexOrThrow(_cursor, "clubAnglePath")
      val _cursorIndexOfAttackAngle: Int = getColumnIndexOrThrow(_cursor, "attackAngle")
      val _cursorIndexOfCarryDistance: Int = getColumnIndexOrThrow(_cursor, "carryDistance")
      val _cursorIndexOfTotalDistance: Int = getColumnIndexOrThrow(_cursor, "totalDistance")
      val _cursorIndexOfSmashFactor: Int = getColumnIndexOrThrow(_cursor, "smashFactor")
      val _cursorIndexOfSwingTempo: Int = getColumnIndexOrThrow(_cursor, "swingTempo")
      val _cursorIndexOfApexHeight: Int = getColumnIndexOrThrow(_cursor, "apexHeight")
      val _cursorIndexOfCarryDeviationAngle: Int = getColumnIndexOrThrow(_cursor,
          "carryDeviationAngle")
      val _cursorIndexOfCarryDeviationDistance: Int = getColumnIndexOrThrow(_cursor,
          "carryDeviationDistance")
      val _cursorIndexOfTotalDeviationAngle: Int = getColumnIndexOrThrow(_cursor,
          "totalDeviationAngle")
      val _cursorIndexOfTotalDeviationDistance: Int = getColumnIndexOrThrow(_cursor,
          "totalDeviationDistance")
      val _cursorIndexOfBackspin: Int = getColumnIndexOrThrow(_cursor, "backspin")
      val _cursorIndexOfSidespin: Int = getColumnIndexOrThrow(_cursor, "sidespin")
      val _cursorIndexOfFaceToPath: Int = getColumnIndexOrThrow(_cursor, "faceToPath")
      val _cursorIndexOfTargetLineAngle: Int = getColumnIndexOrThrow(_cursor, "targetLineAngle")
      val _cursorIndexOfTargetDistance: Int = getColumnIndexOrThrow(_cursor, "targetDistance")
      val _cursorIndexOfTemperature: Int = getColumnIndexOrThrow(_cursor, "temperature")
      val _cursorIndexOfHumidity: Int = getColumnIndexOrThrow(_cursor, "humidity")
      val _cursorIndexOfAirPressure: Int = getColumnIndexOrThrow(_cursor, "airPressure")
      val _result: SolriNoShotStatsEntity?
      if (_cursor.moveToFirst()) {
        val _tmpClientShotKey: String?
        if (_cursor.isNull(_cursorIndexOfClientShotKey)) {
          _tmpClientShotKey = null
        } else {
          _tmpClientShotKey = _cursor.getString(_cursorIndexOfClientShotKey)
        }
        val _tmpClientSessionKey: String?
        if (_cursor.isNull(_cursorIndexOfClientSessionKey)) {
          _tmpClientSessionKey = null
        } else {
          _tmpClientSessionKey = _cursor.getString(_cursorIndexOfClientSessionKey)
        }
        val _tmpShotNumber: Int?
        if (_cursor.isNull(_cursorIndexOfShotNumber)) {
          _tmpShotNumber = null
        } else {
          _tmpShotNumber = _cursor.getInt(_cursorIndexOfShotNumber)
        }
        val _tmpShotId: Int?
        if (_cursor.isNull(_cursorIndexOfShotId)) {
          _tmpShotId = null
        } else {
          _tmpShotId = _cursor.getInt(_cursorIndexOfShotId)
        }
        val _tmpShotType: SolriNoShotTypeEnum?
        val _tmp: Short?
        if (_cursor.isNull(_cursorIndexOfShotType)) {
          _tmp = null
        } else {
          _tmp = _cursor.getShort(_cursorIndexOfShotType)
        }
        _tmpShotType = if (_tmp == null) null else SolriNoShotTypeEnumConverter.fromShort(_tmp)
        val _tmpShotTime: Long?
        if (_cursor.isNull(_cursorIndexOfShotTime)) {
          _tmpShotTime = null
        } else {
          _tmpShotTime = _cursor.getLong(_cursorIndexOfShotTime)
        }
        val _tmpVideoClipPath: String?
        if (_cursor.isNull(_cursorIndexOfVideoClipPath)) {
          _tmpVideoClipPath = null
        } else {
          _tmpVideoClipPath = _cursor.getString(_cursorIndexOfVideoClipPath)
        }
        val _tmpClubId: Long?
        if (_cursor.isNull(_cursorIndexOfClubId)) {
          _tmpClubId = null
        } else {
          _tmpClubId = _cursor.getLong(_cursorIndexOfClubId)
        }
        val _tmpShotTag: SolriNoShotTagEnum?
        val _tmp_1: Short?
        if (_cursor.isNull(_cursorIndexOfShotTag)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getShort(_cursorIndexOfShotTag)
        }
        _tmpShotTag = if (_tmp_1 == null) null else SolriNoShotTagEnumConverter.fromShort(_tmp_1)
        val _tmpShotNotes: String?
        if (_cursor.isNull(_cursorIndexOfShotNotes)) {
          _tmpShotNotes = null
        } else {
          _tmpShotNotes = _cursor.getString(_cursorIndexOfShotNotes)
        }
        val _tmpBackswingTime: Double?
        if (_cursor.isNull(_cursorIndexOfBackswingTime)) {
          _tmpBackswingTime = null
        } else {
          _tmpBackswingTime = _cursor.getDouble(_cursorIndexOfBackswingTime)
        }
        val _tmpDownswingTime: Double?
        if (_cursor.isNull(_cursorIndexOfDownswingTime)) {
          _tmpDownswingTime = null
        } else {
          _tmpDownswingTime = _cursor.getDouble(_cursorIndexOfDownswingTime)
        }
        val _tmpVideoMediaUUID: String?
        if (_cursor.isNull(_cursorIndexOfVideoMediaUUID)) {
          _tmpVideoMediaUUID = null
        } else {
          _tmpVideoMediaUUID = _cursor.getString(_cursorIndexOfVideoMediaUUID)
        }
        val _tmpIsPendingVideoUpload: Boolean?
        val _tmp_2: Int?
        if (_cursor.isNull(_cursorIndexOfIsPendingVideoUpload)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPendingVideoUpload)
        }
        // 0 becomes false and any other stored integer true, the same rule as in getShot.
        _tmpIsPendingVideoUpload = if (_tmp_2 == null) null else _tmp_2 != 0
        val _tmpUserTargetDistance: Float?
        if (_cursor.isNull(_cursorIndexOfUserTargetDistance)) {
          _tmpUserTargetDistance = null
        } else {
          _tmpUserTargetDistance = _cursor.getFloat(_cursorIndexOfUserTargetDistance)
        }
        val _tmpBackStrokeLength: Float?
        if (_cursor.isNull(_cursorIndexOfBackStrokeLength)) {
          _tmpBackStrokeLength = null
        } else {
          _tmpBackStrokeLength = _cursor.getFloat(_cursorIndexOfBackStrokeLength)
        }
        val _tmpForwardStrokeLength: Float?
        if (_cursor.isNull(_cursorIndexOfForwardStrokeLength)) {
          _tmpForwardStrokeLength = null
        } else {
          _tmpForwardStrokeLength = _cursor.getFloat(_cursorIndexOfForwardStrokeLength)
        }
        val _tmpTargetBackswingTime: Double?
        if (_cursor.isNull(_cursorIndexOfTargetBackswingTime)) {
          _tmpTargetBackswingTime = null
        } else {
          _tmpTargetBackswingTime = _cursor.getDouble(_cursorIndexOfTargetBackswingTime)
        }
        val _tmpTargetDownswingTime: Double?
        if (_cursor.isNull(_cursorIndexOfTargetDownswingTime)) {
          _tmpTargetDownswingTime = null
        } else {
          _tmpTargetDownswingTime = _cursor.getDouble(_cursorIndexOfTargetDownswingTime)
        }
        val _tmpTargetTempo: Float?
        if (_cursor.isNull(_cursorIndexOfTargetTempo)) {
          _tmpTargetTempo = null
        } else {
          _tmpTargetTempo = _cursor.getFloat(_cursorIndexOfTargetTempo)
        }
        val _tmpTargetCarryDist: Float?
        if (_cursor.isNull(_cursorIndexOfTargetCarryDist)) {
          _tmpTargetCarryDist = null
        } else {
          _tmpTargetCarryDist = _cursor.getFloat(_cursorIndexOfTargetCarryDist)
        }
        val _tmpTargetTotalDist: Float?
        if (_cursor.isNull(_cursorIndexOfTargetTotalDist)) {
          _tmpTargetTotalDist = null
        } else {
          _tmpTargetTotalDist = _cursor.getFloat(_cursorIndexOfTargetTotalDist)
        }
        val _tmpLaunchAngle: Float?
        if (_cursor.isNull(_cursorIndexOfLaunchAngle)) {
          _tmpLaunchAngle = null
        } else {
          _tmpLaunchAngle = _cursor.getFloat(_cursorIndexOfLaunchAngle)
        }
        val _tmpLaunchDirection: Float?
        if (_cursor.isNull(_cursorIndexOfLaunchDirection)) {
          _tmpLaunchDirection = null
        } else {
          _tmpLaunchDirection = _cursor.getFloat(_cursorIndexOfLaunchDirection)
        }
        val _tmpBallSpeed: Float?
        if (_cursor.isNull(_cursorIndexOfBallSpeed)) {
          _tmpBallSpeed = null
        } else {
          _tmpBallSpeed = _cursor.getFloat(_cursorIndexOfBallSpeed)
        }
        val _tmpSpinAxis: Float?
        if (_cursor.isNull(_cursorIndexOfSpinAxis)) {
          _tmpSpinAxis = null
        } else {
          _tmpSpinAxis = _cursor.getFloat(_cursorIndexOfSpinAxis)
        }
        val _tmpTotalSpin: Float?
        if (_cursor.isNull(_cursorIndexOfTotalSpin)) {
          _tmpTotalSpin = null
        } else {
          _tmpTotalSpin = _cursor.getFloat(_cursorIndexOfTotalSpin)
        }
        val _tmpSpinCalculationType: String?
        if (_cursor.isNull(_cursorIndexOfSpinCalculationType)) {
          _tmpSpinCalculationType = null
        } else {
          _tmpSpinCalculationType = _cursor.getString(_cursorIndexOfSpinCalculationType)
        }
        val _tmpGolfBallType: String?
        if (_cursor.isNull(_cursorIndexOfGolfBallType)) {
          _tmpGolfBallType = null
        } else {
          _tmpGolfBallType = _cursor.getString(_cursorIndexOfGolfBallType)
        }
        val _tmpImpactTime: Int?
        if (_cursor.isNull(_cursorIndexOfImpactTime)) {
          _tmpImpactTime = null
        } else {
          _tmpImpactTime = _cursor.getInt(_cursorIndexOfImpactTime)
        }
        val _tmpFollowThroughEndTime: Int?
        if (_cursor.isNull(_cursorIndexOfFollowThroughEndTime)) {
          _tmpFollowThroughEndTime = null
        } else {
          _tmpFollowThroughEndTime = _cursor.getInt(_cursorIndexOfFollowThroughEndTime)
        }
        val _tmpEndRecordingTime: Int?
        if (_cursor.isNull(_cursorIndexOfEndRecordingTime)) {
          _tmpEndRecordingTime = null
        } else {
          _tmpEndRecordingTime = _cursor.getInt(_cursorIndexOfEndRecordingTime)
        }
        val _tmpClubHeadSpeed: Float?
        if (_cursor.isNull(_cursorIndexOfClubHeadSpeed)) {
          _tmpClubHeadSpeed = null
        } else {
          _tmpClubHeadSpeed = _cursor.getFloat(_cursorIndexOfClubHeadSpeed)
        }
        val _tmpClubAngleFace: Float?
        if (_cursor.isNull(_cursorIndexOfClubAngleFace)) {
          _tmpClubAngleFace = null
        } else {
          _tmpClubAngleFace = _cursor.getFloat(_cursorIndexOfClubAngleFace)
        }
        val _tmpClubAnglePath: Float?
        if (_cursor.isNull(_cursorIndexOfClubAnglePath)) {
          _tmpClubAnglePath = null
        } else {
          _tmpClubAnglePath = _cursor.getFloat(_cursorIndexOfClubAnglePath)
        }
        val _tmpAttackAngle: Float?
        if (_cursor.isNull(_cursorIndexOfAttackAngle)) {
          _tmpAttackAngle = null
        } else {
          _tmpAttackAngle = _cursor.getFloat(_cursorIndexOfAttackAngle)
        }
        val _tmpCarryDistance: Float?
        if (_cursor.isNull(_cursorIndexOfCarryDistance)) {
          _tmpCarryDistance = null
        } else {
          _tmpCarryDistance = _cursor.getFloat(_cursorIndexOfCarryDistance)
        }
        val _tmpTotalDistance: Float?
        if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
          _tmpTotalDistance = null
        } else {
          _tmpTotalDistance = _cursor.getFloat(_cursorIndexOfTotalDistance)
        }
        val _tmpSmashFactor: Float?
        if (_cursor.isNull(_cursorIndexOfSmashFactor)) {
          _tmpSmashFactor = null
        } else {
          _tmpSmashFactor = _cursor.getFloat(_cursorIndexOfSmashFactor)
        }
        val _tmpSwingTempo: Float?
        if (_cursor.isNull(_cursorIndexOfSwingTempo)) {
          _tmpSwingTempo = null
        } else {
          _tmpSwingTempo = _cursor.getFloat(_cursorIndexOfSwingTempo)
        }
        val _tmpApexHeight: Float?
        if (_cursor.isNull(_cursorIndexOfApexHeight)) {
          _tmpApexHeight = null
        } else {
          _tmpApexHeight = _cursor.getFloat(_cursorIndexOfApexHeight)
        }
        val _tmpCarryDeviationAngle: Float?
        if (_cursor.isNull(_cursorIndexOfCarryDeviationAngle)) {
          _tmpCarryDeviationAngle = null
        } else {
          _tmpCarryDeviationAngle = _cursor.getFloat(_cursorIndexOfCarryDeviationAngle)
        }
        val _tmpCarryDeviationDistance: Float?
        if (_cursor.isNull(_cursorIndexOfCarryDeviationDistance)) {
          _tmpCarryDeviationDistance = null
        } else {
          _tmpCarryDeviationDistance = _cursor.getFloat(_cursorIndexOfCarryDeviationDistance)
        }
        val _tmpTotalDeviationAngle: Float?
        if (_cursor.isNull(_cursorIndexOfTotalDeviationAngle)) {
          _tmpTotalDeviationAngle = null
        } else {
          _tmpTotalDeviationAngle = _cursor.getFloat(_cursorIndexOfTotalDeviationAngle)
        }
        val _tmpTotalDeviationDistance: Float?
        if (_cursor.isNull(_cursorIndexOfTotalDeviationDistance)) {
          _tmpTotalDeviationDistance = null
        } else {
          _tmpTotalDeviationDistance = _cursor.getFloat(_cursorIndexOfTotalDeviationDistance)
        }
        val _tmpBackspin: Float?
        if (_cursor.isNull(_cursorIndexOfBackspin)) {
          _tmpBackspin = null
        } else {
          _tmpBackspin = _cursor.getFloat(_cursorIndexOfBackspin)
        }
        val _tmpSidespin: Float?
        if (_cursor.isNull(_cursorIndexOfSidespin)) {
          _tmpSidespin = null
        } else {
          _tmpSidespin = _cursor.getFloat(_cursorIndexOfSidespin)
        }
        val _tmpFaceToPath: Float?
        if (_cursor.isNull(_cursorIndexOfFaceToPath)) {
          _tmpFaceToPath = null
        } else {
          _tmpFaceToPath = _cursor.getFloat(_cursorIndexOfFaceToPath)
        }
        val _tmpTargetLineAngle: Float?
        if (_cursor.isNull(_cursorIndexOfTargetLineAngle)) {
          _tmpTargetLineAngle = null
        } else {
          _tmpTargetLineAngle = _cursor.getFloat(_cursorIndexOfTargetLineAngle)
        }
        val _tmpTargetDistance: Float?
        if (_cursor.isNull(_cursorIndexOfTargetDistance)) {
          _tmpTargetDistance = null
        } else {
          _tmpTargetDistance = _cursor.getFloat(_cursorIndexOfTargetDistance)
        }
        val _tmpTemperature: Float?
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature)
        }
        val _tmpHumidity: Int?
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _tmpHumidity = null
        } else {
          _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity)
        }
        val _tmpAirPressure: Float?
        if (_cursor.isNull(_cursorIndexOfAirPressure)) {
          _tmpAirPressure = null
        } else {
          _tmpAirPressure = _cursor.getFloat(_cursorIndexOfAirPressure)
        }
        // clientSessionKey matched the WHERE clause and so is not NULL, but clientShotKey is not
        // filtered: a NULL clientShotKey in the chosen row makes !! throw NullPointerException
        // here.
        _result = SolriNoShotStatsEntity(_tmpClientShotKey!!,_tmpClientSessionKey!!,_tmpShotNumber,_tmpShotId,_tmpShotType,_tmpShotTime,_tmpVideoClipPath,_tmpClubId,_tmpShotTag,_tmpShotNotes,_tmpBackswingTime,_tmpDownswingTime,_tmpVideoMediaUUID,_tmpIsPendingVideoUpload,_tmpUserTargetDistance,_tmpBackStrokeLength,_tmpForwardStrokeLength,_tmpTargetBackswingTime,_tmpTargetDownswingTime,_tmpTargetTempo,_tmpTargetCarryDist,_tmpTargetTotalDist,_tmpLaunchAngle,_tmpLaunchDirection,_tmpBallSpeed,_tmpSpinAxis,_tmpTotalSpin,_tmpSpinCalculationType,_tmpGolfBallType,_tmpImpactTime,_tmpFollowThroughEndTime,_tmpEndRecordingTime,_tmpClubHeadSpeed,_tmpClubAngleFace,_tmpClubAnglePath,_tmpAttackAngle,_tmpCarryDistance,_tmpTotalDistance,_tmpSmashFactor,_tmpSwingTempo,_tmpApexHeight,_tmpCarryDeviationAngle,_tmpCarryDeviationDistance,_tmpTotalDeviationAngle,_tmpTotalDeviationDistance,_tmpBackspin,_tmpSidespin,_tmpFaceToPath,_tmpTargetLineAngle,_tmpTargetDistance,_tmpTemperature,_tmpHumidity,_tmpAirPressure)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns every shot of the session as a new ArrayList, in the order SQLite hands them back,
   * since the query has no ORDER BY. A session with no rows gives an empty list, not null.
   */
  public override fun getShotsForSession(sessionKey: String):
      ArrayList<SolriNoShotStatsEntity> {
    // No sort order is given, so callers that need shots in number order must sort the list
    // themselves.
    val _sql: String = "SELECT * FROM training_mode_stats WHERE clientSessionKey = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (sessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sessionKey)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfClientShotKey: Int = getColumnIndexOrThrow(_cursor, "clientShotKey")
      val _cursorIndexOfClientSessionKey: Int = getColumnIndexOrThrow(_cursor, "clientSessionKey")
      val _cursorIndexOfShotNumber: Int = getColumnIndexOrThrow(_cursor, "shotNumber")
      val _cursorIndexOfShotId: Int = getColumnIndexOrThrow(_cursor, "shotId")
      val _cursorIndexOfShotType: Int = getColumnIndexOrThrow(_cursor, "shotType")
      val _cursorIndexOfShotTime: Int = getColumnIndexOrThrow(_cursor, "shotTime")
      val _cursorIndexOfVideoClipPath: Int = getColumnIndexOrThrow(_cursor, "videoClipPath")
      val _cursorIndexOfClubId: Int = getColumnIndexOrThrow(_cursor, "clubId")
      val _cursorIndexOfShotTag: Int = getColumnIndexOrThrow(_cursor, "shotTag")
      val _cursorIndexOfShotNotes: Int = getColumnIndexOrThrow(_cursor, "shotNotes")
      val _cursorIndexOfBackswingTime: Int = getColumnIndexOrThrow(_cursor, "backswingTime")
      val _cursorIndexOfDownswingTime: Int = getColumnIndexOrThrow(_cursor, "downswingTime")
      val _cursorIndexOfVideoMediaUUID: Int = getColumnIndexOrThrow(_cursor, "videoMediaUUID")
      val _cursorIndexOfIsPendingVideoUpload: Int = getColumnIndexOrThrow(_cursor,
          "isPendingVideoUpload")
      val _cursorIndexOfUserTargetDistance: Int = getColumnIndexOrThrow(_cursor,
          "userTargetDistance")
      val _cursorIndexOfBackStrokeLength: Int = getColumnIndexOrThrow(_cursor, "backStrokeLength")
      val _cursorIndexOfForwardStrokeLength: Int = getColumnIndexOrThrow(_cursor,
          "forwardStrokeLength")
      val _cursorIndexOfTargetBackswingTime: Int = getColumnIndexOrThrow(_cursor,
          "targetBackswingTime")
      val _cursorIndexOfTargetDownswingTime: Int = getColumnIndexOrThrow(_cursor,
          "targetDownswingTime")
      val _cursorIndexOfTargetTempo: Int = getColumnIndexOrThrow(_cursor, "targetTempo")
      val _cursorIndexOfTargetCarryDist: Int = getColumnIndexOrThrow(_cursor, "targetCarryDist")
      val _cursorIndexOfTargetTotalDist: Int = getColumnIndexOrThrow(_cursor, "targetTotalDist")
      val _cursorIndexOfLaunchAngle: Int = getColumnIndexOrThrow(_cursor, "launchAngle")
      val _cursorIndexOfLaunchDirection: Int = getColumnIndexOrThrow(_cursor, "launchDirection")
      val _cursorIndexOfBallSpeed: Int = getColumnIndexOrThrow(_cursor, "ballSpeed")
      val _cursorIndexOfSpinAxis: Int = getColumnIndexOrThrow(_cursor, "spinAxis")
      val _cursorIndexOfTotalSpin: Int = getColumnIndexOrThrow(_cursor, "totalSpin")
      val _cursorIndexOfSpinCalculationType: Int = getColumnIndexOrThrow(_cursor,
          "spinCalculationType")
      val _cursorIndexOfGolfBallType: Int = getColumnIndexOrThrow(_cursor, "golfBallType")
      val _cursorIndexOfImpactTime: Int = getColumnIndexOrThrow(_cursor, "impactTime")
      val _cursorIndexOfFollowThroughEndTime: Int = getColumnIndexOrThrow(_cursor,
          "followThroughEndTime")
      val _cursorIndexOfEndRecordingTime: Int = getColumnIndexOrThrow(_cursor, "endRecordingTime")
      val _cursorIndexOfClubHeadSpeed: Int = getColumnIndexOrThrow(_cursor, "clubHeadSpeed")
      val _cursorIndexOfClubAngleFace: Int = getColumnIndexOrThrow(_cursor, "clubAngleFace")
      val _cursorIndexOfClubAnglePath: Int = getColumnIndexOrThrow(_cursor, "clubAnglePath")
      val _cursorIndexOfAttackAngle: Int = getColumnIndexOrThrow(_cursor, "attackAngle")
      val _cursorIndexOfCarryDistance: Int = getColumnIndexOrThrow(_cursor, "carryDistance")
      val _cursorIndexOfTotalDistance: Int = getColumnIndexOrThrow(_cursor, "totalDistance")
      val _cursorIndexOfSmashFactor: Int = getColumnIndexOrThrow(_cursor, "smashFactor")
      val _cursorIndexOfSwingTempo: Int = getColumnIndexOrThrow(_cursor, "swingTempo")
      val _cursorIndexOfApexHeight: Int = getColumnIndexOrThrow(_cursor, "apexHeight")
      val _cursorIndexOfCarryDeviationAngle: Int = getColumnIndexOrThrow(_cursor,
          "carryDeviationAngle")
      val _cursorIndexOfCarryDeviationDistance: Int = getColumnIndexOrThrow(_cursor,
          "carryDeviationDistance")
      val _cursorIndexOfTotalDeviationAngle: Int = getColumnIndexOrThrow(_cursor,
          "totalDeviationAngle")
      val _cursorIndexOfTotalDeviationDistance: Int = getColumnIndexOrThrow(_cursor,
          "totalDeviationDistance")
      val _cursorIndexOfBackspin: Int = getColumnIndexOrThrow(_cursor, "backspin")
      val _cursorIndexOfSidespin: Int = getColumnIndexOrThrow(_cursor, "sidespin")
      val _cursorIndexOfFaceToPath: Int = getColumnIndexOrThrow(_cursor, "faceToPath")
      val _cursorIndexOfTargetLineAngle: Int = getColumnIndexOrThrow(_cursor, "targetLineAngle")
      val _cursorIndexOfTargetDistance: Int = getColumnIndexOrThrow(_cursor, "targetDistance")
      val _cursorIndexOfTemperature: Int = getColumnIndexOrThrow(_cursor, "temperature")
      val _cursorIndexOfHumidity: Int = getColumnIndexOrThrow(_cursor, "humidity")
      val _cursorIndexOfAirPressure: Int = getColumnIndexOrThrow(_cursor, "airPressure")
      // Sized from getCount, so the list does not need to grow while rows are added.
      val _result: ArrayList<SolriNoShotStatsEntity> =
          ArrayList<SolriNoShotStatsEntity>(_cursor.getCount())
      // moveToNext starts before the first row, so the loop visits each row once and ends when it
      // returns false.
      while (_cursor.moveToNext()) {
        // A fresh entity is built per row; entities do not share state with the cursor after this
        // loop.
        val _item: SolriNoShotStatsEntity
        val _tmpClientShotKey: String?
        if (_cursor.isNull(_cursorIndexOfClientShotKey)) {
          _tmpClientShotKey = null
        } else {
          _tmpClientShotKey = _cursor.getString(_cursorIndexOfClientShotKey)
        }
        val _tmpClientSessionKey: String?
        if (_cursor.isNull(_cursorIndexOfClientSessionKey)) {
          _tmpClientSessionKey = null
        } else {
          _tmpClientSessionKey = _cursor.getString(_cursorIndexOfClientSessionKey)
        }
        val _tmpShotNumber: Int?
        if (_cursor.isNull(_cursorIndexOfShotNumber)) {
          _tmpShotNumber = null
        } else {
          _tmpShotNumber = _cursor.getInt(_cursorIndexOfShotNumber)
        }
        val _tmpShotId: Int?
        if (_cursor.isNull(_cursorIndexOfShotId)) {
          _tmpShotId = null
        } else {
          _tmpShotId = _cursor.getInt(_cursorIndexOfShotId)
        }
        val _tmpShotType: SolriNoShotTypeEnum?
        val _tmp: Short?
        if (_cursor.isNull(_cursorIndexOfShotType)) {
          _tmp = null
        } else {
          _tmp = _cursor.getShort(_cursorIndexOfShotType)
        }
        _tmpShotType = if (_tmp == null) null else SolriNoShotTypeEnumConverter.fromShort(_tmp)
        val _tmpShotTime: Long?
        if (_cursor.isNull(_cursorIndexOfShotTime)) {
          _tmpShotTime = null
        } else {
          _tmpShotTime = _cursor.getLong(_cursorIndexOfShotTime)
        }
        val _tmpVideoClipPath: String?
        if (_cursor.isNull(_cursorIndexOfVideoClipPath)) {
          _tmpVideoClipPath = null
        } else {
          _tmpVideoClipPath = _cursor.getString(_cursorIndexOfVideoClipPath)
        }
        val _tmpClubId: Long?
        if (_cursor.isNull(_cursorIndexOfClubId)) {
          _tmpClubId = null
        } else {
          _tmpClubId = _cursor.getLong(_cursorIndexOfClubId)
        }
        val _tmpShotTag: SolriNoShotTagEnum?
        val _tmp_1: Short?
        if (_cursor.isNull(_cursorIndexOfShotTag)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getShort(_cursorIndexOfShotTag)
        }
        _tmpShotTag = if (_tmp_1 == null) null else SolriNoShotTagEnumConverter.fromShort(_tmp_1)
        val _tmpShotNotes: String?
        if (_cursor.isNull(_cursorIndexOfShotNotes)) {
          _tmpShotNotes = null
        } else {
          _tmpShotNotes = _cursor.getString(_cursorIndexOfShotNotes)
        }
        val _tmpBackswingTime: Double?
        if (_cursor.isNull(_cursorIndexOfBackswingTime)) {
          _tmpBackswingTime = null
        } else {
          _tmpBackswingTime = _cursor.getDouble(_cursorIndexOfBackswingTime)
        }
        val _tmpDownswingTime: Double?
        if (_cursor.isNull(_cursorIndexOfDownswingTime)) {
          _tmpDownswingTime = null
        } else {
          _tmpDownswingTime = _cursor.getDouble(_cursorIndexOfDownswingTime)
        }
        val _tmpVideoMediaUUID: String?
        if (_cursor.isNull(_cursorIndexOfVideoMediaUUID)) {
          _tmpVideoMediaUUID = null
        } else {
          _tmpVideoMediaUUID = _cursor.getString(_cursorIndexOfVideoMediaUUID)
        }
        val _tmpIsPendingVideoUpload: Boolean?
        val _tmp_2: Int?
        if (_cursor.isNull(_cursorIndexOfIsPendingVideoUpload)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPendingVideoUpload)
        }
        _tmpIsPendingVideoUpload = if (_tmp_2 == null) null else _tmp_2 != 0
        val _tmpUserTargetDistance: Float?
        if (_cursor.isNull(_cursorIndexOfUserTargetDistance)) {
          _tmpUserTargetDistance = null
        } else {
          _tmpUserTargetDistance = _cursor.getFloat(_cursorIndexOfUserTargetDistance)
        }
        val _tmpBackStrokeLength: Float?
        if (_cursor.isNull(_cursorIndexOfBackStrokeLength)) {
          _tmpBackStrokeLength = null
        } else {
          _tmpBackStrokeLength = _cursor.getFloat(_cursorIndexOfBackStrokeLength)
        }
        val _tmpForwardStrokeLength: Float?
        if (_cursor.isNull(_cursorIndexOfForwardStrokeLength)) {
          _tmpForwardStrokeLength = null
        } else {
          _tmpForwardStrokeLength = _cursor.getFloat(_cursorIndexOfForwardStrokeLength)
        }
        val _tmpTargetBackswingTime: Double?
        if (_cursor.isNull(_cursorIndexOfTargetBackswingTime)) {
          _tmpTargetBackswingTime = null
        } else {
          _tmpTargetBackswingTime = _cursor.getDouble(_cursorIndexOfTargetBackswingTime)
        }
        val _tmpTargetDownswingTime: Double?
        if (_cursor.isNull(_cursorIndexOfTargetDownswingTime)) {
          _tmpTargetDownswingTime = null
        } else {
          _tmpTargetDownswingTime = _cursor.getDouble(_cursorIndexOfTargetDownswingTime)
        }
        val _tmpTargetTempo: Float?
        if (_cursor.isNull(_cursorIndexOfTargetTempo)) {
          _tmpTargetTempo = null
        } else {
          _tmpTargetTempo = _cursor.getFloat(_cursorIndexOfTargetTempo)
        }
        val _tmpTargetCarryDist: Float?
        if (_cursor.isNull(_cursorIndexOfTargetCarryDist)) {
          _tmpTargetCarryDist = null
        } else {
          _tmpTargetCarryDist = _cursor.getFloat(_cursorIndexOfTargetCarryDist)
        }
        val _tmpTargetTotalDist: Float?
        if (_cursor.isNull(_cursorIndexOfTargetTotalDist)) {
          _tmpTargetTotalDist = null
        } else {
          _tmpTargetTotalDist = _cursor.getFloat(_cursorIndexOfTargetTotalDist)
        }
        val _tmpLaunchAngle: Float?
        if (_cursor.isNull(_cursorIndexOfLaunchAngle)) {
          _tmpLaunchAngle = null
        } else {
          _tmpLaunchAngle = _cursor.getFloat(_cursorIndexOfLaunchAngle)
        }
        val _tmpLaunchDirection: Float?
        if (_cursor.isNull(_cursorIndexOfLaunchDirection)) {
          _tmpLaunchDirection = null
        } else {
          _tmpLaunchDirection = _cursor.getFloat(_cursorIndexOfLaunchDirection)
        }
        val _tmpBallSpeed: Float?
        if (_cursor.isNull(_cursorIndexOfBallSpeed)) {
          _tmpBallSpeed = null
        } else {
          _tmpBallSpeed = _cursor.getFloat(_cursorIndexOfBallSpeed)
        }
        val _tmpSpinAxis: Float?
        if (_cursor.isNull(_cursorIndexOfSpinAxis)) {
          _tmpSpinAxis = null
        } else {
          _tmpSpinAxis = _cursor.getFloat(_cursorIndexOfSpinAxis)
        }
        val _tmpTotalSpin: Float?
        if (_cursor.isNull(_cursorIndexOfTotalSpin)) {
          _tmpTotalSpin = null
        } else {
          _tmpTotalSpin = _cursor.getFloat(_cursorIndexOfTotalSpin)
        }
        val _tmpSpinCalculationType: String?
        if (_cursor.isNull(_cursorIndexOfSpinCalculationType)) {
          _tmpSpinCalculationType = null
        } else {
          _tmpSpinCalculationType = _cursor.getString(_cursorIndexOfSpinCalculationType)
        }
        val _tmpGolfBallType: String?
        if (_cursor.isNull(_cursorIndexOfGolfBallType)) {
          _tmpGolfBallType = null
        } else {
          _tmpGolfBallType = _cursor.getString(_cursorIndexOfGolfBallType)
        }
        val _tmpImpactTime: Int?
        if (_cursor.isNull(_cursorIndexOfImpactTime)) {
          _tmpImpactTime = null
        } else {
          _tmpImpactTime = _cursor.getInt(_cursorIndexOfImpactTime)
        }
        val _tmpFollowThroughEndTime: Int?
        if (_cursor.isNull(_cursorIndexOfFollowThroughEndTime)) {
          _tmpFollowThroughEndTime = null
        } else {
          _tmpFollowThroughEndTime = _cursor.getInt(_cursorIndexOfFollowThroughEndTime)
        }
        val _tmpEndRecordingTime: Int?
        if (_cursor.isNull(_cursorIndexOfEndRecordingTime)) {
          _tmpEndRecordingTime = null
        } else {
          _tmpEndRecordingTime = _cursor.getInt(_cursorIndexOfEndRecordingTime)
        }
        val _tmpClubHeadSpeed: Float?
        if (_cursor.isNull(_cursorIndexOfClubHeadSpeed)) {
          _tmpClubHeadSpeed = null
        } else {
          _tmpClubHeadSpeed = _cursor.getFloat(_cursorIndexOfClubHeadSpeed)
        }
        val _tmpClubAngleFace: Float?
        if (_cursor.isNull(_cursorIndexOfClubAngleFace)) {
          _tmpClubAngleFace = null
        } else {
          _tmpClubAngleFace = _cursor.getFloat(_cursorIndexOfClubAngleFace)
        }
        val _tmpClubAnglePath: Float?
        if (_cursor.isNull(_cursorIndexOfClubAnglePath)) {
          _tmpClubAnglePath = null
        } else {
          _tmpClubAnglePath = _cursor.getFloat(_cursorIndexOfClubAnglePath)
        }
        val _tmpAttackAngle: Float?
        if (_cursor.isNull(_cursorIndexOfAttackAngle)) {
          _tmpAttackAngle = null
        } else {
          _tmpAttackAngle = _cursor.getFloat(_cursorIndexOfAttackAngle)
        }
        val _tmpCarryDistance: Float?
        if (_cursor.isNull(_cursorIndexOfCarryDistance)) {
          _tmpCarryDistance = null
        } else {
          _tmpCarryDistance = _cursor.getFloat(_cursorIndexOfCarryDistance)
        }
        val _tmpTotalDistance: Float?
        if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
          _tmpTotalDistance = null
        } else {
          _tmpTotalDistance = _cursor.getFloat(_cursorIndexOfTotalDistance)
        }
        val _tmpSmashFactor: Float?
        if (_cursor.isNull(_cursorIndexOfSmashFactor)) {
          _tmpSmashFactor = null
        } else {
          _tmpSmashFactor = _cursor.getFloat(_cursorIndexOfSmashFactor)
        }
        val _tmpSwingTempo: Float?
        if (_cursor.isNull(_cursorIndexOfSwingTempo)) {
          _tmpSwingTempo = null
        } else {
          _tmpSwingTempo = _cursor.getFloat(_cursorIndexOfSwingTempo)
        }
        val _tmpApexHeight: Float?
        if (_cursor.isNull(_cursorIndexOfApexHeight)) {
          _tmpApexHeight = null
        } else {
          _tmpApexHeight = _cursor.getFloat(_cursorIndexOfApexHeight)
        }
        val _tmpCarryDeviationAngle: Float?
        if (_cursor.isNull(_cursorIndexOfCarryDeviationAngle)) {
          _tmpCarryDeviationAngle = null
        } else {
          _tmpCarryDeviationAngle = _cursor.getFloat(_cursorIndexOfCarryDeviationAngle)
        }
        val _tmpCarryDeviationDistance: Float?
        if (_cursor.isNull(_cursorIndexOfCarryDeviationDistance)) {
          _tmpCarryDeviationDistance = null
        } else {
          _tmpCarryDeviationDistance = _cursor.getFloat(_cursorIndexOfCarryDeviationDistance)
        }
        val _tmpTotalDeviationAngle: Float?
        if (_cursor.isNull(_cursorIndexOfTotalDeviationAngle)) {
          _tmpTotalDeviationAngle = null
        } else {
          _tmpTotalDeviationAngle = _cursor.getFloat(_cursorIndexOfTotalDeviationAngle)
        }
        val _tmpTotalDeviationDistance: Float?
        if (_cursor.isNull(_cursorIndexOfTotalDeviationDistance)) {
          _tmpTotalDeviationDistance = null
        } else {
          _tmpTotalDeviationDistance = _cursor.getFloat(_cursorIndexOfTotalDeviationDistance)
        }
        val _tmpBackspin: Float?
        if (_cursor.isNull(_cursorIndexOfBackspin)) {
          _tmpBackspin = null
        } else {
          _tmpBackspin = _cursor.getFloat(_cursorIndexOfBackspin)
        }
        val _tmpSidespin: Float?
        if (_cursor.isNull(_cursorIndexOfSidespin)) {
          _tmpSidespin = null
        } else {
          _tmpSidespin = _cursor.getFloat(_cursorIndexOfSidespin)
        }
        val _tmpFaceToPath: Float?
        if (_cursor.isNull(_cursorIndexOfFaceToPath)) {
          _tmpFaceToPath = null
        } else {
          _tmpFaceToPath = _cursor.getFloat(_cursorIndexOfFaceToPath)
        }
        val _tmpTargetLineAngle: Float?
        if (_cursor.isNull(_cursorIndexOfTargetLineAngle)) {
          _tmpTargetLineAngle = null
        } else {
          _tmpTargetLineAngle = _cursor.getFloat(_cursorIndexOfTargetLineAngle)
        }
        val _tmpTargetDistance: Float?
        if (_cursor.isNull(_cursorIndexOfTargetDistance)) {
          _tmpTargetDistance = null
        } else {
          _tmpTargetDistance = _cursor.getFloat(_cursorIndexOfTargetDistance)
        }
        val _tmpTemperature: Float?
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null
        } else {
          _tmpTemperature = _cursor.getFloat(_cursorIndexOfTemperature)
        }
        val _tmpHumidity: Int?
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _tmpHumidity = null
        } else {
          _tmpHumidity = _cursor.getInt(_cursorIndexOfHumidity)
        }
        val _tmpAirPressure: Float?
        if (_cursor.isNull(_cursorIndexOfAirPressure)) {
          _tmpAirPressure = null
        } else {
          _tmpAirPressure = _cursor.getFloat(_cursorIndexOfAirPressure)
        }
        // clientSessionKey matched the WHERE clause and cannot be NULL, but a row whose
        // clientShotKey is NULL makes !! throw and ends the whole call without a list.
        _item =
            SolriNoShotStatsEntity(_tmpClientShotKey!!,_tmpClientSessionKey!!,_tmpShotNumber,_tmpShotId,_tmpShotType,_tmpShotTime,_tmpVideoClipPath,_tmpClubId,_tmpShotTag,_tmpShotNotes,_tmpBackswingTime,_tmpDownswingTime,_tmpVideoMediaUUID,_tmpIsPendingVideoUpload,_tmpUserTargetDistance,_tmpBackStrokeLength,_tmpForwardStrokeLength,_tmpTargetBackswingTime,_tmpTargetDownswingTime,_tmpTargetTempo,_tmpTargetCarryDist,_tmpTargetTotalDist,_tmpLaunchAngle,_tmpLaunchDirection,_tmpBallSpeed,_tmpSpinAxis,_tmpTotalSpin,_tmpSpinCalculationType,_tmpGolfBallType,_tmpImpactTime,_tmpFollowThroughEndTime,_tmpEndRecordingTime,_tmpClubHeadSpeed,_tmpClubAngleFace,_tmpClubAnglePath,_tmpAttackAngle,_tmpCarryDistance,_tmpTotalDistance,_tmpSmashFactor,_tmpSwingTempo,_tmpApexHeight,_tmpCarryDeviationAngle,_tmpCarryDeviationDistance,_tmpTotalDeviationAngle,_tmpTotalDeviationDistance,_tmpBackspin,_tmpSidespin,_tmpFaceToPath,_tmpTargetLineAngle,_tmpTargetDistance,_tmpTemperature,_tmpHumidity,_tmpAirPressure)
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed and the pooled query released even when building an entity throws
      // partway through the rows.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Averages totalDistance over the session's shots with one club. AVG skips NULL distances and
   * yields NULL when none remain, which returns null. getInt drops the fraction of the REAL
   * average: distances 240 and 255.5 average 247.75 and come back as 247.
   */
  public override fun getAverageTotalDistance(clubId: Long, clientSessionKey: String?): Int? {
    val _sql: String = "SELECT AVG(totalDistance) FROM training_mode_stats WHERE clientSessionKey = ? AND clubId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (clientSessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, clientSessionKey)
    }
    _argIndex = 2
    // clubId is a non-null Long, so rows whose clubId is NULL never take part in any of the
    // per-club aggregates.
    _statement.bindLong(_argIndex, clubId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int?
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null
        } else {
          _result = _cursor.getInt(0)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same filter as the total-distance average, but the result is read with getDouble and keeps its
   * fraction: carry distances 150.5 and 151.0 give 150.75.
   */
  public override fun getAverageCarryDistance(clubId: Long, clientSessionKey: String?): Double? {
    val _sql: String = "SELECT AVG(carryDistance) FROM training_mode_stats WHERE clientSessionKey = ? AND clubId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (clientSessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, clientSessionKey)
    }
    _argIndex = 2
    // The club id is the second placeholder, after the session key, in the order of the WHERE
    // clause.
    _statement.bindLong(_argIndex, clubId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Double?
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null
        } else {
          _result = _cursor.getDouble(0)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Largest totalDistance for the club in the session, or null when none is stored. Read with
   * getInt, so a maximum of 262.9 becomes 262.
   */
  public override fun getMaxTotalDistance(clubId: Long, clientSessionKey: String?): Int? {
    val _sql: String = "SELECT MAX(totalDistance) FROM training_mode_stats WHERE clientSessionKey = ? AND clubId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (clientSessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, clientSessionKey)
    }
    _argIndex = 2
    _statement.bindLong(_argIndex, clubId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int?
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null
        } else {
          _result = _cursor.getInt(0)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Smallest totalDistance for the club in the session. MIN ignores NULL values, so a shot without
   * a distance cannot be the minimum; getInt truncates, so 198.7 is returned as 198.
   */
  public override fun getMinTotalDistance(clubId: Long, clientSessionKey: String?): Int? {
    val _sql: String = "SELECT MIN(totalDistance) FROM training_mode_stats WHERE clientSessionKey = ? AND clubId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (clientSessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, clientSessionKey)
    }
    _argIndex = 2
    _statement.bindLong(_argIndex, clubId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int?
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null
        } else {
          _result = _cursor.getInt(0)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * COUNT(shotNumber) counts only rows with a non-NULL shotNumber for the club. COUNT returns 0
   * rather than NULL when nothing matches, so an unknown club or session yields 0.
   */
  public override fun getShotCountByClub(clubId: Long, clientSessionKey: String?): Int? {
    val _sql: String = "SELECT COUNT(shotNumber) FROM training_mode_stats WHERE clientSessionKey = ? AND clubId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (clientSessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, clientSessionKey)
    }
    _argIndex = 2
    _statement.bindLong(_argIndex, clubId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int?
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null
        } else {
          _result = _cursor.getInt(0)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * COUNT(*) counts every row of the session, including rows with a NULL shotNumber: with three
   * rows of which one has no number, it returns 3 where getShotCount returns 2.
   */
  public override fun countSessionShots(clientSessionKey: String?): Int {
    val _sql: String = "SELECT COUNT(*) FROM training_mode_stats WHERE clientSessionKey = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (clientSessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, clientSessionKey)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      // The single aggregate row is always present, so the 0 fallback covers only a cursor with no
      // rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Suspend counterpart that counts non-NULL shotNumber values. The query is bound on the caller's
   * coroutine and then runs on Room's query dispatcher, because execute is called with
   * inTransaction false.
   */
  public override suspend fun getShotCount(clientSessionKey: String?): Int {
    val _sql: String = "SELECT COUNT(shotNumber) FROM training_mode_stats WHERE clientSessionKey = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (clientSessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, clientSessionKey)
    }
    // The signal lets coroutine cancellation interrupt a running query; it is given to execute and
    // to query so the same signal can stop the cursor read.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          val _result: Int
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0)
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
          // Released inside call, since the callable runs on another thread and needs the bound
          // query until its cursor has been read.
          _statement.release()
        }
      }
    })
  }

  /**
   * Finds the media id by shot key and shot number, without the session key that
   * updateVideoMediaUuid also matches. Returns null both when no row matches and when the column
   * is NULL, so callers cannot tell these cases apart.
   */
  public override fun getVideoMediaUuid(shotNumber: Int, clientShotKey: String?): String? {
    val _sql: String = "SELECT videoMediaUUID FROM training_mode_stats WHERE clientShotKey = ? AND shotNumber = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    if (clientShotKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, clientShotKey)
    }
    _argIndex = 2
    // shotNumber is a non-null Int bound as Long at placeholder 2; a null clientShotKey at
    // placeholder 1 makes the query return null.
    _statement.bindLong(_argIndex, shotNumber.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: String?
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null
        } else {
          _result = _cursor.getString(0)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Counts shots of the session whose videoClipPath is not NULL. Setting a null path through
   * updateVideoClipPath or updateVideoClipPathByNumber removes a shot from this count.
   */
  public override suspend fun getVideoShotCount(sessionKey: String?): Int {
    val _sql: String = "SELECT COUNT(*) FROM training_mode_stats WHERE clientSessionKey = ? AND videoClipPath is not null"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (sessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, sessionKey)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          val _result: Int
          // COUNT always yields one row, so the result is 0 for a session without clips and the 0
          // fallback applies only to an empty cursor.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0)
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Highest shotNumber in the session, or null when no row has a number: for numbers 1, 2 and 5 it
   * returns 5 although the session holds only three shots.
   */
  public override suspend fun getMaxShotNumber(clientSessionKey: String?): Int? {
    val _sql: String = "SELECT MAX(shotNumber) FROM training_mode_stats WHERE clientSessionKey = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (clientSessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, clientSessionKey)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int?> {
      public override fun call(): Int? {
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          val _result: Int?
          if (_cursor.moveToFirst()) {
            // MAX over no values gives NULL, which reaches the caller as null rather than 0.
            if (_cursor.isNull(0)) {
              _result = null
            } else {
              _result = _cursor.getInt(0)
            }
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Counts distinct clubId groups in the session. GROUP BY puts all NULL clubIds into one group of
   * their own, so clubs 3, 3, 7 and NULL give 3; an unknown session gives 0.
   */
  public override suspend fun getClubCount(clientSessionKey: String): Int {
    // The inner query returns one row per clubId group and the outer COUNT(*) counts those rows,
    // which makes NULL count as a club, unlike COUNT(DISTINCT clubId).
    val _sql: String = "SELECT COUNT(*) FROM (SELECT clubId FROM training_mode_stats WHERE clientSessionKey = ? GROUP BY clubId)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (clientSessionKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, clientSessionKey)
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          val _result: Int
          // The outer COUNT always produces a row, so the 0 fallback is reached only if the cursor
          // is empty.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0)
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
