/*
 * Handles two dialog button callbacks for the profile edit activity, picked by variant. Both write
 * straight into the activity's profile data, set its hasChanges flag and ask it to refresh its UI.
 * Variant 0 maps the chosen item index to a gender value, and any other variant clears the birth
 * date.
 */
package com.garmin.android.apps.golf.ui.activities.settings;

import android.content.DialogInterface;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final UserProfileEditActivity activity;

    public ProfileDialogClickListener(UserProfileEditActivity userProfileEditActivity, int i) {
        this.variant = i;
        this.activity = userProfileEditActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0: {
                UserProfileEditActivity profileActivity = this.activity;
                // This is set before the index is checked, so an index other than 0, 1 or 2 still
                // marks the profile changed, refreshes and dismisses while leaving gender as it
                // was.
                profileActivity.hasChanges = true;
                if (which != 0) {
                    if (which != 1) {
                        if (which == 2) {
                            profileActivity.profileData.getUserSettingsDTO().userData.gender = "FEMALE";
                        }
                    } else {
                        profileActivity.profileData.getUserSettingsDTO().userData.gender = "MALE";
                    }
                } else {
                    profileActivity.profileData.getUserSettingsDTO().userData.gender = null;
                }
                profileActivity.postUpdateUI(profileActivity.profileData);
                dialogInterface.dismiss();
                return;
            }
            default: {
                UserProfileEditActivity profileActivity = this.activity;
                profileActivity.hasChanges = true;
                // Unlike variant 0, this branch does not dismiss the dialog itself.
                profileActivity.profileData.getUserSettingsDTO().userData.birthDate = null;
                profileActivity.postUpdateUI(profileActivity.profileData);
                return;
            }
        }
    }
}
