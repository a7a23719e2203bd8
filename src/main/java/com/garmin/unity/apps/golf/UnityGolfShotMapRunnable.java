/*
 * Packages six UnityGolfShotMapFragment actions as Runnables, so one can be handed to any API that
 * takes a Runnable. The id picks the action, and the fragment stays referenced for as long as the
 * Runnable does.
 */
package com.garmin.unity.apps.golf;

public final class UnityGolfShotMapRunnable implements Runnable {
    public final int id;
    public final UnityGolfShotMapFragment fragment;

    public UnityGolfShotMapRunnable(UnityGolfShotMapFragment unityGolfShotMapFragment, int id) {
        this.id = id;
        this.fragment = unityGolfShotMapFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Ids 0 to 4 are explicit. Any other id, not only 5, runs showShotReorderSheet. The
        // fragment method is called whatever the fragment's lifecycle state is when run executes.
        switch (this.id) {
            case 0:
                UnityGolfShotMapFragment.destroyUnityPlayer(this.fragment);
                break;
            case 1:
                UnityGolfShotMapFragment.hideShotReorderSheet(this.fragment);
                break;
            case 2:
                UnityGolfShotMapFragment.collapseSheetsOnTap(this.fragment);
                break;
            case 3:
                UnityGolfShotMapFragment.setupBottomSheets(this.fragment);
                break;
            case 4:
                UnityGolfShotMapFragment.showDoneAndUpdateSheetData(this.fragment);
                break;
            default:
                UnityGolfShotMapFragment.showShotReorderSheet(this.fragment);
                break;
        }
    }
}
