/*
 * Describes one file moved between phone and device. It is either a download built from a server
 * message (id, MessageType, URL, name) or an upload built from a device file index, size, data
 * type and subtype. The constructor that runs fixes the direction and which fields mean anything:
 * downloads keep the message fields with fileIndex null, and uploads keep fileIndex and the types
 * with deviceMessageId -1. fileSize, completed, fileName, fileDir and the path stay assignable
 * after construction, and toString prints only the fields that apply to the direction.
 */
package com.garmin.android.lib.connectdevicesync;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import ch.qos.logback.classic.Logger;

import com.garmin.android.lib.networking.okhttp.interceptor.LoggingInterceptor;
import com.garmin.glogger.Glogger;
import com.garmin.sync.gc.MessageType;

public class TransferableItem {
    /**
     * -1 marks a data type or subtype that has not been set.
     */
    public static final byte UNSET_BYTE = -1;

    @Nullable
    public String absoluteFilePathInDevice;
    /**
     * Holds -1 for uploads, in which case toString omits it.
     */
    public final long deviceMessageId;
    public String fileDir = null;
    public byte fileDataSubType;
    public byte fileDataType;
    /**
     * Holds -1 for a download until a size is assigned.
     */
    public long fileSize;
    public final String fileIndex;
    public String fileName = null;
    /**
     * True when the server gave no size; fileSize then counts 100 and progress is a percentage.
     */
    public boolean unknownSize;

    public boolean completed;

    /**
     * Always false for downloads and chosen by the caller for uploads.
     */
    public final boolean highPriority;
    /**
     * Fixed by the constructor: true for the message constructor and false for the file-index one.
     */
    public final boolean isDownload;
    public final Logger logger;

    @Nullable
    public final MessageType messageType;

    @Nullable
    public final String messageUrl;
    /**
     * Null for uploads.
     */
    public final String messageName;
    public boolean userInitiated;

    public TransferableItem(long deviceMessageId, @Nullable MessageType messageType, @Nullable String messageUrl, String messageName) {
        this.fileSize = -1L;
        // The data type starts unset, and the subtype also stays -1 unless a message type supplies
        // a code.
        byte unsetValue = UNSET_BYTE;
        this.absoluteFilePathInDevice = null;
        this.userInitiated = false;
        this.fileIndex = null;
        this.completed = false;
        this.highPriority = false;
        this.isDownload = true;
        this.deviceMessageId = deviceMessageId;
        this.messageType = messageType;
        this.fileDataType = unsetValue;
        this.fileDataSubType = -1;
        if (messageType != null) {
            // The subtype is the message type's code narrowed to a byte, so codes above 127 wrap
            // to negative values.
            this.fileDataSubType = (byte) messageType.getCode();
        }
        // Golf club messages override both fields: the data type becomes Byte.MIN_VALUE, which
        // toString labels FIT, and the subtype becomes 37, replacing the code.
        if (MessageType.GOLF_CLUB == messageType) {
            this.fileDataType = Byte.MIN_VALUE;
            this.fileDataSubType = 37;
        }
        this.messageUrl = messageUrl;
        this.messageName = messageName;
        this.logger = Glogger.getLogbackLogger("TransferableItem");
    }

    public final boolean isDataSubType8() {
        // True only for subtype exactly 8; for downloads this follows the message type's code.
        return this.fileDataSubType == 8;
    }

    @Override
    public final String toString() {
        String url = this.messageUrl;
        String index = this.fileIndex;
        byte subType = this.fileDataSubType;
        try {
            StringBuilder sb = new StringBuilder("TransferableItem");
            boolean download = this.isDownload;
            sb.append(download ? " [DOWNLOAD] " : " [UPLOAD] ");
            if (!download) {
                sb.append("fileDataType=");
                byte dataType = this.fileDataType;
                // Byte.MIN_VALUE prints as FIT, -1 as NON_FIT, 2 as GRAPHIC and any other value as
                // its number, each followed by the raw value, e.g. "GRAPHIC(2)".
                sb.append(dataType == Byte.MIN_VALUE ? "FIT" : dataType == -1 ? "NON_FIT" : dataType == 2 ? "GRAPHIC" : dataType == -1 ? "INVALID" : String.valueOf((int) dataType));
                sb.append("(");
                sb.append((int) dataType);
                sb.append("); ");
                sb.append("fileDataSubType=");
                // The subtype name comes from DeviceSyncUpload.getFileTypeName.
                sb.append(DeviceSyncUpload.getFileTypeName(subType));
                sb.append("(");
                sb.append((int) subType);
                sb.append("); ");
            }
            MessageType messageType = this.messageType;
            if (messageType != null) {
                sb.append("messageType=");
                sb.append(messageType);
                sb.append("(");
                sb.append(messageType.getCode());
                sb.append("); ");
            }
            if (!TextUtils.isEmpty(index)) {
                sb.append("fileIndex=");
                sb.append(index);
                sb.append("; ");
            }
            sb.append("fileSize=");
            sb.append(this.fileSize);
            sb.append("; ");
            long messageId = this.deviceMessageId;
            if (messageId != -1) {
                sb.append("deviceMessageId=");
                sb.append(messageId);
                sb.append("; ");
            }
            if (download) {
                sb.append("messageName=");
                sb.append(this.messageName);
                sb.append("; ");
                if (!TextUtils.isEmpty(url)) {
                    sb.append("messageUrl=");
                    // The URL is passed through the service-URL mask before it enters the string.
                    sb.append(LoggingInterceptor.Companion.maskServiceUrl(url));
                    sb.append("; ");
                }
                if (!TextUtils.isEmpty(this.absoluteFilePathInDevice)) {
                    sb.append("absoluteFilePathInDevice=");
                    sb.append(this.absoluteFilePathInDevice);
                    sb.append("; ");
                }
            } else {
                sb.append("userInitiated=");
                sb.append(this.userInitiated);
                sb.append("; ");
            }
            if (!TextUtils.isEmpty(this.fileName)) {
                sb.append("fileName=");
                sb.append(this.fileName);
                sb.append("; ");
            }
            if (!TextUtils.isEmpty(this.fileDir)) {
                sb.append("fileDir=");
                sb.append(this.fileDir);
                sb.append("; ");
            }
            return sb.toString();
        } catch (NullPointerException e) {
            this.logger.error("Fix me developer! Caught NPE in toString()...", e);
            return "";
        }
    }

    public TransferableItem(String fileIndex, long fileSize, byte fileDataType, byte fileDataSubType, boolean userInitiated, boolean highPriority) {
        this.absoluteFilePathInDevice = null;
        this.messageType = null;
        // Uploads carry no message id, type, URL or name.
        this.deviceMessageId = -1L;
        this.completed = false;
        this.isDownload = false;
        this.fileIndex = fileIndex;
        this.fileSize = fileSize;
        this.fileDataType = fileDataType;
        this.fileDataSubType = fileDataSubType;
        this.userInitiated = userInitiated;
        this.messageUrl = null;
        this.messageName = null;
        this.highPriority = highPriority;
        this.logger = Glogger.getLogbackLogger("TransferableItem");
    }
}
