/*
 * Checks that the user-data settings screen carries its profile-data title and that each of its
 * two rows starts its own consent screen, by clicking the rows in turn and reading the intent each
 * click starts.
 */
package com.garmin.android.apps.golf.ui.activities.settings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.consent.DeviceUploadConsentActivity;
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity;

import org.junit.Test;
import org.robolectric.Shadows;

public class DataConsentSettingsActivityTest extends StartedAppScreens {

    /** Settings: the user-data screen leads to the storage-and-processing consent and to the device-upload consent. */
    @Test
    public void dataSettingsOpenEachConsentScreen() throws Exception {
        DataConsentSettingsActivity activity = launch(new Intent(app, DataConsentSettingsActivity.class));
        assertEquals(activity.getString(R.string.lbl_user_profile_data), activity.getTitle().toString());

        // The click only records a start request under Robolectric; no consent screen is created,
        // so the test reads the recorded intent instead.
        activity.findViewById(R.id.storageAndProcessing).performClick();
        assertEquals(GDPRConsentActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes the intent it returns off Robolectric's queue, so the next
        // check sees this click's intent, not the consent one from the first click.
        activity.findViewById(R.id.deviceUpload).performClick();
        assertEquals(DeviceUploadConsentActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
