/*
 * Turns six UnityGolfShotMapFragment methods into Kotlin Function0 values. Each invoke calls the
 * chosen method again on the bound fragment and returns its result unchanged.
 */
package com.garmin.unity.apps.golf;

import kotlin.jvm.functions.Function0;

public final class UnityGolfShotMapSupplier implements Function0 {
    public final int id;
    public final UnityGolfShotMapFragment fragment;

    public UnityGolfShotMapSupplier(UnityGolfShotMapFragment unityGolfShotMapFragment, int id) {
        this.id = id;
        this.fragment = unityGolfShotMapFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 4 map one to one, and any other id runs restoreBackUpShotsForReview. The result
        // is typed Object, so callers must cast it to what the selected method returns.
        switch (this.id) {
            case 0:
                return UnityGolfShotMapFragment.computeShotMapSize(this.fragment);
            case 1:
                return UnityGolfShotMapFragment.discardLocationEditingAction(this.fragment);
            case 2:
                return UnityGolfShotMapFragment.restoreBackUpShotsAction(this.fragment);
            case 3:
                return UnityGolfShotMapFragment.uploadShotUpdateAction(this.fragment);
            case 4:
                return UnityGolfShotMapFragment.restoreShotsAndReview(this.fragment);
            default:
                return UnityGolfShotMapFragment.restoreBackUpShotsForReview(this.fragment);
        }
    }
}
