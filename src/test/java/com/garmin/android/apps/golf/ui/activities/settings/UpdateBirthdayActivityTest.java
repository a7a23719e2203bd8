package com.garmin.android.apps.golf.ui.activities.settings;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateBirthdayActivityTest extends SignedInAppScreens {

    /**
     * The device settings' birthdate row ("birthdateCustomerSupport"): the screen loads the user's settings from the
     * back end and shows the birthdate kept there; removing it and going back saves the settings without it, and the
     * saved notice's OK closes the screen.
     */
    @Test
    public void removedBirthdateIsSaved() throws Exception {
        settings("PUT", "{\"userData\":{\"birthDate\":\"1990-05-17\"}}");
        UpdateBirthdayActivity activity = launch(new Intent(app, UpdateBirthdayActivity.class));
        AppWindows.waitFor("May 17, 1990");

        AppWindows.click(activity.getString(R.string.lbl_remove));
        AppWindows.waitFor(activity.getString(R.string.no_value));
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppWindows.waitFor(activity.getString(R.string.birthdate_saved));
        assertTrue(settings("GET", null), settings("GET", null).contains("\"birthDate\":null"));
        AppWindows.click(activity.getString(R.string.lbl_ok));
        assertTrue(activity.isFinishing());
    }

    /** The user's settings on the stand-in back end: sends the JSON (PUT) or reads them (GET). */
    private String settings(String method, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/userprofile-service/userprofile/user-settings").openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertTrue(c.getResponseCode() < 300);
        if (json != null) {
            return "";
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
