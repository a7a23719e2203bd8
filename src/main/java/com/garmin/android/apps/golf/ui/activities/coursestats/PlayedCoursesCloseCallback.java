package com.garmin.android.apps.golf.ui.activities.coursestats;

import androidx.lifecycle.LifecycleOwnerKt;

import com.garmin.android.apps.golf.v3.ui.widget.InfoBannerView;

import kotlinx.coroutines.BuildersKt;

/**
 * When the banner closes, the follow-up work is launched in the activity's lifecycle scope. The
 * work is cancelled if the activity is destroyed.
 */
public final class PlayedCoursesCloseCallback implements InfoBannerView.OnCloseCallback {
    public final PlayedCoursesListActivity activity;

    public PlayedCoursesCloseCallback(PlayedCoursesListActivity playedCoursesListActivity) {
        this.activity = playedCoursesListActivity;
    }

    @Override // com.garmin.android.apps.golf.v3.ui.widget.InfoBannerView.OnCloseCallback
    public final void onClose() {
        int i = PlayedCoursesListActivity.ZERO;
        PlayedCoursesListActivity playedCoursesListActivity = this.activity;
        BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(playedCoursesListActivity), null, null, new PlayedCoursesListActivity$infoBannerView$2$1$1$1(playedCoursesListActivity, null), 3);
    }
}
