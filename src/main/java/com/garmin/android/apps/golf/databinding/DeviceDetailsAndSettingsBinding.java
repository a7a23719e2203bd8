package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.golf.ui.widget.AlertBanner;
import com.garmin.android.apps.golf.ui.widget.GolfSimpleRowButton;
import com.garmin.android.apps.golf.ui.widget.devices.DeviceBatteryRowItem;

/**
 * Device detail screen with a dashboard tile, a battery row, two alert banners and a set of
 * GolfSimpleRowButton rows, all stored exactly as passed in.
 */
public final class DeviceDetailsAndSettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AlertBanner alertBanner;

    @NonNull
    public final GolfSimpleRowButton buttonAppOrderHomeScreen;

    @NonNull
    public final GolfSimpleRowButton buttonAutoUploadScorecards;

    @NonNull
    public final GolfSimpleRowButton buttonCalibrateAutoGyroscope;

    @NonNull
    public final GolfSimpleRowButton buttonChangeLabels;

    @NonNull
    public final DeviceBatteryRowItem detailsBattery;

    @NonNull
    public final GolfSimpleRowButton detailsButtonChangeName;

    /**
     * Nested binding. The tile's own views, such as deviceItemTitle, are reached through it rather
     * than through fields here.
     */
    @NonNull
    public final DevicesDashboardItemBinding detailsDashboardTile;

    @NonNull
    public final GolfSimpleRowButton detailsRemoveDevice;

    @NonNull
    public final GolfSimpleRowButton detailsResetDevice;

    /**
     * A second, separate AlertBanner. Nothing in this class links its state to alertBanner.
     */
    @NonNull
    public final AlertBanner secondAlertBanner;

    @NonNull
    public final LinearLayout settingsContent;

    /**
     * Callers resolve all twelve child views and pass them in this order. Seven parameters share
     * the GolfSimpleRowButton type, so a swap among them compiles but wires the wrong row.
     */
    public DeviceDetailsAndSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlertBanner alertBanner, @NonNull GolfSimpleRowButton buttonAppOrderHomeScreen,
            @NonNull GolfSimpleRowButton buttonAutoUploadScorecards,
            @NonNull GolfSimpleRowButton buttonCalibrateAutoGyroscope,
            @NonNull GolfSimpleRowButton buttonChangeLabels,
            @NonNull DeviceBatteryRowItem detailsBattery,
            @NonNull GolfSimpleRowButton detailsButtonChangeName,
            @NonNull DevicesDashboardItemBinding detailsDashboardTile,
            @NonNull GolfSimpleRowButton detailsRemoveDevice,
            @NonNull GolfSimpleRowButton detailsResetDevice,
            @NonNull AlertBanner secondAlertBanner, @NonNull LinearLayout settingsContent) {
        this.rootView = rootView;
        this.alertBanner = alertBanner;
        this.buttonAppOrderHomeScreen = buttonAppOrderHomeScreen;
        this.buttonAutoUploadScorecards = buttonAutoUploadScorecards;
        this.buttonCalibrateAutoGyroscope = buttonCalibrateAutoGyroscope;
        this.buttonChangeLabels = buttonChangeLabels;
        this.detailsBattery = detailsBattery;
        this.detailsButtonChangeName = detailsButtonChangeName;
        this.detailsDashboardTile = detailsDashboardTile;
        this.detailsRemoveDevice = detailsRemoveDevice;
        this.detailsResetDevice = detailsResetDevice;
        this.secondAlertBanner = secondAlertBanner;
        this.settingsContent = settingsContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout root, not settingsContent and not the dashboard tile's
        // root.
        return rootView;
    }
}
