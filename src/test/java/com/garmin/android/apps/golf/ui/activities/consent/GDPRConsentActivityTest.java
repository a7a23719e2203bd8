package com.garmin.android.apps.golf.ui.activities.consent;

import static org.junit.Assert.assertTrue;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.net.HttpURLConnection;
import java.net.URL;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GDPRConsentActivityTest extends SignedInAppScreens {

    /**
     * The storage-and-processing consent of a user who opted out (as settings opens it) reads the consent from the
     * back end and then its text; a text the back end fails to give (its texts are no list) is reported with retry and
     * cancel, and cancel closes the screen.
     */
    @Test
    public void failedConsentTextIsReportedAndCancelCloses() throws Exception {
        HttpURLConnection optOut = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/gdprconsent-service/feature/optout/DI_CONNECT_UPLOAD").openConnection();
        optOut.setRequestMethod("POST");
        assertTrue(optOut.getResponseCode() < 300);
        put("/consentTextServices/consentText", "{}");
        GDPRConsentActivity activity = launch(GDPRConsentActivity.createIntent(app));

        AppWindows.waitFor(activity.getString(R.string.golf_general_error_message));
        AppWindows.waitFor(activity.getString(R.string.lbl_retry));
        AppWindows.click(activity.getString(R.string.lbl_cancel));
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            AppWindows.idle();
        }
        assertTrue(activity.isFinishing());
    }
}
