/*
 * Holds one device's record as public mutable fields and implements DeviceDatabaseRecord through
 * getters that return those fields directly, with a few answers derived from macAddress and
 * connectionType. A record can be written to an Android Parcel by writeToParcel and rebuilt by the
 * static CREATOR, which reads the same values back in the same order into an instance made by the
 * int constructor. That shared order is the whole wire format: the two methods must change
 * together. toString renders a long bracketed name[value] dump in which the byte arrays appear
 * only as null or not null.
 */
package com.garmin.android.library.connectdatabase.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Getters add no copying, so arrays returned by them are the very instances stored in the fields,
 * and changes made through them show in the record.
 */
public class IndividualDeviceRecord implements DeviceDatabaseRecord, Parcelable {
    /**
     * Assigned in the static initializer at the end of the class; Android finds this public static
     * field by name when rebuilding records from a Parcel.
     */
    public static final Creator<IndividualDeviceRecord> CREATOR;
    public String applicationKey;
    public boolean bleEnabled;
    public String bluetoothFriendlyName;
    /**
     * May be null. The no-argument constructor sets it to null, toString then prints empty
     * brackets, and writeStringArray with createStringArray keeps the null across a parcel.
     */
    public String[] categories;
    /**
     * Picks which MAC getter exposes macAddress: 1 makes getBleMacAddress return it, 2 makes
     * getBtcMacAddress return it, and any other value, including the default 0, makes both return
     * null.
     */
    public int connectionType;
    public String displayName;
    /**
     * Backs isBleSupported, while bleEnabled separately backs isBleEnabled.
     */
    public boolean enabled;
    public boolean extraCapabilityFlag;
    public boolean extraDeviceFlag;
    public boolean extraFeatureFlag;
    /**
     * Starts true in both construction paths before any parcel value replaces it; returned by
     * isAggregate.
     */
    public boolean aggregate;
    public byte[] garminDeviceXml;
    /**
     * Still written to and read from the parcel and printed by toString, so dropping it would
     * shift every later value in the parcel layout.
     */
    @Deprecated
    public int activeInd;
    /**
     * -1 means unset: both construction paths start with it, and toString prints -1 literally
     * instead of formatting it as a date.
     */
    public long lastConnected;
    /**
     * Starts at -1, so getUnitID returns -1 until a value is assigned or read from a parcel.
     */
    public long unitID;
    public boolean gcj02CourseCapable;
    public boolean activityCourseCapable;
    public boolean highHrAlertCapable;
    public String imageURL;
    public boolean isSegmentCapable;
    public boolean isSoftwareUpdateAvailable;
    public boolean isVivohubConfigurable;
    /**
     * Any non-null value makes isPaired true, whatever connectionType holds.
     */
    public String macAddress;
    public int minAppVersionCodeSupported;
    public boolean multiLinkSupported;
    public boolean nfcCapable;
    public String partNumber;
    public String productDisplayName;
    public String productNumber;
    /**
     * Starts true; returned by hasFirstRecordFlag.
     */
    public boolean primaryUser;
    public String sku;
    public String softwareVersion;
    /**
     * Starts false; returned by hasAnyRecordFlag.
     */
    public boolean orphanDevice;
    /**
     * These three arrays are returned as stored by their getters and parceled as byte arrays;
     * toString reports only whether each one is non-empty, never its bytes.
     */
    public byte[] gbleEdiv;
    public byte[] gbleRand;
    public byte[] gbleLongTermKey;
    public String videoURL;
    public String trainingVideoURL;
    public String gcmSettingsFileName;
    public String skuImageUrl;
    public String skuImageDefaultWatchFaceUrl;
    public String skuImageDefaultWatchFaceBlankUrl;
    public String skuImageSideProfileUrl;
    public String skuImageTutorialUrl;
    public String skuImageOption1Url;
    public String skuImageOption2Url;
    public String skuImageOption3Url;
    public boolean spectatorMessagingCapable;
    public boolean trainingStatusCapable;
    public boolean trainingStatusPauseCapable;
    public boolean measurementUnitSettingCapable;
    public boolean powerCurveCapable;
    public boolean secondaryWorkoutStepTargetCapable;
    public boolean assistancePlusCapable;
    public boolean emergencyCallingCapable;
    public boolean solarChargeCapable;
    public boolean diveAppSyncCapable;
    public String fitPayUserID;
    public String nfcSecureElementID;
    public long lastUploadToServerTimestamp;
    public int primaryAppKey;
    /**
     * Raw list; both construction paths give it a fresh empty ArrayList, and writeList with
     * readList carry its elements through a parcel as tagged values.
     */
    public ArrayList incompatibleAppKeys;
    public boolean applyBackupCapable;
    public boolean hillScoreEnduranceScoreCapable;
    public boolean bodyBatteryTrueUpCapable;
    public boolean connected;
    public boolean solarPanelUtilizationCapable;
    public boolean lowHrAlertCapable;
    public boolean abnormalHeartRateAlertCapable;
    public boolean dayOfWeekSleepWindowCapable;

    /**
     * Sets the starting state a new record relies on: -1 for unitID and lastConnected, primaryUser
     * and aggregate true, no categories, connectionType 0 so neither MAC getter returns an
     * address, and an empty incompatibleAppKeys list. All other fields keep Java defaults (false,
     * 0, null).
     */
    public IndividualDeviceRecord() {
        super();
        this.unitID = -1L;
        this.lastConnected = -1L;
        this.primaryUser = true;
        this.aggregate = true;
        this.categories = null;
        this.connectionType = 0;
        this.orphanDevice = false;
        this.incompatibleAppKeys = new ArrayList();
    }

    // Leaves every field at its default; used by CREATOR, which initializes them itself.
    public IndividualDeviceRecord(int i) {}

    @Override
    public final boolean isBleSupported() {
        return this.enabled;
    }

    @Override
    public final String[] getCategories() {
        return this.categories;
    }

    @Override
    @Nullable
    public final String getProductNbr() {
        // Reads the same field as getProductNumber, so the two getters always agree.
        return this.productNumber;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String getApplicationKey() {
        return this.applicationKey;
    }

    @Override
    @Nullable
    public final int getConnectionType() {
        return this.connectionType;
    }

    @Override
    public final String getDisplayName() {
        return this.displayName;
    }

    @Override
    public final byte[] getGbleEdiv() {
        return this.gbleEdiv;
    }

    @Override
    public final byte[] getGbleLongTermKey() {
        return this.gbleLongTermKey;
    }

    @Override
    public final byte[] getGbleRand() {
        return this.gbleRand;
    }

    @Override
    public final String getImageURL() {
        return this.imageURL;
    }

    @Override
    public final String getPartNumber() {
        return this.partNumber;
    }

    @Override
    public final String getProductDisplayName() {
        return this.productDisplayName;
    }

    @Override
    public final String getProductNumber() {
        return this.productNumber;
    }

    @Override
    public final String getSku() {
        return this.sku;
    }

    @Override
    public final String getSoftwareVersion() {
        return this.softwareVersion;
    }

    @Override
    public final long getUnitID() {
        return this.unitID;
    }

    @Override
    public final boolean hasAnyRecordFlag() {
        return orphanDevice;
    }

    @Override
    public final boolean isPaired() {
        // Depends only on macAddress being non-null, not on connectionType, so a record with
        // connectionType 0 can report paired while both MAC getters return null.
        return this.macAddress != null;
    }

    @Override
    @Nullable
    public final String getBtcMacAddress() {
        // Example: connectionType 2 with macAddress set returns the address here; the same record
        // with connectionType 1 returns null here and the address from getBleMacAddress instead.
        return this.connectionType == 2 ? this.macAddress : null;
    }

    @Override
    public final boolean isAggregate() {
        return this.aggregate;
    }

    @Override
    public final boolean hasFirstRecordFlag() {
        return this.primaryUser;
    }

    @Override
    @Nullable
    public final String getBleMacAddress() {
        // Counterpart of getBtcMacAddress: since 1 and 2 are distinct, at most one of the two
        // getters returns a non-null address for any connectionType.
        return this.connectionType == 1 ? this.macAddress : null;
    }

    @Override
    public final boolean isBleEnabled() {
        return this.bleEnabled;
    }

    @Override
    public final String toString() {
        // Builds name[value] pairs in a fixed order. StringBuilder.append prints a null String
        // field as the text null, except categories and sku, which are replaced with empty text
        // below.
        StringBuilder builder = new StringBuilder();
        builder.append("unitID[")
                .append(this.unitID)
                .append("], ")
                .append("applicationKey[")
                .append(this.applicationKey)
                .append("], ")
                .append("productDisplayName[")
                .append(this.productDisplayName)
                .append("], ")
                .append("macAddress[")
                .append(this.macAddress)
                .append("], ")
                .append("connectionType[")
                .append(this.connectionType)
                .append("], ")
                .append("bluetoothFriendlyName[")
                .append(this.bluetoothFriendlyName)
                .append("], ")
                .append("productNumber[")
                .append(this.productNumber)
                .append("], ")
                .append("partNumber[")
                .append(this.partNumber)
                .append("], ")
                .append("softwareVersion[")
                .append(this.softwareVersion)
                .append("], ")
                .append("isSoftwareUpdateAvailable[")
                .append(this.isSoftwareUpdateAvailable)
                .append("], ")
                .append("minAppVersionCodeSupported[")
                .append(this.minAppVersionCodeSupported)
                .append("], ")
                .append("imageURL[")
                .append(this.imageURL)
                .append("], ")
                .append("videoURL[")
                .append(this.videoURL)
                .append("], ")
                .append("trainingVideoURL[")
                .append(this.trainingVideoURL)
                .append("], ")
                .append("categories[");
        String empty = "";
        // Arrays.toString adds its own brackets and commas, so categories a and b appear as
        // categories[[a, b]], and a null array appears as categories[].
        String categoriesText = this.categories != null ? Arrays.toString(this.categories) : empty;
        // From here each byte array is printed only as null or not null, and an empty array also
        // counts as null because of the length test.
        builder.append(categoriesText)
                .append("], ")
                .append("isSegmentCapable[")
                .append(this.isSegmentCapable)
                .append("], ")
                .append("garminDeviceXML[")
                .append(this.garminDeviceXml == null || (this.garminDeviceXml.length <= 0) ? "null" : "not null")
                .append("], ")
                .append("isSegmentCapable[")
                .append(this.isSegmentCapable)
                .append("], ")
                .append("sku[")
                .append(this.sku != null ? this.sku : empty)
                .append("], ")
                .append("gbleEdiv[")
                .append(this.gbleEdiv == null || (this.gbleEdiv.length <= 0) ? "null" : "not null")
                .append("], ")
                .append("gbleRand[")
                .append(this.gbleRand == null || (this.gbleRand.length <= 0) ? "null" : "not null")
                .append("], ")
                .append("gbleLongTermKey[")
                .append(this.gbleLongTermKey == null || (this.gbleLongTermKey.length <= 0) ? "null" : "not null")
                .append("], ")
                .append("isVivohubConfigurable[")
                .append(this.isVivohubConfigurable)
                .append("], ")
                .append("isPrimaryUser[")
                .append(this.primaryUser)
                .append("], ")
                .append("displayName[")
                .append(this.displayName)
                .append("],")
                .append("activeInd[")
                .append(this.activeInd)
                .append("],")
                .append("isOrphanDevice[")
                .append(this.orphanDevice)
                .append("],")
                .append("fitPayUserID[")
                .append(this.fitPayUserID)
                .append("],")
                .append("nfcSecureElementID[")
                .append(this.nfcSecureElementID)
                .append("],")
                .append("multiLinkSupported[")
                .append(this.multiLinkSupported)
                .append("],");
        // Any value other than -1, including 0 or other negatives, goes through the date
        // formatter.
        if (this.lastConnected != -1) {
            // DateFormat.format(Object) takes the boxed Long as epoch milliseconds and renders it
            // in the JVM's default time zone with English day and month names. A new
            // SimpleDateFormat is built on each call, so no formatter instance is shared between
            // calls.
            builder.append("lastConnected[")
                    .append(new SimpleDateFormat("EEE, MMM d, yyyy hh:mm aa", Locale.ENGLISH).format(Long.valueOf(this.lastConnected)))
                    .append("],");
        } else {
            builder.append("lastConnected[-1],");
        }
        // incompatibleAppKeys below is appended through ArrayList.toString, so a list holding 3
        // and 7 prints as incompatibleAppKeys[[3, 7]].
        builder.append("isGcj02CourseCapable[")
                .append(this.gcj02CourseCapable)
                .append("]")
                .append("isActivityCourseCapable[")
                .append(this.activityCourseCapable)
                .append("]")
                .append("isHighHrAlertCapable[")
                .append(this.highHrAlertCapable)
                .append("]")
                .append("gcmSettingsFileName[")
                .append(this.gcmSettingsFileName)
                .append("]")
                .append("skuImageURL[")
                .append(this.skuImageUrl)
                .append("]")
                .append("skuImageDefaultWatchFaceURL[")
                .append(this.skuImageDefaultWatchFaceUrl)
                .append("]")
                .append("skuImageDefaultWatchFaceBlankURL[")
                .append(this.skuImageDefaultWatchFaceBlankUrl)
                .append("]")
                .append("skuImageSideProfileURL[")
                .append(this.skuImageSideProfileUrl)
                .append("]")
                .append("skuImageTutorialURL[")
                .append(this.skuImageTutorialUrl)
                .append("]")
                .append("skuImageOption1URL[")
                .append(this.skuImageOption1Url)
                .append("]")
                .append("skuImageOption2URL[")
                .append(this.skuImageOption2Url)
                .append("]")
                .append("skuImageOption3URL[")
                .append(this.skuImageOption3Url)
                .append("]")
                .append("isSpectatorMessagingCapable[")
                .append(this.spectatorMessagingCapable)
                .append("]")
                .append("isTrainingStatusCapable[")
                .append(this.trainingStatusCapable)
                .append("]")
                .append("isTrainingStatusPauseCapable[")
                .append(this.trainingStatusPauseCapable)
                .append("]")
                .append("isMeasurementUnitSettingCapable[")
                .append(this.measurementUnitSettingCapable)
                .append("]")
                .append("isPowerCurveCapable[")
                .append(this.powerCurveCapable)
                .append("]")
                .append("isSecondaryWorkoutStepTargetCapable[")
                .append(this.secondaryWorkoutStepTargetCapable)
                .append("]")
                .append("isAssistancePlusCapable[")
                .append(this.assistancePlusCapable)
                .append("]")
                .append("isEmergencyCallingCapable[")
                .append(this.emergencyCallingCapable)
                .append("]")
                .append("isSolarChargeCapable[")
                .append(this.solarChargeCapable)
                .append("]")
                .append("isDiveAppSyncCapable[")
                .append(this.diveAppSyncCapable)
                .append("]")
                .append("lastUploadToServerTimestamp[")
                .append(this.lastUploadToServerTimestamp)
                .append("]")
                .append("primaryAppKey[")
                .append(this.primaryAppKey)
                .append("]")
                .append("incompatibleAppKeys[")
                .append(this.incompatibleAppKeys)
                .append("]")
                .append("isApplyBackupCapable[")
                .append(this.applyBackupCapable)
                .append("]")
                .append("isHillScoreEnduranceScoreCapable[")
                .append(this.hillScoreEnduranceScoreCapable)
                .append("]")
                .append("isBodyBatteryTrueUpCapable[")
                .append(this.bodyBatteryTrueUpCapable)
                .append("]");
        return builder.toString();
    }

    @Override
    public final byte[] getGarminDeviceXml() {
        return this.garminDeviceXml;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This write order is the parcel format. CREATOR.readRecord reads the same fields with
        // matching calls in exactly this sequence, so adding, removing or moving a field in one
        // method without the other makes every later value read from the wrong position.
        parcel.writeInt(this.minAppVersionCodeSupported);
        parcel.writeInt(this.activeInd);
        parcel.writeLong(this.unitID);
        parcel.writeLong(this.lastConnected);
        // Starts at 1 and drops to 0 only when bodyBatteryTrueUpCapable is false. This makes its
        // byte match the 1/0 encoding of every other flag.
        byte bodyBatteryTrueUpByte = 1;
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        parcel.writeByte(((byte) (this.isSoftwareUpdateAvailable ? 1 : 0)));
        parcel.writeByte(((byte) (this.isSegmentCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.extraDeviceFlag ? 1 : 0)));
        parcel.writeByte(((byte) (this.isVivohubConfigurable ? 1 : 0)));
        parcel.writeByte(((byte) (this.multiLinkSupported ? 1 : 0)));
        parcel.writeByte(((byte) (this.gcj02CourseCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.activityCourseCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.primaryUser ? 1 : 0)));
        // writeString accepts null and readString returns null for it, so unset text fields come
        // back as null, not as empty strings.
        parcel.writeString(this.applicationKey);
        parcel.writeString(this.macAddress);
        parcel.writeString(this.softwareVersion);
        parcel.writeString(this.imageURL);
        parcel.writeString(this.videoURL);
        parcel.writeString(this.trainingVideoURL);
        parcel.writeString(this.bluetoothFriendlyName);
        parcel.writeString(this.sku);
        parcel.writeString(this.fitPayUserID);
        parcel.writeString(this.nfcSecureElementID);
        // writeByteArray and writeStringArray also encode null distinctly, and createByteArray and
        // createStringArray rebuild that null, so null arrays stay null rather than becoming
        // empty.
        parcel.writeByteArray(this.garminDeviceXml);
        parcel.writeByteArray(this.gbleEdiv);
        parcel.writeByteArray(this.gbleRand);
        parcel.writeByteArray(this.gbleLongTermKey);
        parcel.writeStringArray(this.categories);
        // connectionType is written after the arrays, not with the leading ints; the reader takes
        // it from this same position.
        parcel.writeInt(this.connectionType);
        parcel.writeByte(((byte) (this.aggregate ? 1 : 0)));
        parcel.writeByte(((byte) (this.enabled ? 1 : 0)));
        parcel.writeByte(((byte) (this.bleEnabled ? 1 : 0)));
        parcel.writeByte(((byte) (this.extraFeatureFlag ? 1 : 0)));
        parcel.writeByte(((byte) (this.highHrAlertCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.spectatorMessagingCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.trainingStatusCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.trainingStatusPauseCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.powerCurveCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.secondaryWorkoutStepTargetCapable ? 1 : 0)));
        parcel.writeString(this.partNumber);
        parcel.writeString(this.productNumber);
        parcel.writeString(this.productDisplayName);
        parcel.writeString(this.displayName);
        parcel.writeByte(((byte) (this.orphanDevice ? 1 : 0)));
        parcel.writeString(this.gcmSettingsFileName);
        parcel.writeString(this.skuImageUrl);
        parcel.writeString(this.skuImageDefaultWatchFaceUrl);
        parcel.writeString(this.skuImageDefaultWatchFaceBlankUrl);
        parcel.writeString(this.skuImageSideProfileUrl);
        parcel.writeString(this.skuImageTutorialUrl);
        parcel.writeString(this.skuImageOption1Url);
        parcel.writeString(this.skuImageOption2Url);
        parcel.writeString(this.skuImageOption3Url);
        parcel.writeByte(((byte) (this.measurementUnitSettingCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.assistancePlusCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.emergencyCallingCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.solarChargeCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.diveAppSyncCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.extraCapabilityFlag ? 1 : 0)));
        // A long and an int sit between runs of boolean bytes here; the reader calls readLong and
        // readInt at the same positions, and a byte read in their place would misalign everything
        // after.
        parcel.writeLong(this.lastUploadToServerTimestamp);
        parcel.writeInt(this.primaryAppKey);
        // writeList stores each element with a type tag, so readList can restore the elements
        // without the caller naming their classes.
        parcel.writeList(this.incompatibleAppKeys);
        parcel.writeByte(((byte) (this.applyBackupCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.hillScoreEnduranceScoreCapable ? 1 : 0)));
        if (!this.bodyBatteryTrueUpCapable) {
            bodyBatteryTrueUpByte = 0;
        }

        parcel.writeByte(((byte) bodyBatteryTrueUpByte));
        parcel.writeByte(((byte) (this.nfcCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.connected ? 1 : 0)));
        parcel.writeByte(((byte) (this.solarPanelUtilizationCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.lowHrAlertCapable ? 1 : 0)));
        parcel.writeByte(((byte) (this.abnormalHeartRateAlertCapable ? 1 : 0)));
        // This is the last value written; a new field appended after it must also be read after
        // dayOfWeekSleepWindowCapable in readRecord.
        parcel.writeByte(((byte) (this.dayOfWeekSleepWindowCapable ? 1 : 0)));
    }

    static {
        // The static block runs at class initialization, so CREATOR is set before any record can
        // be read from a parcel.
        CREATOR = new Parcelable.Creator() {
            // Rebuilds a record by reading every value writeToParcel wrote, in the same order and
            // with matching types; a mismatch in either misreads all the values that follow.
            public IndividualDeviceRecord readRecord(Parcel parcel) {
                // The int constructor sets nothing, so the same starting values as the no-argument
                // constructor are restated here before reading.
                IndividualDeviceRecord record = new IndividualDeviceRecord(0);
                record.unitID = -1;
                record.lastConnected = -1;
                record.primaryUser = true;
                record.aggregate = true;
                record.categories = null;
                record.connectionType = 0;
                record.orphanDevice = false;
                record.incompatibleAppKeys = new ArrayList();
                record.minAppVersionCodeSupported = parcel.readInt();
                record.activeInd = parcel.readInt();
                record.unitID = parcel.readLong();
                record.lastConnected = parcel.readLong();
                record.isSoftwareUpdateAvailable = parcel.readByte() != 0;
                record.isSegmentCapable = parcel.readByte() != 0;
                record.extraDeviceFlag = parcel.readByte() != 0;
                record.isVivohubConfigurable = parcel.readByte() != 0;
                record.multiLinkSupported = parcel.readByte() != 0;
                record.gcj02CourseCapable = parcel.readByte() != 0;
                record.activityCourseCapable = parcel.readByte() != 0;
                record.primaryUser = parcel.readByte() != 0;
                record.applicationKey = parcel.readString();
                record.macAddress = parcel.readString();
                record.softwareVersion = parcel.readString();
                record.imageURL = parcel.readString();
                record.videoURL = parcel.readString();
                record.trainingVideoURL = parcel.readString();
                record.bluetoothFriendlyName = parcel.readString();
                record.sku = parcel.readString();
                record.fitPayUserID = parcel.readString();
                record.nfcSecureElementID = parcel.readString();
                // Each createByteArray call allocates a new array from parcel data, so the rebuilt
                // record shares no array with the record that was written.
                record.garminDeviceXml = parcel.createByteArray();
                record.gbleEdiv = parcel.createByteArray();
                record.gbleRand = parcel.createByteArray();
                record.gbleLongTermKey = parcel.createByteArray();
                record.categories = parcel.createStringArray();
                record.connectionType = parcel.readInt();
                record.aggregate = parcel.readByte() != 0;
                record.enabled = parcel.readByte() != 0;
                record.bleEnabled = parcel.readByte() != 0;
                record.extraFeatureFlag = parcel.readByte() != 0;
                record.highHrAlertCapable = parcel.readByte() != 0;
                record.spectatorMessagingCapable = parcel.readByte() != 0;
                record.trainingStatusCapable = parcel.readByte() != 0;
                record.trainingStatusPauseCapable = parcel.readByte() != 0;
                record.powerCurveCapable = parcel.readByte() != 0;
                record.secondaryWorkoutStepTargetCapable = parcel.readByte() != 0;
                record.partNumber = parcel.readString();
                record.productNumber = parcel.readString();
                record.productDisplayName = parcel.readString();
                record.displayName = parcel.readString();
                record.orphanDevice = parcel.readByte() != 0;
                record.gcmSettingsFileName = parcel.readString();
                record.skuImageUrl = parcel.readString();
                record.skuImageDefaultWatchFaceUrl = parcel.readString();
                record.skuImageDefaultWatchFaceBlankUrl = parcel.readString();
                record.skuImageSideProfileUrl = parcel.readString();
                record.skuImageTutorialUrl = parcel.readString();
                record.skuImageOption1Url = parcel.readString();
                record.skuImageOption2Url = parcel.readString();
                record.skuImageOption3Url = parcel.readString();
                record.measurementUnitSettingCapable = parcel.readByte() != 0;
                record.assistancePlusCapable = parcel.readByte() != 0;
                record.emergencyCallingCapable = parcel.readByte() != 0;
                record.solarChargeCapable = parcel.readByte() != 0;
                record.diveAppSyncCapable = parcel.readByte() != 0;
                record.extraCapabilityFlag = parcel.readByte() != 0;
                record.lastUploadToServerTimestamp = parcel.readLong();
                record.primaryAppKey = parcel.readInt();
                // A new list is assigned before readList, because readList appends into the list
                // it is given rather than returning one.
                record.incompatibleAppKeys = new ArrayList();
                // Integer's class loader is passed to resolve the tagged elements that writeList
                // wrote.
                parcel.readList(record.incompatibleAppKeys, Integer.class.getClassLoader());
                record.applyBackupCapable = parcel.readByte() != 0;
                record.hillScoreEnduranceScoreCapable = parcel.readByte() != 0;
                // Uses the same non-zero test as the other flags, so the byte written from
                // bodyBatteryTrueUpByte decodes exactly like the rest.
                record.bodyBatteryTrueUpCapable = parcel.readByte() != 0;
                record.nfcCapable = parcel.readByte() != 0;
                record.connected = parcel.readByte() != 0;
                record.solarPanelUtilizationCapable = parcel.readByte() != 0;
                record.lowHrAlertCapable = parcel.readByte() != 0;
                record.abnormalHeartRateAlertCapable = parcel.readByte() != 0;
                record.dayOfWeekSleepWindowCapable = parcel.readByte() != 0;
                return record;
            }

            // Reached through newArray; every slot of the returned array starts as null.
            public IndividualDeviceRecord[] createArray(int size) {
                return new IndividualDeviceRecord[size];
            }

            @Override  // android.os.Parcelable$Creator
            public final Object createFromParcel(Parcel parcel) {
                // Delegates to the typed readRecord, because the raw Creator interface is declared
                // to return Object.
                return this.readRecord(parcel);
            }

            @Override  // android.os.Parcelable$Creator
            public final Object[] newArray(int size) {
                return this.createArray(size);
            }
        };
    }
}
