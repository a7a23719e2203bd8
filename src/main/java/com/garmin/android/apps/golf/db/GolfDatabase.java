/*
 * Declares the app's Room database: twenty entity tables at schema version 30, twenty abstract DAO
 * getters that Room implements, and one shared instance built on demand. Callers reach it through
 * getDatabase or getInstance, which build it once with the migration list and then keep returning
 * that same object. When the stored file is older than 30, Room runs the Migration constants in
 * version order, each changing tables in place with SQL, and wipes the tables when no chain of
 * steps reaches 30. SolriNoShotTagEnumConverter is registered on the class, so Room can use it for
 * any entity or DAO of this database.
 */
package com.garmin.android.apps.golf.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.a_2;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garmin.android.apps.golf.db.dao.Course3dDAO;
import com.garmin.android.apps.golf.db.dao.CourseDAO;
import com.garmin.android.apps.golf.db.dao.CourseDetailsDAO;
import com.garmin.android.apps.golf.db.dao.CourseLayoutVersionDAO;
import com.garmin.android.apps.golf.db.dao.CourseOmtDataDAO;
import com.garmin.android.apps.golf.db.dao.CourseSnapshotPlayerDAO;
import com.garmin.android.apps.golf.db.dao.CourseStatsDAO;
import com.garmin.android.apps.golf.db.dao.DeviceLocationDataDAO;
import com.garmin.android.apps.golf.db.dao.SolriNoSessionDAO;
import com.garmin.android.apps.golf.db.dao.SolriNoShotStatsDAO;
import com.garmin.android.apps.golf.db.dao.FeedbackDAO;
import com.garmin.android.apps.golf.db.dao.GolfSimPlayerDAO;
import com.garmin.android.apps.golf.db.dao.Hole3dDownloadTrackingDAO;
import com.garmin.android.apps.golf.db.dao.HoleShotsDAO;
import com.garmin.android.apps.golf.db.dao.PlayerClubDAO;
import com.garmin.android.apps.golf.db.dao.PremiumMapDAO;
import com.garmin.android.apps.golf.db.dao.ScorecardDetailsDAO;
import com.garmin.android.apps.golf.db.dao.ScorecardFilePathsDAO;
import com.garmin.android.apps.golf.db.dao.ScorecardListDAO;
import com.garmin.android.apps.golf.db.dao.ShotDAO;
import com.garmin.android.apps.golf.db.entity.Course3dEntity;
import com.garmin.android.apps.golf.db.entity.CourseDetailsEntity;
import com.garmin.android.apps.golf.db.entity.CourseEntity;
import com.garmin.android.apps.golf.db.entity.CourseLayoutVersionEntity;
import com.garmin.android.apps.golf.db.entity.CourseOMTDataEntity;
import com.garmin.android.apps.golf.db.entity.CourseSnapshotPlayerEntity;
import com.garmin.android.apps.golf.db.entity.CourseStatsEntity;
import com.garmin.android.apps.golf.db.entity.DeviceLocationDataEntity;
import com.garmin.android.apps.golf.db.entity.SolriNoSessionEntity;
import com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity;
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity;
import com.garmin.android.apps.golf.db.entity.GolfPremiumMapEntity;
import com.garmin.android.apps.golf.db.entity.GolfSimPlayerEntity;
import com.garmin.android.apps.golf.db.entity.Hole3dDownloadTrackingEntity;
import com.garmin.android.apps.golf.db.entity.HoleShotsEntity;
import com.garmin.android.apps.golf.db.entity.PlayerClubEntity;
import com.garmin.android.apps.golf.db.entity.ScorecardDetailsEntity;
import com.garmin.android.apps.golf.db.entity.ScorecardFilePathEntity;
import com.garmin.android.apps.golf.db.entity.ScorecardSummaryEntity;
import com.garmin.android.apps.golf.db.entity.ShotEntity;
import com.garmin.android.apps.golf.db.entity.conversion.SolriNoShotTagEnumConverter;
import com.garmin.android.apps.golf.util.Glog;

/**
 * Golf room database class
 */
@TypeConverters({SolriNoShotTagEnumConverter.class})
@Database(
        entities = {
            ScorecardSummaryEntity.class,
            ScorecardDetailsEntity.class,
            ScorecardFilePathEntity.class,
            CourseDetailsEntity.class,
            ShotEntity.class,
            PlayerClubEntity.class,
            FeedbackLoopEntity.class,
            CourseEntity.class,
            CourseStatsEntity.class,
            CourseSnapshotPlayerEntity.class,
            CourseLayoutVersionEntity.class,
            HoleShotsEntity.class,
            SolriNoShotStatsEntity.class,
            SolriNoSessionEntity.class,
            Course3dEntity.class,
            CourseOMTDataEntity.class,
            Hole3dDownloadTrackingEntity.class,
            GolfSimPlayerEntity.class,
            DeviceLocationDataEntity.class,
            GolfPremiumMapEntity.class
        },
        version = 30
)
public abstract class GolfDatabase extends RoomDatabase {
    // Null until the first getDatabase call, then the built database. The field is public, so code
    // that reads it without calling getDatabase first may still see null.
    public static GolfDatabase instance;

    // Room generates the bodies of these abstract getters in a subclass at build time. Each
    // returns the DAO for its tables, bound to this same database object, so every DAO reads and
    // writes the same file.
    public abstract PlayerClubDAO getPlayerClubDAO();

    public abstract ScorecardListDAO getScorecardListDAO();

    public abstract ScorecardDetailsDAO getScorecardDetailsDAO();

    public abstract ScorecardFilePathsDAO getScorecardFilePathsDAO();

    public abstract CourseDetailsDAO getCourseDetailsDAO();

    public abstract CourseDAO getCourseDAO();

    public abstract CourseLayoutVersionDAO getCourseLayoutVersionDAO();

    public abstract ShotDAO getShotDAO();

    public abstract FeedbackDAO getFeedbackDAO();

    public abstract CourseStatsDAO getCourseStatsDAO();

    public abstract CourseSnapshotPlayerDAO getCourseSnapshotPlayerDAO();

    public abstract HoleShotsDAO getHoleShotsDAO() ;

    public abstract SolriNoShotStatsDAO getSolriNoShotStatsDAO();

    public abstract SolriNoSessionDAO getSolriNoSessionDAO();

    public abstract Course3dDAO getCourse3dDAO();

    public abstract CourseOmtDataDAO getCourseOmtDataDAO();

    public abstract Hole3dDownloadTrackingDAO getHole3dDownloadTrackingDAO();

    public abstract GolfSimPlayerDAO getGolfSimPlayerDAO();

    public abstract DeviceLocationDataDAO getDeviceLocationDataDAO();

    public abstract PremiumMapDAO getPremiumMapDAO();



    // Being synchronized on the class makes the null check and the build one step, so two threads
    // racing on the first call do not each build a database. build() does not open the file yet.
    // Room opens it, and runs any migrations, on the first real access, so migration errors and
    // schema mismatches show up there rather than in this method.
    @NonNull
    public static synchronized GolfDatabase getDatabase(@NonNull Context context) {
        // Once instance is set, this check skips the builder, so the Context passed on any later
        // call is not used.
        if(instance == null) {
            // Room must find an unbroken chain of the migrations below from the stored version up
            // to 30. Where none exists, fallbackToDestructiveMigration makes Room drop every table
            // and recreate them empty. For example, a database stored at version 10 has no step
            // starting at 10, because MIGRATION_9_11 starts at 9, so its data is discarded. A new
            // schema change needs three things to stay in step: a new MIGRATION_x_y, its entry in
            // this list, and a higher version in @Database.
            instance = Room.databaseBuilder(context, GolfDatabase.class, "garmin_golf")
                    .fallbackToDestructiveMigration()
                    .addMigrations(
                            MIGRATION_9_11,
                            MIGRATION_11_12,
                            MIGRATION_13_14,
                            MIGRATION_14_15,
                            MIGRATION_15_16,
                            MIGRATION_16_17,
                            MIGRATION_17_18,
                            MIGRATION_18_19,
                            MIGRATION_19_20,
                            MIGRATION_20_21,
                            MIGRATION_21_22,
                            MIGRATION_22_23,
                            MIGRATION_23_24,
                            MIGRATION_24_25,
                            MIGRATION_25_26,
                            MIGRATION_26_27,
                            MIGRATION_27_28,
                            MIGRATION_28_29,
                            MIGRATION_29_30
                    ).build();
        }
        // The same object comes back on every call once built. Nothing in this class resets
        // instance, so closing it would leave every later caller holding a closed database.
        return instance;
    }

    /** The same database as getDatabase; many callers reach it by this name. */
    @NonNull
    public static GolfDatabase getInstance(@NonNull Context context) {
        // Not synchronized itself, but it only delegates, so it gets getDatabase's locking and the
        // same single instance.
        return getDatabase(context);
    }

    // Jumps two versions in one step, so Room uses it for a file stored at version 9 and goes
    // straight to 11. Every statement is CREATE ... IF NOT EXISTS or ALTER TABLE ADD COLUMN, so
    // rows already present are kept. The two added scorecard_summary_json columns have no default,
    // so each old scorecard row reads null for both.
    public static final Migration MIGRATION_9_11 = new Migration(9, 11) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // The unique index on course_global_id plus release_date lets one course hold many
            // layout rows as long as their dates differ. For example, course 5 may have rows for
            // two different release dates, but a second row for course 5 with an existing date
            // breaks the index. The snapshot table's index is on course_global_id alone, so it
            // allows one row per course.
            a_2.t(database,
                    "CREATE TABLE IF NOT EXISTS `course_layout_version_entity` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "`course_global_id` INTEGER, " +
                        "`release_date` TEXT, " +
                        "`json_string` TEXT" +
                    ")",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_course_layout_version_entity_course_global_id_release_date` ON `course_layout_version_entity` (`course_global_id`, `release_date`)",
                    "CREATE TABLE IF NOT EXISTS `course_snapshot_player_json` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "`course_global_id` INTEGER, " +
                            "`course_snapshot_id` INTEGER, " +
                            "`json_string` TEXT" +
                        ")",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_course_snapshot_player_json_course_global_id` ON `course_snapshot_player_json` (`course_global_id`)"
            );
            // course_stats_json follows the layout table's pattern: many rows per course, but one
            // per course and from_date pair, kept by the unique index.
            a_2.t(database,
                    "CREATE TABLE IF NOT EXISTS `course_stats_json` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "`course_global_id` INTEGER, " +
                            "`from_date` TEXT, " +
                            "`json_string` TEXT" +
                        ")",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_course_stats_json_course_global_id_from_date` ON `course_stats_json` (`course_global_id`, `from_date`)",
                    "ALTER TABLE scorecard_summary_json ADD COLUMN round_type TEXT",
                    "ALTER TABLE scorecard_summary_json ADD COLUMN course_global_id TEXT"
            );
        }
    };

    // When Room opens the file, it checks the schema the migrations leave behind against the
    // entity classes. It throws if a table, column, type, nullability or index differs, so each
    // statement in this and the other migrations must stay in line with its entity.
    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // hole_shots uses scorecard_Id as its key, so it holds at most one row per scorecard.
            // shot_order is NOT NULL, and SQLite refuses to add a NOT NULL column without a
            // non-null default. That is why DEFAULT 0 is there, and every shot row that exists at
            // upgrade time reads 0 for it.
            a_2.t(database,
                    "CREATE TABLE IF NOT EXISTS `hole_shots` (" +
                            "`scorecard_Id` INTEGER PRIMARY KEY NOT NULL, " +
                            "`json_String` TEXT" +
                            ")",
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_hole_shots_scorecard_Id` ON `hole_shots` (`scorecard_Id`)",
                    "ALTER TABLE shot ADD COLUMN shot_order INTEGER NOT NULL DEFAULT 0",
                    "ALTER TABLE shot ADD COLUMN shot_source TEXT"
            );
            // The shot type and lie columns are nullable with no default, so shot rows from before
            // version 12 read null for each of them.
            a_2.t(database,
                    "ALTER TABLE shot ADD COLUMN shot_type TEXT",
                    "ALTER TABLE shot ADD COLUMN start_lie_type TEXT",
                    "ALTER TABLE shot ADD COLUMN start_lie_type_source TEXT",
                    "ALTER TABLE shot ADD COLUMN end_lie_type TEXT"
            );
            // end_lie_type_source is nullable like the lie columns above, so old shot rows read
            // null here too.
            database.execSQL("ALTER TABLE shot ADD COLUMN end_lie_type_source TEXT");
        }
    };

    // Adds six new tables and two unique indexes and alters nothing, so no existing row changes in
    // this step.
    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // training_mode_stats refers to training_mode_session through clientSessionKey with ON
            // UPDATE CASCADE and ON DELETE CASCADE. When SQLite enforces foreign keys, deleting a
            // session deletes all its stat rows, and changing a session's key rewrites that key in
            // them. course3d_json is keyed by course_global_id alone, so it keeps one 3D row per
            // course.
            a_2.t(database,
                "CREATE TABLE IF NOT EXISTS `training_mode_session` (" +
                            "`clientSessionKey` TEXT PRIMARY KEY NOT NULL , " +
                            "`sessionStartTime` INTEGER NOT NULL, " +
                            "`sessionEndTime` INTEGER, " +
                            "`name` TEXT, " +
                            "`numShots` INTEGER, " +
                            "`scorecardId` INTEGER, " +
                            "`hasVideo` INTEGER, " +
                            "`courseName` TEXT, " +
                            "`type` TEXT NOT NULL, " +
                            "`isPendingUpload` INTEGER" +
                        ")",

                "CREATE TABLE IF NOT EXISTS `training_mode_stats` (" +
                            // shot identification fields
                            "`clientShotKey` TEXT PRIMARY KEY NOT NULL, " +
                            "`clientSessionKey` TEXT NOT NULL, " +
                            "`shotNumber` INTEGER, " +
                            "`shotId` INTEGER, " +
                            "`shotType` INTEGER, " +
                            "`shotTime` INTEGER, " +
                            "`videoClipPath` TEXT, " +

                            // shot attributes
                            "`clubId` INTEGER, " +
                            "`shotTag` INTEGER, " +
                            "`shotNotes` TEXT, " +

                            // timing related shot stats
                            "`backswingTime` REAL, " +
                            "`downswingTime` REAL, " +
                            "`launchAngle` REAL, " +
                            "`launchDirection` REAL, " +
                            "`ballSpeed` REAL, " +
                            "`spinAxis` REAL, " +
                            "`totalSpin` REAL, " +
                            // when the clubhead reaches the ball
                            "`impactTime` INTEGER, " +
                            // when to end the TT window for video trimming
                            "`followThroughEndTime` INTEGER, " +
                            // when to end the video recording
                            "`endRecordingTime` INTEGER, " +

                            // Stroke phase related stats
                            "`clubHeadSpeed` REAL, " +
                            "`clubAngleFace` REAL, " +
                            "`clubAnglePath` REAL, " +
                            "`attackAngle` REAL, " +

                            // Distance related shot stats
                            "`carryDistance` REAL, " +
                            "`totalDistance` REAL, " +
                            "`smashFactor` REAL, " +
                            "`swingTempo` REAL, " +
                            "`apexHeight` REAL, " +

                            // Shot deviation stats
                            "`carryDeviationAngle` REAL, " +
                            "`carryDeviationDistance` REAL, " +
                            "`totalDeviationAngle` REAL, " +
                            "`totalDeviationDistance` REAL, " +
                            "`backspin` REAL, " +
                            "`sidespin` REAL, " +
                            "`faceToPath` REAL, " +

                            // video uuid
                            "`videoMediaUUID` TEXT, " +

                            // upload status fields
                            "`isPendingVideoUpload` INTEGER, " +

                            "FOREIGN KEY(`clientSessionKey`) REFERENCES `training_mode_session`(`clientSessionKey`) ON UPDATE CASCADE ON DELETE CASCADE" +
                        ")",

                "CREATE TABLE IF NOT EXISTS `golf_subscription_info` (" +
                            "`productId` TEXT PRIMARY KEY NOT NULL, " +
                            "`packageName` TEXT NOT NULL, " +
                            "`purchaseTime` INTEGER, " +
                            "`orderId` TEXT NOT NULL, " +
                            "`autoRenewing` INTEGER NOT NULL, " +
                            "`acknowledged` INTEGER NOT NULL, " +
                            "`purchaseToken` TEXT NOT NULL, " +
                            "`purchaseState` INTEGER, " +
                            "`lastCheckedTime` INTEGER" +
                        ")",
                "CREATE TABLE IF NOT EXISTS `course3d_json` (" +
                            "`course_global_id` INTEGER NOT NULL, " +
                            "`build_id` INTEGER NOT NULL, " +
                            "`course_gen_version` INTEGER NOT NULL, " +
                            "`user_profile_id` INTEGER NOT NULL, " +
                            "`course_json` TEXT NOT NULL, " +
                            "`course_details_json` TEXT NOT NULL, " +
                            "`download_path` TEXT NOT NULL, " +
                            "PRIMARY KEY(`course_global_id`)" +
                        ")"
            );
            // The course3d_json unique index sits on the column that is already its primary key,
            // so it adds no new limit. hole3d_download_tracking gets its id from AUTOINCREMENT,
            // and its unique index on android_download_id stops two tracking rows from sharing one
            // download id.
            a_2.t(database,
                "CREATE UNIQUE INDEX `index_course3d_json_course_global_id` ON `course3d_json` (`course_global_id`)",
                "CREATE TABLE IF NOT EXISTS `golf_sim_players` (" +
                            "`id` TEXT NOT NULL, " +
                            "`full_name` TEXT NOT NULL, " +
                            "`type` INTEGER NOT NULL, " +
                            "`avatar_path` TEXT, " +
                            "PRIMARY KEY(`id`)" +
                        ")",
                "CREATE TABLE IF NOT EXISTS `hole3d_download_tracking` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`android_download_id` INTEGER NOT NULL, " +
                            "`course_global_id` INTEGER NOT NULL, " +
                            "`user_profile_id` INTEGER NOT NULL, " +
                            "`hole_fully_qualified_file_name` TEXT NOT NULL" +
                        ")",
                "CREATE UNIQUE INDEX `index_hole3d_download_tracking_android_download_id` ON `hole3d_download_tracking` (`android_download_id`)"
            );
        }
    };

    // Both new columns are nullable with no default, so existing course details rows and session
    // rows read null for them.
    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // add user profile column to course details entity
            database.execSQL("ALTER TABLE course_details_json ADD COLUMN profile_id INTEGER");
            database.execSQL("ALTER TABLE training_mode_session ADD COLUMN playerProfileId INTEGER");

        }
    };

    // path is the table's only column and its primary key, so each path is stored at most once. A
    // second insert of the same path violates the key.
    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // add scorecard_file_paths table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `scorecard_file_paths` (" +
                        "`path` TEXT NOT NULL, " +
                        "PRIMARY KEY(`path`)" +
                    ")"
            );
        }
    };

    // spinCalculationType is nullable, so stats rows saved before version 17 read null for it.
    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // add new column for spin calculation type
            database.execSQL("ALTER TABLE training_mode_stats ADD COLUMN spinCalculationType TEXT");
        }
    };

    // None of the seven new columns has a default. Old session rows therefore read null for
    // solriNoId, and old stats rows read null for all six new stats columns.
    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // add new columns for the following
            // training mode session: solriNoId
            // training mode stats: targetLineAngle, targetDistance, temperature, humidity, airPressure, golfBallType
            a_2.t(database,
                    "ALTER TABLE training_mode_session ADD COLUMN solriNoId INTEGER",
                    "ALTER TABLE training_mode_stats ADD COLUMN targetLineAngle REAL",
                    "ALTER TABLE training_mode_stats ADD COLUMN targetDistance REAL",
                    "ALTER TABLE training_mode_stats ADD COLUMN temperature REAL");
            // humidity is added as INTEGER, while the other new stats columns in this step are
            // REAL.
            database.execSQL("ALTER TABLE training_mode_stats ADD COLUMN humidity INTEGER");
            database.execSQL("ALTER TABLE training_mode_stats ADD COLUMN airPressure REAL");
            database.execSQL("ALTER TABLE training_mode_stats ADD COLUMN golfBallType TEXT");
        }
    };


    // All four columns are nullable, so every existing club starts with no last-seen time,
    // position or hole.
    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // add new columns for the following
            // player clubs: last_seen, last_seen_latitude, last_seen_longitude, last_seen_on_hole
            a_2.t(database,
                    "ALTER TABLE player_clubs ADD COLUMN last_seen INTEGER",
                    "ALTER TABLE player_clubs ADD COLUMN last_seen_latitude REAL",
                    "ALTER TABLE player_clubs ADD COLUMN last_seen_longitude REAL",
                    "ALTER TABLE player_clubs ADD COLUMN last_seen_on_hole INTEGER");
        }
    };

    // Replaces golf_subscription_info instead of altering it. Every subscription row stored at
    // version 19 is lost, and the table starts empty with the new columns.
    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // recreate golf_subscription_info with: packageInstanceId, customerId, foreignSystemSku, foreignSystemId, foreignSystemSource, serviceEndingDate
            Glog.debug2("GolfDatabase", "Performing ROOM database migration from version 19 to 20");
            // The DROP has to come first, because the plain CREATE that follows has no IF NOT
            // EXISTS and would fail on a table of the same name.
            database.execSQL("DROP TABLE IF EXISTS `golf_subscription_info`");
            // packageInstanceId is the NOT NULL primary key. Every other column is nullable.
            database.execSQL("CREATE TABLE `golf_subscription_info` (`packageInstanceId` TEXT PRIMARY KEY NOT NULL, `customerId` TEXT, `foreignSystemSku` TEXT, `foreignSystemId` TEXT, `foreignSystemSource` TEXT, `serviceEndingDate` TEXT)");
        }
    };

    // course_omt_data keeps one row per course_global_id through its primary key. The unique index
    // on the same column repeats that rule.
    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // add table for course_omt_data
            database.execSQL("CREATE TABLE IF NOT EXISTS `course_omt_data` (" +
                    "`course_global_id` INTEGER NOT NULL, " +
                    "`build_id` INTEGER NOT NULL, " +
                    "`course_info_json` TEXT NOT NULL, " +
                    "PRIMARY KEY(`course_global_id`)" +
                    ")");
            database.execSQL("CREATE UNIQUE INDEX `index_course_omt_data_course_global_id` ON `course_omt_data` (`course_global_id`)");
        }
    };

    // device_location_data keeps one last-known position and timestamp per device_unit_id. All
    // four columns can be NOT NULL without defaults because the table is new and starts empty.
    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // add table for device_location_data
            database.execSQL("CREATE TABLE IF NOT EXISTS `device_location_data` (" +
                    "`device_unit_id` INTEGER NOT NULL, " +
                    "`last_seen_latitude` REAL NOT NULL, " +
                    "`last_seen_longitude` REAL NOT NULL, " +
                    "`last_seen_timestamp` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`device_unit_id`)" +
                    ")");
            database.execSQL("CREATE UNIQUE INDEX `index_device_location_data_device_unit_id` ON `device_location_data` (`device_unit_id`)");
        }
    };

    // The model column is added to player_clubs first, and old clubs read null for it.
    // golf_subscription_info is then rebuilt a second time with one more column, in the same
    // DROP-then-CREATE order as MIGRATION_19_20, so rows saved at version 22 are lost.
    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // add new columns
            // Migration 23:
            // golf_subscription_info: foreignSystemId, foreignSystemSku, foreignSystemSource, garminPartNumber, packageInstanceId, serviceEndingDate, customerId
            // player_clubs: model
            Glog.debug2("GolfDatabase", "Performing ROOM database migration from version 22 to 23");
            database.execSQL("ALTER TABLE player_clubs ADD COLUMN model TEXT");
            database.execSQL("DROP TABLE IF EXISTS `golf_subscription_info`");
            database.execSQL("CREATE TABLE `golf_subscription_info` " +
                    "(`packageInstanceId` TEXT PRIMARY KEY NOT NULL, " +
                    "`customerId` TEXT, " +
                    "`garminPartNumber` TEXT, " +
                    "`foreignSystemSku` TEXT," +
                    "`foreignSystemId` TEXT, " +
                    "`foreignSystemSource` TEXT, " +
                    "`serviceEndingDate` TEXT)");
        }
    };

    // timezone is nullable, so sessions saved before version 24 read null for it.
    public static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // add new column for the following
            // training_mode_session: timezone
            Glog.debug2("GolfDatabase", "Performing ROOM database migration from version 23 to 24");
            database.execSQL("ALTER TABLE training_mode_session ADD COLUMN timezone TEXT");
        }
    };

    // club_sensor_uuid starts null for each existing club. is_pending_club_sensor_id_upload needs
    // DEFAULT 0 to be added as NOT NULL, so every existing club reads 0 there.
    public static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE player_clubs ADD COLUMN club_sensor_uuid TEXT");
            database.execSQL("ALTER TABLE player_clubs ADD COLUMN is_pending_club_sensor_id_upload INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Removes golf_subscription_info outright. IF EXISTS keeps the step from failing when the
    // table is already gone. None of the later migrations here recreates it, so from version 26 on
    // the upgraded file has no such table.
    public static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `golf_subscription_info`");
        }
    };

    // tag_last_updated is nullable, so each existing club reads null for it.
    public static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE player_clubs ADD COLUMN tag_last_updated INTEGER");
        }
    };

    // golf_premium_map's primary key spans four columns. One course and map type can therefore
    // hold several rows that differ in part_number or build_Id, while a row that repeats all four
    // values is rejected.
    public static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `golf_premium_map` (" +
                        "`course_id` INTEGER NOT NULL, " +
                        "`map_type` INTEGER NOT NULL, " +
                        "`part_number` TEXT NOT NULL, " +
                        "`version` INTEGER NOT NULL, " +
                        "`build_Id` INTEGER NOT NULL, " +
                        "`map_region` INTEGER, " +
                        "`image_data` BLOB NOT NULL, " +
                        "`gma` BLOB, " +
                        "`unl` BLOB, " +
                        "PRIMARY KEY(`course_id`, `map_type`, `part_number`, `build_Id`)" +
                    ")");
            // This index is not unique, so many rows may share a course_id and map_type pair. The
            // deleted column needs DEFAULT 0 to be added as NOT NULL, so every existing club reads
            // 0 for it.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_golf_premium_map_course_id_map_type` ON `golf_premium_map` (`course_id`, `map_type`)");
            database.execSQL("ALTER TABLE player_clubs ADD COLUMN deleted INTEGER NOT NULL DEFAULT 0");
        }
    };

    // ALTER TABLE ADD COLUMN cannot remove columns, so golf_premium_map is copied into a new table
    // instead. The order of those statements matters: the new table must exist before rows are
    // copied in, the copy must finish before the old table is dropped, and the rename comes last
    // so the table ends under its usual name. The SELECT lists the seven kept columns in the new
    // table's column order, because INSERT without a column list fills columns by position.
    public static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // The stroke length and target timing columns are nullable REAL, so stats rows saved
            // before version 29 read null for them.
            a_2.t(database,
                    "ALTER TABLE training_mode_stats ADD COLUMN backStrokeLength REAL",
                    "ALTER TABLE training_mode_stats ADD COLUMN forwardStrokeLength REAL",
                    "ALTER TABLE training_mode_stats ADD COLUMN targetBackswingTime REAL",
                    "ALTER TABLE training_mode_stats ADD COLUMN targetDownswingTime REAL");
            
            // The four target tempo and distance columns are also nullable, so old stats rows read
            // null here too.
            a_2.t(database,
                    "ALTER TABLE training_mode_stats ADD COLUMN targetTempo REAL",
                    "ALTER TABLE training_mode_stats ADD COLUMN targetCarryDist REAL",
                    "ALTER TABLE training_mode_stats ADD COLUMN targetTotalDist REAL",
                    "ALTER TABLE training_mode_stats ADD COLUMN userTargetDistance REAL");

            // rebuild golf_premium_map without the gma and unl columns
            a_2.t(database,
                "CREATE TABLE IF NOT EXISTS `golf_premium_map_new` (" +
                        "`course_id` INTEGER NOT NULL, " +
                        "`map_type` INTEGER NOT NULL, " +
                        "`part_number` TEXT NOT NULL, " +
                        "`version` INTEGER NOT NULL, " +
                        "`build_Id` INTEGER NOT NULL, " +
                        "`map_region` INTEGER, " +
                        "`image_data` BLOB NOT NULL, " +
                        "PRIMARY KEY(`course_id`, `map_type`, `part_number`, `build_Id`)" +
                    ")",
                "INSERT INTO golf_premium_map_new " +
                        "SELECT course_id, map_type, part_number, version, build_Id, map_region, image_data " +
                        "FROM golf_premium_map",
                "DROP TABLE golf_premium_map",
                "ALTER TABLE golf_premium_map_new RENAME TO golf_premium_map"
            );
            // Dropping golf_premium_map also dropped its index, and golf_premium_map_new was
            // created without one. The index from MIGRATION_27_28 is therefore built again here,
            // under the same name, on the renamed table.
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_golf_premium_map_course_id_map_type` ON `golf_premium_map` (`course_id`, `map_type`)"
            );
        }
    };

    // The feedback prompt's pacing columns, with the defaults FeedbackLoopEntity gives them, so the
    // stored row reads them at once.
    public static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public final void migrate(@NonNull SupportSQLiteDatabase database) {
            // On upgrade, each existing feedback_loop_data row reads base_count and count as 3,
            // base_interval and interval as 7, max_attempts as 5 and last_timestamp as 0. All six
            // columns are NOT NULL, so SQLite accepts these ALTER statements only because each one
            // carries a default.
            a_2.t(database,
                    "ALTER TABLE feedback_loop_data ADD COLUMN `base_count` INTEGER NOT NULL DEFAULT 3",
                    "ALTER TABLE feedback_loop_data ADD COLUMN `base_interval` INTEGER NOT NULL DEFAULT 7",
                    "ALTER TABLE feedback_loop_data ADD COLUMN `max_attempts` INTEGER NOT NULL DEFAULT 5",
                    "ALTER TABLE feedback_loop_data ADD COLUMN `count` INTEGER NOT NULL DEFAULT 3",
                    "ALTER TABLE feedback_loop_data ADD COLUMN `interval` INTEGER NOT NULL DEFAULT 7",
                    "ALTER TABLE feedback_loop_data ADD COLUMN `last_timestamp` INTEGER NOT NULL DEFAULT 0");
        }
    };
}
