/*
 * Runnable that starts a sync on a strategy with progress always shown. It passes the bit mask
 * after filterDownloadBitMask has narrowed it for the unit, and it is queued when a file-ready
 * message arrives and the strategy is idle.
 */
package com.garmin.android.lib.connectdevicesync;

class DeviceSyncManager$3 implements Runnable {
    public final DeviceSyncManager manager;
    public final AbstractDeviceSyncStrategy strategy;
    public final long unitId;
    public final long bitMask;

    public DeviceSyncManager$3(DeviceSyncManager manager, AbstractDeviceSyncStrategy strategy, long unitId, long bitMask) {
        this.manager = manager;
        this.strategy = strategy;
        this.unitId = unitId;
        this.bitMask = bitMask;
    }

    @Override
    public final void run() {
        long filteredBitMask = DeviceSyncManager.filterDownloadBitMask(this.manager, this.unitId, this.bitMask);
        DeviceSync.ProgressVisibility visibility = DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS;
        this.strategy.onSyncStarted(filteredBitMask, visibility, "5009");
    }
}
