package com.garmin.android.apps.golf.ui.activities.consent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.fragments.consent.ServerErrorRetryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class CCSLConsentActivityTest extends SignedInAppScreens {

    /**
     * Start-up's pending privacy reconsent: the screen fetches the golf privacy consent, which fails when the back end
     * can't be reached, and puts up the server-error screen (whose leaving retries) in its place.
     */
    @Test
    public void unreadConsentShowsTheServerErrorScreen() throws Exception {
        server.stop();
        CCSLConsentActivity activity = launch(CCSLConsentActivity.Companion.createIntent(app, null));
        Fragment retry = null;
        for (int i = 0; i < 200 && !((retry = activity.getSupportFragmentManager()
                .findFragmentByTag("ServerErrRetryFragment")) instanceof ServerErrorRetryFragment); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(retry instanceof ServerErrorRetryFragment);
        assertTrue(retry.isVisible());
        assertFalse(activity.isFinishing());
    }
}
