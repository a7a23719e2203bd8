package com.garmin.android.lib.connectdevicesync.cloudsource.gc;

import com.garmin.android.lib.connectdevicesync.SyncServerResult;

/**
 * A wrapper result object for GC HTTP responses, particularly regarding their status code.
 */
final class DownloadStrategyResult extends SyncServerResult
{
    public DownloadStrategyResult() {
        // Tags the result "DownloadResult" and passes 45L to SyncServerResult, where
        // UploadStrategyResult passes 30L.
        super("DownloadResult", 45L);
    }
}
