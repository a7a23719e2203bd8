/*
 * Copies a switch's checked state into the round settings fragment's shouldPrepareWeather flag,
 * which RoundSettingsClickListener later sends to the fragment's listener.
 */
package com.garmin.android.apps.golf.golfsimulator.setup;

import android.widget.CompoundButton;

public final class RoundSettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final RoundSettingsFragment fragment;

    public RoundSettingsCheckedListener(RoundSettingsFragment roundSettingsFragment) {
        this.fragment = roundSettingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.shouldPrepareWeather = isChecked;
    }
}
