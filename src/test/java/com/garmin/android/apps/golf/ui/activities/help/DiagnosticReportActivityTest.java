package com.garmin.android.apps.golf.ui.activities.help;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;

import com.garmin.android.apps.golf.AppProcess;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.service.GolfServiceSession;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.fragments.help.ConfirmationFragment;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The diagnostic report that support asks a user to send under a report number. */
public class DiagnosticReportActivityTest extends SignedInAppScreens {

    /**
     * Send is offered once a five-character report number is typed; sending writes the report, which WorkManager
     * uploads (in the app's process, as on a device) to the back end under the report number, and the screen then
     * confirms it, with Done closing it.
     */
    @Test
    public void aReportSentUnderItsNumberReachesTheBackEndAndIsConfirmed() throws Exception {
        AppProcess.online();
        AppProcess.workAsInTheAppsProcess();
        DiagnosticReportActivity activity = launch(new Intent(app, DiagnosticReportActivity.class));
        EditText number = activity.findViewById(R.id.report_number);
        number.setText("ab12");
        assertFalse(activity.findViewById(R.id.send_report_button).isEnabled());
        number.setText("ab12c");
        assertTrue(activity.findViewById(R.id.send_report_button).isEnabled());

        activity.findViewById(R.id.send_report_button).performClick();
        GolfServiceSession.waitFor("the report is not on the back end", () -> kept("/api/client-logs/ab12c") != null);
        GolfServiceSession.waitFor("the screen does not confirm the report",
                () -> activity.getSupportFragmentManager().getFragments().stream()
                        .anyMatch(shown -> shown instanceof ConfirmationFragment));
        File[] report = new File(app.getExternalFilesDir(null), "gcm_folder").listFiles();
        assertEquals(1, report.length);
        assertTrue(new String(kept("/api/client-logs/ab12c"), StandardCharsets.UTF_8).contains("\"diagnostics.html\""));
        assertArrayEquals(Files.readAllBytes(new File(report[0], "diagnostics.html").toPath()),
                kept("/api/client-logs/ab12c/diagnostics.html"));
        assertEquals(activity.getString(R.string.feedback_confirmation), activity.getSupportActionBar().getTitle().toString());
        assertFalse(activity.isLoadingIndicatorVisible());

        MenuItem done = Shadows.shadowOf(activity).getOptionsMenu().findItem(R.id.action_save);
        assertTrue(done.isVisible());
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_save);
        assertTrue(activity.isFinishing());
    }

    /** What the back end keeps at the path, or null when it keeps nothing there. */
    private byte[] kept(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path)
                    .openConnection();
            return connection.getResponseCode() == 200 ? connection.getInputStream().readAllBytes() : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
