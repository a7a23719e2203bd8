package com.garmin.android.apps.golf.ui.activities.accountsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment;
import com.garmin.android.apps.golf.v3.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class AccountSetupActivityTest extends SignedInAppScreens {

    /**
     * A new account's set-up (as start-up opens it) fetches the user's profile and settings; when the back end can't
     * be reached, the error is reported, and declining the retry starts the main screen afresh in place of the set-up.
     */
    @Test
    public void unreadProfileIsReportedAndDecliningGoesToMain() throws Exception {
        server.stop();
        AccountSetupActivity activity = launch(new Intent(app, AccountSetupActivity.class));
        ErrorDialogFragment error = errorDialog(activity);
        ((AlertDialog) error.requireDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
