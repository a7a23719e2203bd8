package com.garmin.android.apps.golf.ui.activities.accountsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.ComposeNodes;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.StartAppTest;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment;
import com.garmin.android.apps.golf.v3.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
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

    /**
     * The set-up of an account whose picture and scorecard sharing are already chosen (on another device), its name
     * prompt answered, shows the personal data intro; when the screen turns (the system makes the step's fragment
     * again) the intro is still there with its "not now".
     */
    @Test
    public void personalDataIntroStaysWhenTheScreenTurns() throws Exception {
        put("/userprofile-service/socialProfile/" + UserBizMgr.getSignedInUserDisplayNameFromCache(),
                "{\"allowGolfLiveScoring\": true, \"makeGolfScorecardsPrivate\": false, \"profileImageUrlLarge\": "
                        + "\"http://127.0.0.1:" + server.port() + "/image-service/imageservice/image/Profile.png\"}");
        ActivityController<AccountSetupActivity> controller = start(new Intent(app, AccountSetupActivity.class));
        AppWindows.waitFor(app.getString(R.string.title_name_confirmation));
        ComposeNodes.type(controller.get(), "Pat Golfer");
        AppWindows.click(app.getString(R.string.lbl_common_continue));
        StartAppTest.shown(controller.get(), R.id.skip_btn);

        AccountSetupActivity activity = controller.recreate().get();
        assertEquals(View.VISIBLE, StartAppTest.shown(activity, R.id.skip_btn).getVisibility());
    }
}
