package com.garmin.android.lib.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;


import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.settings.DataConsentSettingsActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ui.actions.ActionRunner;

public class LegalGatewayActivityTest extends StartedAppScreens {

    /**
     * Legal: the settings' privacy-policy entry opens the legal screen on the golf privacy policy; on a device without
     * a WebView (as this host) it says so, and Close hands the user back.
     */
    @Test
    public void privacyPolicyWithoutWebViewSaysSoAndCloses() throws Exception {
        Activity settings = launch(new Intent(app, DataConsentSettingsActivity.class));
        // the Legal settings' privacy-policy entry runs this action (LegalNavigation: ActionRunner(context, 20))
        new ActionRunner(settings, 20).invoke();
        Intent legal = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(LegalDocumentEnum.GARMIN_GOLF_PRIVACY_POLICY.name(), legal.getStringExtra("a"));

        LegalGatewayActivity screen = launch(legal);
        assertEquals(screen.getString(R.string.legal_host_app_name),
                screen.getSupportActionBar().getTitle().toString());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.common_msg_invalid_webview),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }
}
