/*
 * Packages one of five no-argument GolfSimulatorActivity actions as a Runnable, chosen by id, so
 * it can be handed to any API that takes a Runnable. The action runs later against the bound
 * activity.
 */
package com.garmin.unity.apps.golf;

public final class GolfSimulatorRunnable implements Runnable {
    public final int id;
    public final GolfSimulatorActivity activity;

    public GolfSimulatorRunnable(GolfSimulatorActivity golfSimulatorActivity, int id) {
        this.id = id;
        this.activity = golfSimulatorActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Ids 0 to 3 are distinct. Every other value runs startSplashFadeIn. Nothing here checks
        // the activity's state at the moment run finally executes.
        switch (this.id) {
            case 0:
                GolfSimulatorActivity$onEndRound$1.showScorecardSummary(this.activity);
                break;
            case 1:
                GolfSimulatorActivity.openPlayMenuFromNotification(this.activity);
                break;
            case 2:
                GolfSimulatorActivity.observeDeviceStatus(this.activity);
                break;
            case 3:
                GolfSimulatorActivity.discardRoundAndExit(this.activity);
                break;
            default:
                GolfSimulatorActivity.startSplashFadeIn(this.activity);
                break;
        }
    }
}
