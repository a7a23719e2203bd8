/*
 * Holds static helpers for upgrading a SQLite schema built around a devices table and a
 * device_capabilities table. Column lookups (getTableColumns, hasColumn, hasTable) feed the
 * migration steps. removeDeviceColumns and renameDeviceSettingsColumn rebuild devices: they rename
 * it to devices_old, create the full current schema, copy the data across by column list and drop
 * the old table. Each upgradeToNN step adds one column, and only when hasColumn reports it absent.
 * The capability readers turn devices rows into maps keyed by unit_id, and upsertCapabilityRecord
 * writes one unit/group mask into device_capabilities. The upgrade steps catch SQLException and
 * return false, whereas hasColumn, upsertCapabilityRecord and the rebuild methods let it reach the
 * caller.
 */
package com.garmin.android.library.connectdatabase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class GCMUpgradeManager
{
	// data members
	public static final Logger log = LoggerFactory.getLogger("connectdb.GCMUpgradeMgr");

	// methods
	public static boolean hasTable(@NonNull SQLiteDatabase db, @NonNull String dbName)
	{
		// Stays false when the query throws, because the exception is only logged, so a failed
		// lookup reads the same as a missing table.
		boolean returnVal = false;
		Cursor cursor = null;
		try
		{
			// Indexes and triggers also carry their table's name in tbl_name, which is why
			// distinct is used; any matching row means the table exists. The name is bound as an
			// argument, not concatenated.
			cursor = db.rawQuery("select distinct tbl_name from sqlite_master where tbl_name = ?", new String[] { dbName });
			if (cursor != null)
			{
				if (cursor.getCount() > 0)
				{
					returnVal = true;
				}
			}
		}
		catch (Exception ex)
		{
			log.error("getTableColumns [" + dbName + "]", ex);
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return returnVal;
	}

	public static void removeDeviceColumns(SQLiteDatabase db, String[] columnsToRemove) throws SQLException
	{
		// The column list is read first so the copy names only columns of the old table. Every
		// column that remains must also exist in the schema created below, or the INSERT throws
		// and the DROP is never reached.
		List<String> deviceTableColumns = getTableColumns(db);
		if (deviceTableColumns == null)
		{
			throw new SQLException("Null table columns for [devices].");
		}

		// Names that are not in the table are ignored. For example, columns _id,unit_id,nfc_se_id
		// with {"nfc_se_id"} leave "_id,unit_id". Keeping _id in the list preserves the row ids
		// through the copy.
		deviceTableColumns.removeAll(Arrays.asList(columnsToRemove));

		final String deviceTableColumnsString = TextUtils.join(",", deviceTableColumns);

		// The rename frees the name devices, so the create below really builds the fresh schema
		// despite its if not exists clause.
		db.execSQL("ALTER TABLE devices RENAME TO devices_old;");
		db.execSQL("create table if not exists devices (_id integer primary key autoincrement, unit_id integer, application_key text, product_nbr text, mac_address text, product_display_name text, bt_friendly_name text, connection_type text, last_connected_timestamp integer, software_version text, is_software_update_available integer default 0, min_app_version_code_supported integer default 99999, image_url text, video_url text, categories text, is_segment_capable integer default 0, garmin_device_xml blob, garmin_device_xml_id text, is_connected integer default 0, sku text, capabilities integer default 0, gble_ediv blob, gble_rand blob, gble_ltk blob, is_vivohub_configurable integer default 0, sport_capabilities integer default 0, is_primary_user integer default 1, display_name text, training_video_url text, active_ind integer, part_nbr text, fitpay_user_id text, nfc_se_id text, multi_link_support integer default 0, gcj02_course_capable integer default 0, activity_course_capable integer default 0, nfc_capable integer default 0, solarPanelUtilizationCapable integer default 0, lowHrAlertCapable integer default 0, abnormalHeartRateAlertCapable integer default 0, gcmSettingsFileName text, sku_image_url text, sku_image_defaultWatchFace_url text, sku_image_defaultWatchFaceBlank_url text, sku_image_sideProfile_url text, sku_image_tutorial_url text, sku_image_option1_url text, sku_image_option2_url text, sku_image_option3_url text, spectatorMessagingCapable integer default 0, trainingStatusPauseCapable integer default 0, trainingStatusCapable integer default 0, measurementUnitSettingCapable integer default 0, powerCurveCapable integer default 0, secondaryWorkoutStepTargetCapable integer default 0,assistancePlusCapable integer default 0,emergencyCallingCapable integer default 0,solarChargeCapable integer default 0,diveAppSyncCapable integer default 0,dayOfWeekSleepWindowCapable integer default 0,primaryApp integer default 0,incompatibleApps text,applyBackupCapable integer default 0,hillScoreAndEnduranceScoreCapable integer default 0,bodyBatteryTrueUpCapable integer default 0,startActivityCapable integer default 0,lastUploadToServerTimestamp bigint default 0);");
		// The same list appears on both sides, so values map by name. Columns of the new schema
		// that are not listed get their declared default, such as is_primary_user 1, or NULL
		// otherwise.
		db.execSQL("INSERT INTO devices(" + deviceTableColumnsString + ") SELECT " + deviceTableColumnsString + " FROM devices_old;");
		// Runs only after the copy succeeded, so the old data is never dropped before it has been
		// moved.
		db.execSQL("DROP TABLE devices_old;");
	}

	public static LongSparseArray<Long> getConnectivityCapabilities(SQLiteDatabase db)
	{
		// Maps each unit_id to its capabilities mask, skipping rows where either value is NULL.
		// The distinct query merges identical pairs. If one unit_id has two different masks, the
		// row read later overwrites the earlier one in the sparse array.
		final String columns[] = { "unit_id", "capabilities" };
		Cursor cursor = null;
		LongSparseArray<Long> sparseArray = null;

		try
		{
			cursor = db.query(true, "devices", columns, null, null, null, null, null, null);
			if (cursor != null && cursor.moveToFirst())
			{
				// Sized to the row count, because at most one entry per row is added.
				sparseArray = new LongSparseArray<>(cursor.getCount());
				// moveToFirst already placed the cursor on row one, so that row is handled here.
				// The loop then advances until isLast, which visits each row once; with a single
				// row the loop body never runs.
				if (!cursor.isNull(0) && !cursor.isNull(1))
				{
					sparseArray.put(cursor.getLong(0), cursor.getLong(1));
				}
				while (!cursor.isLast())
				{
					cursor.moveToNext();
					if (!cursor.isNull(0) && !cursor.isNull(1))
					{
						sparseArray.put(cursor.getLong(0), cursor.getLong(1));
					}
				}
			}
		}
		catch (SQLException ex)
		{
			log.error("getAllConnectivityCapabilities", ex);
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		// Still null when the table had no rows or the query threw; callers always receive an
		// array, never null.
		if (sparseArray == null)
		{
			sparseArray = new LongSparseArray<>(0);
		}

		return sparseArray;
	}

	public static LongSparseArray<Long> getSportCapabilities(SQLiteDatabase db)
	{
		// Same walk as getConnectivityCapabilities but reads sport_capabilities, giving an
		// identically shaped unit_id-to-mask array.
		final String columns[] = { "unit_id", "sport_capabilities" };
		Cursor cursor = null;
		LongSparseArray<Long> sparseArray = null;

		try
		{
			cursor = db.query(true, "devices", columns, null, null, null, null, null, null);
			if (cursor != null && cursor.moveToFirst())
			{
				sparseArray = new LongSparseArray<>(cursor.getCount());
				if (!cursor.isNull(0) && !cursor.isNull(1))
				{
					sparseArray.put(cursor.getLong(0), cursor.getLong(1));
				}
				while (!cursor.isLast())
				{
					cursor.moveToNext();
					if (!cursor.isNull(0) && !cursor.isNull(1))
					{
						sparseArray.put(cursor.getLong(0), cursor.getLong(1));
					}
				}
			}
		}
		catch (SQLException ex)
		{
			log.error("getAllSportCapabilities", ex);
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		if (sparseArray == null)
		{
			sparseArray = new LongSparseArray<>(0);
		}

		return sparseArray;
	}

	public static ArrayList getTableColumns(SQLiteDatabase db)
	{
		Cursor cursor = null;
		ArrayList<String> columnNames = new ArrayList<>();

		try
		{
			cursor = db.rawQuery("pragma table_info(devices);", null);
			if (cursor != null)
			{
				while (cursor.moveToNext())
				{
					columnNames.add(cursor.getString(cursor.getColumnIndex("name")));
				}
			}
			else
			{
				columnNames = null;
			}
		}
		catch (Exception ex)
		{
			log.error("getTableColumns [devices]", ex);
			columnNames = null;
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return columnNames;
	}

	public static boolean hasColumn(SQLiteDatabase db, String tableName, String testColumnName) throws SQLException
	{
		// tableName is concatenated straight into the SQL, so it must be a known table name. A
		// missing table makes rawQuery throw, and the exception passes to the caller; the upgrade
		// steps catch it and return false.
		Cursor cursor = null;
		try
		{
			// query no rows, only the column layout
			cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);

			// getColumnIndex() gives us the index (0 to ...) of the column - otherwise we get a -1
			return (cursor.getColumnIndex(testColumnName) != -1);
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

	}

	public static void renameDeviceSettingsColumn(@NonNull SQLiteDatabase db)
	{
		// Rebuilds devices so that the data held in deviceSettingsFileName ends up in
		// gcmSettingsFileName of the new schema.
		List<String> deviceTableColumns = getTableColumns(db);
		if (deviceTableColumns == null)
		{
			throw new SQLException("Null table columns for [devices].");
		}

		// Captured before the rename below, because the SELECT must name the columns as they exist
		// in devices_old.
		final String oldDeviceTableColumnsString = TextUtils.join(",", deviceTableColumns);

		for (String colName : deviceTableColumns)
		{
			if (colName.equals("deviceSettingsFileName"))
			{
				// set() replaces an element without a structural change, so the for-each iteration
				// stays valid. Example: "a,deviceSettingsFileName,b" becomes INSERT INTO
				// devices(a,gcmSettingsFileName,b) SELECT a,deviceSettingsFileName,b. Without that
				// column the two strings match and the table is simply rebuilt.
				deviceTableColumns.set(deviceTableColumns.indexOf(colName), "gcmSettingsFileName");
			}
		}

		final String newDeviceTableColumnsString = TextUtils.join(",", deviceTableColumns);

		db.execSQL("ALTER TABLE devices RENAME TO devices_old;");
		db.execSQL("create table if not exists devices (_id integer primary key autoincrement, unit_id integer, application_key text, product_nbr text, mac_address text, product_display_name text, bt_friendly_name text, connection_type text, last_connected_timestamp integer, software_version text, is_software_update_available integer default 0, min_app_version_code_supported integer default 99999, image_url text, video_url text, categories text, is_segment_capable integer default 0, garmin_device_xml blob, garmin_device_xml_id text, is_connected integer default 0, sku text, capabilities integer default 0, gble_ediv blob, gble_rand blob, gble_ltk blob, is_vivohub_configurable integer default 0, sport_capabilities integer default 0, is_primary_user integer default 1, display_name text, training_video_url text, active_ind integer, part_nbr text, fitpay_user_id text, nfc_se_id text, multi_link_support integer default 0, gcj02_course_capable integer default 0, activity_course_capable integer default 0, nfc_capable integer default 0, solarPanelUtilizationCapable integer default 0, lowHrAlertCapable integer default 0, abnormalHeartRateAlertCapable integer default 0, gcmSettingsFileName text, sku_image_url text, sku_image_defaultWatchFace_url text, sku_image_defaultWatchFaceBlank_url text, sku_image_sideProfile_url text, sku_image_tutorial_url text, sku_image_option1_url text, sku_image_option2_url text, sku_image_option3_url text, spectatorMessagingCapable integer default 0, trainingStatusPauseCapable integer default 0, trainingStatusCapable integer default 0, measurementUnitSettingCapable integer default 0, powerCurveCapable integer default 0, secondaryWorkoutStepTargetCapable integer default 0,assistancePlusCapable integer default 0,emergencyCallingCapable integer default 0,solarChargeCapable integer default 0,diveAppSyncCapable integer default 0,dayOfWeekSleepWindowCapable integer default 0,primaryApp integer default 0,incompatibleApps text,applyBackupCapable integer default 0,hillScoreAndEnduranceScoreCapable integer default 0,bodyBatteryTrueUpCapable integer default 0,startActivityCapable integer default 0,lastUploadToServerTimestamp bigint default 0);");
		// The INSERT maps by position: entry i of the new list receives entry i of the old list,
		// which is why both lists keep the same order.
		db.execSQL("INSERT INTO devices(" + newDeviceTableColumnsString + ") SELECT " + oldDeviceTableColumnsString + " FROM devices_old;");
		db.execSQL("DROP TABLE devices_old;");
	}

	public static void upsertCapabilityRecord(long unitId, @NonNull String capabilityGroup, long capabilities, @NonNull SQLiteDatabase db)
	{
		// Keeps one mask per (unit_id, capability_group) pair: it looks the pair up, then updates
		// the matching row or inserts a new one.
		ContentValues contentValues = new ContentValues(3);

		contentValues.put("unit_id", unitId);
		contentValues.put("capability_group", capabilityGroup);
		contentValues.put("capability_mask", capabilities);

		Cursor cursor = null;
		// -1 means no existing row was found.
		long cursorRow = -1L;
		String selectionArgs[] = { String.valueOf(unitId), capabilityGroup };
		try
		{
			// check if record exists
			cursor = db.query("device_capabilities", null, "unit_id=? AND capability_group=?", selectionArgs, null, null, null);
			if (cursor != null && cursor.moveToFirst())
			{
				// get capabilities record row
				cursorRow = cursor.getLong(0);
			}
		}
		catch (SQLException ex)
		{
			log.error(".capabilitiesRecordExists(" + unitId + ")", ex);
			// The exception is rethrown after logging, so the caller sees the failure instead of
			// an insert that might duplicate the pair.
			throw ex;
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		if (cursorRow == -1L)
		{
			db.insert("device_capabilities", null, contentValues);
		}
		else
		{
			db.update("device_capabilities", contentValues, "_id=?", new String[] { String.valueOf(cursorRow) });
		}
	}

	public static boolean upgradeTo52(SQLiteDatabase db)
	{
		// Adds the column only when it is missing, so running the step twice is harmless. The step
		// also does nothing on a table already rebuilt with the full schema, which declares this
		// column. Existing rows read NULL in the new text column.
		boolean returnVal = false;
		try
		{
			log.warn("Executing upgradeTo52...");

			if (!hasColumn(db, "devices", "garmin_device_xml_id"))
			{
				db.execSQL("ALTER TABLE devices ADD COLUMN garmin_device_xml_id text");
			}
			// Reached both when the column was added and when it already existed; false is
			// returned only when hasColumn or the ALTER threw.
			returnVal = true;
		}
		catch (SQLException ex)
		{
			log.error("Error in upgradeTo52", ex);
		}
		return returnVal;
	}

	public static boolean upgradeTo53(SQLiteDatabase db)
	{
		// Follows the same check-then-add pattern. The default 0 means rows already present read 0
		// after the ALTER, not NULL.
		boolean returnVal = false;
		try
		{
			log.warn("Executing upgradeTo53...");

			if (!hasColumn(db, "devices", "diveAppSyncCapable"))
			{
				db.execSQL("ALTER TABLE devices ADD COLUMN diveAppSyncCapable integer default 0");
			}
			returnVal = true;
		}
		catch (SQLException ex)
		{
			log.error("Error in upgradeTo53", ex);
		}
		return returnVal;
	}

	public static boolean upgradeTo54(SQLiteDatabase db)
	{
		// A bigint declaration gets integer affinity in SQLite, and existing rows start at 0.
		boolean returnVal = false;
		try
		{
			log.warn("Executing upgradeTo54...");

			if (!hasColumn(db, "devices", "lastUploadToServerTimestamp"))
			{
				db.execSQL("ALTER TABLE devices ADD COLUMN lastUploadToServerTimestamp bigint default 0");
			}
			returnVal = true;
		}
		catch (SQLException ex)
		{
			log.error("Error in upgradeTo54", ex);
		}
		return returnVal;
	}

	public static boolean upgradeTo55(SQLiteDatabase db)
	{
		// The column is text without a default, so existing rows read NULL until it is written.
		boolean returnVal = false;
		try
		{
			log.warn("Executing upgradeTo55...");

        	if (!hasColumn(db, "devices", "sku_image_url"))
        	{
        		db.execSQL("ALTER TABLE devices ADD COLUMN sku_image_url text");
        	}
        	returnVal = true;
		}
		catch (SQLException ex)
		{
			log.error("upgradeTo55", ex);
		}

		return returnVal;
	}

	public static boolean upgradeTo56(SQLiteDatabase db)
	{
		// Also declared in the rebuild schema, so after removeDeviceColumns or
		// renameDeviceSettingsColumn hasColumn finds it and nothing is altered.
		boolean returnVal = false;
		try
		{
			log.warn("Executing upgradeTo56...");

        	if (!hasColumn(db, "devices", "dayOfWeekSleepWindowCapable"))
        	{
        		db.execSQL("ALTER TABLE devices ADD COLUMN dayOfWeekSleepWindowCapable integer default 0");
        	}
        	returnVal = true;
		}
		catch (SQLException ex)
		{
			log.error("upgradeTo56", ex);
		}

		return returnVal;
	}

	public static boolean upgradeTo57(SQLiteDatabase db)
	{
		// Same idempotent pattern; existing rows read 0 for primaryApp.
		boolean returnVal = false;
		try
		{
			log.warn("Executing upgradeTo57...");

        	if (!hasColumn(db, "devices", "primaryApp"))
        	{
        		db.execSQL("ALTER TABLE devices ADD COLUMN primaryApp integer default 0");
        	}
        	returnVal = true;
		}
		catch (SQLException ex)
		{
			log.error("upgradeTo57", ex);
		}

		return returnVal;
	}

	public static boolean upgradeTo58(SQLiteDatabase db)
	{
		// On failure the method logs and returns false; the exception is not rethrown.
		boolean returnVal = false;
		try
		{
			log.warn("Executing upgradeTo58...");

        	if (!hasColumn(db, "devices", "applyBackupCapable"))
        	{
        		db.execSQL("ALTER TABLE devices ADD COLUMN applyBackupCapable integer default 0");
        	}
        	returnVal = true;
		}
		catch (SQLException ex)
		{
			log.error("upgradeTo58", ex);
		}

		return returnVal;
	}

	public static boolean upgradeTo59(SQLiteDatabase db)
	{
		// The integer column defaults to 0 for rows that existed before the step.
		boolean returnVal = false;
		try
		{
			log.warn("Executing upgradeTo59...");

        	if (!hasColumn(db, "devices", "hillScoreAndEnduranceScoreCapable"))
        	{
        		db.execSQL("ALTER TABLE devices ADD COLUMN hillScoreAndEnduranceScoreCapable integer default 0");
        	}
        	returnVal = true;
		}
		catch (SQLException ex)
		{
			log.error("upgradeTo59", ex);
		}

		return returnVal;
	}

	public static boolean upgradeTo60(SQLiteDatabase db)
	{
		// A text column without a default, so existing rows read NULL.
		boolean returnVal = false;
		try
		{
			log.warn("Executing upgradeTo60...");

        	if (!hasColumn(db, "devices", "incompatibleApps"))
        	{
        		db.execSQL("ALTER TABLE devices ADD COLUMN incompatibleApps text");
        	}
        	returnVal = true;
		}
		catch (SQLException ex)
		{
			log.error("upgradeTo60", ex);
		}

		return returnVal;
	}

	public static boolean upgradeTo61(SQLiteDatabase db)
	{
		// Skips the ALTER when hasColumn already finds the column, for example after a table
		// rebuild.
		boolean returnVal = false;
		try
		{
			log.warn("Executing upgradeTo61...");

			if (!hasColumn(db, "devices", "bodyBatteryTrueUpCapable"))
			{
				db.execSQL("ALTER TABLE devices ADD COLUMN bodyBatteryTrueUpCapable integer default 0");
			}
			returnVal = true;
		}
		catch (SQLException ex)
		{
			log.error("upgradeTo61", ex);
		}

		return returnVal;
	}

	public static boolean upgradeTo62(SQLiteDatabase db)
	{
		// Same pattern as the other steps; the result is true whenever startActivityCapable exists
		// when the step ends.
		boolean returnVal = false;
		try
		{
			log.warn("Executing upgradeTo62...");

			if (!hasColumn(db, "devices", "startActivityCapable"))
			{
				db.execSQL("ALTER TABLE devices ADD COLUMN startActivityCapable integer default 0");
			}
			returnVal = true;
		}
		catch (SQLException ex)
		{
			log.error("upgradeTo62", ex);
		}

		return returnVal;
	}
}
