/*
 * Routes clicks from a data consent settings screen to one of two consent screens, chosen by the
 * variant passed to the constructor. Variant 0 starts the GDPR consent activity, and any other
 * value opens the device upload consent screen. In both paths the activity is first asked whether
 * data is pending deletion. If it is, a dialog is shown instead and no consent screen opens.
 */
package com.garmin.android.apps.golf.ui.activities.settings;

import android.view.View;

import com.garmin.android.apps.golf.ui.activities.consent.DeviceUploadConsentActivity;
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity;

public final class DataConsentClickListener implements View.OnClickListener {
    public final int variant;
    public final DataConsentSettingsActivity activity;

    public DataConsentClickListener(DataConsentSettingsActivity dataConsentSettingsActivity, int i) {
        this.variant = i;
        this.activity = dataConsentSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.variant) {
            case 0: {
                DataConsentSettingsActivity settingsActivity = this.activity;
                boolean consentPending = DataConsentSettingsActivity.dataConsentPending;
                // The deletion check comes first, so no consent screen can open while deletion is
                // pending.
                if (!settingsActivity.isDataPendingDeletion()) {
                    int gdprFlags = GDPRConsentActivity.DEFAULT_STATE;
                    GDPRConsentActivity.start(settingsActivity, null);
                    return;
                }
                settingsActivity.showDataPendingDeletionDialog();
                return;
            }
            default: {
                DataConsentSettingsActivity settingsActivity = this.activity;
                boolean consentPending = DataConsentSettingsActivity.dataConsentPending;
                if (!settingsActivity.isDataPendingDeletion()) {
                    DeviceUploadConsentActivity.Companion.newInstance(settingsActivity,
                            DataConsentSettingsActivity.dataConsentPending ? Integer.valueOf(1006) : null);
                    return;
                }
                settingsActivity.showDataPendingDeletionDialog();
                return;
            }
        }
    }
}
