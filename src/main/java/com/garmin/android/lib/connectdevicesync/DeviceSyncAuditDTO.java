/*
 * Immutable record of one audit row: creation timestamp, device info, audit text and app version,
 * each set once in the constructor.
 */
package com.garmin.android.lib.connectdevicesync;

/**
 * Audit record of a device sync.
 *
 */
public class DeviceSyncAuditDTO {

    public final long createdTimestamp;
    public final String deviceInfo;
    public final String auditText;
    public final String appVersion;

    public DeviceSyncAuditDTO(long createdTimestamp, String deviceInfo,String auditText,String appVersion) {
        this.createdTimestamp = createdTimestamp;
        this.deviceInfo = deviceInfo;
        this.auditText = auditText;
        this.appVersion = appVersion;
    }
}
