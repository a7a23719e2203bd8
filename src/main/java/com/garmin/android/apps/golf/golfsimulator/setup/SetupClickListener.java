/*
 * Dispatches clicks by the type given at construction. Types 0 and 1 forward the click to the view
 * two levels up, types 2 and 3 answer the sensitive-permissions dialog callback with false and
 * true, type 4 opens the system notification-listener settings, and any other type is ignored.
 */
package com.garmin.android.apps.golf.golfsimulator.setup;

import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import com.garmin.android.apps.golf.GarminGolfApplication;
import com.garmin.android.apps.golf.ui.activities.findmygear.SensitivePermissionsDialog;

public final class SetupClickListener implements View.OnClickListener {
    public final int type;

    public SetupClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        View grandParentView = null;
        switch (this.type) {
            case 0:
                // Forward the click to the view two levels up
                ViewParent parent;
                // A null view or parent ends the chain with null, so a detached view forwards
                // nothing.
                ViewParent grandParent = (view == null || (parent = view.getParent()) == null) ? null : parent.getParent();
                // A parent that is a ViewParent but not a View, such as the window root, is
                // skipped.
                if (grandParent instanceof View) {
                    grandParentView = (View) grandParent;
                }
                if (grandParentView != null) {
                    // performClick runs the grandparent's own click listener, so a tap on an inner
                    // child acts like a tap on the whole row.
                    grandParentView.performClick();
                }
                return;
            case 1:
                // Forward the click to the view two levels up
                ViewParent rowParent;
                ViewParent rowGrandParent = (view == null || (rowParent = view.getParent()) == null) ? null : rowParent.getParent();
                if (rowGrandParent instanceof View) {
                    grandParentView = (View) rowGrandParent;
                }
                if (grandParentView != null) {
                    grandParentView.performClick();
                }
                return;
            case 2:
                // The callback is read from the dialog's companion at click time; when none is
                // registered the click is ignored.
                SensitivePermissionsDialog.SensitivePermissionsDialogCallback sensitivePermissionsDialogCallback = SensitivePermissionsDialog.Companion.getDialogCallback();
                if (sensitivePermissionsDialogCallback != null) {
                    // Type 2 reports that the permissions were not acknowledged, and type 3 below
                    // reports that they were.
                    sensitivePermissionsDialogCallback.sensitivePermissionsAcknowledged(false);
                    return;
                }
                return;
            case 3:
                SensitivePermissionsDialog.SensitivePermissionsDialogCallback sensitivePermissionsDialogCallback2 = SensitivePermissionsDialog.Companion.getDialogCallback();
                if (sensitivePermissionsDialogCallback2 != null) {
                    sensitivePermissionsDialogCallback2.sensitivePermissionsAcknowledged(true);
                    return;
                }
                return;
            case 4:
                // The application context is not an activity, so the flag 268435456
                // (Intent.FLAG_ACTIVITY_NEW_TASK) is required for startActivity to succeed.
                GarminGolfApplication.Companion.getAppContext().startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").addFlags(268435456));
                return;
            default:
                return;
        }
    }
}
