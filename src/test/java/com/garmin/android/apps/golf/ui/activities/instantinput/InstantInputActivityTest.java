/*
 * Drives instant input from the service side. The test builds InstantInputAppService, hands it a
 * rename request through extras, checks that it starts InstantInputActivity, and launches that
 * intent with the same service. It then checks the text field, the size label, the confirm
 * button's label and the not-connected dialog, whose positive button ends the screen.
 */
package com.garmin.android.apps.golf.ui.activities.instantinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.service.InstantInputAppService;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.proto.generated.GDIInstantInput;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class InstantInputActivityTest extends StartedAppScreens {

    /**
     * Instant input: a watch's rename request opens the keyboard screen with the watch's text and size; as the watch
     * is not connected, the screen says so and Close ends it.
     */
    @Test
    public void renameRequestOpensTheKeyboardWithTheWatchText() throws Exception {
        // The service is created through Robolectric, and onStartCommand is called directly with
        // flags 0 and start id 1 rather than through startService.
        InstantInputAppService service = Robolectric.buildService(InstantInputAppService.class).create().get();
        service.onStartCommand(new Intent(InstantInputAppService.ACTION_START)
                .putExtra(InstantInputAppService.EXTRA_DEVICE_ID, 1234L)
                .putExtra(InstantInputAppService.EXTRA_REQUEST_ID, 7)
                .putExtra(InstantInputAppService.EXTRA_TEXT, "Club 7")
                .putExtra(InstantInputAppService.EXTRA_CONTENT_SIZE, 6)
                .putExtra(InstantInputAppService.EXTRA_MAX_SIZE, 20)
                .putExtra(InstantInputAppService.EXTRA_COMMAND,
                        GDIInstantInput.InstantInputStartRequest.Command.RENAME), 0, 1);
        // The service starts the activity from its own context, so the intent is read from the
        // application's shadow and not from an activity's.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(InstantInputActivity.class.getName(), started.getComponent().getClassName());

        // The same service instance goes to launch along with the intent it produced.
        InstantInputActivity activity = launch(started, service);
        assertEquals("Club 7", activity.mTextEdit.getText().toString());
        // Both the content-size extra and the length of "Club 7" are 6, so this label alone does
        // not show which of them feeds the count before the slash; the 20 is the max-size extra.
        assertEquals("6/20", ((TextView) activity.findViewById(R.id.label_size)).getText().toString());
        assertEquals(activity.getString(R.string.lbl_done),
                ((Button) activity.findViewById(R.id.confirm)).getText().toString());
        // getLatestDialog answers the last dialog shown anywhere, which here must be the
        // not-connected one.
        AlertDialog disconnected = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(disconnected.isShowing());
        disconnected.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's follow-up work is posted to the main looper, so the looper is idled before
        // isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
