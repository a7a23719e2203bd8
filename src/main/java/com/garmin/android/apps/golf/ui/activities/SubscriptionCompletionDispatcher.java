/*
 * A completion callback for SubscriptionProviderCompat whose result type depends on the index.
 * Index 0 treats the result as a subscription source and hands it to the activity. Any other index
 * treats it as a Boolean that sets tournament mode visibility on the round settings screen.
 */
package com.garmin.android.apps.golf.ui.activities;

import android.view.View;

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider;
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProviderCompat;
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseModifyRoundSettingsActivity;
import com.garmin.android.apps.golf.ui.activities.playcourse.TournamentModeVisibilityRunnable;

public final class SubscriptionCompletionDispatcher implements SubscriptionProviderCompat.Completion {
    public final BaseGolfActivity activity;
    public final int index;

    public SubscriptionCompletionDispatcher(BaseGolfActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object target) {
        if (this.index != 0) {
            // For a non-zero index the activity must be a PlayCourseModifyRoundSettingsActivity;
            // otherwise this cast throws ClassCastException.
            PlayCourseModifyRoundSettingsActivity settingsActivity = (PlayCourseModifyRoundSettingsActivity) this.activity;
            // The result must be a non-null Boolean here, because unboxing null below throws.
            Boolean visible = (Boolean) target;
            // Show or hide depending on the subscription result
            int visibility = visible.booleanValue() ? View.VISIBLE : View.GONE;
            // runOnUiThread runs the update at once if already on the UI thread, otherwise it
            // posts the update. For example, a result of false passes GONE.
            settingsActivity.runOnUiThread(new TournamentModeVisibilityRunnable(settingsActivity, visibility, 1));
        } else {
            // Index 0 expects a SubscriptionSource; a result of another type throws
            // ClassCastException.
            this.activity.membershipSourceUiAction((SubscriptionProvider.SubscriptionSource) target);
        }
    }
}
