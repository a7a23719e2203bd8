package com.garmin.android.apps.golf.ui.activities.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

/** The diagnostic report that support asks a user to send under a report number. */
public class DiagnosticReportActivityTest extends StartedAppScreens {

    /**
     * Send is offered once a five-character report number is typed; sending writes the report and queues its upload
     * (which WorkManager, finding no process name under Robolectric, does not run here).
     */
    @Test
    public void sendingAReportNumberWritesTheReportAndQueuesItsUpload() throws Exception {
        DiagnosticReportActivity activity = launch(new Intent(app, DiagnosticReportActivity.class));
        EditText number = activity.findViewById(R.id.report_number);
        number.setText("1234");
        assertFalse(activity.findViewById(R.id.send_report_button).isEnabled());
        number.setText("12345");
        assertTrue(activity.findViewById(R.id.send_report_button).isEnabled());

        activity.findViewById(R.id.send_report_button).performClick();
        File reports = new File(app.getExternalFilesDir(null), "gcm_folder");
        List<WorkInfo> upload;
        for (long end = System.currentTimeMillis() + 20_000;
                (upload = WorkManager.getInstance(app).getWorkInfosForUniqueWork("productSupportLogsModeDirectory")
                        .get()).isEmpty(); Thread.sleep(50)) {
            assertTrue("no upload was queued", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(WorkInfo.State.ENQUEUED, upload.get(0).getState());
        File[] report = reports.listFiles();
        assertEquals(1, report.length);
        assertTrue(new File(report[0], "diagnostics.html").length() > 0);
    }
}
