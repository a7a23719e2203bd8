/*
 * Reaches the instant-input help screen the way a user does. A rename request is passed to the
 * service, the input screen it starts is launched, and its Help menu item is clicked. The test
 * then checks that the next started activity is InstantInputHelpActivity and that, once launched,
 * its action bar shows the about title.
 */
package com.garmin.android.apps.golf.ui.activities.instantinput;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.service.InstantInputAppService;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.proto.generated.GDIInstantInput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class InstantInputHelpActivityTest extends StartedAppScreens {

    /** Instant input's Help action opens the help screen, titled About instant input. */
    @Test
    public void helpActionOpensTheInstantInputHelp() throws Exception {
        InstantInputAppService service = Robolectric.buildService(InstantInputAppService.class).create().get();
        // Only device id, text and command are passed; request id and sizes are left out, and the
        // service still starts the input screen.
        service.onStartCommand(new Intent(InstantInputAppService.ACTION_START)
                .putExtra(InstantInputAppService.EXTRA_DEVICE_ID, 1234L)
                .putExtra(InstantInputAppService.EXTRA_TEXT, "Club 7")
                .putExtra(InstantInputAppService.EXTRA_COMMAND,
                        GDIInstantInput.InstantInputStartRequest.Command.RENAME), 0, 1);
        // The started intent is launched without checking its component; the other instant-input
        // test already covers that.
        InstantInputActivity input = launch(Shadows.shadowOf(app).getNextStartedActivity(), service);

        // clickMenuItem goes through the activity's options-menu handling, as a tap on the Help
        // action would.
        Shadows.shadowOf(input).clickMenuItem(R.id.actionHelp);
        Intent help = Shadows.shadowOf(input).getNextStartedActivity();
        assertEquals(InstantInputHelpActivity.class.getName(), help.getComponent().getClassName());
        InstantInputHelpActivity activity = launch(help);
        assertEquals(activity.getString(R.string.instant_input_title_about), activity.getSupportActionBar().getTitle());
    }
}
