/*
 * Checks the graduation consent screen in Robolectric: it launches the screen with one pending
 * consent type, waits for its texts, taps Continue and checks which activity is started next.
 */
package com.garmin.android.apps.golf.ui.activities.consent;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.v3.childaccounts.GraduationConsentType;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraduationConsentActivityTest extends SignedInAppScreens {

    /**
     * A child account grown up (start-up finds its storage consent pending reconsent): the screen lists that consent,
     * and continue leads on to the storage-and-processing consent.
     */
    @Test
    public void continueLeadsToTheStorageConsent() throws Exception {
        // The extra must be an ArrayList, so the single consent type is wrapped in one;
        // GOLF_EXCHANGE is the type whose storage-and-processing text is waited for below.
        GraduationConsentActivity activity = launch(new Intent(app, GraduationConsentActivity.class)
                .putExtra("EXTRA_CONSENTS", new ArrayList<>(Collections.singletonList(GraduationConsentType.GOLF_EXCHANGE))));
        AppWindows.waitFor(activity.getString(R.string.you_now_manage_your));
        AppWindows.waitFor(activity.getString(R.string.privacy_storage_processing));

        AppWindows.click(activity.getString(R.string.lbl_common_continue));
        // Reads the intent that the shadow recorded for the tap and compares only its target class
        // name.
        assertEquals(GDPRConsentActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
