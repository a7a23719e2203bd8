/*
 * Gives a Compose dialog a no-argument callback that always sets the dialog's state to false and,
 * by classId, either hands off to the app gateway helper or opens the platform's per-app
 * notification settings page.
 */
package com.garmin.android.apps.golf.v3.badge.navigation;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.util.GolfUtility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Holds two dialog callbacks; classId picks which one runs.
public final class NotificationPermissionAction implements Function0<Unit> {
    /**
     * Only 0 picks the gateway branch; every other value, negative ones included, opens
     * notification settings.
     */
    public final int classId;
    public final AppCompatActivity activity;
    public final MutableState dialogState;

    public NotificationPermissionAction(AppCompatActivity activity, MutableState dialogState, int classId) {
        this.classId = classId;
        this.activity = activity;
        this.dialogState = dialogState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.classId) {
            case 0:
                this.dialogState.setValue(Boolean.FALSE);
                GolfUtility.launchGcmAppGateway(25, -1L, this.activity);
                return Unit.INSTANCE;
            default:
                // Open the system notification settings for this app
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", this.activity.getPackageName());
                this.activity.startActivity(intent);
                // Here the dialog is dismissed after startActivity, but case 0 dismisses it before
                // the launch; if startActivity throws, the dialog stays shown.
                this.dialogState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
