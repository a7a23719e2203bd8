/*
 * Runnable that forwards a captured intent to a strategy's handleBroadcast; it is queued when a
 * file-ready message arrives while that strategy is already active.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Intent;

class DeviceSyncManager$4 implements Runnable {
    public final AbstractDeviceSyncStrategy strategy;
    public final Intent intent;

    public DeviceSyncManager$4(AbstractDeviceSyncStrategy strategy, Intent intent) {
        this.strategy = strategy;
        this.intent = intent;
    }

    @Override
    public final void run() {
        this.strategy.handleBroadcast(this.intent);
    }
}
