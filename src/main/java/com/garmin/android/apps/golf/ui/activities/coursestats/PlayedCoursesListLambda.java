/*
 * Three factories for PlayedCoursesListActivity, chosen by variant: variant 0 builds the
 * dismissible banner about excluded beginner rounds, variant 1 returns a new SettingsDataStore,
 * and any other variant opens course search and finishes the list screen. The return type differs
 * per variant (a view, a store or Unit), so callers must cast to match.
 */
package com.garmin.android.apps.golf.ui.activities.coursestats;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore;
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity;
import com.garmin.android.apps.golf.v3.ui.widget.InfoBannerView;
import com.garmin.android.apps.ui.theme.Gds;
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayedCoursesListLambda implements Function0 {
    // Selects which lambda body runs.
    public final int variant;
    public final PlayedCoursesListActivity activity;

    public PlayedCoursesListLambda(PlayedCoursesListActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                InfoBannerView infoBannerView = new InfoBannerView(this.activity, null);
                infoBannerView.setTitle(this.activity.getString(R.string.you_have_rounds_excluded));
                infoBannerView.setBodyText(this.activity.getString(R.string.rounds_that_track_beginner));
                infoBannerView.setDismissible(true);
                // Closing the banner goes through PlayedCoursesCloseCallback, which stores the
                // dismissal date.
                infoBannerView.setCallback(new PlayedCoursesCloseCallback(this.activity));
                float density = infoBannerView.getResources().getDisplayMetrics().density;
                Gds.INSTANCE.getClass();
                // The spacing value is treated as dp and multiplied by screen density to get
                // pixels. For example, 16 at density 2.0 gives 32 px, and the int cast truncates
                // any fraction.
                int padding = (int) (density * DefaultDimensions.spacing.getLarge());
                infoBannerView.setPadding(padding, padding, padding, padding);
                return infoBannerView;
            case 1:
                return new SettingsDataStore(this.activity);
            default:
                SearchForCourseActivity.Companion.start(this.activity);
                // Finishing after starting search removes the list screen, so going back does not
                // return to it.
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
