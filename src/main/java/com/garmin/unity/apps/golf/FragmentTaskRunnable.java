package com.garmin.unity.apps.golf;

import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment;

/**
 * Runs one of two fragment tasks chosen by id. 0 quits a ClubTrackFragment's Unity player; any
 * other id destroys a UnitySolriNoFragment's. The fragment must have the type its id expects,
 * or the cast throws ClassCastException.
 */
public final class FragmentTaskRunnable implements Runnable {
    public final int id;
    public final BaseGolfFragment fragment;

    public FragmentTaskRunnable(BaseGolfFragment baseGolfFragment, int id) {
        this.id = id;
        this.fragment = baseGolfFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                ClubTrackFragment.quitUnityPlayerOf((ClubTrackFragment) this.fragment);
                break;
            default:
                UnitySolriNoFragment.destroyUnityPlayer((UnitySolriNoFragment) this.fragment);
                break;
        }
    }
}
