/*
 * Links the info banner on PlayedCoursesListActivity to stored settings: when the banner closes,
 * it starts a coroutine on the activity's lifecycle scope that writes DateTime.now() through
 * SettingsDataStore.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats;

import androidx.lifecycle.LifecycleOwnerKt;

import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore;
import com.garmin.android.apps.golf.v3.ui.widget.InfoBannerView;

import org.joda.time.DateTime;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayedCoursesCloseCallback implements InfoBannerView.OnCloseCallback {
    public final PlayedCoursesListActivity activity;

    public PlayedCoursesCloseCallback(PlayedCoursesListActivity playedCoursesListActivity) {
        this.activity = playedCoursesListActivity;
    }

    @Override // com.garmin.android.apps.golf.v3.ui.widget.InfoBannerView.OnCloseCallback
    public final void onClose() {
        PlayedCoursesListActivity playedCoursesListActivity = this.activity;
        // The close button only stores the dismissal date, as the activity's own banner does.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playedCoursesListActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SettingsDataStore(playedCoursesListActivity).setLastBeginnerAlertDismissalDate(DateTime.now(), continuation));
    }
}
