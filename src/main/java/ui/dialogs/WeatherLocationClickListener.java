/*
 * Handles the weather location dialog's two buttons, and both first record in WeatherHelper's
 * preferences that the user has seen the dialog. Action 0 then asks for fine location permission
 * through the dialog's launcher. Any other value dismisses the dialog at once.
 */
package ui.dialogs;

import android.view.View;

import com.garmin.android.apps.golf.ui.activities.HomePageActivity;
import com.garmin.android.apps.golf.ui.widget.dialogs.WeatherLocationDialog;
import com.garmin.net.weather.gdi.WeatherHelper;

public final class WeatherLocationClickListener implements View.OnClickListener {
    public final int action;
    public final WeatherLocationDialog dialog;

    public WeatherLocationClickListener(WeatherLocationDialog weatherLocationDialog, int action) {
        this.action = action;
        this.dialog = weatherLocationDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                HomePageActivity homePageActivity = this.dialog.mActivity;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the click is not blocked. The key string must match wherever the
                // flag is read.
                WeatherHelper.Companion.getPreferences(homePageActivity).edit().putBoolean("key_user_has_seen_weather_dialog", true).apply();
                // The launcher callback dismisses the dialog once the permission result has been
                // passed to MiscHelpers.
                this.dialog.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
                return;
            }
            default: {
                HomePageActivity homePageActivity = this.dialog.mActivity;
                WeatherHelper.Companion.getPreferences(homePageActivity).edit().putBoolean("key_user_has_seen_weather_dialog", true).apply();
                this.dialog.dismiss();
                return;
            }
        }
    }
}
