/*
 * Defines the Room database for this library, holds it as a process-wide singleton, and registers
 * the schema migrations that bring older files up to version 5. `init2` builds the instance once,
 * and the migrations then run when Room first opens the "connect" file. `Migration_1_2` and
 * `Migration_2_3` create and tighten the canned-reply and per-name capability tables, and
 * `Migration_4_5` swaps the per-name table for a per-device blob table. `Migration_3_5` is the
 * data-carrying path. It reads unit ids, MAC addresses and capability bit masks from a separate
 * legacy database, turns the masks into capability names, and merges them with the per-name rows.
 * It then packs every name into a bitmap per (unit id, MAC address) pair and stores those bitmaps
 * in `device_capabilities`.
 */
package com.garmin.android.library.connectdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.documentfile.provider.a_2;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garmin.android.library.connectdatabase.dao.DeviceCapabilitiesDAO;
import com.garmin.android.library.connectdatabase.dto.CannedTextReply;
import com.garmin.android.library.connectdatabase.dto.DeviceCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Version 5 is the target that every registered migration chain must reach, and Room generates the
 * concrete subclass that implements the abstract DAO getter.
 */
@Database(entities = {CannedTextReply.class, DeviceCapabilities.class}, version = 5)
public abstract class ConnectDatabase extends RoomDatabase {
    // Shared by `init2` and by `Migration_3_5.loadLegacyCapabilities`, which logs through it when
    // the legacy table cannot be read.
    public static final Logger logger = LoggerFactory.getLogger("ConnectDatabase");
    // Stays null until `init2` has run, and `init2` assigns it only while it is still null, so
    // callers must initialise before reading it.
    public static ConnectDatabase instance;

    // Builds the singleton only on the first call. Every later call logs a warning and leaves the
    // existing instance untouched, so a second call cannot swap in a database with a different
    // context or different migrations.
    public static void init2(@NonNull Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            Class<ConnectDatabase> cls = ConnectDatabase.class;
            // The application context is used because the singleton outlives any caller's context;
            // "connect" is the database file name Room opens.
            RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext, cls, "connect");
            Migration migration1_2 = new Migration_1_2(1, 2);
            Migration migration2_3 = new Migration_2_3(2, 3);
            // Unlike the other migrations, this one needs a `Context`, because it opens a second
            // database file by path.
            Migration migration3_5 = new Migration_3_5(applicationContext);
            Migration migration4_5 = new Migration_4_5(4, 5);
            // The paths covered are 1→2→3→5, 3→5 and 4→5. No migration starts at 3 other than
            // `Migration_3_5`, so a version 3 file always takes the legacy import path, while a
            // version 4 file never does.
            RoomDatabase.Builder migratingBuilder = builder.addMigrations(migration1_2, migration2_3, migration3_5, migration4_5);
            // Room opens the database lazily, so the migrations run on the first real access to
            // `instance`, not here.
            instance = (ConnectDatabase) migratingBuilder.build();
            logger.debug("initialized");
            return;
        }
        // Reached only when `instance` is already set; nothing is rebuilt.
        logger.warn("already initialized, why are you calling 'init()' again");
    }

    // Room supplies the implementation; it only works after `init2` has set `instance`.
    public abstract DeviceCapabilitiesDAO getDeviceCapabilitiesDAO();

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP})
    public static class Migration_1_2 extends Migration {
        public Migration_1_2(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override // androidx.room.migration.Migration
        public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            // Creates the reply table with every column nullable and a composite key of unit id,
            // text and type. `IF NOT EXISTS` lets the step pass when the table is already present.
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS 'canned_text_reply' ('deviceUnitId' INTEGER, 'replyText' TEXT, 'replyType' INTEGER, 'isOnDevice' INTEGER, 'replySortOrder' INTEGER, PRIMARY KEY('deviceUnitId', 'replyText', 'replyType'))");
        }
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP})
    public static class Migration_2_3 extends Migration {
        public Migration_2_3(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override // androidx.room.migration.Migration
        public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            // Rebuild both tables so that every column becomes NOT NULL
            a_2.t(supportSQLiteDatabase,
                    "CREATE TABLE canned_text_reply_temp (`deviceUnitId` INTEGER NOT NULL, `replyText` TEXT NOT NULL, `replyType` INTEGER NOT NULL, `isOnDevice` INTEGER NOT NULL, `replySortOrder` INTEGER NOT NULL, PRIMARY KEY(`deviceUnitId`, `replyText`, `replyType`))",
                    "INSERT INTO canned_text_reply_temp (deviceUnitId, replyText, replyType, isOnDevice, replySortOrder) SELECT deviceUnitId, replyText, replyType, isOnDevice, replySortOrder FROM canned_text_reply",
                    "DROP TABLE canned_text_reply", "ALTER TABLE canned_text_reply_temp RENAME TO canned_text_reply");
            // The same create, copy, drop and rename order is used for the per-name capability
            // table. The copy has to happen before the drop, and the rename has to come last so
            // the original name is free. `Migration_3_5` reads this table with `unit_id`, `name`
            // and `is_supported` columns.
            a_2.t(supportSQLiteDatabase,
                    "CREATE TABLE device_supported_capabilities_temp (`unit_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `is_supported` INTEGER NOT NULL, PRIMARY KEY(`unit_id`, `name`))",
                    "INSERT INTO device_supported_capabilities_temp (unit_id, name, is_supported) SELECT unit_id, name, is_supported FROM device_supported_capabilities",
                    "DROP TABLE device_supported_capabilities",
                    "ALTER TABLE device_supported_capabilities_temp RENAME TO device_supported_capabilities");
        }
    }

    // Moves from version 4 to 5 by replacing the per-name table with the blob table, and carries
    // no rows across.
    public static class Migration_4_5 extends Migration {
        public Migration_4_5(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override // androidx.room.migration.Migration
        public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            // Drops the old per-name rows outright, so on this path `device_capabilities` starts
            // empty. `IF EXISTS` and `IF NOT EXISTS` keep both statements from failing when the
            // table is already gone or already created.
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS device_supported_capabilities");
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS device_capabilities (`unit_id` INTEGER NOT NULL, `mac_address` TEXT NOT NULL, `capabilities` BLOB NOT NULL, PRIMARY KEY(`unit_id`, `mac_address`))");
        }
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP})
    public static class Migration_3_5 extends Migration {
        // Used only in `migrate` to resolve the path of the legacy database file.
        public final Context context;

        public Migration_3_5(@NonNull Context context) {
            // The start and end versions are fixed here rather than passed in, unlike the other
            // migrations.
            super(3, 5);
            this.context = context;
        }

        // Returns a map from unit id to the set of its distinct non-empty MAC addresses. A unit
        // listed several times with the same address keeps one entry, and a unit whose addresses
        // are all null or empty gets no key at all. A missing `devices` table is not caught here,
        // so it propagates into `migrate`.
        public static HashMap loadMacAddressesByUnitId(SQLiteDatabase database) {
            HashMap map = new HashMap();
            // Columns are read by position, 0 for unit id and 1 for MAC address, which matches the
            // order of this projection.
            Cursor cursor = database.query("devices", new String[]{"unit_id", "mac_address"}, null, null, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    do {
                        long unitId = cursor.getLong(0);
                        String string = cursor.getString(1);
                        // `TextUtils.isEmpty` is true for both null and "", so both are skipped
                        // and no empty set is ever created.
                        if (!TextUtils.isEmpty(string)) {
                            Set set = (Set) map.get(Long.valueOf(unitId));
                            if (set == null) {
                                set = new HashSet();
                                map.put(Long.valueOf(unitId), set);
                            }
                            set.add(string);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable t) {
                // On failure the cursor is closed before the exception is rethrown. Any error from
                // closing is attached as suppressed, so the original cause stays primary.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                }
                throw t;
            }
            // Reached only on success; the catch block has already closed the cursor on the
            // failure path.
            cursor.close();
            return map;
        }

        // Returns a map from unit id to three masks, indexed 0 for connectivity, 1 for sports and
        // 2 for audio prompts. Any `SQLiteException`, such as a missing table, is logged and the
        // map collected so far is returned. The caller therefore may get an empty or partial map
        // rather than an error.
        public static HashMap loadLegacyCapabilities(SQLiteDatabase database) {
            HashMap map = new HashMap();
            try {
                // `SELECT *` means the columns are located by name below, not by position.
                Cursor cursor = database.rawQuery("SELECT * FROM device_capabilities", null);
                try {
                    if (cursor.moveToFirst()) {
                        // Column indices are looked up once, and only when at least one row
                        // exists.
                        int unitIdColumn = cursor.getColumnIndex("unit_id");
                        int groupColumn = cursor.getColumnIndex("capability_group");
                        int maskColumn = cursor.getColumnIndex("capability_mask");
                        do {
                            long unitId = cursor.getLong(unitIdColumn);
                            String string = cursor.getString(groupColumn);
                            long mask = cursor.getLong(maskColumn);
                            // A unit's array is created on its first row with all three masks at
                            // 0, so a unit whose rows name only unknown groups still appears with
                            // zero masks.
                            long[] masks = (long[]) map.get(Long.valueOf(unitId));
                            if (masks == null) {
                                masks = new long[3];
                                map.put(Long.valueOf(unitId), masks);
                            }
                            // Group names match case-insensitively. If a unit has two rows for the
                            // same group, the later row's mask overwrites the earlier one.
                            if ("CONNECTIVITY".equalsIgnoreCase(string)) {
                                masks[0] = mask;
                            } else if ("SPORTS".equalsIgnoreCase(string)) {
                                masks[1] = mask;
                            } else if ("AUDIO_PROMPTS".equalsIgnoreCase(string)) {
                                masks[2] = mask;
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Throwable t) {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable suppressed) {
                            t.addSuppressed(suppressed);
                        }
                    }
                    throw t;
                }
                cursor.close();
                return map;
            } catch (SQLiteException e) {
                ConnectDatabase.logger.error("Failed to load legacy capabilities", e);
                return map;
            }
        }

        // Runs in four stages. It reads the legacy file, converts its masks to name lists, writes
        // the legacy names into the per-name table for units that have no rows there, and packs
        // every per-name row into byte bitmaps per (unit id, MAC address) before dropping the
        // per-name table.
        @Override // androidx.room.migration.Migration
        public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            // Flag 1 is `SQLiteDatabase.OPEN_READONLY`, so the legacy file is only read. If it
            // cannot be opened, the exception ends the migration before anything is written.
            SQLiteDatabase legacyDatabase = SQLiteDatabase.openDatabase(this.context.getDatabasePath("gcm_cache.db").getAbsolutePath(), null, 1);
            HashMap legacyCapabilities;
            HashMap macAddressesByUnitId;
            try {
                // MAC addresses decide which pairs get a bitmap later, while the legacy masks only
                // add names.
                macAddressesByUnitId = loadMacAddressesByUnitId(legacyDatabase);
                legacyCapabilities = loadLegacyCapabilities(legacyDatabase);
            } catch (Throwable t) {
                // The legacy database is closed on failure and the error rethrown, with any close
                // error kept as suppressed.
                if (legacyDatabase != null) {
                    try {
                        legacyDatabase.close();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                }
                throw t;
            }
            // The legacy file is closed before any write to the Room database starts.
            legacyDatabase.close();
            // This is the same table definition that `Migration_4_5` creates, so both paths reach
            // an identical `device_capabilities` schema.
            supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS device_capabilities (`unit_id` INTEGER NOT NULL, `mac_address` TEXT NOT NULL, `capabilities` BLOB NOT NULL, PRIMARY KEY(`unit_id`, `mac_address`))");

            // Translate the legacy capability bit masks into capability names
            HashMap map = new HashMap();
            // Each unit's three masks become one list of capability names, stored in `map` under
            // the unit id.
            for (Map.Entry entry : (Set<Map.Entry>) legacyCapabilities.entrySet()) {
                long[] masks = (long[]) entry.getValue();
                Long unitId = (Long) entry.getKey();
                long connectivityMask = masks[0];
                long sportsMask = masks[1];
                long audioPromptsMask = masks[2];
                ArrayList capabilityNames = new ArrayList();
                // This name is present by default and is removed only when connectivity bit 12 is
                // set, so the bit has the opposite meaning to the others.
                capabilityNames.add("STOP_SYNC_AFTER_SOFTWARE_UPDATE");
                // Only bits 0 to 31 are examined. Bits 0–3, 11, 13, 24 and 25 match no case and
                // add nothing. For example, a mask of 0x30 (bits 4 and 5) yields
                // STOP_SYNC_AFTER_SOFTWARE_UPDATE, COURSE_DOWNLOAD and WORKOUT_DOWNLOAD.
                for (int bit = 0; bit <= 31; bit++) {
                    if (((connectivityMask >> bit) & 1) != 0) {
                        switch (bit) {
                            case 4:
                                capabilityNames.add("COURSE_DOWNLOAD");
                                break;
                            case 5:
                                capabilityNames.add("WORKOUT_DOWNLOAD");
                                break;
                            case 6:
                                capabilityNames.add("LIVETRACK");
                                break;
                            case 7:
                                capabilityNames.add("WEATHER_CONDITIONS");
                                break;
                            case 8:
                                capabilityNames.add("WEATHER_ALERTS");
                                break;
                            case 9:
                                capabilityNames.add("GPS_EPHEMERIS_DOWNLOAD");
                                break;
                            case 10:
                                capabilityNames.add("EXPLICIT_ARCHIVE");
                                break;
                            case 12:
                                // `remove` drops the first equal element, which is the default
                                // entry added above, since nothing else adds this name.
                                capabilityNames.remove("STOP_SYNC_AFTER_SOFTWARE_UPDATE");
                                break;
                            case 14:
                                capabilityNames.add("GOLF_COURSE_DOWNLOAD");
                                break;
                            case 15:
                                capabilityNames.add("DEVICE_INITIATES_SYNC");
                                break;
                            case 16:
                                capabilityNames.add("CONNECTIQ_WATCH_APP_DOWNLOAD");
                                break;
                            case 17:
                                capabilityNames.add("CONNECTIQ_WIDGET_DOWNLOAD");
                                break;
                            case 18:
                                capabilityNames.add("CONNECTIQ_WATCH_FACE_DOWNLOAD");
                                break;
                            case 19:
                                capabilityNames.add("CONNECTIQ_DATA_FIELD_DOWNLOAD");
                                break;
                            case 20:
                                capabilityNames.add("CONNECTIQ_APP_MANAGEMENT");
                                break;
                            case 21:
                                capabilityNames.add("SWING_SENSOR");
                                break;
                            case 22:
                                capabilityNames.add("SWING_SENSOR_REMOTE");
                                break;
                            case 23:
                                capabilityNames.add("INCIDENT_DETECTION");
                                break;
                            case 26:
                                capabilityNames.add("TRUEUP");
                                break;
                            case 27:
                                capabilityNames.add("FIND_MY_WATCH");
                                break;
                            case 28:
                                capabilityNames.add("HOST_INITIATED_SYNC_REQUESTS");
                                break;
                            case 29:
                                capabilityNames.add("LIVETRACK_AUTO_START");
                                break;
                            case 30:
                                capabilityNames.add("LIVETRACK_MESSAGING");
                                break;
                            case 31:
                                capabilityNames.add("INSTANT_INPUT");
                                break;
                        }
                    }
                }
                // Only sports bits 0–5 map to names, and any higher bits are ignored. For example,
                // a mask of 0x06 adds SPORT_RUNNING and SPORT_CYCLING.
                for (int bit = 0; bit <= 5; bit++) {
                    if (((sportsMask >> bit) & 1) != 0) {
                        if (bit == 0) {
                            capabilityNames.add("SPORT_GENERIC");
                        } else if (bit == 1) {
                            capabilityNames.add("SPORT_RUNNING");
                        } else if (bit == 2) {
                            capabilityNames.add("SPORT_CYCLING");
                        } else if (bit == 3) {
                            capabilityNames.add("SPORT_TRANSITION");
                        } else if (bit == 4) {
                            capabilityNames.add("SPORT_FITNESS_EQUIPMENT");
                        } else if (bit == 5) {
                            capabilityNames.add("SPORT_SWIMMING");
                        }
                    }
                }
                // Only audio prompt bits 0–5 map to names, and any higher bits are ignored.
                for (int bit = 0; bit <= 5; bit++) {
                    if (((audioPromptsMask >> bit) & 1) != 0) {
                        if (bit == 0) {
                            capabilityNames.add("AUDIO_PROMPT_LAP");
                        } else if (bit == 1) {
                            capabilityNames.add("AUDIO_PROMPT_PACE_SPEED");
                        } else if (bit == 2) {
                            capabilityNames.add("AUDIO_PROMPT_HEART_RATE");
                        } else if (bit == 3) {
                            capabilityNames.add("AUDIO_PROMPT_POWER");
                        } else if (bit == 4) {
                            capabilityNames.add("AUDIO_PROMPT_NAVIGATION");
                        } else if (bit == 5) {
                            capabilityNames.add("AUDIO_PROMPT_CADENCE");
                        }
                    }
                }
                // Every unit from the legacy map gets a list here, which is at least the default
                // name unless bit 12 removed it.
                map.put(unitId, capabilityNames);
            }

            // Will map each unit id that has any row in the per-name table to its supported names.
            HashMap map2 = new HashMap();
            // This reads the Room database being migrated, not the legacy file, so the per-name
            // table left by `Migration_2_3` must exist.
            Cursor cursor = supportSQLiteDatabase.query("SELECT * FROM device_supported_capabilities");
            try {
                if (cursor.moveToFirst()) {
                    int unitIdColumn = cursor.getColumnIndex("unit_id");
                    int nameColumn = cursor.getColumnIndex("name");
                    int isSupportedColumn = cursor.getColumnIndex("is_supported");
                    // The loop runs only after `moveToFirst` succeeded and stops when `moveToNext`
                    // finds no further row.
                    while (true) {
                        long unitId = cursor.getLong(unitIdColumn);
                        // The list is created before `is_supported` is checked, so a unit whose
                        // rows are all unsupported still appears in `map2`, with an empty list.
                        List list = (List) map2.get(Long.valueOf(unitId));
                        if (list == null) {
                            list = new ArrayList();
                            map2.put(Long.valueOf(unitId), list);
                        }
                        // Only supported names are collected; unsupported rows only mark the unit
                        // as present.
                        if (cursor.getInt(isSupportedColumn) != 0) {
                            list.add(cursor.getString(nameColumn));
                        }
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                }
            } catch (Throwable t) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                }
                throw t;
            }
            cursor.close();
            // For a unit present in both maps, the per-name rows replace the legacy list entirely
            // rather than being merged with it.
            map.putAll(map2);
            // Legacy names of units with no rows in the table are added as supported rows, so the
            // pass below turns them into bitmaps as well.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // Legacy names are written only for units with no rows at all in the per-name
                // table. A unit found there keeps exactly its existing rows, even if they are all
                // unsupported.
                if (!map2.containsKey(entry.getKey())) {
                    for (Object name : (List) entry.getValue()) {
                        ContentValues legacyRow = new ContentValues();
                        legacyRow.put("unit_id", (Long) entry.getKey());
                        legacyRow.put("name", (String) name);
                        legacyRow.put("is_supported", 1);
                        // `CONFLICT_IGNORE` skips a row whose (unit id, name) key already exists
                        // instead of failing the migration.
                        supportSQLiteDatabase.insert("device_supported_capabilities", SQLiteDatabase.CONFLICT_IGNORE, legacyRow);
                    }
                }
            }

            // Build one capability bitmap per (unit id, MAC address) pair
            HashMap map3 = new HashMap();
            // The per-name table is queried again, so the legacy rows inserted just above are
            // included in the bitmaps.
            Cursor capabilityCursor = supportSQLiteDatabase.query("SELECT * FROM device_supported_capabilities");
            try {
                if (capabilityCursor.moveToFirst()) {
                    int unitIdColumn = capabilityCursor.getColumnIndex("unit_id");
                    int nameColumn = capabilityCursor.getColumnIndex("name");
                    int isSupportedColumn = capabilityCursor.getColumnIndex("is_supported");
                    do {
                        long unitId = capabilityCursor.getLong(unitIdColumn);
                        // Rows for units without a MAC address are skipped, so those units get no
                        // `device_capabilities` row. A unit with two addresses gets the same bits
                        // written under each pair.
                        Set macAddresses = (Set) macAddressesByUnitId.get(Long.valueOf(unitId));
                        if (macAddresses != null && !macAddresses.isEmpty()) {
                            Iterator iterator = macAddresses.iterator();
                            while (iterator.hasNext()) {
                                String macAddress = (String) iterator.next();
                                Pair pair = Pair.create(Long.valueOf(unitId), macAddress);
                                // `android.util.Pair` compares both members with `equals`, so rows
                                // for the same unit and MAC address accumulate into one array.
                                byte[] bits = (byte[]) map3.get(pair);
                                if (bits == null) {
                                    // Ten bytes hold bits 0 to 79, which covers every index in the
                                    // switch below (the highest is 76).
                                    bits = new byte[10];
                                }
                                if (capabilityCursor.getInt(isSupportedColumn) != 0) {
                                    int bitIndex;
                                    // Each known name maps to a fixed bit position, and an unknown
                                    // name falls to the default. `name` is NOT NULL after
                                    // `Migration_2_3`, and that matters because a switch on a null
                                    // string would throw.
                                    switch (capabilityCursor.getString(nameColumn)) {
                                        case "UNION_PAY":
                                            bitIndex = 60;
                                            break;
                                        case "CURRENT_TIME_REQUEST_SUPPORT":
                                            bitIndex = 71;
                                            break;
                                        case "COURSE_DOWNLOAD":
                                            bitIndex = 17;
                                            break;
                                        case "DEVICE_INITIATES_SYNC":
                                            bitIndex = 4;
                                            break;
                                        case "CONNECTIQ_SETTINGS":
                                            bitIndex = 11;
                                            break;
                                        case "HOST_INITIATED_SYNC_REQUESTS":
                                            bitIndex = 5;
                                            break;
                                        case "TRUEUP":
                                            bitIndex = 33;
                                            break;
                                        case "SPORT_CYCLING":
                                            bitIndex = 44;
                                            break;
                                        case "LIVETRACK_AUTO_START":
                                            bitIndex = 23;
                                            break;
                                        case "LAUNCH_REMOTE_CIQ_APP_SUPPORT":
                                            bitIndex = 73;
                                            break;
                                        case "LTE_SUPPORT":
                                            bitIndex = 66;
                                            break;
                                        case "SPORT_STRENGTH":
                                            bitIndex = 58;
                                            break;
                                        case "GOLF_FIT_LINK":
                                            bitIndex = 1;
                                            break;
                                        case "INCIDENT_DETECTION":
                                            bitIndex = 32;
                                            break;
                                        case "SPORT_RUNNING":
                                            bitIndex = 43;
                                            break;
                                        case "CUSTOM_CANNED_TEXT_LIST_SUPPORT":
                                            bitIndex = 68;
                                            break;
                                        case "DEVICE_DRIVEN_LIVETRACK_SUPPORT":
                                            bitIndex = 67;
                                            break;
                                        case "REQUEST_PAIR_FLOW":
                                            bitIndex = 64;
                                            break;
                                        case "WEATHER_CONDITIONS":
                                            bitIndex = 26;
                                            break;
                                        case "INCIDENT_DETECT_AND_ASSISTANCE":
                                            bitIndex = 70;
                                            break;
                                        case "SPORT_TRANSITION":
                                            bitIndex = 45;
                                            break;
                                        case "CONNECTIQ_HTTP":
                                            bitIndex = 10;
                                            break;
                                        case "ADVANCED_MUSIC_CONTROLS":
                                            bitIndex = 7;
                                            break;
                                        case "AUDIO_PROMPT_PACE_SPEED":
                                            bitIndex = 37;
                                            break;
                                        case "WEATHER_ALERTS":
                                            bitIndex = 27;
                                            break;
                                        case "LIVETRACK":
                                            bitIndex = 22;
                                            break;
                                        case "LOCATION_UPDATE":
                                            bitIndex = 65;
                                            break;
                                        case "SPORT_FITNESS_EQUIPMENT":
                                            bitIndex = 46;
                                            break;
                                        case "SWING_SENSOR":
                                            bitIndex = 30;
                                            break;
                                        case "CONNECT_MOBILE_FIT_LINK":
                                            bitIndex = 0;
                                            break;
                                        case "CIQ_AUDIO_CONTENT_PROVIDER":
                                            bitIndex = 62;
                                            break;
                                        case "DEVICE_MESSAGES":
                                            bitIndex = 74;
                                            break;
                                        case "SMS_NOTIFICATIONS":
                                            bitIndex = 51;
                                            break;
                                        case "FIND_MY_PHONE":
                                            bitIndex = 8;
                                            break;
                                        case "FIND_MY_WATCH":
                                            bitIndex = 9;
                                            break;
                                        case "AUDIO_PROMPT_POWER":
                                            bitIndex = 39;
                                            break;
                                        case "CONNECTIQ_WIDGET_DOWNLOAD":
                                            bitIndex = 13;
                                            break;
                                        case "LIVETRACK_MESSAGING":
                                            bitIndex = 24;
                                            break;
                                        case "GNCS":
                                            bitIndex = 6;
                                            break;
                                        case "SYNC":
                                            bitIndex = 3;
                                            break;
                                        case "HSA_SUPPORT":
                                            bitIndex = 57;
                                            break;
                                        case "IPASS":
                                            bitIndex = 61;
                                            break;
                                        case "UNION_PAY_INTERNATIONAL":
                                            bitIndex = 63;
                                            break;
                                        case "MULTI_LINK_SERVICE":
                                            bitIndex = 76;
                                            break;
                                        case "SPORT_CARDIO":
                                            bitIndex = 59;
                                            break;
                                        case "INSTANT_INPUT":
                                            bitIndex = 34;
                                            break;
                                        case "EXPLICIT_ARCHIVE":
                                            bitIndex = 29;
                                            break;
                                        case "EXPLORE_SYNC":
                                            bitIndex = 69;
                                            break;
                                        case "AUDIO_PROMPT_LAP":
                                            bitIndex = 36;
                                            break;
                                        case "WORKOUT_DOWNLOAD":
                                            bitIndex = 18;
                                            break;
                                        case "BASIC_MUSIC_CONTROLS":
                                            bitIndex = 52;
                                            break;
                                        case "CALENDAR":
                                            bitIndex = 49;
                                            break;
                                        case "SWING_SENSOR_REMOTE":
                                            bitIndex = 31;
                                            break;
                                        case "SPORT_SWIMMING":
                                            bitIndex = 47;
                                            break;
                                        case "VIVOKID_JR_FIT_LINK":
                                            bitIndex = 2;
                                            break;
                                        case "DELTA_SOFTWARE_UPDATE_FILES":
                                            bitIndex = 20;
                                            break;
                                        case "AUDIO_PROMPT_CADENCE":
                                            bitIndex = 41;
                                            break;
                                        case "SPORT_GENERIC":
                                            bitIndex = 42;
                                            break;
                                        case "CONTACTS_SUPPORT":
                                            bitIndex = 72;
                                            break;
                                        case "AUDIO_PROMPTS_SPEECH":
                                            bitIndex = 53;
                                            break;
                                        case "AUDIO_PROMPT_NAVIGATION":
                                            bitIndex = 40;
                                            break;
                                        case "CONNECTIQ_WATCH_FACE_DOWNLOAD":
                                            bitIndex = 14;
                                            break;
                                        case "AUDIO_PROMPT_HEART_RATE":
                                            bitIndex = 38;
                                            break;
                                        case "SPORT_PROFILE_SETUP":
                                            bitIndex = 56;
                                            break;
                                        case "WAYPOINT_TRANSFER":
                                            bitIndex = 75;
                                            break;
                                        case "GOLF_COURSE_DOWNLOAD":
                                            bitIndex = 19;
                                            break;
                                        case "CONNECTIQ_APP_MANAGEMENT":
                                            bitIndex = 16;
                                            break;
                                        case "GARMIN_DEVICE_INFO_FILE_TYPE":
                                            bitIndex = 55;
                                            break;
                                        case "DELTA_SOFTWARE_UPDATES":
                                            bitIndex = 54;
                                            break;
                                        case "GPS_EPHEMERIS_DOWNLOAD":
                                            bitIndex = 28;
                                            break;
                                        case "STOP_SYNC_AFTER_SOFTWARE_UPDATE":
                                            bitIndex = 48;
                                            break;
                                        case "SEGMENTS":
                                            bitIndex = 35;
                                            break;
                                        case "WIFI_SETUP":
                                            bitIndex = 50;
                                            break;
                                        case "CONNECTIQ_WATCH_APP_DOWNLOAD":
                                            bitIndex = 12;
                                            break;
                                        case "FITPAY":
                                            bitIndex = 21;
                                            break;
                                        case "CONNECTIQ_DATA_FIELD_DOWNLOAD":
                                            bitIndex = 15;
                                            break;
                                        case "GROUP_LIVETRACK":
                                            bitIndex = 25;
                                            break;
                                        default:
                                            bitIndex = -1;
                                            break;
                                    }
                                    // Unknown names set no bit. For SPORT_CYCLING, index 44 gives
                                    // byte 5 and bit 4, so byte 5 is ORed with 0x10.
                                    if (bitIndex != -1) {
                                        int byteIndex = bitIndex / 8;
                                        int bitInByte = bitIndex % 8;
                                        // The array grows only for an index of 80 or more, which
                                        // none of the listed names reach.
                                        if (bits.length <= byteIndex) {
                                            bits = Arrays.copyOf(bits, byteIndex + 1);
                                        }
                                        // OR keeps the bits already set by earlier rows for the
                                        // same pair.
                                        bits[byteIndex] |= 1 << bitInByte;
                                    }
                                }
                                // The array is stored even when the row was unsupported, so any
                                // pair with at least one row gets a bitmap, possibly all zero. The
                                // put also captures an array that was newly created or
                                // reallocated.
                                map3.put(pair, bits);
                            }
                        }
                    } while (capabilityCursor.moveToNext());
                }
            } catch (Throwable t) {
                // On failure the cursor is closed and the exception rethrown, with any close error
                // kept as suppressed.
                if (capabilityCursor != null) {
                    try {
                        capabilityCursor.close();
                    } catch (Throwable suppressed) {
                        t.addSuppressed(suppressed);
                    }
                }
                throw t;
            }
            capabilityCursor.close();

            // Store the capability bitmaps in the new device_capabilities table
            for (Map.Entry entry : (Set<Map.Entry>) map3.entrySet()) {
                // One row is written for each (unit id, MAC address) pair, with the packed bytes
                // as the blob.
                ContentValues cv = new ContentValues();
                cv.put("unit_id", (Long) ((Pair) entry.getKey()).first);
                cv.put("mac_address", (String) ((Pair) entry.getKey()).second);
                cv.put("capabilities", (byte[]) entry.getValue());

                // `CONFLICT_REPLACE` overwrites any existing row with the same (unit id, MAC
                // address) key.
                supportSQLiteDatabase.insert("device_capabilities", SQLiteDatabase.CONFLICT_REPLACE, cv);
                legacyCapabilities.remove(((Pair) entry.getKey()).first);
            }

            // The per-name table is dropped only after its rows have been packed and written to
            // `device_capabilities`.
            supportSQLiteDatabase.execSQL(new StringBuilder("DROP TABLE device_supported_capabilities").toString());
        }
    }
}
