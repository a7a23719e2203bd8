/*
 * Reports a successful factory reset to the listener when run, then clears the listener's pending
 * task reference.
 */
package com.garmin.device.pairing.impl.gdi;

public final class FactoryResetTask implements Runnable {

    public final FactoryResetListenerImpl listener;

    public FactoryResetTask(final FactoryResetListenerImpl listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.onResetFinished(true);
        this.listener.pendingTask = null;
    }
}
