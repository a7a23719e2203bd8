/*
 * Describes how a pairing handshake treats firmware checks, the first sync, the primary activity
 * tracker choice, factory reset, in-app setup and a small per-feature map of permission settings
 * keyed by int. Apart from the Parcel constructor, instances come from Builder: start with
 * createDefaultBuilder or copy an existing instance with createFromExisting, assign fields or call
 * the setters, then call build, which deep-copies the settings map. The static block derives the
 * device presets one after another, and several are copied from earlier ones, so their order
 * matters. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.garmin.device.pairing.setup;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

/**
 * Options that adjust various handshake behaviors within a specific device pairing setup strategy.
 */
public class HandshakeOptions implements Parcelable {

    /**
     * Each HandshakeSetting stored by the Builder setters pairs one of these modes with an
     * optional Boolean; the presets use INITIALIZE_ONLY with both true and false.
     */
    public enum PermissionSetting {
        INITIALIZE_ONLY,
        /**
         * Enabled by default, respecting permission requirement at the time the feature is used.
         */
        RESPECT_PERMISSION,
        /**
         * Enabled without respecting permissions.
         */
        ALWAYS_ON,
        /**
         * Explicitly off.
         */
        ALWAYS_OFF
    }

    /**
     * Handle the firmware check with either the default behavior, overriding to
     * skip the check or delay the check until a later time.
     */
    @IntDef({ FirmwareOption.DEFAULT, FirmwareOption.DELAYED, FirmwareOption.SKIPPED })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FirmwareOption {
        // The values start at 1, so a field left at the int default 0, as in a plain new
        // Builder(), matches none of these constants.
        int DEFAULT = 1;
        int DELAYED = 2;
        int SKIPPED = 3;
    }

    /**
     * Defines the kind of initial sync to perform in device pairing.
     */
    @IntDef({ SyncOption.DEFAULT_FIRST_SYNC, SyncOption.DELAYED_FIRST_SYNC, SyncOption.NO_SYNC })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncOption {
        int DEFAULT_FIRST_SYNC = 1;
        int DELAYED_FIRST_SYNC = 2;
        int NO_SYNC = 3;
    }

    /**
     * Defines the personal activity tracker option for supported devices.
     */
    @IntDef({ PrimaryActivityTrackerOption.PROMPT, PrimaryActivityTrackerOption.ALWAYS, PrimaryActivityTrackerOption.NEVER })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrimaryActivityTrackerOption {
        /** Ask the user if they would want to use this device as the primary activity tracker. */
        int PROMPT = 1;
        /** Use as the primary activity tracker immediately. */
        int ALWAYS = 2;
        /** Never use as the primary activity tracker. */
        int NEVER = 3;
    }

    /**
     * Static initializers run in textual order, so this runs before the static block below; it
     * depends on no other preset. It ends up with firmware 1, sync 1, tracker PROMPT 1, in-app
     * setup true, factory reset false, FIT false, key 1 as ALWAYS_ON with null, and key 2 as
     * ALWAYS_OFF with null.
     */
    public static final HandshakeOptions DEFAULT = HandshakeOptions.Builder.createDefaultBuilder().build();
    /**
     * These are blank finals, so the static block must assign each of them exactly once.
     */
    public static final HandshakeOptions AUTO_UPLOAD_ONLY;
    public static final HandshakeOptions MACHAMP_OPTIONS;
    public static final HandshakeOptions MACHOP_OPTIONS;
    public static final HandshakeOptions RALLY_OPTIONS;
    public static final HandshakeOptions HRM_DUAL_ADVANCED_OPTIONS;
    public static final HandshakeOptions SPEED_SENSOR_ORCA_OPTIONS;
    public static final HandshakeOptions LEGACY_FORERUNNER_OPTIONS;
    public static final HandshakeOptions HYBRID_OPTIONS;
    public static final HandshakeOptions FORERUNNER_230_OPTIONS;
    public static final HandshakeOptions FORERUNNER_245_OPTIONS;
    public static final HandshakeOptions VIVOFIT_OPTIONS;
    public static final HandshakeOptions VIVOFIT_3_OPTIONS;
    public static final HandshakeOptions VIVOFIT_4_OPTIONS;
    public static final HandshakeOptions VIVOJR_OPTIONS;
    public static final HandshakeOptions VIVOSMART_HR_OPTIONS;
    public static final HandshakeOptions FENIX_3_OPTIONS;
    public static final HandshakeOptions OUTDOOR_OPTIONS;
    public static final HandshakeOptions GPS_MAP_OPTIONS;
    public static final HandshakeOptions APPROACH_OPTIONS;
    public static final HandshakeOptions APPROACH_G80_OPTIONS;
    public static final HandshakeOptions APPROACH_S40_OPTIONS;
    public static final HandshakeOptions APPROACH_X40_OPTIONS;
    public static final HandshakeOptions INDEX_SCALE_OPTIONS;
    public static final HandshakeOptions EDGE_BTC_OPTIONS;
    public static final HandshakeOptions OREGON_BTC_OPTIONS;
    public static final HandshakeOptions EDGE_BLE_OPTIONS;
    public static final HandshakeOptions EDGE_130_OPTIONS;
    public static final HandshakeOptions EDGE_130_PLUS_OPTIONS;
    public static final HandshakeOptions EDGE_DUAL_OPTIONS;
    public static final HandshakeOptions EDGE_DUAL_DELAYED_SYNC_OPTIONS;

    /**
     * These two flags are private behind deprecated getters, while the other four options are
     * public final fields that callers read directly.
     */
    private final boolean mUseFIT;
    private final boolean mRequiresInAppSetup;
    public final int mSyncOption;
    public final int mPrimaryActivityTrackerOption;
    public final boolean mSupportsFactoryReset;
    public final int mFirmwareCheck;
    /**
     * Holds the entries under the int keys 1, 2 and 3 written by the Builder setters;
     * getFeatureSetting reads the same keys.
     */
    private final HandshakeSettings mSettingMap;

    static {
        // A plain Builder skips createDefaultBuilder, so the sync, tracker and firmware fields
        // stay 0, in-app setup stays false, and key 1 is the only setting put.
        Builder autoUploadOnly = new Builder();
        autoUploadOnly.setAutoUploadSetting(PermissionSetting.ALWAYS_ON, null);
        AUTO_UPLOAD_ONLY = autoUploadOnly.build();

        // Starts from the defaults and then overrides them; setAutoUploadSetting puts a new
        // setting under key 1, where the default builder had already put one.
        Builder machamp = Builder.createDefaultBuilder();
        machamp.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.NEVER;
        machamp.mRequiresInAppSetup = false;
        machamp.setAutoUploadSetting(PermissionSetting.RESPECT_PERMISSION, true);
        machamp.setWeatherAlertsSetting(PermissionSetting.ALWAYS_OFF, null);
        MACHAMP_OPTIONS = machamp.build();

        // Same as MACHAMP_OPTIONS except that the firmware check is SKIPPED.
        Builder machop = Builder.createDefaultBuilder();
        machop.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.NEVER;
        machop.mFirmwareCheck = FirmwareOption.SKIPPED;
        machop.mRequiresInAppSetup = false;
        machop.setAutoUploadSetting(PermissionSetting.RESPECT_PERMISSION, true);
        machop.setWeatherAlertsSetting(PermissionSetting.ALWAYS_OFF, null);
        MACHOP_OPTIONS = machop.build();

        Builder rally = Builder.createDefaultBuilder();
        rally.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.NEVER;
        rally.mSyncOption = SyncOption.NO_SYNC;
        RALLY_OPTIONS = rally.build();

        // Like MACHOP_OPTIONS, but key 3 is left without a setting and the first sync is delayed.
        Builder hrmDualAdvanced = Builder.createDefaultBuilder();
        hrmDualAdvanced.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.NEVER;
        hrmDualAdvanced.mFirmwareCheck = FirmwareOption.SKIPPED;
        hrmDualAdvanced.mRequiresInAppSetup = false;
        hrmDualAdvanced.setAutoUploadSetting(PermissionSetting.RESPECT_PERMISSION, true);
        hrmDualAdvanced.mSyncOption = SyncOption.DELAYED_FIRST_SYNC;
        HRM_DUAL_ADVANCED_OPTIONS = hrmDualAdvanced.build();

        Builder speedSensorOrca = Builder.createDefaultBuilder();
        speedSensorOrca.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.NEVER;
        SPEED_SENSOR_ORCA_OPTIONS = speedSensorOrca.build();

        Builder legacyForerunner = Builder.createDefaultBuilder();
        legacyForerunner.setAutoUploadSetting(PermissionSetting.RESPECT_PERMISSION, true);
        legacyForerunner.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.NEVER;
        legacyForerunner.mRequiresInAppSetup = false;
        LEGACY_FORERUNNER_OPTIONS = legacyForerunner.build();

        Builder hybrid = Builder.createDefaultBuilder();
        hybrid.mSyncOption = SyncOption.DELAYED_FIRST_SYNC;
        hybrid.setAutoUploadSetting(PermissionSetting.RESPECT_PERMISSION, true);
        HYBRID_OPTIONS = hybrid.build();

        // createFromExisting needs HYBRID_OPTIONS to be assigned already; moving this line above
        // that assignment would pass null, and the Builder copy constructor would throw when it
        // reads options.mSettingMap.
        Builder forerunner230 = Builder.createFromExisting(HYBRID_OPTIONS);
        forerunner230.setWeatherSetting(PermissionSetting.ALWAYS_ON, null);
        FORERUNNER_230_OPTIONS = forerunner230.build();

        Builder forerunner245 = Builder.createDefaultBuilder();
        forerunner245.setAutoUploadSetting(PermissionSetting.RESPECT_PERMISSION, true);
        forerunner245.setWeatherSetting(PermissionSetting.ALWAYS_ON, null);
        FORERUNNER_245_OPTIONS = forerunner245.build();

        Builder vivofit = Builder.createDefaultBuilder();
        vivofit.mSupportsFactoryReset = true;
        VIVOFIT_OPTIONS = vivofit.build();

        // Chain: the defaults, then factory reset true here, then firmware DELAYED (2) for
        // VIVOFIT_3_OPTIONS.
        Builder vivofit3 = Builder.createFromExisting(VIVOFIT_OPTIONS);
        vivofit3.mFirmwareCheck = FirmwareOption.DELAYED;
        VIVOFIT_3_OPTIONS = vivofit3.build();

        // Builds on the chain above, so VIVOFIT_4_OPTIONS has sync 1, tracker PROMPT, factory
        // reset true, firmware 2 and in-app setup true. Its key 1 is ALWAYS_ON with null, key 2
        // becomes ALWAYS_ON with true, and key 3 is added as INITIALIZE_ONLY with false.
        Builder vivofit4 = Builder.createFromExisting(VIVOFIT_3_OPTIONS);
        vivofit4.setWeatherSetting(PermissionSetting.ALWAYS_ON, true);
        vivofit4.setWeatherAlertsSetting(PermissionSetting.INITIALIZE_ONLY, false);
        VIVOFIT_4_OPTIONS = vivofit4.build();

        Builder vivoJr = Builder.createDefaultBuilder();
        vivoJr.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.NEVER;
        vivoJr.mSupportsFactoryReset = true;
        VIVOJR_OPTIONS = vivoJr.build();

        Builder vivosmartHr = Builder.createDefaultBuilder();
        vivosmartHr.setWeatherSetting(PermissionSetting.RESPECT_PERMISSION, true);
        vivosmartHr.mSupportsFactoryReset = true;
        VIVOSMART_HR_OPTIONS = vivosmartHr.build();

        Builder fenix3 = Builder.createDefaultBuilder();
        fenix3.setAutoUploadSetting(PermissionSetting.RESPECT_PERMISSION, true);
        fenix3.setWeatherSetting(PermissionSetting.ALWAYS_ON, null);
        fenix3.setWeatherAlertsSetting(PermissionSetting.INITIALIZE_ONLY, false);
        FENIX_3_OPTIONS = fenix3.build();

        Builder outdoor = Builder.createDefaultBuilder();
        outdoor.mFirmwareCheck = FirmwareOption.SKIPPED;
        outdoor.mRequiresInAppSetup = false;
        outdoor.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.NEVER;
        outdoor.setAutoUploadSetting(PermissionSetting.RESPECT_PERMISSION, true);
        outdoor.setWeatherSetting(PermissionSetting.ALWAYS_ON, null);
        OUTDOOR_OPTIONS = outdoor.build();

        // Inherits firmware SKIPPED, in-app setup false, tracker NEVER, key 1 RESPECT_PERMISSION
        // with true and key 2 ALWAYS_ON with null; only sync changes, to 2.
        Builder gpsMap = Builder.createFromExisting(OUTDOOR_OPTIONS);
        gpsMap.mSyncOption = SyncOption.DELAYED_FIRST_SYNC;
        GPS_MAP_OPTIONS = gpsMap.build();

        // Same object as OUTDOOR_OPTIONS, so the two compare equal with ==, not just with equals.
        APPROACH_OPTIONS = OUTDOOR_OPTIONS;

        Builder approachG80 = Builder.createFromExisting(APPROACH_OPTIONS);
        approachG80.setAutoUploadSetting(PermissionSetting.ALWAYS_ON, true);
        APPROACH_G80_OPTIONS = approachG80.build();

        // Starting from the outdoor settings, key 1 becomes ALWAYS_ON with true, the tracker goes
        // back to PROMPT and key 3 is added. Key 2 is written again with the same mode and null
        // that it already had.
        Builder approachS40 = Builder.createFromExisting(APPROACH_OPTIONS);
        approachS40.setAutoUploadSetting(PermissionSetting.ALWAYS_ON, true);
        approachS40.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.PROMPT;
        approachS40.setWeatherAlertsSetting(PermissionSetting.ALWAYS_ON, false);
        approachS40.setWeatherSetting(PermissionSetting.ALWAYS_ON, null);
        APPROACH_S40_OPTIONS = approachS40.build();

        Builder approachX40 = Builder.createFromExisting(APPROACH_OPTIONS);
        approachX40.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.PROMPT;
        approachX40.setAutoUploadSetting(PermissionSetting.RESPECT_PERMISSION, true);
        approachX40.setWeatherSetting(PermissionSetting.ALWAYS_ON, null);
        approachX40.setWeatherAlertsSetting(PermissionSetting.INITIALIZE_ONLY, false);
        APPROACH_X40_OPTIONS = approachX40.build();

        // Combines NO_SYNC, SKIPPED firmware and factory reset true; no other preset here sets all
        // three.
        Builder indexScale = Builder.createDefaultBuilder();
        indexScale.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.NEVER;
        indexScale.mFirmwareCheck = FirmwareOption.SKIPPED;
        indexScale.mRequiresInAppSetup = false;
        indexScale.mSupportsFactoryReset = true;
        indexScale.setAutoUploadSetting(PermissionSetting.RESPECT_PERMISSION, true);
        indexScale.mSyncOption = SyncOption.NO_SYNC;
        INDEX_SCALE_OPTIONS = indexScale.build();

        Builder edgeBtc = Builder.createDefaultBuilder();
        edgeBtc.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.NEVER;
        edgeBtc.mRequiresInAppSetup = false;
        edgeBtc.setAutoUploadSetting(PermissionSetting.RESPECT_PERMISSION, true);
        edgeBtc.setWeatherSetting(PermissionSetting.RESPECT_PERMISSION, false);
        edgeBtc.setWeatherAlertsSetting(PermissionSetting.INITIALIZE_ONLY, true);
        EDGE_BTC_OPTIONS = edgeBtc.build();

        Builder oregonBtc = Builder.createFromExisting(EDGE_BTC_OPTIONS);
        oregonBtc.setWeatherSetting(PermissionSetting.ALWAYS_ON, true);
        OREGON_BTC_OPTIONS = oregonBtc.build();

        // Same object as EDGE_BTC_OPTIONS, so the presets derived from it below start from the
        // EDGE_BTC settings.
        EDGE_BLE_OPTIONS = EDGE_BTC_OPTIONS;

        // Key 2 changes from RESPECT_PERMISSION with false to INITIALIZE_ONLY with true;
        // EDGE_130_PLUS_OPTIONS then adds only a delayed first sync.
        Builder edge130 = Builder.createFromExisting(EDGE_BLE_OPTIONS);
        edge130.setWeatherSetting(PermissionSetting.INITIALIZE_ONLY, true);
        EDGE_130_OPTIONS = edge130.build();

        Builder edge130Plus = Builder.createFromExisting(EDGE_130_OPTIONS);
        edge130Plus.mSyncOption = SyncOption.DELAYED_FIRST_SYNC;
        EDGE_130_PLUS_OPTIONS = edge130Plus.build();

        Builder edgeDual = Builder.createDefaultBuilder();
        edgeDual.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.NEVER;
        edgeDual.mRequiresInAppSetup = false;
        edgeDual.setAutoUploadSetting(PermissionSetting.RESPECT_PERMISSION, true);
        edgeDual.setWeatherSetting(PermissionSetting.RESPECT_PERMISSION, true);
        edgeDual.setWeatherAlertsSetting(PermissionSetting.RESPECT_PERMISSION, true);
        EDGE_DUAL_OPTIONS = edgeDual.build();

        Builder edgeDualDelayedSync = Builder.createFromExisting(EDGE_DUAL_OPTIONS);
        edgeDualDelayedSync.mSyncOption = SyncOption.DELAYED_FIRST_SYNC;
        EDGE_DUAL_DELAYED_SYNC_OPTIONS = edgeDualDelayedSync.build();
    }

    /**
     * The static block assigns the int and boolean fields directly. Because the IntDef annotations
     * have SOURCE retention, nothing checks at runtime that the values are among the declared
     * constants.
     */
    public static class Builder {
        protected HandshakeSettings mSettingMap = new HandshakeSettings();
        protected boolean mRequiresInAppSetup;
        protected boolean mUseFIT;
        public int mSyncOption;
        public int mPrimaryActivityTrackerOption;
        public boolean mSupportsFactoryReset;
        public int mFirmwareCheck;

        /**
         * Private, so only code inside HandshakeOptions reaches it, such as the static block and
         * createDefaultBuilder.
         */
        private Builder() {}

        /**
         * Copies only the map and the two private flags; createFromExisting copies the other four
         * fields, so this constructor alone would leave them at 0 or false.
         */
        private Builder(HandshakeOptions options) {
            // Deep copy of map so mutating state after building cannot affect the state of the copied HandshakeOptions.
            mSettingMap = options.mSettingMap.deepCopy();
            mRequiresInAppSetup = options.mRequiresInAppSetup;
            mUseFIT = options.mUseFIT;
        }

        /**
         * Leaves factory reset and FIT false, and puts nothing under key 3.
         */
        public static Builder createDefaultBuilder() {
            final Builder defaultOptionsBuilder = new Builder();
            defaultOptionsBuilder.mFirmwareCheck = FirmwareOption.DEFAULT;
            defaultOptionsBuilder.mSyncOption = SyncOption.DEFAULT_FIRST_SYNC;
            defaultOptionsBuilder.mRequiresInAppSetup = true;
            defaultOptionsBuilder.mPrimaryActivityTrackerOption = PrimaryActivityTrackerOption.PROMPT;
            defaultOptionsBuilder.setAutoUploadSetting(PermissionSetting.ALWAYS_ON, null);
            defaultOptionsBuilder.setWeatherSetting(PermissionSetting.ALWAYS_OFF, null);
            return defaultOptionsBuilder;
        }

        /**
         * Passing null throws a NullPointerException in the copy constructor when it reads
         * options.mSettingMap.
         */
        public static Builder createFromExisting(@NonNull HandshakeOptions options) {
            final Builder optionsBuilder = new Builder(options);
            optionsBuilder.mSyncOption = options.mSyncOption;
            optionsBuilder.mPrimaryActivityTrackerOption = options.mPrimaryActivityTrackerOption;
            optionsBuilder.mSupportsFactoryReset = options.mSupportsFactoryReset;
            optionsBuilder.mFirmwareCheck = options.mFirmwareCheck;
            return optionsBuilder;
        }

        /**
         * Stores under key 1; getFeatureSetting(1) reads this entry back on the built options.
         */
        public void setAutoUploadSetting(@NonNull PermissionSetting setting, @Nullable final Boolean enabled) {
            mSettingMap.put(1, new HandshakeSetting(setting, enabled));
        }

        /**
         * Stores under key 3.
         */
        public void setWeatherAlertsSetting(PermissionSetting setting, @Nullable final Boolean enabled) {
            mSettingMap.put(3, new HandshakeSetting(setting, enabled));
        }

        /**
         * Stores under key 2.
         */
        public void setWeatherSetting(@NonNull PermissionSetting setting, @Nullable final Boolean enabled) {
            mSettingMap.put(2, new HandshakeSetting(setting, enabled));
        }

        /**
         * Build the {@link HandshakeOptions} object after setting the options.
         */
        public HandshakeOptions build() {
            // A builder can build more than once; because the constructor deep-copies the map,
            // each result is separate from the builder and from the other results.
            return new HandshakeOptions(this);
        }
    }

    /**
     * Copies the map so that later setter calls on the same builder, as in a createFromExisting
     * chain, cannot change an instance already built.
     */
    private HandshakeOptions(@NonNull HandshakeOptions.Builder builder) {
        mSettingMap = builder.mSettingMap.deepCopy();
        mUseFIT = builder.mUseFIT;
        mRequiresInAppSetup = builder.mRequiresInAppSetup;
        mSyncOption = builder.mSyncOption;
        mPrimaryActivityTrackerOption = builder.mPrimaryActivityTrackerOption;
        mSupportsFactoryReset = builder.mSupportsFactoryReset;
        mFirmwareCheck = builder.mFirmwareCheck;
    }

    @Deprecated
    public boolean requiresInAppSetup() {
        return mRequiresInAppSetup;
    }

    @Deprecated
    public boolean useFIT() {
        return mUseFIT;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes booleans as bytes 1 or 0 and ints as ints, with the map last. The Parcel
        // constructor reads in exactly this order, so changing one side means changing the other.
        dest.writeByte((byte) (mUseFIT ? 1 : 0));
        dest.writeByte((byte) (mRequiresInAppSetup ? 1 : 0));
        dest.writeInt(mSyncOption);
        dest.writeInt(mPrimaryActivityTrackerOption);
        dest.writeByte((byte) (mSupportsFactoryReset ? 1 : 0));
        dest.writeInt(mFirmwareCheck);
        dest.writeParcelable(mSettingMap, flags);
    }

    /**
     * Android uses this field to rebuild instances from a Parcel; newArray only allocates an array
     * of nulls.
     */
    public static final Parcelable.Creator<HandshakeOptions> CREATOR = new Parcelable.Creator<HandshakeOptions>() {
        @Override
        public HandshakeOptions createFromParcel(Parcel in) {
            return new HandshakeOptions(in);
        }

        @Override
        public HandshakeOptions[] newArray(int size) {
            return new HandshakeOptions[size];
        }
    };

    public HandshakeOptions(Parcel in) {
        // Any nonzero byte reads as true. The field order mirrors writeToParcel.
        mUseFIT = in.readByte() != 0;
        mRequiresInAppSetup = in.readByte() != 0;
        mSyncOption = in.readInt();
        mPrimaryActivityTrackerOption = in.readInt();
        mSupportsFactoryReset = in.readByte() != 0;
        mFirmwareCheck = in.readInt();
        // Uses the HandshakeSettings class loader so the nested Parcelable can be instantiated;
        // the result is null only if null was written.
        mSettingMap = in.readParcelable(HandshakeSettings.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // HandshakeOptions.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HandshakeOptions that = (HandshakeOptions) o;
        return mRequiresInAppSetup == that.mRequiresInAppSetup
                && mUseFIT == that.mUseFIT
                && mSyncOption == that.mSyncOption
                && mPrimaryActivityTrackerOption == that.mPrimaryActivityTrackerOption
                && mSupportsFactoryReset == that.mSupportsFactoryReset
                && mFirmwareCheck == that.mFirmwareCheck
                && Objects.equals(mSettingMap, that.mSettingMap);
    }

    @Nullable
    public HandshakeSetting getFeatureSetting(int featureName) {
        return mSettingMap.get(featureName);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal instances, such as an
        // aliased preset and its source, get equal hashes.
        return Objects.hash(mRequiresInAppSetup, mUseFIT, mSyncOption, mPrimaryActivityTrackerOption, mSupportsFactoryReset, mFirmwareCheck, mSettingMap);
    }
}
