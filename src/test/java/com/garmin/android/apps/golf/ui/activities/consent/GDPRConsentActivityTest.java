package com.garmin.android.apps.golf.ui.activities.consent;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.StartAppTest;
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO;
import com.garmin.android.apps.golf.dto.gc.MemberRole;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.consent.ui.view.DeviceUploadConsentView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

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

    /**
     * Device upload switched on by a user who opted out of storing their data (and of device upload) asks for the
     * storage consent first, in the data-storage-required dialog.
     */
    @Test
    public void deviceUploadWithoutStorageConsentAsksForIt() throws Exception {
        post("/gdprconsent-service/feature/optout/DI_CONNECT_UPLOAD", "{}");
        put("/userpreference-service/account.deviceSync", "{\"value\": false}");
        DeviceUploadConsentActivity activity = launch(new Intent(app, DeviceUploadConsentActivity.class));
        SwitchCompat upload = ((DeviceUploadConsentView) StartAppTest.shown(activity, R.id.device_upload_view))
                .getDeviceUploadSwitch();
        for (int i = 0; i < 200 && !upload.isShown(); i++) {
            AppWindows.idle();
        }
        upload.performClick();
        Dialog asked = null;
        for (int i = 0; i < 200 && (asked = ShadowDialog.getLatestDialog()) == null; i++) {
            AppWindows.idle();
        }

        assertTrue("no dialog asked for the storage consent", asked != null);
        ArrayList<View> title = new ArrayList<>();
        asked.getWindow().getDecorView().findViewsWithText(title,
                activity.getString(R.string.gdpr_data_storage_required_alert_title), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!title.isEmpty());
    }

    /** The storage consent of a user who gave it (as settings opens it) offers to revoke it; Cancel closes the screen. */
    @Test
    public void cancelOnTheRevokeScreenCloses() throws Exception {
        GDPRConsentActivity activity = launch(GDPRConsentActivity.createIntent(app));
        assertTrue(closesOnTap(activity, "Cancel"));
    }

    /**
     * A parent agreeing to the storage consent of a managed child who has not given it (the app reads a child's by
     * its feature, UPLOAD), as the child account notification opens it, is not asked about uploads from the parent's
     * own device, and the screen closes.
     */
    @Test
    public void childStorageConsentIsAgreedWithoutTheDeviceUploadQuestion() throws Exception {
        post("/gdprconsent-service/feature/optout/UPLOAD", "{}");
        GDPRConsentActivity activity = launch(GDPRConsentActivity.createIntent(app, GDPRConsentActivity.RedirectType.DEFAULT,
                new ManagedAccountMemberDTO(42, "Sam Golfer", null, null, null, null, MemberRole.CHILD, null, null, null, null)));
        assertTrue(closesOnTap(activity, "I agree"));
    }

    /** Taps the button that shows the text once the screen shows it, and tells whether the screen then closes. */
    private static boolean closesOnTap(Activity activity, String text) throws InterruptedException {
        ArrayList<View> button = new ArrayList<>();
        for (int i = 0; i < 200 && button.isEmpty(); i++) {
            AppWindows.idle();
            activity.getWindow().getDecorView().findViewsWithText(button, text, View.FIND_VIEWS_WITH_TEXT);
        }
        button.get(0).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            AppWindows.idle();
        }
        return activity.isFinishing();
    }
}
