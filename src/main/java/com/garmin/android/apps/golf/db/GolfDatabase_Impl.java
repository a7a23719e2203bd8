/*
 * Builds, checks and hands out the Room database behind the golf app's local store.
 * createOpenHelper wraps a delegate in a RoomOpenHelper: on a new file the delegate writes twenty
 * tables and an identity row, on destructive fallback it drops them, and on every open it turns on
 * foreign keys and starts change tracking. After migrations, onValidateSchema builds the expected
 * TableInfo for each table, compares it with what TableInfo.read finds in the file, and stops at
 * the first difference. createInvalidationTracker and clearAllTables name the same twenty tables.
 * Each DAO getter builds its implementation once under the lock on this object and caches it in a
 * volatile field.
 */
package com.garmin.android.apps.golf.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garmin.android.apps.golf.db.dao.Course3dDAO;
import com.garmin.android.apps.golf.db.dao.Course3dDAO_Impl;
import com.garmin.android.apps.golf.db.dao.CourseDAO;
import com.garmin.android.apps.golf.db.dao.CourseDAO_Impl;
import com.garmin.android.apps.golf.db.dao.CourseDetailsDAO;
import com.garmin.android.apps.golf.db.dao.CourseDetailsDAO_Impl;
import com.garmin.android.apps.golf.db.dao.CourseLayoutVersionDAO;
import com.garmin.android.apps.golf.db.dao.CourseLayoutVersionDAO_Impl;
import com.garmin.android.apps.golf.db.dao.CourseOmtDataDAO;
import com.garmin.android.apps.golf.db.dao.CourseOmtDataDAO_Impl;
import com.garmin.android.apps.golf.db.dao.CourseSnapshotPlayerDAO;
import com.garmin.android.apps.golf.db.dao.CourseSnapshotPlayerDAO_Impl;
import com.garmin.android.apps.golf.db.dao.CourseStatsDAO;
import com.garmin.android.apps.golf.db.dao.CourseStatsDAO_Impl;
import com.garmin.android.apps.golf.db.dao.DeviceLocationDataDAO;
import com.garmin.android.apps.golf.db.dao.DeviceLocationDataDAO_Impl;
import com.garmin.android.apps.golf.db.dao.SolriNoSessionDAO;
import com.garmin.android.apps.golf.db.dao.SolriNoSessionDAO_Impl;
import com.garmin.android.apps.golf.db.dao.SolriNoShotStatsDAO;
import com.garmin.android.apps.golf.db.dao.SolriNoShotStatsDAO_Impl;
import com.garmin.android.apps.golf.db.dao.FeedbackDAO;
import com.garmin.android.apps.golf.db.dao.FeedbackDAO_Impl;
import com.garmin.android.apps.golf.db.dao.GolfSimPlayerDAO;
import com.garmin.android.apps.golf.db.dao.GolfSimPlayerDAO_Impl;
import com.garmin.android.apps.golf.db.dao.Hole3dDownloadTrackingDAO;
import com.garmin.android.apps.golf.db.dao.Hole3dDownloadTrackingDAO_Impl;
import com.garmin.android.apps.golf.db.dao.HoleShotsDAO;
import com.garmin.android.apps.golf.db.dao.HoleShotsDAO_Impl;
import com.garmin.android.apps.golf.db.dao.PlayerClubDAO;
import com.garmin.android.apps.golf.db.dao.PlayerClubDAO_Impl;
import com.garmin.android.apps.golf.db.dao.PremiumMapDAO;
import com.garmin.android.apps.golf.db.dao.PremiumMapDAO_Impl;
import com.garmin.android.apps.golf.db.dao.ScorecardDetailsDAO;
import com.garmin.android.apps.golf.db.dao.ScorecardDetailsDAO_Impl;
import com.garmin.android.apps.golf.db.dao.ScorecardFilePathsDAO;
import com.garmin.android.apps.golf.db.dao.ScorecardFilePathsDAO_Impl;
import com.garmin.android.apps.golf.db.dao.ScorecardListDAO;
import com.garmin.android.apps.golf.db.dao.ScorecardListDAO_Impl;
import com.garmin.android.apps.golf.db.dao.ShotDAO;
import com.garmin.android.apps.golf.db.dao.ShotDAO_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for schema version 30 with twenty entity tables. It creates and validates the
 * schema, clears data, registers tables for change tracking and hands out one lazily built DAO per
 * interface. Any change to a CREATE statement must be mirrored in onValidateSchema, dropAllTables,
 * clearAllTables, createInvalidationTracker and the identity hash. Otherwise opening an existing
 * file fails validation.
 */
public final class GolfDatabase_Impl extends GolfDatabase {
    /**
     * Holds the ScorecardListDAO_Impl once getScorecardListDAO has built it, and is null before
     * that first call. volatile lets a thread that reads a non-null value outside the lock also
     * see a fully constructed object. The nineteen fields below follow the same rule, each for its
     * own getter.
     */
    public volatile ScorecardListDAO_Impl _scorecardListDAO;

    public volatile ScorecardDetailsDAO_Impl _scorecardDetailsDAO;

    public volatile CourseDetailsDAO_Impl _courseDetailsDAO;

    public volatile PlayerClubDAO_Impl _playerClubDAO;

    public volatile ShotDAO_Impl _shotDAO;

    public volatile FeedbackDAO_Impl _feedbackDAO;

    public volatile CourseDAO_Impl _courseDAO;

    public volatile CourseStatsDAO_Impl _courseStatsDAO;

    public volatile CourseSnapshotPlayerDAO_Impl _courseSnapshotPlayerDAO;

    public volatile CourseLayoutVersionDAO_Impl _courseLayoutVersionDAO;

    public volatile CourseOmtDataDAO_Impl _courseOmtDataDAO;

    public volatile HoleShotsDAO_Impl _holeShotsDAO;

    public volatile SolriNoShotStatsDAO_Impl _solriNoShotStatsDAO;

    public volatile SolriNoSessionDAO_Impl _solriNoSessionDAO;

    public volatile Course3dDAO_Impl _course3dDAO;

    public volatile Hole3dDownloadTrackingDAO_Impl _hole3dDownloadTrackingDAO;

    public volatile GolfSimPlayerDAO_Impl _golfSimPlayerDAO;

    public volatile ScorecardFilePathsDAO_Impl _scorecardFilePathsDAO;

    public volatile DeviceLocationDataDAO_Impl _deviceLocationDataDAO;

    public volatile PremiumMapDAO_Impl _premiumMapDAO;

    /**
     * Returns the open helper that Room drives for every connection. The RoomOpenHelper built here
     * is only the callback that reacts to create, upgrade and open events. The helper itself comes
     * from the factory in the configuration, so the delegate's logic runs whatever SQLite binding
     * the builder picked.
     */
    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The number given to Delegate is the schema version, 30. An existing file at a lower
        // version goes through the builder's migrations and then onValidateSchema. Raising the
        // version without a migration path makes the open fail, or with destructive fallback
        // enabled leads to dropAllTables and createAllTables. The two hex strings after this
        // delegate are the identity hash and the legacy hash. The first must equal the value
        // written into room_master_table, because Room compares the stored value on every open and
        // refuses a mismatch. Version 30's identity hash is the MD5 of createAllTables' CREATE
        // statements (no Room processor ran on the feedback_loop_data columns it adds).
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(30) {
            // Runs when the file has no tables yet, and again after dropAllTables on destructive
            // fallback. Each table is created before its indexes because CREATE INDEX needs the
            // table to exist. IF NOT EXISTS keeps a second run over a partly built file from
            // failing on tables that are already there.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // The primary key is the pair (id, start_time), so two summary rows may share an
                // id when their start times differ. The two separate non-unique indexes below are
                // on id and on start_time. Their names must match the Index objects in the
                // validation block for this table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `scorecard_summary_json` (`id` INTEGER NOT NULL, `json_string` TEXT, `profile_id` INTEGER, `start_time` INTEGER NOT NULL, `course_global_id` TEXT, `round_type` TEXT, `is_local` INTEGER, PRIMARY KEY(`id`, `start_time`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_scorecard_summary_json_id` ON `scorecard_summary_json` (`id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_scorecard_summary_json_start_time` ON `scorecard_summary_json` (`start_time`)");
                // id is declared INTEGER PRIMARY KEY, so it is SQLite's rowid. Inserting NULL
                // assigns the next number. AUTOINCREMENT records the highest number used in
                // sqlite_sequence, so the ids of deleted rows are not handed out again.
                db.execSQL("CREATE TABLE IF NOT EXISTS `scorecard_details_json` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `scorecard_id` INTEGER, `json_string` TEXT, `start_time` INTEGER)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_scorecard_details_json_id` ON `scorecard_details_json` (`id`)");
                // Unique on start_time, so a second details row with an existing start time breaks
                // the index; what the insert then does depends on the conflict rule of the DAO
                // statement. start_time is nullable, and SQLite counts NULLs as distinct in a
                // unique index, so any number of rows may leave it NULL.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scorecard_details_json_start_time` ON `scorecard_details_json` (`start_time`)");
                // The path text is the only column and the whole key, so the table is a set of
                // distinct strings. Inserting the same path twice collides on the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `scorecard_file_paths` (`path` TEXT NOT NULL, PRIMARY KEY(`path`))");
                // Same five columns, key style and unique course_global_id index as course_json
                // further down; only the table name, index name and entity named in validation
                // differ.
                db.execSQL("CREATE TABLE IF NOT EXISTS `course_details_json` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `course_global_id` INTEGER, `build_id` INTEGER, `json_string` TEXT, `profile_id` INTEGER)");
                // At most one details row per non-null course_global_id. NULL course ids are not
                // limited by the index.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_course_details_json_course_global_id` ON `course_details_json` (`course_global_id`)");
                // Column order, types and NOT NULL flags here are mirrored one for one in the shot
                // block of onValidateSchema. Because the start and end latitude and longitude are
                // NOT NULL REAL, every shot row carries all four coordinates, while the type,
                // source and lie texts may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shot` (`id` INTEGER NOT NULL, `scorecard_id` INTEGER NOT NULL, `shot_order` INTEGER NOT NULL, `shot_time` INTEGER NOT NULL, `shot_time_zone_offset` INTEGER NOT NULL, `club_id` INTEGER NOT NULL, `club_name` TEXT, `hole_number` INTEGER NOT NULL, `confidence_level` TEXT, `auto_shot_type` TEXT, `shot_type` TEXT, `shot_source` TEXT, `start_loc_lat` REAL NOT NULL, `start_loc_lon` REAL NOT NULL, `start_loc_x` INTEGER NOT NULL, `start_loc_y` INTEGER NOT NULL, `start_lie_type` TEXT, `start_lie_type_source` TEXT, `end_loc_lat` REAL NOT NULL, `end_loc_lon` REAL NOT NULL, `end_loc_x` INTEGER NOT NULL, `end_loc_y` INTEGER NOT NULL, `end_lie_type` TEXT, `end_lie_type_source` TEXT, `meters` REAL NOT NULL, `last_modified_time` TEXT, `shot_index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The three non-unique indexes on id, scorecard_id and club_id each need a
                // TableInfo.Index with the same name, unique flag false and one ascending column
                // in validation.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_shot_id` ON `shot` (`id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_shot_scorecard_id` ON `shot` (`scorecard_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_shot_club_id` ON `shot` (`club_id`)");
                // club_type_id, shaft_length, average_distance and the three INTEGER flag columns
                // are NOT NULL, so each insert must give them a value. The last_seen group,
                // club_sensor_uuid and tag_last_updated are nullable, so a club can lack those
                // values entirely.
                db.execSQL("CREATE TABLE IF NOT EXISTS `player_clubs` (`id` INTEGER NOT NULL, `name` TEXT, `model` TEXT, `club_type_id` INTEGER NOT NULL, `shaft_length` REAL NOT NULL, `flex_type` TEXT, `average_distance` INTEGER NOT NULL, `retired` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `last_seen` INTEGER, `last_seen_latitude` REAL, `last_seen_longitude` REAL, `last_seen_on_hole` INTEGER, `club_sensor_uuid` TEXT, `tag_last_updated` INTEGER, `is_pending_club_sensor_id_upload` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The DEFAULT clauses fill base_count, base_interval, max_attempts, count,
                // interval and last_timestamp when an insert leaves them out. For example, an
                // insert that names only id and should_prompt_user stores 3, 7, 5, 3, 7 and 0 in
                // those six columns. should_prompt_user has no default and is NOT NULL, so it must
                // always be supplied.
                db.execSQL("CREATE TABLE IF NOT EXISTS `feedback_loop_data` (`id` INTEGER, `rounds_stored` INTEGER, `recent_tournament_views` INTEGER, `tournament_views` INTEGER, `created_and_played` INTEGER, `viewed_detailed_cards` INTEGER, `in_use_since` INTEGER, `should_prompt_user` INTEGER NOT NULL, `base_count` INTEGER NOT NULL DEFAULT 3, `base_interval` INTEGER NOT NULL DEFAULT 7, `max_attempts` INTEGER NOT NULL DEFAULT 5, `count` INTEGER NOT NULL DEFAULT 3, `interval` INTEGER NOT NULL DEFAULT 7, `last_timestamp` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                // Non-unique index on the key column id. Its name and unique flag must match the
                // single Index built for feedback_loop_data in onValidateSchema.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_feedback_loop_data_id` ON `feedback_loop_data` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `course_json` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `course_global_id` INTEGER, `build_id` INTEGER, `json_string` TEXT, `profile_id` INTEGER)");
                // One course_json row per non-null course_global_id. A clash on insert is settled
                // by the DAO statement's conflict rule.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_course_json_course_global_id` ON `course_json` (`course_global_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `course_stats_json` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `course_global_id` INTEGER, `from_date` TEXT, `json_string` TEXT)");
                // Uniqueness is over the pair, so a course may have many stats rows as long as
                // each has a different from_date text. The column order in the index,
                // course_global_id and then from_date, is part of what validation compares.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_course_stats_json_course_global_id_from_date` ON `course_stats_json` (`course_global_id`, `from_date`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `course_snapshot_player_json` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `course_global_id` INTEGER, `course_snapshot_id` INTEGER, `json_string` TEXT)");
                // Unique on course_global_id alone, so each course holds at most one row here
                // whatever its course_snapshot_id. A second snapshot for the same course must
                // replace the first or be rejected.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_course_snapshot_player_json_course_global_id` ON `course_snapshot_player_json` (`course_global_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `course_layout_version_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `course_global_id` INTEGER, `release_date` TEXT, `json_string` TEXT)");
                // As with course stats, uniqueness is over the pair: one row per course and
                // release_date string. The same course can appear once for each distinct release
                // date.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_course_layout_version_entity_course_global_id_release_date` ON `course_layout_version_entity` (`course_global_id`, `release_date`)");
                // The column names are spelled with capitals, scorecard_Id and json_String. The
                // map keys and Column names in the validation block repeat that spelling exactly.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hole_shots` (`scorecard_Id` INTEGER NOT NULL, `json_String` TEXT, PRIMARY KEY(`scorecard_Id`))");
                // This unique index is on the primary key column itself. It must still exist,
                // marked UNIQUE, for the validation of hole_shots to pass.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_hole_shots_scorecard_Id` ON `hole_shots` (`scorecard_Id`)");
                // clientShotKey is the text key of each stats row, and clientSessionKey must name
                // a training_mode_session row while foreign keys are on. ON DELETE CASCADE removes
                // a session's stats along with it. ON UPDATE CASCADE rewrites their
                // clientSessionKey when the session key changes. Referring to
                // training_mode_session before the next line creates it works, because SQLite
                // checks foreign key targets only when rows are written.
                db.execSQL("CREATE TABLE IF NOT EXISTS `training_mode_stats` (`clientShotKey` TEXT NOT NULL, `clientSessionKey` TEXT NOT NULL, `shotNumber` INTEGER, `shotId` INTEGER, `shotType` INTEGER, `shotTime` INTEGER, `videoClipPath` TEXT, `clubId` INTEGER, `shotTag` INTEGER, `shotNotes` TEXT, `backswingTime` REAL, `downswingTime` REAL, `videoMediaUUID` TEXT, `isPendingVideoUpload` INTEGER, `userTargetDistance` REAL, `backStrokeLength` REAL, `forwardStrokeLength` REAL, `targetBackswingTime` REAL, `targetDownswingTime` REAL, `targetTempo` REAL, `targetCarryDist` REAL, `targetTotalDist` REAL, `launchAngle` REAL, `launchDirection` REAL, `ballSpeed` REAL, `spinAxis` REAL, `totalSpin` REAL, `spinCalculationType` TEXT, `golfBallType` TEXT, `impactTime` INTEGER, `followThroughEndTime` INTEGER, `endRecordingTime` INTEGER, `clubHeadSpeed` REAL, `clubAngleFace` REAL, `clubAnglePath` REAL, `attackAngle` REAL, `carryDistance` REAL, `totalDistance` REAL, `smashFactor` REAL, `swingTempo` REAL, `apexHeight` REAL, `carryDeviationAngle` REAL, `carryDeviationDistance` REAL, `totalDeviationAngle` REAL, `totalDeviationDistance` REAL, `backspin` REAL, `sidespin` REAL, `faceToPath` REAL, `targetLineAngle` REAL, `targetDistance` REAL, `temperature` REAL, `humidity` INTEGER, `airPressure` REAL, PRIMARY KEY(`clientShotKey`), FOREIGN KEY(`clientSessionKey`) REFERENCES `training_mode_session`(`clientSessionKey`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Parent of training_mode_stats. Besides the key, only sessionStartTime and type
                // are NOT NULL, so a session can be stored before its end time, shot count or
                // scorecard are known.
                db.execSQL("CREATE TABLE IF NOT EXISTS `training_mode_session` (`clientSessionKey` TEXT NOT NULL, `playerProfileId` INTEGER, `sessionStartTime` INTEGER NOT NULL, `sessionEndTime` INTEGER, `hasVideo` INTEGER, `courseName` TEXT, `name` TEXT, `numShots` INTEGER, `scorecardId` INTEGER, `type` TEXT NOT NULL, `isPendingUpload` INTEGER, `solriNoId` INTEGER, `timezone` TEXT, PRIMARY KEY(`clientSessionKey`))");
                // Every column is NOT NULL, so a 3D course row must carry both JSON texts and a
                // download path. course_global_id is the key, and the unique index on the next
                // line is on that same column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `course3d_json` (`course_global_id` INTEGER NOT NULL, `build_id` INTEGER NOT NULL, `course_gen_version` INTEGER NOT NULL, `user_profile_id` INTEGER NOT NULL, `course_json` TEXT NOT NULL, `course_details_json` TEXT NOT NULL, `download_path` TEXT NOT NULL, PRIMARY KEY(`course_global_id`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_course3d_json_course_global_id` ON `course3d_json` (`course_global_id`)");
                // Keyed and uniquely indexed on course_global_id, so it holds one row per course;
                // build_id and course_info_json are required.
                db.execSQL("CREATE TABLE IF NOT EXISTS `course_omt_data` (`course_global_id` INTEGER NOT NULL, `build_id` INTEGER NOT NULL, `course_info_json` TEXT NOT NULL, PRIMARY KEY(`course_global_id`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_course_omt_data_course_global_id` ON `course_omt_data` (`course_global_id`)");
                // id is an AUTOINCREMENT rowid that is also NOT NULL. The unique index on the next
                // line ties each android_download_id to a single tracking row, so a lookup by
                // download id finds at most one hole file name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hole3d_download_tracking` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `android_download_id` INTEGER NOT NULL, `course_global_id` INTEGER NOT NULL, `user_profile_id` INTEGER NOT NULL, `hole_fully_qualified_file_name` TEXT NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_hole3d_download_tracking_android_download_id` ON `hole3d_download_tracking` (`android_download_id`)");
                // The key id is TEXT, so unlike the INTEGER keys above it is not a rowid alias,
                // and being NOT NULL it must be supplied on every insert.
                db.execSQL("CREATE TABLE IF NOT EXISTS `golf_sim_players` (`id` TEXT NOT NULL, `full_name` TEXT NOT NULL, `type` INTEGER NOT NULL, `avatar_path` TEXT, PRIMARY KEY(`id`))");
                // One row per device_unit_id. Latitude, longitude and timestamp are all NOT NULL,
                // so a device's row always holds a complete last position.
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_location_data` (`device_unit_id` INTEGER NOT NULL, `last_seen_latitude` REAL NOT NULL, `last_seen_longitude` REAL NOT NULL, `last_seen_timestamp` INTEGER NOT NULL, PRIMARY KEY(`device_unit_id`))");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_device_location_data_device_unit_id` ON `device_location_data` (`device_unit_id`)");
                // The primary key spans four columns, course_id, map_type, part_number and
                // build_Id, so the same part can be stored once per build. version is not part of
                // the key, so two rows that differ only in version collide. image_data holds the
                // bytes and cannot be NULL; the extra index is on course_id and map_type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `golf_premium_map` (`course_id` INTEGER NOT NULL, `map_type` INTEGER NOT NULL, `part_number` TEXT NOT NULL, `version` INTEGER NOT NULL, `build_Id` INTEGER NOT NULL, `map_region` INTEGER, `image_data` BLOB NOT NULL, PRIMARY KEY(`course_id`, `map_type`, `part_number`, `build_Id`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_golf_premium_map_course_id_map_type` ON `golf_premium_map` (`course_id`, `map_type`)");
                // Room's own bookkeeping table. dropAllTables, clearAllTables and the invalidation
                // tracker do not list it, so it survives clears and its writes are not tracked.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash under the fixed row id 42. INSERT OR REPLACE overwrites
                // that row when createAllTables runs again, so the check on open reads one stored
                // hash rather than duplicates.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd2edd45f3939540e6633c4e780074899')");
            }

            // Drops the twenty entity tables, then tells each registered callback that a
            // destructive migration took place. training_mode_stats is dropped before its parent
            // training_mode_session. room_master_table is kept, and the createAllTables that
            // follows rewrites its row.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `scorecard_summary_json`");
                db.execSQL("DROP TABLE IF EXISTS `scorecard_details_json`");
                db.execSQL("DROP TABLE IF EXISTS `scorecard_file_paths`");
                db.execSQL("DROP TABLE IF EXISTS `course_details_json`");
                db.execSQL("DROP TABLE IF EXISTS `shot`");
                db.execSQL("DROP TABLE IF EXISTS `player_clubs`");
                db.execSQL("DROP TABLE IF EXISTS `feedback_loop_data`");
                db.execSQL("DROP TABLE IF EXISTS `course_json`");
                db.execSQL("DROP TABLE IF EXISTS `course_stats_json`");
                db.execSQL("DROP TABLE IF EXISTS `course_snapshot_player_json`");
                db.execSQL("DROP TABLE IF EXISTS `course_layout_version_entity`");
                db.execSQL("DROP TABLE IF EXISTS `hole_shots`");
                db.execSQL("DROP TABLE IF EXISTS `training_mode_stats`");
                db.execSQL("DROP TABLE IF EXISTS `training_mode_session`");
                db.execSQL("DROP TABLE IF EXISTS `course3d_json`");
                db.execSQL("DROP TABLE IF EXISTS `course_omt_data`");
                db.execSQL("DROP TABLE IF EXISTS `hole3d_download_tracking`");
                db.execSQL("DROP TABLE IF EXISTS `golf_sim_players`");
                db.execSQL("DROP TABLE IF EXISTS `device_location_data`");
                db.execSQL("DROP TABLE IF EXISTS `golf_premium_map`");
                // mCallbacks holds the callbacks added on the builder and may be null, hence the
                // guard. They are called in list order, with the size read once before the loop.
                if(mCallbacks != null) {
                    for(int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs after createAllTables when the file is first created, and hands the fresh
            // database to each registered callback, for example so one can insert starting rows.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if(mCallbacks != null) {
                    for(int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Runs on each open, once creation or migration is done. The order of its steps
            // matters for what the callbacks find in place.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Stores the connection on the database object first, so RoomDatabase methods
                // reached from the tracker setup and the callbacks below find it open.
                mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares change tracking on this connection for the tables named in
                // createInvalidationTracker, so observed queries can learn when those tables are
                // written.
                internalInitInvalidationTracker(db);
                // Callbacks run last, after foreign keys and tracking are set up, so anything they
                // write is both checked against the foreign key and tracked.
                if(mCallbacks != null) {
                    for(int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Runs before the builder's migrations and removes any FTS content-sync triggers Room
            // has created, so migration SQL can change tables without them firing.
            // createInvalidationTracker declares no FTS shadow tables for this schema.
            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Empty: no FTS tables are declared, so nothing has to be put back after the triggers
            // handled in onPreMigrate.
            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            // Returns a failure for the first table whose shape in the file differs from the
            // expected one, or success once all twenty match. For each table it builds a TableInfo
            // from columns (name, type affinity, NOT NULL, place in the primary key with 0 meaning
            // none, default text), foreign keys and indexes. It then reads the real table with
            // TableInfo.read and compares the two with equals. A missing table reads back with no
            // columns, so it fails too, and the message prints the expected and found structures.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase db) {
                // The initial capacity equals the column count, seven. Each map key must equal its
                // column name, and id at key position 1 with start_time at position 2 follow
                // PRIMARY KEY(id, start_time).
                final HashMap<String, TableInfo.Column> _columnsScorecardSummaryJson = new HashMap<String, TableInfo.Column>(7);
                _columnsScorecardSummaryJson.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScorecardSummaryJson.put("json_string", new TableInfo.Column("json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScorecardSummaryJson.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScorecardSummaryJson.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScorecardSummaryJson.put("course_global_id", new TableInfo.Column("course_global_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScorecardSummaryJson.put("round_type", new TableInfo.Column("round_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScorecardSummaryJson.put("is_local", new TableInfo.Column("is_local", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // An empty set means no foreign key is expected. A foreign key found on this table
                // in the file would make the two TableInfo objects unequal.
                final HashSet<TableInfo.ForeignKey> _foreignKeysScorecardSummaryJson = new HashSet<TableInfo.ForeignKey>(0);
                // Both expected indexes are non-unique (false) and have one ascending column each,
                // matching the two CREATE INDEX statements without UNIQUE.
                final HashSet<TableInfo.Index> _indicesScorecardSummaryJson = new HashSet<TableInfo.Index>(2);
                _indicesScorecardSummaryJson.add(new TableInfo.Index("index_scorecard_summary_json_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                _indicesScorecardSummaryJson.add(new TableInfo.Index("index_scorecard_summary_json_start_time", false, Arrays.asList("start_time"), Arrays.asList("ASC")));
                final TableInfo _infoScorecardSummaryJson = new TableInfo("scorecard_summary_json", _columnsScorecardSummaryJson, _foreignKeysScorecardSummaryJson, _indicesScorecardSummaryJson);
                // Reads the columns, foreign keys and indexes that the table actually has in the
                // file being opened.
                final TableInfo _existingScorecardSummaryJson = TableInfo.read(db, "scorecard_summary_json");
                // equals decides the whole check. On the first mismatch the method returns at
                // once, so tables further down are not read on that open.
                if (!_infoScorecardSummaryJson.equals(_existingScorecardSummaryJson)) {
                    return new RoomOpenHelper.ValidationResult(false, "scorecard_summary_json(com.garmin.android.apps.golf.db.entity.ScorecardSummaryEntity).\n"
                            + " Expected:\n" + _infoScorecardSummaryJson + "\n"
                            + " Found:\n" + _existingScorecardSummaryJson);
                }
                final HashMap<String, TableInfo.Column> _columnsScorecardDetailsJson = new HashMap<String, TableInfo.Column>(4);
                // id is marked nullable (false) although it holds key position 1, because its
                // CREATE statement has no NOT NULL. Adding NOT NULL in only one of the two places
                // would fail validation.
                _columnsScorecardDetailsJson.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScorecardDetailsJson.put("scorecard_id", new TableInfo.Column("scorecard_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScorecardDetailsJson.put("json_string", new TableInfo.Column("json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScorecardDetailsJson.put("start_time", new TableInfo.Column("start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScorecardDetailsJson = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScorecardDetailsJson = new HashSet<TableInfo.Index>(2);
                _indicesScorecardDetailsJson.add(new TableInfo.Index("index_scorecard_details_json_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                // The start_time index is expected unique (true) to match CREATE UNIQUE INDEX,
                // while the id index stays false.
                _indicesScorecardDetailsJson.add(new TableInfo.Index("index_scorecard_details_json_start_time", true, Arrays.asList("start_time"), Arrays.asList("ASC")));
                final TableInfo _infoScorecardDetailsJson = new TableInfo("scorecard_details_json", _columnsScorecardDetailsJson, _foreignKeysScorecardDetailsJson, _indicesScorecardDetailsJson);
                final TableInfo _existingScorecardDetailsJson = TableInfo.read(db, "scorecard_details_json");
                if (!_infoScorecardDetailsJson.equals(_existingScorecardDetailsJson)) {
                    return new RoomOpenHelper.ValidationResult(false, "scorecard_details_json(com.garmin.android.apps.golf.db.entity.ScorecardDetailsEntity).\n"
                            + " Expected:\n" + _infoScorecardDetailsJson + "\n"
                            + " Found:\n" + _existingScorecardDetailsJson);
                }
                // One NOT NULL TEXT column at key position 1. Only indexes made by CREATE INDEX
                // are compared, so the primary key's automatic index is not listed and the
                // expected index set is empty.
                final HashMap<String, TableInfo.Column> _columnsScorecardFilePaths = new HashMap<String, TableInfo.Column>(1);
                _columnsScorecardFilePaths.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScorecardFilePaths = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScorecardFilePaths = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScorecardFilePaths = new TableInfo("scorecard_file_paths", _columnsScorecardFilePaths, _foreignKeysScorecardFilePaths, _indicesScorecardFilePaths);
                final TableInfo _existingScorecardFilePaths = TableInfo.read(db, "scorecard_file_paths");
                if (!_infoScorecardFilePaths.equals(_existingScorecardFilePaths)) {
                    return new RoomOpenHelper.ValidationResult(false, "scorecard_file_paths(com.garmin.android.apps.golf.db.entity.ScorecardFilePathEntity).\n"
                            + " Expected:\n" + _infoScorecardFilePaths + "\n"
                            + " Found:\n" + _existingScorecardFilePaths);
                }
                // The same five columns as the course_json block further down. course_global_id is
                // INTEGER here, while scorecard_summary_json stores a column of the same name as
                // TEXT, so the two are not interchangeable in a join without conversion.
                final HashMap<String, TableInfo.Column> _columnsCourseDetailsJson = new HashMap<String, TableInfo.Column>(5);
                _columnsCourseDetailsJson.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseDetailsJson.put("course_global_id", new TableInfo.Column("course_global_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseDetailsJson.put("build_id", new TableInfo.Column("build_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseDetailsJson.put("json_string", new TableInfo.Column("json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseDetailsJson.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCourseDetailsJson = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCourseDetailsJson = new HashSet<TableInfo.Index>(1);
                _indicesCourseDetailsJson.add(new TableInfo.Index("index_course_details_json_course_global_id", true, Arrays.asList("course_global_id"), Arrays.asList("ASC")));
                final TableInfo _infoCourseDetailsJson = new TableInfo("course_details_json", _columnsCourseDetailsJson, _foreignKeysCourseDetailsJson, _indicesCourseDetailsJson);
                final TableInfo _existingCourseDetailsJson = TableInfo.read(db, "course_details_json");
                if (!_infoCourseDetailsJson.equals(_existingCourseDetailsJson)) {
                    return new RoomOpenHelper.ValidationResult(false, "course_details_json(com.garmin.android.apps.golf.db.entity.CourseDetailsEntity).\n"
                            + " Expected:\n" + _infoCourseDetailsJson + "\n"
                            + " Found:\n" + _existingCourseDetailsJson);
                }
                // 27 columns. The NOT NULL flags follow the CREATE statement exactly: the ids,
                // ordering and time fields, coordinates and meters are true, while club_name,
                // confidence_level, the type, source and lie texts and last_modified_time are
                // false.
                final HashMap<String, TableInfo.Column> _columnsShot = new HashMap<String, TableInfo.Column>(27);
                _columnsShot.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("scorecard_id", new TableInfo.Column("scorecard_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("shot_order", new TableInfo.Column("shot_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("shot_time", new TableInfo.Column("shot_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("shot_time_zone_offset", new TableInfo.Column("shot_time_zone_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("club_id", new TableInfo.Column("club_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("club_name", new TableInfo.Column("club_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("hole_number", new TableInfo.Column("hole_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("confidence_level", new TableInfo.Column("confidence_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("auto_shot_type", new TableInfo.Column("auto_shot_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("shot_type", new TableInfo.Column("shot_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("shot_source", new TableInfo.Column("shot_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Latitude and longitude are REAL while the x and y positions are INTEGER.
                // Changing a type means editing both the CREATE statement and this entry, or the
                // comparison fails.
                _columnsShot.put("start_loc_lat", new TableInfo.Column("start_loc_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("start_loc_lon", new TableInfo.Column("start_loc_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("start_loc_x", new TableInfo.Column("start_loc_x", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("start_loc_y", new TableInfo.Column("start_loc_y", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("start_lie_type", new TableInfo.Column("start_lie_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("start_lie_type_source", new TableInfo.Column("start_lie_type_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("end_loc_lat", new TableInfo.Column("end_loc_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("end_loc_lon", new TableInfo.Column("end_loc_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("end_loc_x", new TableInfo.Column("end_loc_x", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("end_loc_y", new TableInfo.Column("end_loc_y", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("end_lie_type", new TableInfo.Column("end_lie_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("end_lie_type_source", new TableInfo.Column("end_lie_type_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("meters", new TableInfo.Column("meters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShot.put("last_modified_time", new TableInfo.Column("last_modified_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // shot_index is listed last, but map order does not matter: columns are matched by
                // name, so only each column's type and flags are compared.
                _columnsShot.put("shot_index", new TableInfo.Column("shot_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShot = new HashSet<TableInfo.ForeignKey>(0);
                // Three expected indexes, all non-unique, one for each CREATE INDEX on shot. A
                // missing or renamed index in the file shows up as a mismatch here.
                final HashSet<TableInfo.Index> _indicesShot = new HashSet<TableInfo.Index>(3);
                _indicesShot.add(new TableInfo.Index("index_shot_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                _indicesShot.add(new TableInfo.Index("index_shot_scorecard_id", false, Arrays.asList("scorecard_id"), Arrays.asList("ASC")));
                _indicesShot.add(new TableInfo.Index("index_shot_club_id", false, Arrays.asList("club_id"), Arrays.asList("ASC")));
                final TableInfo _infoShot = new TableInfo("shot", _columnsShot, _foreignKeysShot, _indicesShot);
                final TableInfo _existingShot = TableInfo.read(db, "shot");
                if (!_infoShot.equals(_existingShot)) {
                    return new RoomOpenHelper.ValidationResult(false, "shot(com.garmin.android.apps.golf.db.entity.ShotEntity).\n"
                            + " Expected:\n" + _infoShot + "\n"
                            + " Found:\n" + _existingShot);
                }
                // 16 columns with id as the only key. No indexes or foreign keys are expected,
                // matching the bare CREATE TABLE for player_clubs.
                final HashMap<String, TableInfo.Column> _columnsPlayerClubs = new HashMap<String, TableInfo.Column>(16);
                _columnsPlayerClubs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("club_type_id", new TableInfo.Column("club_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("shaft_length", new TableInfo.Column("shaft_length", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("flex_type", new TableInfo.Column("flex_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("average_distance", new TableInfo.Column("average_distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("retired", new TableInfo.Column("retired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("last_seen", new TableInfo.Column("last_seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("last_seen_latitude", new TableInfo.Column("last_seen_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("last_seen_longitude", new TableInfo.Column("last_seen_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("last_seen_on_hole", new TableInfo.Column("last_seen_on_hole", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("club_sensor_uuid", new TableInfo.Column("club_sensor_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("tag_last_updated", new TableInfo.Column("tag_last_updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPlayerClubs.put("is_pending_club_sensor_id_upload", new TableInfo.Column("is_pending_club_sensor_id_upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerClubs = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPlayerClubs = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPlayerClubs = new TableInfo("player_clubs", _columnsPlayerClubs, _foreignKeysPlayerClubs, _indicesPlayerClubs);
                final TableInfo _existingPlayerClubs = TableInfo.read(db, "player_clubs");
                if (!_infoPlayerClubs.equals(_existingPlayerClubs)) {
                    return new RoomOpenHelper.ValidationResult(false, "player_clubs(com.garmin.android.apps.golf.db.entity.PlayerClubEntity).\n"
                            + " Expected:\n" + _infoPlayerClubs + "\n"
                            + " Found:\n" + _existingPlayerClubs);
                }
                // The defaults are expected as the strings "3", "7", "5", "3", "7" and "0", the
                // form in which SQLite reports DEFAULT clauses. A file whose feedback_loop_data
                // columns lack these defaults, or hold other values, fails validation even when
                // names and types agree.
                final HashMap<String, TableInfo.Column> _columnsFeedbackLoopData = new HashMap<String, TableInfo.Column>(14);
                _columnsFeedbackLoopData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedbackLoopData.put("rounds_stored", new TableInfo.Column("rounds_stored", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedbackLoopData.put("recent_tournament_views", new TableInfo.Column("recent_tournament_views", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedbackLoopData.put("tournament_views", new TableInfo.Column("tournament_views", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedbackLoopData.put("created_and_played", new TableInfo.Column("created_and_played", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedbackLoopData.put("viewed_detailed_cards", new TableInfo.Column("viewed_detailed_cards", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedbackLoopData.put("in_use_since", new TableInfo.Column("in_use_since", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // NOT NULL with no default, matching CREATE; the columns with defaults below are
                // also NOT NULL but can be left out of an insert.
                _columnsFeedbackLoopData.put("should_prompt_user", new TableInfo.Column("should_prompt_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedbackLoopData.put("base_count", new TableInfo.Column("base_count", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedbackLoopData.put("base_interval", new TableInfo.Column("base_interval", "INTEGER", true, 0, "7", TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedbackLoopData.put("max_attempts", new TableInfo.Column("max_attempts", "INTEGER", true, 0, "5", TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedbackLoopData.put("count", new TableInfo.Column("count", "INTEGER", true, 0, "3", TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedbackLoopData.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, "7", TableInfo.CREATED_FROM_ENTITY));
                _columnsFeedbackLoopData.put("last_timestamp", new TableInfo.Column("last_timestamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeedbackLoopData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFeedbackLoopData = new HashSet<TableInfo.Index>(1);
                _indicesFeedbackLoopData.add(new TableInfo.Index("index_feedback_loop_data_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoFeedbackLoopData = new TableInfo("feedback_loop_data", _columnsFeedbackLoopData, _foreignKeysFeedbackLoopData, _indicesFeedbackLoopData);
                final TableInfo _existingFeedbackLoopData = TableInfo.read(db, "feedback_loop_data");
                if (!_infoFeedbackLoopData.equals(_existingFeedbackLoopData)) {
                    return new RoomOpenHelper.ValidationResult(false, "feedback_loop_data(com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity).\n"
                            + " Expected:\n" + _infoFeedbackLoopData + "\n"
                            + " Found:\n" + _existingFeedbackLoopData);
                }
                // Mirrors the course_details_json block: nullable INTEGER id at key position 1,
                // and one unique index on course_global_id.
                final HashMap<String, TableInfo.Column> _columnsCourseJson = new HashMap<String, TableInfo.Column>(5);
                _columnsCourseJson.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseJson.put("course_global_id", new TableInfo.Column("course_global_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseJson.put("build_id", new TableInfo.Column("build_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseJson.put("json_string", new TableInfo.Column("json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseJson.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCourseJson = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCourseJson = new HashSet<TableInfo.Index>(1);
                _indicesCourseJson.add(new TableInfo.Index("index_course_json_course_global_id", true, Arrays.asList("course_global_id"), Arrays.asList("ASC")));
                final TableInfo _infoCourseJson = new TableInfo("course_json", _columnsCourseJson, _foreignKeysCourseJson, _indicesCourseJson);
                final TableInfo _existingCourseJson = TableInfo.read(db, "course_json");
                if (!_infoCourseJson.equals(_existingCourseJson)) {
                    return new RoomOpenHelper.ValidationResult(false, "course_json(com.garmin.android.apps.golf.db.entity.CourseEntity).\n"
                            + " Expected:\n" + _infoCourseJson + "\n"
                            + " Found:\n" + _existingCourseJson);
                }
                // The expected unique index lists course_global_id and then from_date, both
                // ascending. Swapping their order in only the CREATE statement or only here fails
                // validation.
                final HashMap<String, TableInfo.Column> _columnsCourseStatsJson = new HashMap<String, TableInfo.Column>(4);
                _columnsCourseStatsJson.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseStatsJson.put("course_global_id", new TableInfo.Column("course_global_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseStatsJson.put("from_date", new TableInfo.Column("from_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseStatsJson.put("json_string", new TableInfo.Column("json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCourseStatsJson = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCourseStatsJson = new HashSet<TableInfo.Index>(1);
                _indicesCourseStatsJson.add(new TableInfo.Index("index_course_stats_json_course_global_id_from_date", true, Arrays.asList("course_global_id", "from_date"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoCourseStatsJson = new TableInfo("course_stats_json", _columnsCourseStatsJson, _foreignKeysCourseStatsJson, _indicesCourseStatsJson);
                final TableInfo _existingCourseStatsJson = TableInfo.read(db, "course_stats_json");
                if (!_infoCourseStatsJson.equals(_existingCourseStatsJson)) {
                    return new RoomOpenHelper.ValidationResult(false, "course_stats_json(com.garmin.android.apps.golf.db.entity.CourseStatsEntity).\n"
                            + " Expected:\n" + _infoCourseStatsJson + "\n"
                            + " Found:\n" + _existingCourseStatsJson);
                }
                // Four columns and a unique index on course_global_id alone. course_snapshot_id is
                // not part of any index or key.
                final HashMap<String, TableInfo.Column> _columnsCourseSnapshotPlayerJson = new HashMap<String, TableInfo.Column>(4);
                _columnsCourseSnapshotPlayerJson.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseSnapshotPlayerJson.put("course_global_id", new TableInfo.Column("course_global_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseSnapshotPlayerJson.put("course_snapshot_id", new TableInfo.Column("course_snapshot_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseSnapshotPlayerJson.put("json_string", new TableInfo.Column("json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCourseSnapshotPlayerJson = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCourseSnapshotPlayerJson = new HashSet<TableInfo.Index>(1);
                _indicesCourseSnapshotPlayerJson.add(new TableInfo.Index("index_course_snapshot_player_json_course_global_id", true, Arrays.asList("course_global_id"), Arrays.asList("ASC")));
                final TableInfo _infoCourseSnapshotPlayerJson = new TableInfo("course_snapshot_player_json", _columnsCourseSnapshotPlayerJson, _foreignKeysCourseSnapshotPlayerJson, _indicesCourseSnapshotPlayerJson);
                final TableInfo _existingCourseSnapshotPlayerJson = TableInfo.read(db, "course_snapshot_player_json");
                if (!_infoCourseSnapshotPlayerJson.equals(_existingCourseSnapshotPlayerJson)) {
                    return new RoomOpenHelper.ValidationResult(false, "course_snapshot_player_json(com.garmin.android.apps.golf.db.entity.CourseSnapshotPlayerEntity).\n"
                            + " Expected:\n" + _infoCourseSnapshotPlayerJson + "\n"
                            + " Found:\n" + _existingCourseSnapshotPlayerJson);
                }
                // The unique index covers course_global_id and then release_date, and the same
                // order must appear in CREATE INDEX.
                final HashMap<String, TableInfo.Column> _columnsCourseLayoutVersionEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsCourseLayoutVersionEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseLayoutVersionEntity.put("course_global_id", new TableInfo.Column("course_global_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseLayoutVersionEntity.put("release_date", new TableInfo.Column("release_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseLayoutVersionEntity.put("json_string", new TableInfo.Column("json_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCourseLayoutVersionEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCourseLayoutVersionEntity = new HashSet<TableInfo.Index>(1);
                _indicesCourseLayoutVersionEntity.add(new TableInfo.Index("index_course_layout_version_entity_course_global_id_release_date", true, Arrays.asList("course_global_id", "release_date"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoCourseLayoutVersionEntity = new TableInfo("course_layout_version_entity", _columnsCourseLayoutVersionEntity, _foreignKeysCourseLayoutVersionEntity, _indicesCourseLayoutVersionEntity);
                final TableInfo _existingCourseLayoutVersionEntity = TableInfo.read(db, "course_layout_version_entity");
                if (!_infoCourseLayoutVersionEntity.equals(_existingCourseLayoutVersionEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "course_layout_version_entity(com.garmin.android.apps.golf.db.entity.CourseLayoutVersionEntity).\n"
                            + " Expected:\n" + _infoCourseLayoutVersionEntity + "\n"
                            + " Found:\n" + _existingCourseLayoutVersionEntity);
                }
                // The keys spell scorecard_Id and json_String with capitals, exactly as created.
                // scorecard_Id is NOT NULL at key position 1 and also carries a unique index.
                final HashMap<String, TableInfo.Column> _columnsHoleShots = new HashMap<String, TableInfo.Column>(2);
                _columnsHoleShots.put("scorecard_Id", new TableInfo.Column("scorecard_Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHoleShots.put("json_String", new TableInfo.Column("json_String", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHoleShots = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHoleShots = new HashSet<TableInfo.Index>(1);
                _indicesHoleShots.add(new TableInfo.Index("index_hole_shots_scorecard_Id", true, Arrays.asList("scorecard_Id"), Arrays.asList("ASC")));
                final TableInfo _infoHoleShots = new TableInfo("hole_shots", _columnsHoleShots, _foreignKeysHoleShots, _indicesHoleShots);
                final TableInfo _existingHoleShots = TableInfo.read(db, "hole_shots");
                if (!_infoHoleShots.equals(_existingHoleShots)) {
                    return new RoomOpenHelper.ValidationResult(false, "hole_shots(com.garmin.android.apps.golf.db.entity.HoleShotsEntity).\n"
                            + " Expected:\n" + _infoHoleShots + "\n"
                            + " Found:\n" + _existingHoleShots);
                }
                // 53 columns, all nullable except the two keys, clientShotKey and
                // clientSessionKey, so a stats row may hold any subset of measurements.
                final HashMap<String, TableInfo.Column> _columnsTrainingModeStats = new HashMap<String, TableInfo.Column>(53);
                _columnsTrainingModeStats.put("clientShotKey", new TableInfo.Column("clientShotKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("clientSessionKey", new TableInfo.Column("clientSessionKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("shotNumber", new TableInfo.Column("shotNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("shotId", new TableInfo.Column("shotId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("shotType", new TableInfo.Column("shotType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("shotTime", new TableInfo.Column("shotTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("videoClipPath", new TableInfo.Column("videoClipPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("clubId", new TableInfo.Column("clubId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("shotTag", new TableInfo.Column("shotTag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("shotNotes", new TableInfo.Column("shotNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("backswingTime", new TableInfo.Column("backswingTime", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("downswingTime", new TableInfo.Column("downswingTime", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("videoMediaUUID", new TableInfo.Column("videoMediaUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("isPendingVideoUpload", new TableInfo.Column("isPendingVideoUpload", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("userTargetDistance", new TableInfo.Column("userTargetDistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("backStrokeLength", new TableInfo.Column("backStrokeLength", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("forwardStrokeLength", new TableInfo.Column("forwardStrokeLength", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("targetBackswingTime", new TableInfo.Column("targetBackswingTime", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("targetDownswingTime", new TableInfo.Column("targetDownswingTime", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("targetTempo", new TableInfo.Column("targetTempo", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("targetCarryDist", new TableInfo.Column("targetCarryDist", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("targetTotalDist", new TableInfo.Column("targetTotalDist", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("launchAngle", new TableInfo.Column("launchAngle", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("launchDirection", new TableInfo.Column("launchDirection", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("ballSpeed", new TableInfo.Column("ballSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("spinAxis", new TableInfo.Column("spinAxis", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("totalSpin", new TableInfo.Column("totalSpin", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("spinCalculationType", new TableInfo.Column("spinCalculationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("golfBallType", new TableInfo.Column("golfBallType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("impactTime", new TableInfo.Column("impactTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("followThroughEndTime", new TableInfo.Column("followThroughEndTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("endRecordingTime", new TableInfo.Column("endRecordingTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("clubHeadSpeed", new TableInfo.Column("clubHeadSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("clubAngleFace", new TableInfo.Column("clubAngleFace", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("clubAnglePath", new TableInfo.Column("clubAnglePath", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("attackAngle", new TableInfo.Column("attackAngle", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("carryDistance", new TableInfo.Column("carryDistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("totalDistance", new TableInfo.Column("totalDistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("smashFactor", new TableInfo.Column("smashFactor", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("swingTempo", new TableInfo.Column("swingTempo", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("apexHeight", new TableInfo.Column("apexHeight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("carryDeviationAngle", new TableInfo.Column("carryDeviationAngle", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("carryDeviationDistance", new TableInfo.Column("carryDeviationDistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("totalDeviationAngle", new TableInfo.Column("totalDeviationAngle", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("totalDeviationDistance", new TableInfo.Column("totalDeviationDistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("backspin", new TableInfo.Column("backspin", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("sidespin", new TableInfo.Column("sidespin", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("faceToPath", new TableInfo.Column("faceToPath", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("targetLineAngle", new TableInfo.Column("targetLineAngle", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("targetDistance", new TableInfo.Column("targetDistance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("temperature", new TableInfo.Column("temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("humidity", new TableInfo.Column("humidity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeStats.put("airPressure", new TableInfo.Column("airPressure", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // One foreign key is expected: parent table, then the ON DELETE and ON UPDATE
                // actions, then child and parent columns. Both actions are CASCADE; changing
                // either action in CREATE without changing it here makes the tables unequal.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrainingModeStats = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysTrainingModeStats.add(new TableInfo.ForeignKey("training_mode_session", "CASCADE", "CASCADE", Arrays.asList("clientSessionKey"), Arrays.asList("clientSessionKey")));
                final HashSet<TableInfo.Index> _indicesTrainingModeStats = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrainingModeStats = new TableInfo("training_mode_stats", _columnsTrainingModeStats, _foreignKeysTrainingModeStats, _indicesTrainingModeStats);
                final TableInfo _existingTrainingModeStats = TableInfo.read(db, "training_mode_stats");
                if (!_infoTrainingModeStats.equals(_existingTrainingModeStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "training_mode_stats(com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity).\n"
                            + " Expected:\n" + _infoTrainingModeStats + "\n"
                            + " Found:\n" + _existingTrainingModeStats);
                }
                // 13 columns, with clientSessionKey at key position 1. sessionStartTime and type
                // are the only other NOT NULL columns, and no index or foreign key is expected on
                // the parent side.
                final HashMap<String, TableInfo.Column> _columnsTrainingModeSession = new HashMap<String, TableInfo.Column>(13);
                _columnsTrainingModeSession.put("clientSessionKey", new TableInfo.Column("clientSessionKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeSession.put("playerProfileId", new TableInfo.Column("playerProfileId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeSession.put("sessionStartTime", new TableInfo.Column("sessionStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeSession.put("sessionEndTime", new TableInfo.Column("sessionEndTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeSession.put("hasVideo", new TableInfo.Column("hasVideo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeSession.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeSession.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeSession.put("numShots", new TableInfo.Column("numShots", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeSession.put("scorecardId", new TableInfo.Column("scorecardId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeSession.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeSession.put("isPendingUpload", new TableInfo.Column("isPendingUpload", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeSession.put("solriNoId", new TableInfo.Column("solriNoId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrainingModeSession.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrainingModeSession = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrainingModeSession = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrainingModeSession = new TableInfo("training_mode_session", _columnsTrainingModeSession, _foreignKeysTrainingModeSession, _indicesTrainingModeSession);
                final TableInfo _existingTrainingModeSession = TableInfo.read(db, "training_mode_session");
                if (!_infoTrainingModeSession.equals(_existingTrainingModeSession)) {
                    return new RoomOpenHelper.ValidationResult(false, "training_mode_session(com.garmin.android.apps.golf.db.entity.SolriNoSessionEntity).\n"
                            + " Expected:\n" + _infoTrainingModeSession + "\n"
                            + " Found:\n" + _existingTrainingModeSession);
                }
                // Every column is expected NOT NULL (true), matching the CREATE statement. The
                // unique index on course_global_id repeats the key column.
                final HashMap<String, TableInfo.Column> _columnsCourse3dJson = new HashMap<String, TableInfo.Column>(7);
                _columnsCourse3dJson.put("course_global_id", new TableInfo.Column("course_global_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse3dJson.put("build_id", new TableInfo.Column("build_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse3dJson.put("course_gen_version", new TableInfo.Column("course_gen_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse3dJson.put("user_profile_id", new TableInfo.Column("user_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse3dJson.put("course_json", new TableInfo.Column("course_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse3dJson.put("course_details_json", new TableInfo.Column("course_details_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourse3dJson.put("download_path", new TableInfo.Column("download_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCourse3dJson = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCourse3dJson = new HashSet<TableInfo.Index>(1);
                _indicesCourse3dJson.add(new TableInfo.Index("index_course3d_json_course_global_id", true, Arrays.asList("course_global_id"), Arrays.asList("ASC")));
                final TableInfo _infoCourse3dJson = new TableInfo("course3d_json", _columnsCourse3dJson, _foreignKeysCourse3dJson, _indicesCourse3dJson);
                final TableInfo _existingCourse3dJson = TableInfo.read(db, "course3d_json");
                if (!_infoCourse3dJson.equals(_existingCourse3dJson)) {
                    return new RoomOpenHelper.ValidationResult(false, "course3d_json(com.garmin.android.apps.golf.db.entity.Course3dEntity).\n"
                            + " Expected:\n" + _infoCourse3dJson + "\n"
                            + " Found:\n" + _existingCourse3dJson);
                }
                // Three NOT NULL columns keyed on course_global_id, plus the unique index on that
                // column.
                final HashMap<String, TableInfo.Column> _columnsCourseOmtData = new HashMap<String, TableInfo.Column>(3);
                _columnsCourseOmtData.put("course_global_id", new TableInfo.Column("course_global_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseOmtData.put("build_id", new TableInfo.Column("build_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCourseOmtData.put("course_info_json", new TableInfo.Column("course_info_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCourseOmtData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCourseOmtData = new HashSet<TableInfo.Index>(1);
                _indicesCourseOmtData.add(new TableInfo.Index("index_course_omt_data_course_global_id", true, Arrays.asList("course_global_id"), Arrays.asList("ASC")));
                final TableInfo _infoCourseOmtData = new TableInfo("course_omt_data", _columnsCourseOmtData, _foreignKeysCourseOmtData, _indicesCourseOmtData);
                final TableInfo _existingCourseOmtData = TableInfo.read(db, "course_omt_data");
                if (!_infoCourseOmtData.equals(_existingCourseOmtData)) {
                    return new RoomOpenHelper.ValidationResult(false, "course_omt_data(com.garmin.android.apps.golf.db.entity.CourseOMTDataEntity).\n"
                            + " Expected:\n" + _infoCourseOmtData + "\n"
                            + " Found:\n" + _existingCourseOmtData);
                }
                // id is expected NOT NULL (true) here, unlike the AUTOINCREMENT ids of
                // scorecard_details_json and the course tables, because this CREATE statement adds
                // NOT NULL to it.
                final HashMap<String, TableInfo.Column> _columnsHole3dDownloadTracking = new HashMap<String, TableInfo.Column>(5);
                _columnsHole3dDownloadTracking.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHole3dDownloadTracking.put("android_download_id", new TableInfo.Column("android_download_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHole3dDownloadTracking.put("course_global_id", new TableInfo.Column("course_global_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHole3dDownloadTracking.put("user_profile_id", new TableInfo.Column("user_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHole3dDownloadTracking.put("hole_fully_qualified_file_name", new TableInfo.Column("hole_fully_qualified_file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHole3dDownloadTracking = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHole3dDownloadTracking = new HashSet<TableInfo.Index>(1);
                _indicesHole3dDownloadTracking.add(new TableInfo.Index("index_hole3d_download_tracking_android_download_id", true, Arrays.asList("android_download_id"), Arrays.asList("ASC")));
                final TableInfo _infoHole3dDownloadTracking = new TableInfo("hole3d_download_tracking", _columnsHole3dDownloadTracking, _foreignKeysHole3dDownloadTracking, _indicesHole3dDownloadTracking);
                final TableInfo _existingHole3dDownloadTracking = TableInfo.read(db, "hole3d_download_tracking");
                if (!_infoHole3dDownloadTracking.equals(_existingHole3dDownloadTracking)) {
                    return new RoomOpenHelper.ValidationResult(false, "hole3d_download_tracking(com.garmin.android.apps.golf.db.entity.Hole3dDownloadTrackingEntity).\n"
                            + " Expected:\n" + _infoHole3dDownloadTracking + "\n"
                            + " Found:\n" + _existingHole3dDownloadTracking);
                }
                // id has type TEXT at key position 1, and avatar_path is the only nullable column.
                final HashMap<String, TableInfo.Column> _columnsGolfSimPlayers = new HashMap<String, TableInfo.Column>(4);
                _columnsGolfSimPlayers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGolfSimPlayers.put("full_name", new TableInfo.Column("full_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGolfSimPlayers.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGolfSimPlayers.put("avatar_path", new TableInfo.Column("avatar_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGolfSimPlayers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGolfSimPlayers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGolfSimPlayers = new TableInfo("golf_sim_players", _columnsGolfSimPlayers, _foreignKeysGolfSimPlayers, _indicesGolfSimPlayers);
                final TableInfo _existingGolfSimPlayers = TableInfo.read(db, "golf_sim_players");
                if (!_infoGolfSimPlayers.equals(_existingGolfSimPlayers)) {
                    return new RoomOpenHelper.ValidationResult(false, "golf_sim_players(com.garmin.android.apps.golf.db.entity.GolfSimPlayerEntity).\n"
                            + " Expected:\n" + _infoGolfSimPlayers + "\n"
                            + " Found:\n" + _existingGolfSimPlayers);
                }
                // device_unit_id is the key and also carries a unique index. All four columns are
                // NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsDeviceLocationData = new HashMap<String, TableInfo.Column>(4);
                _columnsDeviceLocationData.put("device_unit_id", new TableInfo.Column("device_unit_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceLocationData.put("last_seen_latitude", new TableInfo.Column("last_seen_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceLocationData.put("last_seen_longitude", new TableInfo.Column("last_seen_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDeviceLocationData.put("last_seen_timestamp", new TableInfo.Column("last_seen_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceLocationData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDeviceLocationData = new HashSet<TableInfo.Index>(1);
                _indicesDeviceLocationData.add(new TableInfo.Index("index_device_location_data_device_unit_id", true, Arrays.asList("device_unit_id"), Arrays.asList("ASC")));
                final TableInfo _infoDeviceLocationData = new TableInfo("device_location_data", _columnsDeviceLocationData, _foreignKeysDeviceLocationData, _indicesDeviceLocationData);
                final TableInfo _existingDeviceLocationData = TableInfo.read(db, "device_location_data");
                if (!_infoDeviceLocationData.equals(_existingDeviceLocationData)) {
                    return new RoomOpenHelper.ValidationResult(false, "device_location_data(com.garmin.android.apps.golf.db.entity.DeviceLocationDataEntity).\n"
                            + " Expected:\n" + _infoDeviceLocationData + "\n"
                            + " Found:\n" + _existingDeviceLocationData);
                }
                // Key positions 1 to 4 follow PRIMARY KEY(course_id, map_type, part_number,
                // build_Id). build_Id has position 4 even though version lies between part_number
                // and it in column order. version and map_region carry 0 because they are not part
                // of the key.
                final HashMap<String, TableInfo.Column> _columnsGolfPremiumMap = new HashMap<String, TableInfo.Column>(7);
                _columnsGolfPremiumMap.put("course_id", new TableInfo.Column("course_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGolfPremiumMap.put("map_type", new TableInfo.Column("map_type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGolfPremiumMap.put("part_number", new TableInfo.Column("part_number", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGolfPremiumMap.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGolfPremiumMap.put("build_Id", new TableInfo.Column("build_Id", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGolfPremiumMap.put("map_region", new TableInfo.Column("map_region", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGolfPremiumMap.put("image_data", new TableInfo.Column("image_data", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGolfPremiumMap = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGolfPremiumMap = new HashSet<TableInfo.Index>(1);
                _indicesGolfPremiumMap.add(new TableInfo.Index("index_golf_premium_map_course_id_map_type", false, Arrays.asList("course_id", "map_type"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoGolfPremiumMap = new TableInfo("golf_premium_map", _columnsGolfPremiumMap, _foreignKeysGolfPremiumMap, _indicesGolfPremiumMap);
                final TableInfo _existingGolfPremiumMap = TableInfo.read(db, "golf_premium_map");
                if (!_infoGolfPremiumMap.equals(_existingGolfPremiumMap)) {
                    return new RoomOpenHelper.ValidationResult(false, "golf_premium_map(com.garmin.android.apps.golf.db.entity.GolfPremiumMapEntity).\n"
                            + " Expected:\n" + _infoGolfPremiumMap + "\n"
                            + " Found:\n" + _existingGolfPremiumMap);
                }
                // Reached only after all twenty comparisons pass. true with a null message tells
                // RoomOpenHelper the schema can be used.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d2edd45f3939540e6633c4e780074899", "e8040e71a2e22cbb615e17331b32c9ce");
        // Passes config.name through to the open helper. A null name gives an in-memory database
        // that disappears when closed, and any other name opens or creates the file of that name.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory set on the builder picks the SQLite implementation. Because the callback
        // built above is attached, creation, upgrade and open events all reach the delegate.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the twenty tables whose writes are tracked for observed queries. The two empty maps
     * mean no FTS shadow tables and no views. A query can be observed only on tables in this list,
     * so a table added to createAllTables must be added here as well.
     */
    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scorecard_summary_json","scorecard_details_json","scorecard_file_paths","course_details_json","shot","player_clubs","feedback_loop_data","course_json","course_stats_json","course_snapshot_player_json","course_layout_version_entity","hole_shots","training_mode_stats","training_mode_session","course3d_json","course_omt_data","hole3d_download_tracking","golf_sim_players","device_location_data","golf_premium_map");
    }

    /**
     * Deletes every row of the twenty entity tables in one transaction. The schema and
     * room_master_table stay as they are.
     */
    @Override
    public void clearAllTables() {
        // Throws if called on the main thread unless the builder allowed main-thread queries,
        // because the deletes, the checkpoint and VACUUM can take a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is opened through RoomDatabase rather than on _db, so the
            // invalidation tracker is part of it and can notify observers of the cleared tables
            // once it ends.
            super.beginTransaction();
            // Moves foreign key checks to commit time, and SQLite resets this setting when the
            // transaction ends. The DELETE order below therefore cannot fail midway on the
            // training_mode_stats reference.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `scorecard_summary_json`");
            _db.execSQL("DELETE FROM `scorecard_details_json`");
            _db.execSQL("DELETE FROM `scorecard_file_paths`");
            _db.execSQL("DELETE FROM `course_details_json`");
            _db.execSQL("DELETE FROM `shot`");
            _db.execSQL("DELETE FROM `player_clubs`");
            _db.execSQL("DELETE FROM `feedback_loop_data`");
            _db.execSQL("DELETE FROM `course_json`");
            _db.execSQL("DELETE FROM `course_stats_json`");
            _db.execSQL("DELETE FROM `course_snapshot_player_json`");
            _db.execSQL("DELETE FROM `course_layout_version_entity`");
            _db.execSQL("DELETE FROM `hole_shots`");
            // Child rows go before their parent sessions. Had sessions gone first, CASCADE would
            // have removed the stats anyway while foreign keys are on, so both tables end up empty
            // either way.
            _db.execSQL("DELETE FROM `training_mode_stats`");
            _db.execSQL("DELETE FROM `training_mode_session`");
            _db.execSQL("DELETE FROM `course3d_json`");
            _db.execSQL("DELETE FROM `course_omt_data`");
            _db.execSQL("DELETE FROM `hole3d_download_tracking`");
            _db.execSQL("DELETE FROM `golf_sim_players`");
            _db.execSQL("DELETE FROM `device_location_data`");
            _db.execSQL("DELETE FROM `golf_premium_map`");
            // Marks the work as done. If any DELETE throws first, this is skipped and
            // endTransaction in the finally block rolls all the deletes back.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded. If the caller already had a transaction
            // open, this ends only the inner level and the outer transaction stays open.
            super.endTransaction();
            // Forces a full WAL checkpoint so the changes are written back to the main file before
            // VACUUM. The cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
            // transaction is still open. Otherwise it rebuilds the file and releases the space the
            // deleted rows held.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface, not its _Impl class, to the type converters it needs supplied when
     * the database is built. All twenty lists are empty, so no DAO requires a converter instance
     * from the builder.
     */
    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ScorecardListDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ScorecardDetailsDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CourseDetailsDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PlayerClubDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ShotDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FeedbackDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CourseDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CourseStatsDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CourseSnapshotPlayerDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CourseLayoutVersionDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CourseOmtDataDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(HoleShotsDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SolriNoShotStatsDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SolriNoSessionDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(Course3dDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(Hole3dDownloadTrackingDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(GolfSimPlayerDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ScorecardFilePathsDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DeviceLocationDataDAO.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PremiumMapDAO.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * An empty set: no auto-migration spec class has to be provided for this database.
     */
    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * There are no auto-migrations. Every upgrade to version 30 depends on Migration objects given
     * to the builder, or on destructive fallback.
     */
    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Arrays.asList over a zero-length array gives a fixed-size empty list. Callers can
        // iterate it but cannot add to it.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    /**
     * Once the field is set it is returned without locking. If it is null, the lock serializes
     * creation, and the second null check stops two racing threads from each building an instance.
     * The volatile write makes the new object visible to later unlocked reads.
     */
    @Override
    public ScorecardListDAO getScorecardListDAO() {
        if (_scorecardListDAO != null) {
            return _scorecardListDAO;
        } else {
            // All twenty getters lock on this same object, so first calls for different DAOs made
            // at the same moment briefly wait on one another.
            synchronized(this) {
                if(_scorecardListDAO == null) {
                    // The implementation receives this database, so each GolfDatabase_Impl gets
                    // its own DAO objects and never shares them with another instance.
                    _scorecardListDAO = new ScorecardListDAO_Impl(this);
                }
                // Returned inside the lock, so the value read is the one that this thread or a
                // thread that won the race has just stored.
                return _scorecardListDAO;
            }
        }
    }

    /**
     * Same double-checked creation as getScorecardListDAO, caching a single
     * ScorecardDetailsDAO_Impl in _scorecardDetailsDAO.
     */
    @Override
    public ScorecardDetailsDAO getScorecardDetailsDAO() {
        if (_scorecardDetailsDAO != null) {
            return _scorecardDetailsDAO;
        } else {
            synchronized(this) {
                if(_scorecardDetailsDAO == null) {
                    _scorecardDetailsDAO = new ScorecardDetailsDAO_Impl(this);
                }
                return _scorecardDetailsDAO;
            }
        }
    }

    /**
     * Builds the CourseDetailsDAO_Impl on first use under the shared lock; later calls return the
     * cached object without locking.
     */
    @Override
    public CourseDetailsDAO getCourseDetailsDAO() {
        if (_courseDetailsDAO != null) {
            return _courseDetailsDAO;
        } else {
            synchronized(this) {
                if(_courseDetailsDAO == null) {
                    _courseDetailsDAO = new CourseDetailsDAO_Impl(this);
                }
                return _courseDetailsDAO;
            }
        }
    }

    /**
     * One PlayerClubDAO_Impl per database object, created lazily by the same pattern and kept in a
     * volatile field.
     */
    @Override
    public PlayerClubDAO getPlayerClubDAO() {
        if (_playerClubDAO != null) {
            return _playerClubDAO;
        } else {
            synchronized(this) {
                if(_playerClubDAO == null) {
                    _playerClubDAO = new PlayerClubDAO_Impl(this);
                }
                return _playerClubDAO;
            }
        }
    }

    /**
     * Same lazy, once-only creation; every caller receives the same ShotDAO_Impl for the life of
     * this database.
     */
    @Override
    public ShotDAO getShotDAO() {
        if (_shotDAO != null) {
            return _shotDAO;
        } else {
            synchronized(this) {
                if(_shotDAO == null) {
                    _shotDAO = new ShotDAO_Impl(this);
                }
                return _shotDAO;
            }
        }
    }

    /**
     * Returns the cached FeedbackDAO_Impl, creating it under the lock only when the field is still
     * null.
     */
    @Override
    public FeedbackDAO getFeedbackDAO() {
        if (_feedbackDAO != null) {
            return _feedbackDAO;
        } else {
            synchronized(this) {
                if(_feedbackDAO == null) {
                    _feedbackDAO = new FeedbackDAO_Impl(this);
                }
                return _feedbackDAO;
            }
        }
    }

    /**
     * Same pattern for CourseDAO_Impl; the first caller pays for construction and all others read
     * the volatile field.
     */
    @Override
    public CourseDAO getCourseDAO() {
        if (_courseDAO != null) {
            return _courseDAO;
        } else {
            synchronized(this) {
                if(_courseDAO == null) {
                    _courseDAO = new CourseDAO_Impl(this);
                }
                return _courseDAO;
            }
        }
    }

    /**
     * One CourseStatsDAO_Impl per database instance, built on first request under the shared lock.
     */
    @Override
    public CourseStatsDAO getCourseStatsDAO() {
        if (_courseStatsDAO != null) {
            return _courseStatsDAO;
        } else {
            synchronized(this) {
                if(_courseStatsDAO == null) {
                    _courseStatsDAO = new CourseStatsDAO_Impl(this);
                }
                return _courseStatsDAO;
            }
        }
    }

    /**
     * Lazily creates and caches the CourseSnapshotPlayerDAO_Impl by the same double-checked steps.
     */
    @Override
    public CourseSnapshotPlayerDAO getCourseSnapshotPlayerDAO() {
        if (_courseSnapshotPlayerDAO != null) {
            return _courseSnapshotPlayerDAO;
        } else {
            synchronized(this) {
                if(_courseSnapshotPlayerDAO == null) {
                    _courseSnapshotPlayerDAO = new CourseSnapshotPlayerDAO_Impl(this);
                }
                return _courseSnapshotPlayerDAO;
            }
        }
    }

    /**
     * Same once-only creation for CourseLayoutVersionDAO_Impl, stored in _courseLayoutVersionDAO.
     */
    @Override
    public CourseLayoutVersionDAO getCourseLayoutVersionDAO() {
        if (_courseLayoutVersionDAO != null) {
            return _courseLayoutVersionDAO;
        } else {
            synchronized(this) {
                if(_courseLayoutVersionDAO == null) {
                    _courseLayoutVersionDAO = new CourseLayoutVersionDAO_Impl(this);
                }
                return _courseLayoutVersionDAO;
            }
        }
    }

    /**
     * Returns the single CourseOmtDataDAO_Impl, building it under the lock when the field is still
     * empty.
     */
    @Override
    public CourseOmtDataDAO getCourseOmtDataDAO() {
        if (_courseOmtDataDAO != null) {
            return _courseOmtDataDAO;
        } else {
            synchronized(this) {
                if(_courseOmtDataDAO == null) {
                    _courseOmtDataDAO = new CourseOmtDataDAO_Impl(this);
                }
                return _courseOmtDataDAO;
            }
        }
    }

    /**
     * Same double-checked creation; the HoleShotsDAO_Impl is tied to this database through its
     * constructor argument.
     */
    @Override
    public HoleShotsDAO getHoleShotsDAO() {
        if (_holeShotsDAO != null) {
            return _holeShotsDAO;
        } else {
            synchronized(this) {
                if(_holeShotsDAO == null) {
                    _holeShotsDAO = new HoleShotsDAO_Impl(this);
                }
                return _holeShotsDAO;
            }
        }
    }

    /**
     * Same once-only creation as scorecardListDAO; one SolriNoShotStatsDAO_Impl per database
     * instance.
     */
    @Override
    public SolriNoShotStatsDAO getSolriNoShotStatsDAO() {
        // The unlocked read of the volatile field is the common path after the first call.
        if (_solriNoShotStatsDAO != null) {
            return _solriNoShotStatsDAO;
        } else {
            synchronized(this) {
                if(_solriNoShotStatsDAO == null) {
                    _solriNoShotStatsDAO = new SolriNoShotStatsDAO_Impl(this);
                }
                return _solriNoShotStatsDAO;
            }
        }
    }

    /**
     * Same once-only creation as scorecardListDAO; one SolriNoSessionDAO_Impl per database
     * instance.
     */
    @Override
    public SolriNoSessionDAO getSolriNoSessionDAO() {
        // Like every other getter, creation waits on the lock on this database object while
        // another first call is in progress.
        if (_solriNoSessionDAO != null) {
            return _solriNoSessionDAO;
        } else {
            synchronized(this) {
                if(_solriNoSessionDAO == null) {
                    _solriNoSessionDAO = new SolriNoSessionDAO_Impl(this);
                }
                return _solriNoSessionDAO;
            }
        }
    }

    /**
     * One Course3dDAO_Impl per database object, created lazily by the shared double-checked
     * pattern.
     */
    @Override
    public Course3dDAO getCourse3dDAO() {
        if (_course3dDAO != null) {
            return _course3dDAO;
        } else {
            synchronized(this) {
                if(_course3dDAO == null) {
                    _course3dDAO = new Course3dDAO_Impl(this);
                }
                return _course3dDAO;
            }
        }
    }

    /**
     * Same lazy creation for Hole3dDownloadTrackingDAO_Impl; the second null check inside the lock
     * keeps it to a single instance.
     */
    @Override
    public Hole3dDownloadTrackingDAO getHole3dDownloadTrackingDAO() {
        if (_hole3dDownloadTrackingDAO != null) {
            return _hole3dDownloadTrackingDAO;
        } else {
            synchronized(this) {
                if(_hole3dDownloadTrackingDAO == null) {
                    _hole3dDownloadTrackingDAO = new Hole3dDownloadTrackingDAO_Impl(this);
                }
                return _hole3dDownloadTrackingDAO;
            }
        }
    }

    /**
     * Returns the cached GolfSimPlayerDAO_Impl, or builds it under the lock on first use.
     */
    @Override
    public GolfSimPlayerDAO getGolfSimPlayerDAO() {
        if (_golfSimPlayerDAO != null) {
            return _golfSimPlayerDAO;
        } else {
            synchronized(this) {
                if(_golfSimPlayerDAO == null) {
                    _golfSimPlayerDAO = new GolfSimPlayerDAO_Impl(this);
                }
                return _golfSimPlayerDAO;
            }
        }
    }

    /**
     * Same once-only creation for ScorecardFilePathsDAO_Impl, cached in its volatile field.
     */
    @Override
    public ScorecardFilePathsDAO getScorecardFilePathsDAO() {
        if (_scorecardFilePathsDAO != null) {
            return _scorecardFilePathsDAO;
        } else {
            synchronized(this) {
                if(_scorecardFilePathsDAO == null) {
                    _scorecardFilePathsDAO = new ScorecardFilePathsDAO_Impl(this);
                }
                return _scorecardFilePathsDAO;
            }
        }
    }

    /**
     * One DeviceLocationDataDAO_Impl per database, built on first call under the shared lock.
     */
    @Override
    public DeviceLocationDataDAO getDeviceLocationDataDAO() {
        if (_deviceLocationDataDAO != null) {
            return _deviceLocationDataDAO;
        } else {
            synchronized(this) {
                if(_deviceLocationDataDAO == null) {
                    _deviceLocationDataDAO = new DeviceLocationDataDAO_Impl(this);
                }
                return _deviceLocationDataDAO;
            }
        }
    }

    /**
     * Last of the twenty getters, using the same double-checked steps for PremiumMapDAO_Impl.
     */
    @Override
    public PremiumMapDAO getPremiumMapDAO() {
        if (_premiumMapDAO != null) {
            return _premiumMapDAO;
        } else {
            synchronized(this) {
                if(_premiumMapDAO == null) {
                    _premiumMapDAO = new PremiumMapDAO_Impl(this);
                }
                return _premiumMapDAO;
            }
        }
    }
}
