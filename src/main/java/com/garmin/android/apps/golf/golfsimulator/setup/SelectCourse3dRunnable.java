/*
 * Resets the 3D course selection fragment to page 1 and then calls its fetchData, so a reload
 * starts from the first page.
 */
package com.garmin.android.apps.golf.golfsimulator.setup;

public final class SelectCourse3dRunnable implements Runnable {
    public final SelectCourse3dFragment fragment;

    public SelectCourse3dRunnable(SelectCourse3dFragment selectCourse3dFragment) {
        this.fragment = selectCourse3dFragment;
    }

    @Override
    public final void run() {
        SelectCourse3dFragment selectCourse3dFragment = this.fragment;
        selectCourse3dFragment.currentPage = 1;
        selectCourse3dFragment.fetchData();
    }
}
