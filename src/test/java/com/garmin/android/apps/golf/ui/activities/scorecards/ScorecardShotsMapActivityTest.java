package com.garmin.android.apps.golf.ui.activities.scorecards;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.garmin.android.apps.golf.ui.activities.StartedAppScreens;
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel;

import org.junit.Test;

public class ScorecardShotsMapActivityTest extends StartedAppScreens {

    /** The shots map opens for the scorecard named in its intent, with its view model made for that scorecard. */
    @Test
    public void shotsMapOpensForTheScorecardOfItsIntent() throws Exception {
        ScorecardShotsMapActivity activity = launch(
                new Intent(app, ScorecardShotsMapActivity.class).putExtra("extra.scorecard.id", 5L));

        assertEquals(5L, new ViewModelProvider(activity).get(ShotMapViewModel.class).getScorecardId());
    }
}
