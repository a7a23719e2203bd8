/*
 * Checks under Robolectric that AlertTitleWrapListener, set as an AppCompat alert dialog's show
 * listener, lets a long title span more than one line. The dialog is themed, built with a long
 * title, shown, and the main looper drained before the title view is read.
 */
package app.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Once shown, an alert dialog's title may take several lines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertTitleWrapListenerTest {

    @Test
    public void titleWrapsAfterShow() {
        // AppCompat's AlertDialog needs an AppCompat theme on its context, so the application is
        // wrapped in the alert dialog theme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("A long title for the course that does not fit on one line")
                .setMessage("message")
                .create();
        dialog.setOnShowListener(new AlertTitleWrapListener(dialog, 0));
        dialog.show();
        // Dialog.show hands the show listener to the main looper as a message, so the looper must
        // be idled before the title is checked.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertTrue(title.getMaxLines() > 1);
    }
}
