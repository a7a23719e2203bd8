/*
 * Stores notification records in the SQLite table notification_info through Room and rebuilds
 * GNCSNotificationInfo objects from its rows. Writes go through two entity adapters and three
 * shared statements that init builds once against the single handle __db. Each write method runs
 * its statement inside a transaction that commits only when execution returns normally. Each read
 * method borrows a pooled RoomSQLiteQuery, binds its arguments, copies every column of each row
 * into a new object, then closes the cursor and releases the query in finally. Status, type,
 * actions and images are stored as text through GNCSConverters, and several queries compare that
 * text against fixed literals.
 */
package com.garmin.android.gncs.persistence

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.GNCSNotificationInfo.NotificationType

/**
 * Every method runs synchronously on the calling thread and blocks until its SQL finishes. Nothing
 * is kept between calls except the statement holders built in init, so each read reflects the
 * table at that moment. Each object a read returns is newly built and detached from the table:
 * changing its fields changes nothing stored until it is passed to insert again.
 */
class GNCSNotificationDAO_Impl(database: GNCSNotificationDatabase): GNCSNotificationDAO {
  /**
   * All adapters, shared statements and queries below are built against or run on this one handle,
   * so the transactions the write methods open and the cursors the read methods get all belong to
   * the same database. It must stay declared above the init block, because Kotlin runs property
   * initializers and init blocks in source order and the adapters built in init read it.
   */
  val __db: RoomDatabase = database

  /**
   * Holds the INSERT OR REPLACE statement and the code that binds all thirty columns of one
   * GNCSNotificationInfo into it. insert is its only caller in this class and passes it nothing
   * but the object; the adapter manages its own statement.
   */
  val __insertionAdapterOfGNCSNotificationInfo: EntityInsertionAdapter<GNCSNotificationInfo>

  /**
   * Deletes one stored row per object by binding only the object's cacheId. Two objects that
   * differ in every other field but share a cacheId therefore delete the same row. delete is its
   * only caller in this class.
   */
  val __deletionAdapterOfGNCSNotificationInfo: EntityDeletionOrUpdateAdapter<GNCSNotificationInfo>

  /**
   * Shared statement behind deleteByType. Its one placeholder takes the type text, and
   * deleteByType binds the same literal into it on every call, acquiring the statement before use
   * and releasing it afterwards.
   */
  val __preparedStmtOfDeleteByType: SharedSQLiteStatement

  /**
   * Shared statement behind deleteRemovedBefore. Its filter combines the literal status 'REMOVED'
   * with a statusTimestamp bound, leaving the caller's timestamp as its only argument.
   */
  val __preparedStmtOfDeleteByCacheId: SharedSQLiteStatement

  /**
   * Backs clearNotifications: deletes every row.
   */
  val __preparedStmtOfClearNotifications: SharedSQLiteStatement

  /**
   * Builds every write helper once per instance of this class. Only the SQL text and the binding
   * code are fixed here; the methods below reuse these holders on every call rather than building
   * new SQL strings each time.
   */
  init {
    this.__insertionAdapterOfGNCSNotificationInfo = object : EntityInsertionAdapter<GNCSNotificationInfo>(__db) {
      // INSERT OR REPLACE lets insert double as an update: when the new row conflicts with an
      // existing one on a PRIMARY KEY or UNIQUE constraint, SQLite deletes the old row and inserts
      // the new one, so no constraint error reaches the caller. The thirty quoted columns fix what
      // each of the thirty placeholders means, and bind fills them by position, so adding,
      // removing or reordering a column here means renumbering every bind call that follows it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `notification_info` (`status`,`statusTimestamp`,`title`,`subTitle`,`message`,`positiveAction`,`negativeAction`,`phoneNumber`,`cacheKey`,`cacheId`,`notificationKey`,`packageName`,`groupKey`,`type`,`postTime`,`when`,`positiveActionIndex`,`negativeActionIndex`,`notificationFlags`,`eventFlags`,`extraFlags`,`category`,`priority`,`numEvents`,`isProgressUpdate`,`hasLargeIcon`,`conversationId`,`isSuppressed`,`actions`,`images`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills placeholders 1 to 30 in column-list order. Nullable text fields are tested first and
      // written as SQL NULL when null; numeric fields go through bindLong, with Int fields widened
      // by toLong; Boolean fields become 1 or 0; the status, type, actions and images fields
      // become text through GNCSConverters. The read methods reverse each of these steps field by
      // field.
      protected override fun bind(statement: SupportSQLiteStatement, value: GNCSNotificationInfo) {
        // Status is stored as the converter's text, with no null check. The filters in getRemoved,
        // getPending, getPendingByType, getPendingByCategory and deleteRemovedBefore compare that
        // text with the literals 'NEW', 'NEW_SILENT', 'UPDATED' and 'REMOVED', so those methods
        // find a row only when the converter wrote exactly one of those strings.
        statement.bindString(1, GNCSConverters.fromNotificationStatus(value.status))
        // statusTimestamp is the value deleteRemovedBefore compares against: a REMOVED row written
        // here with 900 is purged by a call with 1000 but kept by a call with 800.
        statement.bindLong(2, value.statusTimestamp)
        // Each nullable text column follows this pattern: bindNull when the field is null,
        // bindString otherwise. A stored NULL comes back as null through the isNull checks in the
        // readers, while an empty string is stored as empty text, so null and empty stay distinct
        // across a round trip.
        if (value.title == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, value.title)
        }
        if (value.subTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, value.subTitle)
        }
        if (value.message == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, value.message)
        }
        if (value.positiveAction == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, value.positiveAction)
        }
        if (value.negativeAction == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, value.negativeAction)
        }
        if (value.phoneNumber == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, value.phoneNumber)
        }
        // cacheKey may be stored as NULL; getByCacheKey can never find such a row, because its
        // equality test against a NULL argument is never true in SQL.
        if (value.cacheKey == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, value.cacheKey)
        }
        // cacheId is bound as a long with no null check. It is the only column the deletion
        // adapter and getByCacheId match on, and the column getMaxCacheId aggregates.
        statement.bindLong(10, value.cacheId)
        if (value.notificationKey == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, value.notificationKey)
        }
        if (value.packageName == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, value.packageName)
        }
        if (value.groupKey == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, value.groupKey)
        }
        // Type is stored as the converter's text. deleteByType and getByType compare it with
        // 'INCOMING_CALL', while getPendingByType and getEventCountByType compare it with the enum
        // constant's name, so those queries match a row only when the text written here equals
        // those values.
        statement.bindString(14, GNCSConverters.fromNotificationType(value.type))
        // postTime and `when` are stored as raw longs. getAllOrderedByWhen sorts on the `when`
        // column only, so a row written with when 200 comes before one with when 300 whatever
        // their postTime values are.
        statement.bindLong(15, value.postTime)
        statement.bindLong(16, value.`when`)
        // Int fields are widened to Long for binding and read back with getInt, which returns the
        // same value for any Int; for example -1 is stored as -1 and read as -1.
        statement.bindLong(17, value.positiveActionIndex.toLong())
        statement.bindLong(18, value.negativeActionIndex.toLong())
        // The three flag fields are stored as plain integers and not interpreted here; every bit
        // of the Int, including the sign bit, survives the toLong widening and the getInt read.
        statement.bindLong(19, value.notificationFlags.toLong())
        statement.bindLong(20, value.eventFlags.toLong())
        statement.bindLong(21, value.extraFlags.toLong())
        if (value.category == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, value.category)
        }
        // priority and numEvents use the same Int widening. getEventCountByType later sums
        // numEvents over rows of one type, so rows with 2 and 3 events add up to 5.
        statement.bindLong(23, value.priority.toLong())
        statement.bindLong(24, value.numEvents.toLong())
        // isProgressUpdate is an Int field, not a Boolean, so it is stored as its number without
        // the 1-or-0 mapping used for hasLargeIcon and isSuppressed, and getInt reads it back
        // unchanged.
        statement.bindLong(25, value.isProgressUpdate.toLong())
        // true becomes 1 and false becomes 0. The readers test the stored value with == 1, so only
        // 1 reads back as true; any other integer found in the column, such as 2, reads as false.
        val _tmp: Int = if (value.hasLargeIcon) 1 else 0
        statement.bindLong(26, _tmp.toLong())
        // conversationId follows the nullable-text pattern; it is not used in any WHERE clause in
        // this class, so its value affects only what the readers copy back.
        if (value.conversationId == null) {
          statement.bindNull(27)
        } else {
          statement.bindString(27, value.conversationId)
        }
        val _tmp_1: Int = if (value.isSuppressed) 1 else 0
        statement.bindLong(28, _tmp_1.toLong())
        // actions and images are stored as the converters' text and bound with no null check. When
        // the stored column is NULL, the readers pass null into toActions and toImages and keep
        // whatever those return.
        statement.bindString(29, GNCSConverters.fromActions(value.actions))
        statement.bindString(30, GNCSConverters.fromImages(value.images))
      }
    }
    this.__deletionAdapterOfGNCSNotificationInfo = object : EntityDeletionOrUpdateAdapter<GNCSNotificationInfo>(__db) {
      // The WHERE clause uses cacheId alone. An object whose cacheId matches no row deletes
      // nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `notification_info` WHERE `cacheId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, value: GNCSNotificationInfo) {
        // Only cacheId is bound; every other field of the passed object is ignored, so an object
        // whose cacheId is 7 deletes the row with cacheId 7 even if its title or status differ
        // from what is stored.
        statement.bindLong(1, value.cacheId)
      }
    }
    // Backs clearNotifications.
    this.__preparedStmtOfClearNotifications = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // No placeholders and no WHERE clause, so nothing is bound before execution and status and
        // type play no part in which rows go.
        val _query: String = "DELETE FROM notification_info"
        return _query
      }
    }
    this.__preparedStmtOfDeleteByType = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // The single placeholder takes the type text. deleteByType binds 'INCOMING_CALL' into it
        // on each call, so rows of other types are never touched through this statement.
        val _query: String = "DELETE FROM notification_info WHERE type = ?"
        return _query
      }
    }
    this.__preparedStmtOfDeleteByCacheId = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // The status literal is written into the SQL text, so only rows whose stored status equals
        // 'REMOVED' can match. The time test is inclusive: with 1000 bound, REMOVED rows stamped
        // 900 and 1000 are deleted, a REMOVED row stamped 1100 stays, and a NEW row stamped 500
        // stays because of the status test.
        val _query: String = "DELETE FROM notification_info where status = 'REMOVED' and statusTimestamp <= ?"
        return _query
      }
    }
  }

  /**
   * Runs one insertion inside its own transaction. If the adapter throws, setTransactionSuccessful
   * is skipped and endTransaction in finally rolls the insertion back before the exception reaches
   * the caller. A row with a conflicting key is replaced, not rejected, because of INSERT OR
   * REPLACE.
   */
  public override fun insert(notificationInfo: GNCSNotificationInfo) {
    // Throws before any work if the calling thread is inside one of Room's suspending coroutine
    // transactions, so the blocking transaction below is never started in that state. Each method
    // in this class makes the same check before touching the database.
    __db.assertNotSuspendingTransaction()
    // Android SQLite transactions nest: if the caller already holds one, this becomes part of it
    // and nothing is committed until the outermost transaction ends successfully.
    __db.beginTransaction()
    try {
      // Binds the object through the adapter and executes the insert; any SQLite failure surfaces
      // here as an exception and skips the next line.
      __insertionAdapterOfGNCSNotificationInfo.insert(notificationInfo)
      // Reached only when the insertion returned normally; endTransaction commits only a
      // transaction marked this way and rolls back any other.
      __db.setTransactionSuccessful()
    } finally {
      // Runs on both success and failure, so the transaction begun above is always closed and
      // never left open on this connection.
      __db.endTransaction()
    }
  }

  /**
   * Deletes the row sharing the object's cacheId, in a transaction set up the same way as
   * insert's. The count of affected rows is not returned, so deleting an object no longer in the
   * table is silent.
   */
  public override fun delete(notificationInfo: GNCSNotificationInfo) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle binds the cacheId into the adapter's DELETE and executes it; rows with other
      // cacheIds are untouched.
      __deletionAdapterOfGNCSNotificationInfo.handle(notificationInfo)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Deletes every row whose type text is 'INCOMING_CALL', whatever its status. The statement is
   * acquired and bound before the transaction starts, executed inside it, and released in finally
   * after endTransaction, so the holder gets its statement back even when execution throws.
   */
  public override fun deleteByType() {
    __db.assertNotSuspendingTransaction()
    // Acquire must be paired with the release in finally; the holder hands the statement back out
    // only after it has been released.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByType.acquire()
    var _argIndex: Int = 1
    // Fixed argument: this method cannot delete any other type. Matching depends on
    // fromNotificationType having written this exact text when the rows were inserted.
    _stmt.bindString(_argIndex, "INCOMING_CALL")
    // The transaction covers only the execution; binding happens first, so the acquired statement
    // is ready when the transaction opens.
    __db.beginTransaction()
    try {
      // executeUpdateDelete returns the number of rows deleted, which is discarded, so finding no
      // matching rows looks the same to the caller as deleting several.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // Release comes after endTransaction and inside finally; without it the holder's statement
      // would stay checked out and later calls could not reuse it.
      __preparedStmtOfDeleteByType.release(_stmt)
    }
  }

  /**
   * Removes every stored notification, in one transaction.
   */
  public override fun clearNotifications() {
    // Takes no arguments and binds nothing; it otherwise follows the same acquire, transaction,
    // execute and release sequence as deleteByType.
    __db.assertNotSuspendingTransaction()
    // Acquired before the try block: if acquire itself throws, no transaction has begun and there
    // is nothing to release.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearNotifications.acquire()
    __db.beginTransaction()
    try {
      // Leaves the table empty; afterwards every list query returns an empty list, getByCacheKey
      // and getByCacheId return null, and getCountByGroupKey returns 0.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      // Commits if success was marked above, otherwise rolls back; only then is the statement
      // handed back to its holder.
      __db.endTransaction()
      __preparedStmtOfClearNotifications.release(_stmt)
    }
  }

  /**
   * Purges REMOVED rows whose statusTimestamp is at or before the given time, in one transaction;
   * rows in any other status are kept however old they are. With a timestamp of 1000, a REMOVED
   * row stamped 1000 is deleted and one stamped 1001 is kept.
   */
  public override fun deleteRemovedBefore(timestamp: Long) {
    __db.assertNotSuspendingTransaction()
    // Uses the shared statement held in __preparedStmtOfDeleteByCacheId, whose SQL filters on
    // status and statusTimestamp as shown in init.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByCacheId.acquire()
    var _argIndex: Int = 1
    // The only argument. It is compared with the statusTimestamp the insert adapter wrote at
    // position 2, so both must use the same time unit and origin for the cutoff to select the
    // intended rows.
    _stmt.bindLong(_argIndex, timestamp)
    __db.beginTransaction()
    try {
      // Deletes all qualifying rows in one statement; the count is discarded, so a cutoff older
      // than every REMOVED row simply deletes nothing.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteByCacheId.release(_stmt)
    }
  }

  /**
   * Returns the first row whose cacheKey equals the argument, or null when none does. The query
   * has no ORDER BY, so if several rows share a cacheKey, which one comes first is up to SQLite.
   */
  public override fun getByCacheKey(cacheKey: String?): GNCSNotificationInfo? {
    val _sql: String = "SELECT * FROM notification_info WHERE cacheKey = ?"
    // Borrows a query object from Room's pool with one bind slot; release in finally hands it
    // back, and it must not be used after that.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // A null key is bound as SQL NULL, but `cacheKey = NULL` is never true in SQL, so a null
    // argument always returns null even when rows with a NULL cacheKey exist.
    if (cacheKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, cacheKey)
    }
    // Checked after binding and before the query runs, so a call from inside a suspending
    // transaction fails without opening a cursor.
    __db.assertNotSuspendingTransaction()
    // Runs the query on __db and returns a cursor over the matching rows; false asks Room not to
    // copy the cursor first, and null means no cancellation signal is attached.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column positions are looked up by name once, before any row is read, so the order in which
      // SELECT * returns columns does not matter. getColumnIndexOrThrow throws if a column is
      // missing, which turns a table lacking any of these thirty columns into an immediate failure
      // instead of wrongly filled fields.
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfStatusTimestamp: Int = getColumnIndexOrThrow(_cursor,
          "statusTimestamp")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfSubTitle: Int = getColumnIndexOrThrow(_cursor, "subTitle")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfPositiveAction: Int = getColumnIndexOrThrow(_cursor,
          "positiveAction")
      val _cursorIndexOfNegativeAction: Int = getColumnIndexOrThrow(_cursor,
          "negativeAction")
      val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
      val _cursorIndexOfCacheKey: Int = getColumnIndexOrThrow(_cursor, "cacheKey")
      val _cursorIndexOfCacheId: Int = getColumnIndexOrThrow(_cursor, "cacheId")
      val _cursorIndexOfNotificationKey: Int = getColumnIndexOrThrow(_cursor,
          "notificationKey")
      val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
      val _cursorIndexOfGroupKey: Int = getColumnIndexOrThrow(_cursor, "groupKey")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfPostTime: Int = getColumnIndexOrThrow(_cursor, "postTime")
      val _cursorIndexOfWhen: Int = getColumnIndexOrThrow(_cursor, "when")
      val _cursorIndexOfPositiveActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "positiveActionIndex")
      val _cursorIndexOfNegativeActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "negativeActionIndex")
      val _cursorIndexOfNotificationFlags: Int = getColumnIndexOrThrow(_cursor,
          "notificationFlags")
      val _cursorIndexOfEventFlags: Int = getColumnIndexOrThrow(_cursor, "eventFlags")
      val _cursorIndexOfExtraFlags: Int = getColumnIndexOrThrow(_cursor, "extraFlags")
      val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "priority")
      val _cursorIndexOfNumEvents: Int = getColumnIndexOrThrow(_cursor, "numEvents")
      val _cursorIndexOfIsProgressUpdate: Int = getColumnIndexOrThrow(_cursor,
          "isProgressUpdate")
      val _cursorIndexOfHasLargeIcon: Int = getColumnIndexOrThrow(_cursor, "hasLargeIcon")
      val _cursorIndexOfConversationId: Int = getColumnIndexOrThrow(_cursor,
          "conversationId")
      val _cursorIndexOfIsSuppressed: Int = getColumnIndexOrThrow(_cursor, "isSuppressed")
      val _cursorIndexOfActions: Int = getColumnIndexOrThrow(_cursor, "actions")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      // Assigned exactly once: a new object when the cursor has a first row, null otherwise. Only
      // that first row is ever read.
      val _result: GNCSNotificationInfo?
      if (_cursor.moveToFirst()) {
        // Starts from the no-argument constructor; each of the thirty fields is then overwritten
        // from the row, so no constructor default survives into the result.
        _result = GNCSNotificationInfo()
        // Status text is read into a nullable local first so a NULL column reaches the converter
        // as null.
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        // What a NULL or unrecognised status text turns into is decided by toNotificationStatus,
        // not here.
        _result.status = GNCSConverters.toNotificationStatus(_tmpStatus)
        val _tmpStatusTimestamp: Long
        // Numeric columns are read with no isNull check; the insert adapter always binds a number
        // for them, so rows stored through insert hold a value here.
        _tmpStatusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp)
        _result.statusTimestamp = _tmpStatusTimestamp
        // Each nullable text field gets an explicit isNull test, so a stored NULL is assigned as
        // null and anything else as the stored text.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle)
        }
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _result.subTitle = null
        } else {
          _result.subTitle = _cursor.getString(_cursorIndexOfSubTitle)
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _result.message = null
        } else {
          _result.message = _cursor.getString(_cursorIndexOfMessage)
        }
        if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
          _result.positiveAction = null
        } else {
          _result.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction)
        }
        if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
          _result.negativeAction = null
        } else {
          _result.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction)
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.phoneNumber = null
        } else {
          _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
        }
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _result.cacheKey = null
        } else {
          _result.cacheKey = _cursor.getString(_cursorIndexOfCacheKey)
        }
        // cacheId comes back as a long, the same value the deletion adapter and getByCacheId match
        // on.
        val _tmpCacheId: Long
        _tmpCacheId = _cursor.getLong(_cursorIndexOfCacheId)
        _result.cacheId = _tmpCacheId
        if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
          _result.notificationKey = null
        } else {
          _result.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey)
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _result.packageName = null
        } else {
          _result.packageName = _cursor.getString(_cursorIndexOfPackageName)
        }
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _result.groupKey = null
        } else {
          _result.groupKey = _cursor.getString(_cursorIndexOfGroupKey)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        // Type comes back through toNotificationType from the text the insert adapter wrote at
        // position 14.
        _result.type = GNCSConverters.toNotificationType(_tmpType)
        val _tmpPostTime: Long
        _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime)
        _result.postTime = _tmpPostTime
        val _tmpWhen: Long
        _tmpWhen = _cursor.getLong(_cursorIndexOfWhen)
        // `when` needs backticks as a Kotlin property name because when is a Kotlin keyword; the
        // column name is plain text in getColumnIndexOrThrow.
        _result.`when` = _tmpWhen
        val _tmpPositiveActionIndex: Int
        _tmpPositiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex)
        _result.positiveActionIndex = _tmpPositiveActionIndex
        val _tmpNegativeActionIndex: Int
        _tmpNegativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex)
        _result.negativeActionIndex = _tmpNegativeActionIndex
        val _tmpNotificationFlags: Int
        _tmpNotificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags)
        _result.notificationFlags = _tmpNotificationFlags
        val _tmpEventFlags: Int
        _tmpEventFlags = _cursor.getInt(_cursorIndexOfEventFlags)
        _result.eventFlags = _tmpEventFlags
        val _tmpExtraFlags: Int
        _tmpExtraFlags = _cursor.getInt(_cursorIndexOfExtraFlags)
        _result.extraFlags = _tmpExtraFlags
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _result.category = null
        } else {
          _result.category = _cursor.getString(_cursorIndexOfCategory)
        }
        val _tmpPriority: Int
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority)
        _result.priority = _tmpPriority
        val _tmpNumEvents: Int
        _tmpNumEvents = _cursor.getInt(_cursorIndexOfNumEvents)
        _result.numEvents = _tmpNumEvents
        val _tmpIsProgressUpdate: Int
        _tmpIsProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate)
        // Copied as a plain Int, matching how the insert adapter stored it without the Boolean
        // mapping.
        _result.isProgressUpdate = _tmpIsProgressUpdate
        val _tmpHasLargeIcon: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHasLargeIcon)
        // Only a stored 1 yields true; the insert adapter writes only 1 or 0 here, so rows written
        // through insert round-trip exactly.
        _tmpHasLargeIcon = _tmp == 1
        _result.hasLargeIcon = _tmpHasLargeIcon
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _result.conversationId = null
        } else {
          _result.conversationId = _cursor.getString(_cursorIndexOfConversationId)
        }
        val _tmpIsSuppressed: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuppressed)
        _tmpIsSuppressed = _tmp_1 == 1
        _result.isSuppressed = _tmpIsSuppressed
        val _tmpActions: String?
        if (_cursor.isNull(_cursorIndexOfActions)) {
          _tmpActions = null
        } else {
          _tmpActions = _cursor.getString(_cursorIndexOfActions)
        }
        // A NULL actions column reaches toActions as null; the list the object gets in that case
        // is up to the converter.
        _result.actions = GNCSConverters.toActions(_tmpActions)
        val _tmpImages: String?
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmpImages = null
        } else {
          _tmpImages = _cursor.getString(_cursorIndexOfImages)
        }
        // images is the last of the thirty columns; once it is set, every field written by the
        // insert adapter has been copied back.
        _result.images = GNCSConverters.toImages(_tmpImages)
      } else {
        // No matching row: the method returns null rather than an empty object.
        _result = null
      }
      // Returned from inside try, so finally still runs and releases the cursor and query before
      // the caller receives the object.
      return _result
    } finally {
      // Runs on return and on any exception from the mapping: the cursor is closed first, then the
      // pooled query goes back to Room so another read can reuse it.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Looks up a row by the same cacheId the deletion adapter uses, returning the first match or
   * null. cacheId is a non-null Long, so there is no NULL-binding case, and a key such as 0 is
   * matched like any other value.
   */
  public override fun getByCacheId(cacheId: Long): GNCSNotificationInfo? {
    val _sql: String = "SELECT * FROM notification_info WHERE cacheId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Bound as a long in slot 1, matching the long the insert adapter wrote at position 10.
    _statement.bindLong(_argIndex, cacheId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // The thirty indices are looked up again on every call, since each call gets a new cursor;
      // they are local to this method and not shared with the other readers.
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfStatusTimestamp: Int = getColumnIndexOrThrow(_cursor,
          "statusTimestamp")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfSubTitle: Int = getColumnIndexOrThrow(_cursor, "subTitle")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfPositiveAction: Int = getColumnIndexOrThrow(_cursor,
          "positiveAction")
      val _cursorIndexOfNegativeAction: Int = getColumnIndexOrThrow(_cursor,
          "negativeAction")
      val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
      val _cursorIndexOfCacheKey: Int = getColumnIndexOrThrow(_cursor, "cacheKey")
      val _cursorIndexOfCacheId: Int = getColumnIndexOrThrow(_cursor, "cacheId")
      val _cursorIndexOfNotificationKey: Int = getColumnIndexOrThrow(_cursor,
          "notificationKey")
      val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
      val _cursorIndexOfGroupKey: Int = getColumnIndexOrThrow(_cursor, "groupKey")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfPostTime: Int = getColumnIndexOrThrow(_cursor, "postTime")
      val _cursorIndexOfWhen: Int = getColumnIndexOrThrow(_cursor, "when")
      val _cursorIndexOfPositiveActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "positiveActionIndex")
      val _cursorIndexOfNegativeActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "negativeActionIndex")
      val _cursorIndexOfNotificationFlags: Int = getColumnIndexOrThrow(_cursor,
          "notificationFlags")
      val _cursorIndexOfEventFlags: Int = getColumnIndexOrThrow(_cursor, "eventFlags")
      val _cursorIndexOfExtraFlags: Int = getColumnIndexOrThrow(_cursor, "extraFlags")
      val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "priority")
      val _cursorIndexOfNumEvents: Int = getColumnIndexOrThrow(_cursor, "numEvents")
      val _cursorIndexOfIsProgressUpdate: Int = getColumnIndexOrThrow(_cursor,
          "isProgressUpdate")
      val _cursorIndexOfHasLargeIcon: Int = getColumnIndexOrThrow(_cursor, "hasLargeIcon")
      val _cursorIndexOfConversationId: Int = getColumnIndexOrThrow(_cursor,
          "conversationId")
      val _cursorIndexOfIsSuppressed: Int = getColumnIndexOrThrow(_cursor, "isSuppressed")
      val _cursorIndexOfActions: Int = getColumnIndexOrThrow(_cursor, "actions")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      // Holds the single mapped object or null; the cursor is never advanced past its first row.
      val _result: GNCSNotificationInfo?
      if (_cursor.moveToFirst()) {
        // Only the first row is mapped; any further rows with the same cacheId stay unread and are
        // closed with the cursor.
        _result = GNCSNotificationInfo()
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        // The status read back here decides whether this same row also appears in getPending or
        // getRemoved.
        _result.status = GNCSConverters.toNotificationStatus(_tmpStatus)
        val _tmpStatusTimestamp: Long
        _tmpStatusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp)
        _result.statusTimestamp = _tmpStatusTimestamp
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle)
        }
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _result.subTitle = null
        } else {
          _result.subTitle = _cursor.getString(_cursorIndexOfSubTitle)
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _result.message = null
        } else {
          _result.message = _cursor.getString(_cursorIndexOfMessage)
        }
        if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
          _result.positiveAction = null
        } else {
          _result.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction)
        }
        if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
          _result.negativeAction = null
        } else {
          _result.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction)
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.phoneNumber = null
        } else {
          _result.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
        }
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _result.cacheKey = null
        } else {
          _result.cacheKey = _cursor.getString(_cursorIndexOfCacheKey)
        }
        val _tmpCacheId: Long
        _tmpCacheId = _cursor.getLong(_cursorIndexOfCacheId)
        // For a match this always equals the argument, since only rows with that cacheId pass the
        // filter.
        _result.cacheId = _tmpCacheId
        if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
          _result.notificationKey = null
        } else {
          _result.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey)
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _result.packageName = null
        } else {
          _result.packageName = _cursor.getString(_cursorIndexOfPackageName)
        }
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _result.groupKey = null
        } else {
          _result.groupKey = _cursor.getString(_cursorIndexOfGroupKey)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        _result.type = GNCSConverters.toNotificationType(_tmpType)
        val _tmpPostTime: Long
        _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime)
        _result.postTime = _tmpPostTime
        val _tmpWhen: Long
        _tmpWhen = _cursor.getLong(_cursorIndexOfWhen)
        // The value restored here is the one getAllOrderedByWhen sorts on.
        _result.`when` = _tmpWhen
        val _tmpPositiveActionIndex: Int
        _tmpPositiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex)
        _result.positiveActionIndex = _tmpPositiveActionIndex
        val _tmpNegativeActionIndex: Int
        _tmpNegativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex)
        _result.negativeActionIndex = _tmpNegativeActionIndex
        val _tmpNotificationFlags: Int
        _tmpNotificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags)
        // Flag bits come back exactly as the insert adapter widened them, so any bit tests
        // elsewhere see the original Int.
        _result.notificationFlags = _tmpNotificationFlags
        val _tmpEventFlags: Int
        _tmpEventFlags = _cursor.getInt(_cursorIndexOfEventFlags)
        _result.eventFlags = _tmpEventFlags
        val _tmpExtraFlags: Int
        _tmpExtraFlags = _cursor.getInt(_cursorIndexOfExtraFlags)
        _result.extraFlags = _tmpExtraFlags
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _result.category = null
        } else {
          _result.category = _cursor.getString(_cursorIndexOfCategory)
        }
        val _tmpPriority: Int
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority)
        _result.priority = _tmpPriority
        val _tmpNumEvents: Int
        _tmpNumEvents = _cursor.getInt(_cursorIndexOfNumEvents)
        _result.numEvents = _tmpNumEvents
        val _tmpIsProgressUpdate: Int
        _tmpIsProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate)
        _result.isProgressUpdate = _tmpIsProgressUpdate
        val _tmpHasLargeIcon: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHasLargeIcon)
        _tmpHasLargeIcon = _tmp == 1
        _result.hasLargeIcon = _tmpHasLargeIcon
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _result.conversationId = null
        } else {
          _result.conversationId = _cursor.getString(_cursorIndexOfConversationId)
        }
        val _tmpIsSuppressed: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuppressed)
        // A stored 0 gives false and a stored 1 gives true; a row never written through insert
        // could hold another integer, which also gives false.
        _tmpIsSuppressed = _tmp_1 == 1
        _result.isSuppressed = _tmpIsSuppressed
        val _tmpActions: String?
        if (_cursor.isNull(_cursorIndexOfActions)) {
          _tmpActions = null
        } else {
          _tmpActions = _cursor.getString(_cursorIndexOfActions)
        }
        // Converted per call, so every lookup gets its own actions value rather than one shared
        // between objects.
        _result.actions = GNCSConverters.toActions(_tmpActions)
        val _tmpImages: String?
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmpImages = null
        } else {
          _tmpImages = _cursor.getString(_cursorIndexOfImages)
        }
        _result.images = GNCSConverters.toImages(_tmpImages)
      } else {
        // Returns null when no row has this cacheId, for example after delete or
        // clearNotifications removed it.
        _result = null
      }
      // The object is fully built before finally releases the cursor, so none of its fields depend
      // on the cursor afterwards.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns every row sorted by `when` ascending; rows with when 300, 100 and 200 come back as
   * 100, 200, 300. Rows with equal `when` have no defined relative order. An empty table yields an
   * empty list, never null.
   */
  public override fun getAllOrderedByWhen(): ArrayList<GNCSNotificationInfo> {
    // `when` is backtick-quoted so SQLite reads it as the column name rather than the keyword
    // WHEN.
    val _sql: String = "SELECT * FROM notification_info ORDER BY `when`"
    // Zero arguments: the query object is borrowed with no bind slots, and nothing is bound before
    // running it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    // Unlike the keyed lookups, this cursor covers the whole table, so the work grows with the
    // number of stored rows.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Indices are resolved once before the loop and reused for every row, so the per-row work is
      // only reading values.
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfStatusTimestamp: Int = getColumnIndexOrThrow(_cursor,
          "statusTimestamp")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfSubTitle: Int = getColumnIndexOrThrow(_cursor, "subTitle")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfPositiveAction: Int = getColumnIndexOrThrow(_cursor,
          "positiveAction")
      val _cursorIndexOfNegativeAction: Int = getColumnIndexOrThrow(_cursor,
          "negativeAction")
      val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
      val _cursorIndexOfCacheKey: Int = getColumnIndexOrThrow(_cursor, "cacheKey")
      val _cursorIndexOfCacheId: Int = getColumnIndexOrThrow(_cursor, "cacheId")
      val _cursorIndexOfNotificationKey: Int = getColumnIndexOrThrow(_cursor,
          "notificationKey")
      val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
      val _cursorIndexOfGroupKey: Int = getColumnIndexOrThrow(_cursor, "groupKey")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfPostTime: Int = getColumnIndexOrThrow(_cursor, "postTime")
      val _cursorIndexOfWhen: Int = getColumnIndexOrThrow(_cursor, "when")
      val _cursorIndexOfPositiveActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "positiveActionIndex")
      val _cursorIndexOfNegativeActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "negativeActionIndex")
      val _cursorIndexOfNotificationFlags: Int = getColumnIndexOrThrow(_cursor,
          "notificationFlags")
      val _cursorIndexOfEventFlags: Int = getColumnIndexOrThrow(_cursor, "eventFlags")
      val _cursorIndexOfExtraFlags: Int = getColumnIndexOrThrow(_cursor, "extraFlags")
      val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "priority")
      val _cursorIndexOfNumEvents: Int = getColumnIndexOrThrow(_cursor, "numEvents")
      val _cursorIndexOfIsProgressUpdate: Int = getColumnIndexOrThrow(_cursor,
          "isProgressUpdate")
      val _cursorIndexOfHasLargeIcon: Int = getColumnIndexOrThrow(_cursor, "hasLargeIcon")
      val _cursorIndexOfConversationId: Int = getColumnIndexOrThrow(_cursor,
          "conversationId")
      val _cursorIndexOfIsSuppressed: Int = getColumnIndexOrThrow(_cursor, "isSuppressed")
      val _cursorIndexOfActions: Int = getColumnIndexOrThrow(_cursor, "actions")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      // Presized to the number of rows the cursor reports, so adding them does not grow the list.
      val _result: ArrayList<GNCSNotificationInfo> = ArrayList<GNCSNotificationInfo>(_cursor.getCount())
      // moveToNext starts from before the first row, so the loop visits each row once and ends
      // when it returns false.
      while (_cursor.moveToNext()) {
        val _item: GNCSNotificationInfo
        // A new object per iteration keeps list entries independent; changing one item never
        // changes another.
        _item = GNCSNotificationInfo()
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        // Status is converted per row, so items in one list can carry different statuses.
        _item.status = GNCSConverters.toNotificationStatus(_tmpStatus)
        val _tmpStatusTimestamp: Long
        _tmpStatusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp)
        _item.statusTimestamp = _tmpStatusTimestamp
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle)
        }
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _item.subTitle = null
        } else {
          _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle)
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage)
        }
        if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
          _item.positiveAction = null
        } else {
          _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction)
        }
        if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
          _item.negativeAction = null
        } else {
          _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction)
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
        }
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _item.cacheKey = null
        } else {
          _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey)
        }
        val _tmpCacheId: Long
        _tmpCacheId = _cursor.getLong(_cursorIndexOfCacheId)
        // Every item keeps its own cacheId, which a caller can pass to getByCacheId or, inside an
        // object, to delete.
        _item.cacheId = _tmpCacheId
        if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
          _item.notificationKey = null
        } else {
          _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey)
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName)
        }
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _item.groupKey = null
        } else {
          _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        _item.type = GNCSConverters.toNotificationType(_tmpType)
        val _tmpPostTime: Long
        _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime)
        _item.postTime = _tmpPostTime
        val _tmpWhen: Long
        _tmpWhen = _cursor.getLong(_cursorIndexOfWhen)
        // This is the sort key of the query, so successive items have non-decreasing `when`
        // values.
        _item.`when` = _tmpWhen
        val _tmpPositiveActionIndex: Int
        _tmpPositiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex)
        _item.positiveActionIndex = _tmpPositiveActionIndex
        val _tmpNegativeActionIndex: Int
        _tmpNegativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex)
        _item.negativeActionIndex = _tmpNegativeActionIndex
        val _tmpNotificationFlags: Int
        _tmpNotificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags)
        _item.notificationFlags = _tmpNotificationFlags
        val _tmpEventFlags: Int
        _tmpEventFlags = _cursor.getInt(_cursorIndexOfEventFlags)
        _item.eventFlags = _tmpEventFlags
        val _tmpExtraFlags: Int
        _tmpExtraFlags = _cursor.getInt(_cursorIndexOfExtraFlags)
        _item.extraFlags = _tmpExtraFlags
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory)
        }
        val _tmpPriority: Int
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority)
        _item.priority = _tmpPriority
        val _tmpNumEvents: Int
        _tmpNumEvents = _cursor.getInt(_cursorIndexOfNumEvents)
        _item.numEvents = _tmpNumEvents
        val _tmpIsProgressUpdate: Int
        _tmpIsProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate)
        _item.isProgressUpdate = _tmpIsProgressUpdate
        val _tmpHasLargeIcon: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHasLargeIcon)
        _tmpHasLargeIcon = _tmp == 1
        // hasLargeIcon is true only where the stored value is 1.
        _item.hasLargeIcon = _tmpHasLargeIcon
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _item.conversationId = null
        } else {
          _item.conversationId = _cursor.getString(_cursorIndexOfConversationId)
        }
        val _tmpIsSuppressed: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuppressed)
        _tmpIsSuppressed = _tmp_1 == 1
        // isSuppressed follows the same 1-means-true rule as hasLargeIcon.
        _item.isSuppressed = _tmpIsSuppressed
        val _tmpActions: String?
        if (_cursor.isNull(_cursorIndexOfActions)) {
          _tmpActions = null
        } else {
          _tmpActions = _cursor.getString(_cursorIndexOfActions)
        }
        _item.actions = GNCSConverters.toActions(_tmpActions)
        val _tmpImages: String?
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmpImages = null
        } else {
          _tmpImages = _cursor.getString(_cursorIndexOfImages)
        }
        _item.images = GNCSConverters.toImages(_tmpImages)
        // Appended in cursor order, which here is the ascending `when` order from the query.
        _result.add(_item)
      }
      // The list is returned from inside try, but finally still closes the cursor; the list holds
      // copied values, so it stays valid after the cursor is gone.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns all rows whose packageName equals the argument, in no defined order; rows with a NULL
   * packageName never match, and a package with no rows yields an empty list.
   */
  public override fun getByPackageName(packageName: String): ArrayList<GNCSNotificationInfo> {
    // Uses equality, not a pattern match, so the whole stored name must equal the argument.
    val _sql: String = "SELECT * FROM notification_info WHERE packageName = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (packageName == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, packageName)
    }
    // Same check as in the other readers, made after binding and before the cursor is opened.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfStatusTimestamp: Int = getColumnIndexOrThrow(_cursor,
          "statusTimestamp")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfSubTitle: Int = getColumnIndexOrThrow(_cursor, "subTitle")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfPositiveAction: Int = getColumnIndexOrThrow(_cursor,
          "positiveAction")
      val _cursorIndexOfNegativeAction: Int = getColumnIndexOrThrow(_cursor,
          "negativeAction")
      val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
      val _cursorIndexOfCacheKey: Int = getColumnIndexOrThrow(_cursor, "cacheKey")
      val _cursorIndexOfCacheId: Int = getColumnIndexOrThrow(_cursor, "cacheId")
      val _cursorIndexOfNotificationKey: Int = getColumnIndexOrThrow(_cursor,
          "notificationKey")
      val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
      val _cursorIndexOfGroupKey: Int = getColumnIndexOrThrow(_cursor, "groupKey")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfPostTime: Int = getColumnIndexOrThrow(_cursor, "postTime")
      val _cursorIndexOfWhen: Int = getColumnIndexOrThrow(_cursor, "when")
      val _cursorIndexOfPositiveActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "positiveActionIndex")
      val _cursorIndexOfNegativeActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "negativeActionIndex")
      val _cursorIndexOfNotificationFlags: Int = getColumnIndexOrThrow(_cursor,
          "notificationFlags")
      val _cursorIndexOfEventFlags: Int = getColumnIndexOrThrow(_cursor, "eventFlags")
      val _cursorIndexOfExtraFlags: Int = getColumnIndexOrThrow(_cursor, "extraFlags")
      val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "priority")
      val _cursorIndexOfNumEvents: Int = getColumnIndexOrThrow(_cursor, "numEvents")
      val _cursorIndexOfIsProgressUpdate: Int = getColumnIndexOrThrow(_cursor,
          "isProgressUpdate")
      val _cursorIndexOfHasLargeIcon: Int = getColumnIndexOrThrow(_cursor, "hasLargeIcon")
      val _cursorIndexOfConversationId: Int = getColumnIndexOrThrow(_cursor,
          "conversationId")
      val _cursorIndexOfIsSuppressed: Int = getColumnIndexOrThrow(_cursor, "isSuppressed")
      val _cursorIndexOfActions: Int = getColumnIndexOrThrow(_cursor, "actions")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      // Presized from the cursor's count; zero matches give an empty list, not null.
      val _result: ArrayList<GNCSNotificationInfo> = ArrayList<GNCSNotificationInfo>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: GNCSNotificationInfo
        // Built fresh for each matching row of this package.
        _item = GNCSNotificationInfo()
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        _item.status = GNCSConverters.toNotificationStatus(_tmpStatus)
        val _tmpStatusTimestamp: Long
        _tmpStatusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp)
        _item.statusTimestamp = _tmpStatusTimestamp
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle)
        }
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _item.subTitle = null
        } else {
          _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle)
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage)
        }
        if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
          _item.positiveAction = null
        } else {
          _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction)
        }
        if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
          _item.negativeAction = null
        } else {
          _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction)
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
        }
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _item.cacheKey = null
        } else {
          _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey)
        }
        val _tmpCacheId: Long
        _tmpCacheId = _cursor.getLong(_cursorIndexOfCacheId)
        _item.cacheId = _tmpCacheId
        if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
          _item.notificationKey = null
        } else {
          _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey)
        }
        // packageName in each returned item equals the argument, since only equal rows pass the
        // WHERE clause.
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName)
        }
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _item.groupKey = null
        } else {
          _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        // Type is restored per item; one package's rows may hold different types.
        _item.type = GNCSConverters.toNotificationType(_tmpType)
        val _tmpPostTime: Long
        _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime)
        _item.postTime = _tmpPostTime
        val _tmpWhen: Long
        _tmpWhen = _cursor.getLong(_cursorIndexOfWhen)
        _item.`when` = _tmpWhen
        val _tmpPositiveActionIndex: Int
        _tmpPositiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex)
        _item.positiveActionIndex = _tmpPositiveActionIndex
        val _tmpNegativeActionIndex: Int
        _tmpNegativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex)
        _item.negativeActionIndex = _tmpNegativeActionIndex
        val _tmpNotificationFlags: Int
        _tmpNotificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags)
        _item.notificationFlags = _tmpNotificationFlags
        val _tmpEventFlags: Int
        _tmpEventFlags = _cursor.getInt(_cursorIndexOfEventFlags)
        _item.eventFlags = _tmpEventFlags
        val _tmpExtraFlags: Int
        _tmpExtraFlags = _cursor.getInt(_cursorIndexOfExtraFlags)
        _item.extraFlags = _tmpExtraFlags
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory)
        }
        val _tmpPriority: Int
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority)
        _item.priority = _tmpPriority
        val _tmpNumEvents: Int
        _tmpNumEvents = _cursor.getInt(_cursorIndexOfNumEvents)
        _item.numEvents = _tmpNumEvents
        val _tmpIsProgressUpdate: Int
        _tmpIsProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate)
        // Copied as the raw Int, with no Boolean conversion.
        _item.isProgressUpdate = _tmpIsProgressUpdate
        val _tmpHasLargeIcon: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHasLargeIcon)
        _tmpHasLargeIcon = _tmp == 1
        _item.hasLargeIcon = _tmpHasLargeIcon
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _item.conversationId = null
        } else {
          _item.conversationId = _cursor.getString(_cursorIndexOfConversationId)
        }
        val _tmpIsSuppressed: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuppressed)
        _tmpIsSuppressed = _tmp_1 == 1
        _item.isSuppressed = _tmpIsSuppressed
        val _tmpActions: String?
        if (_cursor.isNull(_cursorIndexOfActions)) {
          _tmpActions = null
        } else {
          _tmpActions = _cursor.getString(_cursorIndexOfActions)
        }
        _item.actions = GNCSConverters.toActions(_tmpActions)
        val _tmpImages: String?
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmpImages = null
        } else {
          _tmpImages = _cursor.getString(_cursorIndexOfImages)
        }
        _item.images = GNCSConverters.toImages(_tmpImages)
        // Each matching row becomes its own item; two notifications from the same package both
        // appear.
        _result.add(_item)
      }
      // finally runs after this return and closes the cursor and releases the query.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns every row whose stored status text is 'REMOVED'; these are the rows
   * deleteRemovedBefore purges once their statusTimestamp is at or before its cutoff. With no
   * REMOVED rows the list is empty.
   */
  public override fun getRemoved(): ArrayList<GNCSNotificationInfo> {
    // The literal must equal the text fromNotificationStatus writes for the removed status; if the
    // two differ, this returns nothing.
    val _sql: String = "SELECT * FROM notification_info WHERE status = 'REMOVED'"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfStatusTimestamp: Int = getColumnIndexOrThrow(_cursor,
          "statusTimestamp")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfSubTitle: Int = getColumnIndexOrThrow(_cursor, "subTitle")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfPositiveAction: Int = getColumnIndexOrThrow(_cursor,
          "positiveAction")
      val _cursorIndexOfNegativeAction: Int = getColumnIndexOrThrow(_cursor,
          "negativeAction")
      val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
      val _cursorIndexOfCacheKey: Int = getColumnIndexOrThrow(_cursor, "cacheKey")
      val _cursorIndexOfCacheId: Int = getColumnIndexOrThrow(_cursor, "cacheId")
      val _cursorIndexOfNotificationKey: Int = getColumnIndexOrThrow(_cursor,
          "notificationKey")
      val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
      val _cursorIndexOfGroupKey: Int = getColumnIndexOrThrow(_cursor, "groupKey")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfPostTime: Int = getColumnIndexOrThrow(_cursor, "postTime")
      val _cursorIndexOfWhen: Int = getColumnIndexOrThrow(_cursor, "when")
      val _cursorIndexOfPositiveActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "positiveActionIndex")
      val _cursorIndexOfNegativeActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "negativeActionIndex")
      val _cursorIndexOfNotificationFlags: Int = getColumnIndexOrThrow(_cursor,
          "notificationFlags")
      val _cursorIndexOfEventFlags: Int = getColumnIndexOrThrow(_cursor, "eventFlags")
      val _cursorIndexOfExtraFlags: Int = getColumnIndexOrThrow(_cursor, "extraFlags")
      val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "priority")
      val _cursorIndexOfNumEvents: Int = getColumnIndexOrThrow(_cursor, "numEvents")
      val _cursorIndexOfIsProgressUpdate: Int = getColumnIndexOrThrow(_cursor,
          "isProgressUpdate")
      val _cursorIndexOfHasLargeIcon: Int = getColumnIndexOrThrow(_cursor, "hasLargeIcon")
      val _cursorIndexOfConversationId: Int = getColumnIndexOrThrow(_cursor,
          "conversationId")
      val _cursorIndexOfIsSuppressed: Int = getColumnIndexOrThrow(_cursor, "isSuppressed")
      val _cursorIndexOfActions: Int = getColumnIndexOrThrow(_cursor, "actions")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      // Presized to the count of REMOVED rows found.
      val _result: ArrayList<GNCSNotificationInfo> = ArrayList<GNCSNotificationInfo>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: GNCSNotificationInfo
        _item = GNCSNotificationInfo()
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        // Each item's status is converted from the 'REMOVED' text, so all items here get the value
        // toNotificationStatus gives for that text.
        _item.status = GNCSConverters.toNotificationStatus(_tmpStatus)
        val _tmpStatusTimestamp: Long
        _tmpStatusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp)
        _item.statusTimestamp = _tmpStatusTimestamp
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle)
        }
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _item.subTitle = null
        } else {
          _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle)
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage)
        }
        if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
          _item.positiveAction = null
        } else {
          _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction)
        }
        if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
          _item.negativeAction = null
        } else {
          _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction)
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
        }
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _item.cacheKey = null
        } else {
          _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey)
        }
        val _tmpCacheId: Long
        _tmpCacheId = _cursor.getLong(_cursorIndexOfCacheId)
        // The cacheId lets a caller delete a particular REMOVED row through delete instead of
        // purging by time.
        _item.cacheId = _tmpCacheId
        if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
          _item.notificationKey = null
        } else {
          _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey)
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName)
        }
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _item.groupKey = null
        } else {
          _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        // Type is not filtered here, so REMOVED rows of any type appear.
        _item.type = GNCSConverters.toNotificationType(_tmpType)
        val _tmpPostTime: Long
        _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime)
        _item.postTime = _tmpPostTime
        val _tmpWhen: Long
        _tmpWhen = _cursor.getLong(_cursorIndexOfWhen)
        _item.`when` = _tmpWhen
        val _tmpPositiveActionIndex: Int
        _tmpPositiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex)
        _item.positiveActionIndex = _tmpPositiveActionIndex
        val _tmpNegativeActionIndex: Int
        _tmpNegativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex)
        _item.negativeActionIndex = _tmpNegativeActionIndex
        val _tmpNotificationFlags: Int
        _tmpNotificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags)
        _item.notificationFlags = _tmpNotificationFlags
        val _tmpEventFlags: Int
        _tmpEventFlags = _cursor.getInt(_cursorIndexOfEventFlags)
        _item.eventFlags = _tmpEventFlags
        val _tmpExtraFlags: Int
        _tmpExtraFlags = _cursor.getInt(_cursorIndexOfExtraFlags)
        _item.extraFlags = _tmpExtraFlags
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory)
        }
        val _tmpPriority: Int
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority)
        _item.priority = _tmpPriority
        val _tmpNumEvents: Int
        _tmpNumEvents = _cursor.getInt(_cursorIndexOfNumEvents)
        _item.numEvents = _tmpNumEvents
        val _tmpIsProgressUpdate: Int
        _tmpIsProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate)
        _item.isProgressUpdate = _tmpIsProgressUpdate
        val _tmpHasLargeIcon: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHasLargeIcon)
        _tmpHasLargeIcon = _tmp == 1
        // Rows are kept whether hasLargeIcon is true or false; the flag is only copied back.
        _item.hasLargeIcon = _tmpHasLargeIcon
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _item.conversationId = null
        } else {
          _item.conversationId = _cursor.getString(_cursorIndexOfConversationId)
        }
        val _tmpIsSuppressed: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuppressed)
        _tmpIsSuppressed = _tmp_1 == 1
        _item.isSuppressed = _tmpIsSuppressed
        val _tmpActions: String?
        if (_cursor.isNull(_cursorIndexOfActions)) {
          _tmpActions = null
        } else {
          _tmpActions = _cursor.getString(_cursorIndexOfActions)
        }
        _item.actions = GNCSConverters.toActions(_tmpActions)
        val _tmpImages: String?
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmpImages = null
        } else {
          _tmpImages = _cursor.getString(_cursorIndexOfImages)
        }
        _item.images = GNCSConverters.toImages(_tmpImages)
        _result.add(_item)
      }
      // Returns the REMOVED rows in no defined order, since the query has no ORDER BY.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns rows whose status is 'NEW', 'NEW_SILENT' or 'UPDATED', of any type and category, in no
   * defined order. A REMOVED row, or one with any other status text, is left out; rows with
   * statuses NEW, REMOVED and UPDATED give a two-item list.
   */
  public override fun getPending(): ArrayList<GNCSNotificationInfo> {
    // The same three-status list appears in getPendingByType and getPendingByCategory; changing
    // which statuses count as pending means editing all three queries.
    val _sql: String = "SELECT * FROM notification_info WHERE status IN ('NEW', 'NEW_SILENT', 'UPDATED')"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfStatusTimestamp: Int = getColumnIndexOrThrow(_cursor,
          "statusTimestamp")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfSubTitle: Int = getColumnIndexOrThrow(_cursor, "subTitle")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfPositiveAction: Int = getColumnIndexOrThrow(_cursor,
          "positiveAction")
      val _cursorIndexOfNegativeAction: Int = getColumnIndexOrThrow(_cursor,
          "negativeAction")
      val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
      val _cursorIndexOfCacheKey: Int = getColumnIndexOrThrow(_cursor, "cacheKey")
      val _cursorIndexOfCacheId: Int = getColumnIndexOrThrow(_cursor, "cacheId")
      val _cursorIndexOfNotificationKey: Int = getColumnIndexOrThrow(_cursor,
          "notificationKey")
      val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
      val _cursorIndexOfGroupKey: Int = getColumnIndexOrThrow(_cursor, "groupKey")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfPostTime: Int = getColumnIndexOrThrow(_cursor, "postTime")
      val _cursorIndexOfWhen: Int = getColumnIndexOrThrow(_cursor, "when")
      val _cursorIndexOfPositiveActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "positiveActionIndex")
      val _cursorIndexOfNegativeActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "negativeActionIndex")
      val _cursorIndexOfNotificationFlags: Int = getColumnIndexOrThrow(_cursor,
          "notificationFlags")
      val _cursorIndexOfEventFlags: Int = getColumnIndexOrThrow(_cursor, "eventFlags")
      val _cursorIndexOfExtraFlags: Int = getColumnIndexOrThrow(_cursor, "extraFlags")
      val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "priority")
      val _cursorIndexOfNumEvents: Int = getColumnIndexOrThrow(_cursor, "numEvents")
      val _cursorIndexOfIsProgressUpdate: Int = getColumnIndexOrThrow(_cursor,
          "isProgressUpdate")
      val _cursorIndexOfHasLargeIcon: Int = getColumnIndexOrThrow(_cursor, "hasLargeIcon")
      val _cursorIndexOfConversationId: Int = getColumnIndexOrThrow(_cursor,
          "conversationId")
      val _cursorIndexOfIsSuppressed: Int = getColumnIndexOrThrow(_cursor, "isSuppressed")
      val _cursorIndexOfActions: Int = getColumnIndexOrThrow(_cursor, "actions")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      // Presized to the number of pending rows found.
      val _result: ArrayList<GNCSNotificationInfo> = ArrayList<GNCSNotificationInfo>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: GNCSNotificationInfo
        _item = GNCSNotificationInfo()
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        // Each item's status is converted from one of the three pending texts.
        _item.status = GNCSConverters.toNotificationStatus(_tmpStatus)
        val _tmpStatusTimestamp: Long
        _tmpStatusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp)
        _item.statusTimestamp = _tmpStatusTimestamp
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle)
        }
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _item.subTitle = null
        } else {
          _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle)
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage)
        }
        if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
          _item.positiveAction = null
        } else {
          _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction)
        }
        if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
          _item.negativeAction = null
        } else {
          _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction)
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
        }
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _item.cacheKey = null
        } else {
          _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey)
        }
        val _tmpCacheId: Long
        _tmpCacheId = _cursor.getLong(_cursorIndexOfCacheId)
        _item.cacheId = _tmpCacheId
        if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
          _item.notificationKey = null
        } else {
          _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey)
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName)
        }
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _item.groupKey = null
        } else {
          _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        // Type is not filtered here; getPendingByType narrows the same status set to one type.
        _item.type = GNCSConverters.toNotificationType(_tmpType)
        val _tmpPostTime: Long
        _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime)
        _item.postTime = _tmpPostTime
        val _tmpWhen: Long
        _tmpWhen = _cursor.getLong(_cursorIndexOfWhen)
        _item.`when` = _tmpWhen
        val _tmpPositiveActionIndex: Int
        _tmpPositiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex)
        _item.positiveActionIndex = _tmpPositiveActionIndex
        val _tmpNegativeActionIndex: Int
        _tmpNegativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex)
        _item.negativeActionIndex = _tmpNegativeActionIndex
        val _tmpNotificationFlags: Int
        _tmpNotificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags)
        _item.notificationFlags = _tmpNotificationFlags
        val _tmpEventFlags: Int
        _tmpEventFlags = _cursor.getInt(_cursorIndexOfEventFlags)
        _item.eventFlags = _tmpEventFlags
        val _tmpExtraFlags: Int
        _tmpExtraFlags = _cursor.getInt(_cursorIndexOfExtraFlags)
        _item.extraFlags = _tmpExtraFlags
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory)
        }
        val _tmpPriority: Int
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority)
        _item.priority = _tmpPriority
        val _tmpNumEvents: Int
        _tmpNumEvents = _cursor.getInt(_cursorIndexOfNumEvents)
        _item.numEvents = _tmpNumEvents
        val _tmpIsProgressUpdate: Int
        _tmpIsProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate)
        // Copied unchanged as an Int.
        _item.isProgressUpdate = _tmpIsProgressUpdate
        val _tmpHasLargeIcon: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHasLargeIcon)
        _tmpHasLargeIcon = _tmp == 1
        _item.hasLargeIcon = _tmpHasLargeIcon
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _item.conversationId = null
        } else {
          _item.conversationId = _cursor.getString(_cursorIndexOfConversationId)
        }
        val _tmpIsSuppressed: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuppressed)
        _tmpIsSuppressed = _tmp_1 == 1
        _item.isSuppressed = _tmpIsSuppressed
        val _tmpActions: String?
        if (_cursor.isNull(_cursorIndexOfActions)) {
          _tmpActions = null
        } else {
          _tmpActions = _cursor.getString(_cursorIndexOfActions)
        }
        _item.actions = GNCSConverters.toActions(_tmpActions)
        val _tmpImages: String?
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmpImages = null
        } else {
          _tmpImages = _cursor.getString(_cursorIndexOfImages)
        }
        _item.images = GNCSConverters.toImages(_tmpImages)
        // Every pending row is added; there is no limit on how many come back.
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns every row whose type text is 'INCOMING_CALL', in any status. It uses the same filter
   * as deleteByType, so with no write in between it lists exactly the rows deleteByType would
   * remove.
   */
  public override fun getByType(): ArrayList<GNCSNotificationInfo> {
    val _sql: String = "SELECT * FROM notification_info WHERE type = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Fixed argument bound through the placeholder; it must equal the text fromNotificationType
    // stores for that type.
    _statement.bindString(_argIndex, "INCOMING_CALL")
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfStatusTimestamp: Int = getColumnIndexOrThrow(_cursor,
          "statusTimestamp")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfSubTitle: Int = getColumnIndexOrThrow(_cursor, "subTitle")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfPositiveAction: Int = getColumnIndexOrThrow(_cursor,
          "positiveAction")
      val _cursorIndexOfNegativeAction: Int = getColumnIndexOrThrow(_cursor,
          "negativeAction")
      val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
      val _cursorIndexOfCacheKey: Int = getColumnIndexOrThrow(_cursor, "cacheKey")
      val _cursorIndexOfCacheId: Int = getColumnIndexOrThrow(_cursor, "cacheId")
      val _cursorIndexOfNotificationKey: Int = getColumnIndexOrThrow(_cursor,
          "notificationKey")
      val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
      val _cursorIndexOfGroupKey: Int = getColumnIndexOrThrow(_cursor, "groupKey")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfPostTime: Int = getColumnIndexOrThrow(_cursor, "postTime")
      val _cursorIndexOfWhen: Int = getColumnIndexOrThrow(_cursor, "when")
      val _cursorIndexOfPositiveActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "positiveActionIndex")
      val _cursorIndexOfNegativeActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "negativeActionIndex")
      val _cursorIndexOfNotificationFlags: Int = getColumnIndexOrThrow(_cursor,
          "notificationFlags")
      val _cursorIndexOfEventFlags: Int = getColumnIndexOrThrow(_cursor, "eventFlags")
      val _cursorIndexOfExtraFlags: Int = getColumnIndexOrThrow(_cursor, "extraFlags")
      val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "priority")
      val _cursorIndexOfNumEvents: Int = getColumnIndexOrThrow(_cursor, "numEvents")
      val _cursorIndexOfIsProgressUpdate: Int = getColumnIndexOrThrow(_cursor,
          "isProgressUpdate")
      val _cursorIndexOfHasLargeIcon: Int = getColumnIndexOrThrow(_cursor, "hasLargeIcon")
      val _cursorIndexOfConversationId: Int = getColumnIndexOrThrow(_cursor,
          "conversationId")
      val _cursorIndexOfIsSuppressed: Int = getColumnIndexOrThrow(_cursor, "isSuppressed")
      val _cursorIndexOfActions: Int = getColumnIndexOrThrow(_cursor, "actions")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      // An empty list when no row has that type.
      val _result: ArrayList<GNCSNotificationInfo> = ArrayList<GNCSNotificationInfo>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: GNCSNotificationInfo
        _item = GNCSNotificationInfo()
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        _item.status = GNCSConverters.toNotificationStatus(_tmpStatus)
        val _tmpStatusTimestamp: Long
        _tmpStatusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp)
        _item.statusTimestamp = _tmpStatusTimestamp
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle)
        }
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _item.subTitle = null
        } else {
          _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle)
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage)
        }
        if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
          _item.positiveAction = null
        } else {
          _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction)
        }
        if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
          _item.negativeAction = null
        } else {
          _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction)
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
        }
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _item.cacheKey = null
        } else {
          _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey)
        }
        val _tmpCacheId: Long
        _tmpCacheId = _cursor.getLong(_cursorIndexOfCacheId)
        _item.cacheId = _tmpCacheId
        if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
          _item.notificationKey = null
        } else {
          _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey)
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName)
        }
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _item.groupKey = null
        } else {
          _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        // Every item's type is converted from the 'INCOMING_CALL' text, since no other type passes
        // the filter.
        _item.type = GNCSConverters.toNotificationType(_tmpType)
        val _tmpPostTime: Long
        _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime)
        _item.postTime = _tmpPostTime
        val _tmpWhen: Long
        _tmpWhen = _cursor.getLong(_cursorIndexOfWhen)
        _item.`when` = _tmpWhen
        val _tmpPositiveActionIndex: Int
        _tmpPositiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex)
        _item.positiveActionIndex = _tmpPositiveActionIndex
        val _tmpNegativeActionIndex: Int
        _tmpNegativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex)
        _item.negativeActionIndex = _tmpNegativeActionIndex
        val _tmpNotificationFlags: Int
        _tmpNotificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags)
        _item.notificationFlags = _tmpNotificationFlags
        val _tmpEventFlags: Int
        _tmpEventFlags = _cursor.getInt(_cursorIndexOfEventFlags)
        _item.eventFlags = _tmpEventFlags
        val _tmpExtraFlags: Int
        _tmpExtraFlags = _cursor.getInt(_cursorIndexOfExtraFlags)
        _item.extraFlags = _tmpExtraFlags
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory)
        }
        val _tmpPriority: Int
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority)
        _item.priority = _tmpPriority
        val _tmpNumEvents: Int
        _tmpNumEvents = _cursor.getInt(_cursorIndexOfNumEvents)
        _item.numEvents = _tmpNumEvents
        val _tmpIsProgressUpdate: Int
        _tmpIsProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate)
        _item.isProgressUpdate = _tmpIsProgressUpdate
        val _tmpHasLargeIcon: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHasLargeIcon)
        _tmpHasLargeIcon = _tmp == 1
        _item.hasLargeIcon = _tmpHasLargeIcon
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _item.conversationId = null
        } else {
          _item.conversationId = _cursor.getString(_cursorIndexOfConversationId)
        }
        val _tmpIsSuppressed: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuppressed)
        _tmpIsSuppressed = _tmp_1 == 1
        _item.isSuppressed = _tmpIsSuppressed
        val _tmpActions: String?
        if (_cursor.isNull(_cursorIndexOfActions)) {
          _tmpActions = null
        } else {
          _tmpActions = _cursor.getString(_cursorIndexOfActions)
        }
        _item.actions = GNCSConverters.toActions(_tmpActions)
        val _tmpImages: String?
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmpImages = null
        } else {
          _tmpImages = _cursor.getString(_cursorIndexOfImages)
        }
        _item.images = GNCSConverters.toImages(_tmpImages)
        // Rows of every status are added, including REMOVED ones.
        _result.add(_item)
      }
      // The list comes back in no defined order.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns pending rows, with status 'NEW', 'NEW_SILENT' or 'UPDATED', of one given type. Both
   * conditions must hold: an UPDATED row of another type, or a REMOVED row of this type, is left
   * out.
   */
  public override fun getPendingByType(type: NotificationType): ArrayList<GNCSNotificationInfo> {
    // The type is the only bound argument; the status list is fixed in the SQL text.
    val _sql: String = "SELECT * FROM notification_info WHERE type = ? AND status IN ('NEW', 'NEW_SILENT', 'UPDATED')"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The enum constant's name is bound, not the converter's output, so a row matches only when
    // fromNotificationType wrote the same text as the constant's name.
    val _tmpTypeName: String? = type.name
    if (_tmpTypeName == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, _tmpTypeName)
    }
    // Same check as in the other readers, made after the type has been bound.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfStatusTimestamp: Int = getColumnIndexOrThrow(_cursor,
          "statusTimestamp")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfSubTitle: Int = getColumnIndexOrThrow(_cursor, "subTitle")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfPositiveAction: Int = getColumnIndexOrThrow(_cursor,
          "positiveAction")
      val _cursorIndexOfNegativeAction: Int = getColumnIndexOrThrow(_cursor,
          "negativeAction")
      val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
      val _cursorIndexOfCacheKey: Int = getColumnIndexOrThrow(_cursor, "cacheKey")
      val _cursorIndexOfCacheId: Int = getColumnIndexOrThrow(_cursor, "cacheId")
      val _cursorIndexOfNotificationKey: Int = getColumnIndexOrThrow(_cursor,
          "notificationKey")
      val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
      val _cursorIndexOfGroupKey: Int = getColumnIndexOrThrow(_cursor, "groupKey")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfPostTime: Int = getColumnIndexOrThrow(_cursor, "postTime")
      val _cursorIndexOfWhen: Int = getColumnIndexOrThrow(_cursor, "when")
      val _cursorIndexOfPositiveActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "positiveActionIndex")
      val _cursorIndexOfNegativeActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "negativeActionIndex")
      val _cursorIndexOfNotificationFlags: Int = getColumnIndexOrThrow(_cursor,
          "notificationFlags")
      val _cursorIndexOfEventFlags: Int = getColumnIndexOrThrow(_cursor, "eventFlags")
      val _cursorIndexOfExtraFlags: Int = getColumnIndexOrThrow(_cursor, "extraFlags")
      val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "priority")
      val _cursorIndexOfNumEvents: Int = getColumnIndexOrThrow(_cursor, "numEvents")
      val _cursorIndexOfIsProgressUpdate: Int = getColumnIndexOrThrow(_cursor,
          "isProgressUpdate")
      val _cursorIndexOfHasLargeIcon: Int = getColumnIndexOrThrow(_cursor, "hasLargeIcon")
      val _cursorIndexOfConversationId: Int = getColumnIndexOrThrow(_cursor,
          "conversationId")
      val _cursorIndexOfIsSuppressed: Int = getColumnIndexOrThrow(_cursor, "isSuppressed")
      val _cursorIndexOfActions: Int = getColumnIndexOrThrow(_cursor, "actions")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      // Presized to the matching rows; empty when no pending row has this type.
      val _result: ArrayList<GNCSNotificationInfo> = ArrayList<GNCSNotificationInfo>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: GNCSNotificationInfo
        _item = GNCSNotificationInfo()
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        // Each item's status comes from one of the three pending texts.
        _item.status = GNCSConverters.toNotificationStatus(_tmpStatus)
        val _tmpStatusTimestamp: Long
        _tmpStatusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp)
        _item.statusTimestamp = _tmpStatusTimestamp
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle)
        }
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _item.subTitle = null
        } else {
          _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle)
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage)
        }
        if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
          _item.positiveAction = null
        } else {
          _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction)
        }
        if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
          _item.negativeAction = null
        } else {
          _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction)
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
        }
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _item.cacheKey = null
        } else {
          _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey)
        }
        val _tmpCacheId: Long
        _tmpCacheId = _cursor.getLong(_cursorIndexOfCacheId)
        _item.cacheId = _tmpCacheId
        if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
          _item.notificationKey = null
        } else {
          _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey)
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName)
        }
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _item.groupKey = null
        } else {
          _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        // Every item's type converts from the same text that was bound above.
        _item.type = GNCSConverters.toNotificationType(_tmpType)
        val _tmpPostTime: Long
        _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime)
        _item.postTime = _tmpPostTime
        val _tmpWhen: Long
        _tmpWhen = _cursor.getLong(_cursorIndexOfWhen)
        _item.`when` = _tmpWhen
        val _tmpPositiveActionIndex: Int
        _tmpPositiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex)
        _item.positiveActionIndex = _tmpPositiveActionIndex
        val _tmpNegativeActionIndex: Int
        _tmpNegativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex)
        _item.negativeActionIndex = _tmpNegativeActionIndex
        val _tmpNotificationFlags: Int
        _tmpNotificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags)
        _item.notificationFlags = _tmpNotificationFlags
        val _tmpEventFlags: Int
        _tmpEventFlags = _cursor.getInt(_cursorIndexOfEventFlags)
        _item.eventFlags = _tmpEventFlags
        val _tmpExtraFlags: Int
        _tmpExtraFlags = _cursor.getInt(_cursorIndexOfExtraFlags)
        _item.extraFlags = _tmpExtraFlags
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory)
        }
        val _tmpPriority: Int
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority)
        _item.priority = _tmpPriority
        val _tmpNumEvents: Int
        _tmpNumEvents = _cursor.getInt(_cursorIndexOfNumEvents)
        _item.numEvents = _tmpNumEvents
        val _tmpIsProgressUpdate: Int
        _tmpIsProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate)
        _item.isProgressUpdate = _tmpIsProgressUpdate
        val _tmpHasLargeIcon: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHasLargeIcon)
        _tmpHasLargeIcon = _tmp == 1
        _item.hasLargeIcon = _tmpHasLargeIcon
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _item.conversationId = null
        } else {
          _item.conversationId = _cursor.getString(_cursorIndexOfConversationId)
        }
        val _tmpIsSuppressed: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuppressed)
        _tmpIsSuppressed = _tmp_1 == 1
        _item.isSuppressed = _tmpIsSuppressed
        val _tmpActions: String?
        if (_cursor.isNull(_cursorIndexOfActions)) {
          _tmpActions = null
        } else {
          _tmpActions = _cursor.getString(_cursorIndexOfActions)
        }
        _item.actions = GNCSConverters.toActions(_tmpActions)
        val _tmpImages: String?
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmpImages = null
        } else {
          _tmpImages = _cursor.getString(_cursorIndexOfImages)
        }
        _item.images = GNCSConverters.toImages(_tmpImages)
        // Items are added in cursor order, which is not fixed because the query has no ORDER BY.
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns every row whose groupKey equals the argument, in no defined order; rows whose groupKey
   * is NULL never match. getCountByGroupKey counts the same set, so its result equals this list's
   * size when no write happens between the two calls.
   */
  public override fun getByGroupKey(groupKey: String): ArrayList<GNCSNotificationInfo> {
    // Plain equality on the whole key, so only identical text matches.
    val _sql: String = "SELECT * FROM notification_info WHERE groupKey = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (groupKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, groupKey)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfStatusTimestamp: Int = getColumnIndexOrThrow(_cursor,
          "statusTimestamp")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfSubTitle: Int = getColumnIndexOrThrow(_cursor, "subTitle")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfPositiveAction: Int = getColumnIndexOrThrow(_cursor,
          "positiveAction")
      val _cursorIndexOfNegativeAction: Int = getColumnIndexOrThrow(_cursor,
          "negativeAction")
      val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
      val _cursorIndexOfCacheKey: Int = getColumnIndexOrThrow(_cursor, "cacheKey")
      val _cursorIndexOfCacheId: Int = getColumnIndexOrThrow(_cursor, "cacheId")
      val _cursorIndexOfNotificationKey: Int = getColumnIndexOrThrow(_cursor,
          "notificationKey")
      val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
      val _cursorIndexOfGroupKey: Int = getColumnIndexOrThrow(_cursor, "groupKey")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfPostTime: Int = getColumnIndexOrThrow(_cursor, "postTime")
      val _cursorIndexOfWhen: Int = getColumnIndexOrThrow(_cursor, "when")
      val _cursorIndexOfPositiveActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "positiveActionIndex")
      val _cursorIndexOfNegativeActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "negativeActionIndex")
      val _cursorIndexOfNotificationFlags: Int = getColumnIndexOrThrow(_cursor,
          "notificationFlags")
      val _cursorIndexOfEventFlags: Int = getColumnIndexOrThrow(_cursor, "eventFlags")
      val _cursorIndexOfExtraFlags: Int = getColumnIndexOrThrow(_cursor, "extraFlags")
      val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "priority")
      val _cursorIndexOfNumEvents: Int = getColumnIndexOrThrow(_cursor, "numEvents")
      val _cursorIndexOfIsProgressUpdate: Int = getColumnIndexOrThrow(_cursor,
          "isProgressUpdate")
      val _cursorIndexOfHasLargeIcon: Int = getColumnIndexOrThrow(_cursor, "hasLargeIcon")
      val _cursorIndexOfConversationId: Int = getColumnIndexOrThrow(_cursor,
          "conversationId")
      val _cursorIndexOfIsSuppressed: Int = getColumnIndexOrThrow(_cursor, "isSuppressed")
      val _cursorIndexOfActions: Int = getColumnIndexOrThrow(_cursor, "actions")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      // Presized to the group's row count.
      val _result: ArrayList<GNCSNotificationInfo> = ArrayList<GNCSNotificationInfo>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: GNCSNotificationInfo
        _item = GNCSNotificationInfo()
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        _item.status = GNCSConverters.toNotificationStatus(_tmpStatus)
        val _tmpStatusTimestamp: Long
        _tmpStatusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp)
        _item.statusTimestamp = _tmpStatusTimestamp
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle)
        }
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _item.subTitle = null
        } else {
          _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle)
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage)
        }
        if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
          _item.positiveAction = null
        } else {
          _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction)
        }
        if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
          _item.negativeAction = null
        } else {
          _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction)
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
        }
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _item.cacheKey = null
        } else {
          _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey)
        }
        val _tmpCacheId: Long
        _tmpCacheId = _cursor.getLong(_cursorIndexOfCacheId)
        _item.cacheId = _tmpCacheId
        if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
          _item.notificationKey = null
        } else {
          _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey)
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName)
        }
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _item.groupKey = null
        } else {
          // Each item's groupKey equals the argument, since only equal rows pass the filter.
          _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        _item.type = GNCSConverters.toNotificationType(_tmpType)
        val _tmpPostTime: Long
        _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime)
        _item.postTime = _tmpPostTime
        val _tmpWhen: Long
        _tmpWhen = _cursor.getLong(_cursorIndexOfWhen)
        _item.`when` = _tmpWhen
        val _tmpPositiveActionIndex: Int
        _tmpPositiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex)
        _item.positiveActionIndex = _tmpPositiveActionIndex
        val _tmpNegativeActionIndex: Int
        _tmpNegativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex)
        _item.negativeActionIndex = _tmpNegativeActionIndex
        val _tmpNotificationFlags: Int
        _tmpNotificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags)
        _item.notificationFlags = _tmpNotificationFlags
        val _tmpEventFlags: Int
        _tmpEventFlags = _cursor.getInt(_cursorIndexOfEventFlags)
        _item.eventFlags = _tmpEventFlags
        val _tmpExtraFlags: Int
        _tmpExtraFlags = _cursor.getInt(_cursorIndexOfExtraFlags)
        _item.extraFlags = _tmpExtraFlags
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory)
        }
        val _tmpPriority: Int
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority)
        _item.priority = _tmpPriority
        val _tmpNumEvents: Int
        _tmpNumEvents = _cursor.getInt(_cursorIndexOfNumEvents)
        _item.numEvents = _tmpNumEvents
        val _tmpIsProgressUpdate: Int
        _tmpIsProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate)
        _item.isProgressUpdate = _tmpIsProgressUpdate
        val _tmpHasLargeIcon: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHasLargeIcon)
        _tmpHasLargeIcon = _tmp == 1
        _item.hasLargeIcon = _tmpHasLargeIcon
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _item.conversationId = null
        } else {
          _item.conversationId = _cursor.getString(_cursorIndexOfConversationId)
        }
        val _tmpIsSuppressed: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuppressed)
        _tmpIsSuppressed = _tmp_1 == 1
        _item.isSuppressed = _tmpIsSuppressed
        val _tmpActions: String?
        if (_cursor.isNull(_cursorIndexOfActions)) {
          _tmpActions = null
        } else {
          _tmpActions = _cursor.getString(_cursorIndexOfActions)
        }
        _item.actions = GNCSConverters.toActions(_tmpActions)
        val _tmpImages: String?
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmpImages = null
        } else {
          _tmpImages = _cursor.getString(_cursorIndexOfImages)
        }
        _item.images = GNCSConverters.toImages(_tmpImages)
        // Items are appended in cursor order, which without ORDER BY is not fixed, so callers must
        // not rely on it.
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Counts rows with this groupKey without loading them. COUNT(*) always returns exactly one row
   * holding a number of zero or more, so the first-row read succeeds; three rows in group g give 3
   * and an unknown group gives 0.
   */
  public override fun getCountByGroupKey(groupKey: String): Int {
    // Same filter as getByGroupKey, so a NULL groupKey in the table is never counted.
    val _sql: String = "SELECT COUNT(*) FROM notification_info WHERE groupKey = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (groupKey == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, groupKey)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      // The aggregate yields a single row, so this moves onto it.
      if (_cursor.moveToFirst()) {
        // Read by position because the query returns just this one column.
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
   * Returns the largest stored cacheId. An aggregate without GROUP BY always yields one row, so
   * moveToFirst succeeds even on an empty table; MAX is then SQL NULL, and the number returned is
   * whatever getInt reads from a NULL column.
   */
  public override fun getMaxCacheId(): Int {
    // Scans cacheId over the whole table, with no status or type filter, so REMOVED rows still
    // count toward the maximum.
    val _sql: String = "SELECT MAX(cacheId) FROM notification_info"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      // The single aggregate row is moved onto here.
      if (_cursor.moveToFirst()) {
        // cacheId was written with bindLong and is read back with getInt; a stored value within
        // Int range, such as 42, comes back unchanged.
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
   * Adds up numEvents over all rows of one type, in any status. For rows of that type holding 2, 3
   * and 0 events the result is 5; if no row has that type, SUM is SQL NULL and the result is what
   * getInt reads from NULL.
   */
  public override fun getEventCountByType(type: NotificationType): Int {
    // No status filter, so REMOVED rows of the type still add their numEvents.
    val _sql: String = "SELECT SUM(numEvents) FROM notification_info WHERE type = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Bound from the constant's name, the same way getPendingByType binds it.
    val _tmpTypeName: String? = type.name
    if (_tmpTypeName == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, _tmpTypeName)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result: Int
      // The sum comes back as one row with one column.
      if (_cursor.moveToFirst()) {
        // Read by position from the single result column.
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
   * Returns pending rows, with status 'NEW', 'NEW_SILENT' or 'UPDATED', whose category text equals
   * 'call'. Rows with a NULL category never match, and a pending row with any other category is
   * left out.
   */
  public override fun getPendingByCategory(): ArrayList<GNCSNotificationInfo> {
    // Category is the only bound value; the status list is fixed in the SQL text as in getPending.
    val _sql: String = "SELECT * FROM notification_info WHERE category = ? AND status IN ('NEW', 'NEW_SILENT', 'UPDATED')"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // Fixed category argument compared by equality with the text the insert adapter stored at
    // position 22, which is the object's category field unchanged.
    _statement.bindString(_argIndex, "call")
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfStatusTimestamp: Int = getColumnIndexOrThrow(_cursor,
          "statusTimestamp")
      val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
      val _cursorIndexOfSubTitle: Int = getColumnIndexOrThrow(_cursor, "subTitle")
      val _cursorIndexOfMessage: Int = getColumnIndexOrThrow(_cursor, "message")
      val _cursorIndexOfPositiveAction: Int = getColumnIndexOrThrow(_cursor,
          "positiveAction")
      val _cursorIndexOfNegativeAction: Int = getColumnIndexOrThrow(_cursor,
          "negativeAction")
      val _cursorIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_cursor, "phoneNumber")
      val _cursorIndexOfCacheKey: Int = getColumnIndexOrThrow(_cursor, "cacheKey")
      val _cursorIndexOfCacheId: Int = getColumnIndexOrThrow(_cursor, "cacheId")
      val _cursorIndexOfNotificationKey: Int = getColumnIndexOrThrow(_cursor,
          "notificationKey")
      val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_cursor, "packageName")
      val _cursorIndexOfGroupKey: Int = getColumnIndexOrThrow(_cursor, "groupKey")
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfPostTime: Int = getColumnIndexOrThrow(_cursor, "postTime")
      val _cursorIndexOfWhen: Int = getColumnIndexOrThrow(_cursor, "when")
      val _cursorIndexOfPositiveActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "positiveActionIndex")
      val _cursorIndexOfNegativeActionIndex: Int = getColumnIndexOrThrow(_cursor,
          "negativeActionIndex")
      val _cursorIndexOfNotificationFlags: Int = getColumnIndexOrThrow(_cursor,
          "notificationFlags")
      val _cursorIndexOfEventFlags: Int = getColumnIndexOrThrow(_cursor, "eventFlags")
      val _cursorIndexOfExtraFlags: Int = getColumnIndexOrThrow(_cursor, "extraFlags")
      val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfPriority: Int = getColumnIndexOrThrow(_cursor, "priority")
      val _cursorIndexOfNumEvents: Int = getColumnIndexOrThrow(_cursor, "numEvents")
      val _cursorIndexOfIsProgressUpdate: Int = getColumnIndexOrThrow(_cursor,
          "isProgressUpdate")
      val _cursorIndexOfHasLargeIcon: Int = getColumnIndexOrThrow(_cursor, "hasLargeIcon")
      val _cursorIndexOfConversationId: Int = getColumnIndexOrThrow(_cursor,
          "conversationId")
      val _cursorIndexOfIsSuppressed: Int = getColumnIndexOrThrow(_cursor, "isSuppressed")
      val _cursorIndexOfActions: Int = getColumnIndexOrThrow(_cursor, "actions")
      val _cursorIndexOfImages: Int = getColumnIndexOrThrow(_cursor, "images")
      // Presized to the number of pending rows in that category.
      val _result: ArrayList<GNCSNotificationInfo> = ArrayList<GNCSNotificationInfo>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: GNCSNotificationInfo
        _item = GNCSNotificationInfo()
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        _item.status = GNCSConverters.toNotificationStatus(_tmpStatus)
        val _tmpStatusTimestamp: Long
        _tmpStatusTimestamp = _cursor.getLong(_cursorIndexOfStatusTimestamp)
        _item.statusTimestamp = _tmpStatusTimestamp
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle)
        }
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _item.subTitle = null
        } else {
          _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle)
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage)
        }
        if (_cursor.isNull(_cursorIndexOfPositiveAction)) {
          _item.positiveAction = null
        } else {
          _item.positiveAction = _cursor.getString(_cursorIndexOfPositiveAction)
        }
        if (_cursor.isNull(_cursorIndexOfNegativeAction)) {
          _item.negativeAction = null
        } else {
          _item.negativeAction = _cursor.getString(_cursorIndexOfNegativeAction)
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _item.phoneNumber = null
        } else {
          _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber)
        }
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _item.cacheKey = null
        } else {
          _item.cacheKey = _cursor.getString(_cursorIndexOfCacheKey)
        }
        val _tmpCacheId: Long
        _tmpCacheId = _cursor.getLong(_cursorIndexOfCacheId)
        _item.cacheId = _tmpCacheId
        if (_cursor.isNull(_cursorIndexOfNotificationKey)) {
          _item.notificationKey = null
        } else {
          _item.notificationKey = _cursor.getString(_cursorIndexOfNotificationKey)
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName)
        }
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _item.groupKey = null
        } else {
          _item.groupKey = _cursor.getString(_cursorIndexOfGroupKey)
        }
        val _tmpType: String?
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType)
        }
        _item.type = GNCSConverters.toNotificationType(_tmpType)
        val _tmpPostTime: Long
        _tmpPostTime = _cursor.getLong(_cursorIndexOfPostTime)
        _item.postTime = _tmpPostTime
        val _tmpWhen: Long
        _tmpWhen = _cursor.getLong(_cursorIndexOfWhen)
        _item.`when` = _tmpWhen
        val _tmpPositiveActionIndex: Int
        _tmpPositiveActionIndex = _cursor.getInt(_cursorIndexOfPositiveActionIndex)
        _item.positiveActionIndex = _tmpPositiveActionIndex
        val _tmpNegativeActionIndex: Int
        _tmpNegativeActionIndex = _cursor.getInt(_cursorIndexOfNegativeActionIndex)
        _item.negativeActionIndex = _tmpNegativeActionIndex
        val _tmpNotificationFlags: Int
        _tmpNotificationFlags = _cursor.getInt(_cursorIndexOfNotificationFlags)
        _item.notificationFlags = _tmpNotificationFlags
        val _tmpEventFlags: Int
        _tmpEventFlags = _cursor.getInt(_cursorIndexOfEventFlags)
        _item.eventFlags = _tmpEventFlags
        val _tmpExtraFlags: Int
        _tmpExtraFlags = _cursor.getInt(_cursorIndexOfExtraFlags)
        _item.extraFlags = _tmpExtraFlags
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null
        } else {
          // Every item's category equals 'call', since only those rows pass the filter.
          _item.category = _cursor.getString(_cursorIndexOfCategory)
        }
        val _tmpPriority: Int
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority)
        _item.priority = _tmpPriority
        val _tmpNumEvents: Int
        _tmpNumEvents = _cursor.getInt(_cursorIndexOfNumEvents)
        _item.numEvents = _tmpNumEvents
        val _tmpIsProgressUpdate: Int
        _tmpIsProgressUpdate = _cursor.getInt(_cursorIndexOfIsProgressUpdate)
        _item.isProgressUpdate = _tmpIsProgressUpdate
        val _tmpHasLargeIcon: Boolean
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfHasLargeIcon)
        _tmpHasLargeIcon = _tmp == 1
        _item.hasLargeIcon = _tmpHasLargeIcon
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _item.conversationId = null
        } else {
          _item.conversationId = _cursor.getString(_cursorIndexOfConversationId)
        }
        val _tmpIsSuppressed: Boolean
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuppressed)
        _tmpIsSuppressed = _tmp_1 == 1
        _item.isSuppressed = _tmpIsSuppressed
        val _tmpActions: String?
        if (_cursor.isNull(_cursorIndexOfActions)) {
          _tmpActions = null
        } else {
          _tmpActions = _cursor.getString(_cursorIndexOfActions)
        }
        _item.actions = GNCSConverters.toActions(_tmpActions)
        val _tmpImages: String?
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmpImages = null
        } else {
          _tmpImages = _cursor.getString(_cursorIndexOfImages)
        }
        _item.images = GNCSConverters.toImages(_tmpImages)
        // Each matching row is added as its own object.
        _result.add(_item)
      }
      // An empty list, never null, when no pending row has that category.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
