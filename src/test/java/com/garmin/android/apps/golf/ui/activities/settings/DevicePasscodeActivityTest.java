package com.garmin.android.apps.golf.ui.activities.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmin.android.apps.golf.AppWindows;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.device.passcode.data.DevicePasscodeSource;
import com.garmin.android.device.passcode.presentation.model.DevicePasscodeFlow;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The watch passcode screen that the device settings open. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DevicePasscodeActivityTest extends StartedAppScreens {

    /**
     * Setting a passcode takes the new passcode, then asks for it again and refuses a different one. (Sending it to
     * the watch needs the watch's NFC service, which no connected device gives here.)
     */
    @Test
    public void newPasscodeIsConfirmedBeforeItIsSet() throws Exception {
        launch(DevicePasscodeActivity.Companion.createIntent(app, 3_456_789_012L, DevicePasscodeFlow.SET_PASSCODE,
                DevicePasscodeSource.DEVICE_SETTINGS));
        AppWindows.waitFor(app.getString(R.string.passcode_create_new));
        type("1234");
        AppWindows.waitFor(app.getString(R.string.passcode_confirm_new));
        assertFalse(AppWindows.texts().contains(app.getString(R.string.passcode_mismatch)));

        type("1111");
        AppWindows.waitFor(app.getString(R.string.passcode_mismatch));
        assertTrue(AppWindows.texts().contains(app.getString(R.string.passcode_confirm_new)));
        assertFalse(AppWindows.texts().contains("1111"));
    }

    /** Types the digits on the screen's keyboard and taps Done. */
    private void type(String digits) throws Exception {
        for (char digit : digits.toCharArray()) {
            AppWindows.click(String.valueOf(digit));
        }
        AppWindows.click(app.getString(R.string.lbl_done));
    }
}
