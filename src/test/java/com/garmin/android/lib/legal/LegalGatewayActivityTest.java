package com.garmin.android.lib.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.garmin.android.apps.golf.AppProcess;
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

    /**
     * Legal: on a device with a WebView, the legal screen's locale row opens the list of legal locales; the locale
     * picked there is shown on the row and kept for the next documents.
     */
    @Test
    public void pickedLocaleIsShownAndSaved() throws Exception {
        AppProcess.webViewInstalled();
        Activity settings = launch(new Intent(app, DataConsentSettingsActivity.class));
        new ActionRunner(settings, 20).invoke();
        LegalGatewayActivity screen = launch(Shadows.shadowOf(settings).getNextStartedActivity());

        screen.findViewById(R.id.legal_locale_container).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) screen.getSupportFragmentManager()
                .findFragmentByTag(LegalLocalesFragment.class.getSimpleName()).getView();
        assertEquals(LegalLocaleEnum.values().length, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        LegalLocaleEnum first = (LegalLocaleEnum) row.getTag();
        assertEquals(first.getDisplayName(), ((TextView) row.findViewById(R.id.country_name)).getText().toString());

        row.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(first.getDisplayName(),
                ((TextView) screen.findViewById(R.id.legal_locale_summary_view)).getText().toString());
        assertEquals(first.name(), PreferenceManager.getDefaultSharedPreferences(screen)
                .getString("legal.lib.locale.enum.name", null));
    }
}
