package com.garmin.android.apps.golf.ui.activities.consent.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gc.consent.UserLocationDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

public class LocationVerificationActivityTest extends SignedInAppScreens {

    /**
     * Start-up's unverified country: the screen asks the user to confirm it by name; confirming sends it to the
     * account, which thanks the user for it, and closing the thanks goes on to the next start-up screen: the storage
     * consent, which this adult has not given.
     */
    @Test
    public void confirmingTheCountrySendsItAndGoesOn() throws Exception {
        LocationVerificationActivity activity = launch(new Intent(app, LocationVerificationActivity.class)
                .putExtra("extra.user.location", new UserLocationDTO("DE", false, null, null)));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.verify_location_alert_message,
                        new Locale(Locale.getDefault().getLanguage(), "DE").getDisplayCountry()),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog report = null;
        for (int i = 0; i < 200 && (report = (AlertDialog) ShadowDialog.getLatestDialog()) == ask; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(activity.getString(R.string.golf_location_selection_update_location_success_message,
                        new Locale(Locale.getDefault().getLanguage(), "DE").getDisplayCountry()),
                ((TextView) report.findViewById(android.R.id.message)).getText().toString());
        report.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(GDPRConsentActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
