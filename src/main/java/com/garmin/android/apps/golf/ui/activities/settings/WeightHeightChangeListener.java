/*
 * Receives results from both the height and weight pickers for the profile edit activity. Each
 * result is written into the activity's profile data, hasChanges is set and a UI refresh is
 * requested. Height is stored as given, while weight is scaled first.
 */
package com.garmin.android.apps.golf.ui.activities.settings;

import com.garmin.android.apps.golf.ui.widget.pickers.HeightPickerDialog;
import com.garmin.android.apps.golf.ui.widget.pickers.WeightPickerDialog;

public final class WeightHeightChangeListener implements WeightPickerDialog.OnWeightChangedListener, HeightPickerDialog.OnHeightChangedListener {
    public final UserProfileEditActivity activity;

    public WeightHeightChangeListener(UserProfileEditActivity userProfileEditActivity) {
        this.activity = userProfileEditActivity;
    }

    @Override
    public void onHeightChanged(Double height) {
        UserProfileEditActivity profileActivity = this.activity;
        profileActivity.hasChanges = true;
        profileActivity.profileData.getUserSettingsDTO().userData.height = height;
        profileActivity.postUpdateUI(profileActivity.profileData);
    }

    @Override
    public void onWeightChanged(Double weight) {
        UserProfileEditActivity profileActivity = this.activity;
        profileActivity.hasChanges = true;

        // Weight is multiplied by 1000 before storing, so 72.5 becomes 72500.0; a null weight
        // stays null instead of failing on unboxing.
        profileActivity.profileData.getUserSettingsDTO().userData.weight = weight != null ? Double.valueOf(weight.doubleValue() * 1000.0d) : null;
        profileActivity.postUpdateUI(profileActivity.profileData);
    }
}
