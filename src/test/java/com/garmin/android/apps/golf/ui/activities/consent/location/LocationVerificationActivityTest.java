/*
 * Drives the country-verification screen through Robolectric, launching it each time with the same
 * unverified DE location, which opens a confirmation dialog at once. One test follows the confirm
 * button through the send, the thanks dialog and the start of the storage consent screen. One
 * presses back while the send is pending. One draws the dialog and measures how far each button's
 * pixels stand out from the surface behind it. Dialogs are read through
 * ShadowDialog.getLatestDialog, so each step depends on which dialog was shown last.
 */
package com.garmin.android.apps.golf.ui.activities.consent.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.gc.consent.UserLocationDTO;
import com.garmin.android.apps.golf.ui.activities.SignedInAppScreens;
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

public class LocationVerificationActivityTest extends SignedInAppScreens {

    /**
     * Start-up's unverified country: the screen asks the user to confirm it by name; confirming sends it to the
     * account, which thanks the user for it, and closing the thanks goes on to the next start-up screen: the storage
     * consent, which this adult has not given.
     */
    @Test
    public void confirmingTheCountrySendsItAndGoesOn() throws Exception {
        LocationVerificationActivity activity = launch(new Intent(app, LocationVerificationActivity.class)
                .putExtra("extra.user.location", new UserLocationDTO("DE", false, null, null)));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected text embeds the country's display name in the default language, for example
        // Germany under English, so the check holds under any default locale.
        assertEquals(activity.getString(R.string.verify_location_alert_message,
                        new Locale(Locale.getDefault().getLanguage(), "DE").getDisplayCountry()),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog report = null;
        // Polls up to 200 times, about ten seconds, until a dialog other than the question is the
        // latest one. Idling the main looper runs the results the send posts, and the sleep gives
        // background work time. If no new dialog appears, report stays the question and the
        // message check below fails.
        for (int i = 0; i < 200 && (report = (AlertDialog) ShadowDialog.getLatestDialog()) == ask; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(activity.getString(R.string.golf_location_selection_update_location_success_message,
                        new Locale(Locale.getDefault().getLanguage(), "DE").getDisplayCountry()),
                ((TextView) report.findViewById(android.R.id.message)).getText().toString());
        // Closes the thanks dialog with its neutral button; idling afterwards lets the finish and
        // the next screen's start run before they are checked.
        report.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(GDPRConsentActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Back pressed while the confirmed country is being sent (no country list was opened) closes the screen; it read
     * the back stack's top entry at index -1 and crashed.
     */
    @Test
    public void backWhileTheConfirmedCountryIsSentClosesTheScreen() throws Exception {
        LocationVerificationActivity activity = launch(new Intent(app, LocationVerificationActivity.class)
                .putExtra("extra.user.location", new UserLocationDTO("DE", false, null, null)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // No looper idle runs between the confirm click and back, so the send is still pending
        // when back is dispatched.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The question's buttons show their words: each draws pixels that read on the dialog's surface behind it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theQuestionsButtonsShowTheirWords() throws Exception {
        launch(new Intent(app, LocationVerificationActivity.class)
                .putExtra("extra.user.location", new UserLocationDTO("DE", false, null, null)));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The whole decor view is drawn into one ARGB bitmap, so button positions from
        // getLocationInWindow index its pixels directly.
        View window = ask.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        for (int which : new int[] {DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_POSITIVE}) {
            Button button = ask.getButton(which);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // The pixel at the button's top-left corner is taken as the surface colour behind it.
            int surface = drawn.getPixel(at[0], at[1]);
            // Contrast ratios are never below 1, so a button whose pixels all match the surface
            // leaves best at 1 and fails.
            double best = 1;
            for (int x = at[0]; x < at[0] + button.getWidth(); x++) {
                for (int y = at[1]; y < at[1] + button.getHeight(); y++) {
                    best = Math.max(best, ColorUtils.calculateContrast(drawn.getPixel(x, y), surface));
                }
            }
            // Passes only if the button is shown and at least one of its pixels reaches 4.5:1
            // against the surface; black on white, for example, gives 21:1.
            assertTrue(button.getText() + " is drawn at best " + best + ":1 on its surface", button.isShown() && best >= 4.5);
        }
    }
}
