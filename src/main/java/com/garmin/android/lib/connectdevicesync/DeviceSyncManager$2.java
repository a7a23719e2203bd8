/*
 * Runnable that hands a deferred-file upload to a sync strategy and then starts that sync. It
 * captures a strategy, a base directory, file names, two byte arrays, a progress visibility and a
 * device id when it is built. run() acts only when the strategy is a DeferredFileSyncStrategy: it
 * loads the files and both byte arrays into that strategy's source, then calls onSyncStarted. Any
 * exception from this work is logged against the device id and not rethrown, so the thread running
 * it carries on.
 */
package com.garmin.android.lib.connectdevicesync;

import java.io.File;

class DeviceSyncManager$2 implements Runnable {
    public final AbstractDeviceSyncStrategy strategy;
    public final String basePath;
    public final String[] fileNames;
    public final byte[] firstData;
    public final byte[] secondData;
    public final DeviceSync.ProgressVisibility visibility;
    public final long deviceId;

    public DeviceSyncManager$2(AbstractDeviceSyncStrategy strategy, String basePath, String[] fileNames, byte[] firstData, byte[] secondData,
            DeviceSync.ProgressVisibility visibility, long deviceId) {
        this.strategy = strategy;
        this.basePath = basePath;
        this.fileNames = fileNames;
        this.firstData = firstData;
        this.secondData = secondData;
        this.visibility = visibility;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        AbstractDeviceSyncStrategy currentStrategy = this.strategy;
        try {
            if (currentStrategy instanceof DeferredFileSyncStrategy) {
                DeferredFileSyncStrategy deferredFileSyncStrategy = (DeferredFileSyncStrategy) currentStrategy;
                String path = this.basePath;
                String[] names = this.fileNames;
                byte[] digest = this.firstData;
                byte[] signature = this.secondData;
                DeferredFileSyncSource deferredFileSyncSource = deferredFileSyncStrategy.source;
                deferredFileSyncSource.getClass();
                // The source is updated only when the names and both arrays are all present;
                // otherwise it keeps whatever files, digest and signature it already held, and the
                // sync below still starts.
                if (names != null && digest != null && signature != null) {
                    File[] files = null;
                    // An empty name array leaves files null rather than a zero-length array; for
                    // example, names {"a","b"} under path "/x" become the files /x/a and /x/b.
                    if (names.length > 0) {
                        int length = names.length;
                        File[] resolvedFiles = new File[length];
                        for (int i = 0; i < length; i++) {
                            resolvedFiles[i] = new File(path, names[i]);
                        }
                        files = resolvedFiles;
                    }
                    deferredFileSyncSource.files = files;
                    deferredFileSyncSource.digest = digest;
                    deferredFileSyncSource.signature = signature;
                }
                // Passes -1L, which has all 64 bits set, as the bit mask, without the
                // filterDownloadBitMask step that other start paths apply.
                currentStrategy.onSyncStarted(-1L, this.visibility, "REQUEST_REAL_TIME_SYNC_UPLOAD");
            }
        } catch (Exception e) {
            DeviceSyncManager.LOGGER.error(Logg.formatUnitSuffix(this.deviceId) + e.getMessage(), e);
        }
    }
}
