package com.garmin.android.lib.connectdevicesync;

/**
 * The audit trail of one sync operation: the use case, the item being transferred and each step it passes,
 * one line a step, each with its time. Callers set the item fields under the log's own lock.
 */
public class AuditLog {

    /**
     * The steps of an upload (listing, extracting, posting, archiving) and of a download (browsing, downloading,
     * saving, acknowledging).
     */
    public enum AuditStep {
        LISTING,
        LISTED,
        EXTRACTING,
        EXTRACTED,
        POSTING,
        POSTED,
        POSTED_AWAITING_PROCESSING,
        ARCHIVING,
        ARCHIVED,
        BROWSING,
        BROWSED,
        DOWNLOADING,
        DOWNLOADED,
        SAVING,
        SAVED,
        ACKNOWLEDGING,
        ACKED
    }

    public String type;
    public String fileIndex;
    public byte dataType;
    public String dataSubType;
    public long fileSize;
    public long downloadedBytes;

    private AuditStep step;
    private final StringBuilder entries = new StringBuilder();

    /**
     * Starts the trail of a new use case (e.g. "UPLOAD"), dropping what an earlier one wrote.
     */
    public synchronized void startUseCase(String type) {
        this.type = type;
        step = null;
        fileIndex = null;
        dataSubType = null;
        fileSize = 0;
        downloadedBytes = 0;
        entries.setLength(0);
        append("START " + type);
    }

    /**
     * Names the device message being downloaded.
     */
    public synchronized void setItem(String itemId, byte dataType, byte dataSubType, Object messageType) {
        this.fileIndex = itemId;
        this.dataType = dataType;
        this.dataSubType = String.valueOf(dataSubType);
        this.fileSize = 0;
        this.downloadedBytes = 0;
        append("ITEM " + itemId + " type=" + messageType);
    }

    public void setStep(AuditStep step) {
        setStep(step, null);
    }

    public synchronized void setStep(AuditStep step, String detail) {
        this.step = step;
        StringBuilder line = new StringBuilder(step.name());
        if (fileIndex != null) {
            line.append(" item=").append(fileIndex).append(" dataType=").append(dataType).append(" dataSubType=").append(dataSubType);
        }
        if (fileSize > 0) {
            line.append(" size=").append(fileSize);
        }
        if (downloadedBytes > 0) {
            line.append(" downloaded=").append(downloadedBytes);
        }
        if (detail != null) {
            line.append(" ").append(detail);
        }
        append(line.toString());
    }

    /**
     * Records what the server answered for the current item.
     */
    public synchronized void setServerResult(Object result) {
        append("SERVER RESULT " + result);
    }

    public synchronized AuditStep getStep() {
        return step;
    }

    private void append(String line) {
        entries.append(System.currentTimeMillis()).append(' ').append(type == null ? "" : type).append(' ').append(line).append('\n');
    }

    @Override
    public synchronized String toString() {
        return entries.toString();
    }
}
