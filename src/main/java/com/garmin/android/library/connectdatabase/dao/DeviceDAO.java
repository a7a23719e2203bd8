/*
 * Device table DAO built as a lazily created singleton that owns the select, delete and save
 * queries and also acts as an Observable. getInstance gives the save query the same select query
 * instance the DAO holds. notifyChanged tells registered observers that the devices table changed,
 * and the delete and save paths call it after writes.
 */
package com.garmin.android.library.connectdatabase.dao;

import java.util.Observable;

/**
 * DAO for the devices table.
 */
public class DeviceDAO extends Observable {
    public static DeviceDAO instance;

    //queries
    public DeviceDeleteQuery deleteQuery;
    public DeviceSaveQuery saveQuery;
    public DeviceSelectQuery selectQuery;


    /**
     * Returns the singleton instance.
     */
    public static DeviceDAO getInstance() {
        if (instance == null) {
            DeviceDAO mgr = new DeviceDAO();

            mgr.selectQuery = new DeviceSelectQuery();
            mgr.deleteQuery = new DeviceDeleteQuery();

            // The save query looks up existing rows through the shared select query, so it is
            // linked before the DAO is stored.
            DeviceSaveQuery saveQuery = new DeviceSaveQuery();
            //link in the queries that require access to other queries
            saveQuery.selectQuery = mgr.selectQuery;
            mgr.saveQuery = saveQuery;

            // Set only after all three queries are attached.
            instance = mgr;
        }
        return instance;
    }


    /**
     * Notify observers that the table has changed.
     */
    public static synchronized void notifyChanged() {
        DeviceDAO dao = getInstance();
        // Observable.notifyObservers does nothing unless the changed flag is set, so setChanged
        // must run first.
        dao.setChanged();
        dao.notifyObservers();
        dao.clearChanged();
    }


    /**
     * Enumeration of the capabilities that can be stored for a device, each with its column name.
     */
    public enum GCCapability {
        SEGMENT_CAPABLE("is_segment_capable"),
        GCJ02_COURSE_CAPABLE("gcj02_course_capable"),
        ACTIVITY_COURSE_CAPABLE("activity_course_capable"),
        VIVOHUB_CONFIGURABLE("is_vivohub_configurable"),
        SOLAR_PANEL_UTILIZATION_CAPABLE("solarPanelUtilizationCapable"),
        NFC_CAPABLE("nfc_capable"),
        LOW_HR_ALERT_CAPABLE("lowHrAlertCapable"),
        /**
         * The column name differs from the constant name, and only settingName reaches the
         * database.
         */
        HIGH_HR_ALERT_CAPABLE("abnormalHeartRateAlertCapable"),
        SPECTATOR_MESSAGING_CAPABLE("spectatorMessagingCapable"),
        TRAINING_STATUS_CAPABLE("trainingStatusCapable"),
        TRAINING_STATUS_PAUSE_CAPABLE("trainingStatusPauseCapable"),
        MEASUREMENT_UNIT_SETTING_CAPABLE("measurementUnitSettingCapable"),
        POWER_CURVE_CAPABLE("powerCurveCapable"),
        SECONDARY_WORKOUT_STEP_TARGET_CAPABLE("secondaryWorkoutStepTargetCapable"),
        ASSISTANCE_PLUS_CAPABLE("assistancePlusCapable"),
        EMERGENCY_CALLING_CAPABLE("emergencyCallingCapable"),
        SOLAR_CHARGE_CAPABLE("solarChargeCapable"),
        DIVE_APP_SYNC_CAPABLE("diveAppSyncCapable"),
        DAY_OF_WEEK_SLEEP_WINDOW_CAPABLE("dayOfWeekSleepWindowCapable"),
        APPLY_BACKUP_CAPABLE("applyBackupCapable"),
        HILLSCORE_ENDURANCESCORE_CAPABLE("hillScoreAndEnduranceScoreCapable"),
        BODY_BATTERY_TRUE_UP_CAPABLE("bodyBatteryTrueUpCapable"),
        START_ACTIVITY_CAPABLE("startActivityCapable");

        /**
         * Used verbatim as the devices column name when saving capabilities, so it must match the
         * column exactly, whether it is snake_case or camelCase.
         */
        public final String settingName;

        GCCapability(String settingName) {
            this.settingName = settingName;
        }
    }
}
