/*
 * Hosts the smart notification opt-out settings in a fragment that is attached once, on first
 * creation, inside this activity's content frame. The fragment is given an animated loading
 * drawable through its arguments, and the screen title is set on every creation.
 */
package com.garmin.android.apps.golf.ui.activities.gncs;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity;
import com.garmin.android.gncs.settings.GNCSOptOutSettingsFragment;

/**
 * Screen hosting the smart notification opt-out settings.
 */
public class GNCSOptOutSettingsActivity extends BaseGolfActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before the transaction below, because that transaction targets
        // R.id.fragment_container.
        setContentFrame(R.layout.opt_out_settings);

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = new GNCSOptOutSettingsFragment();

            // Animated resource shown while the data loads
            Bundle args = new Bundle();
            args.putInt("progressIndicatorResourceId", R.drawable.animated_swinger_loading);
            // Arguments are attached before the commit so the fragment has them from its first
            // lifecycle callback.
            fragment.setArguments(args);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }

        // Runs on recreation too, because the title is not part of the restored fragment state.
        setTitle(R.string.smart_notifications_title);
    }

}
