/*
 * Dispatches clicks on the golf simulator play menu to the bottom sheet's static handlers, passing
 * the sheet and the clicked view. The id picks one of six handlers.
 */
package com.garmin.unity.apps.golf;

import android.view.View;

public final class PlayMenuClickListener implements View.OnClickListener {
    public final int id;
    public final GolfSimulatorPlayMenuBottomSheet sheet;

    public PlayMenuClickListener(GolfSimulatorPlayMenuBottomSheet golfSimulatorPlayMenuBottomSheet, int id) {
        this.id = id;
        this.sheet = golfSimulatorPlayMenuBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 4 each have a handler, and any other id opens device alignment. The sheet is
        // held by a strong reference, so it stays reachable for as long as a view keeps this
        // listener.
        switch (this.id) {
            case 0:
                GolfSimulatorPlayMenuBottomSheet.onWeatherConditionsClicked(this.sheet, view);
                break;
            case 1:
                GolfSimulatorPlayMenuBottomSheet.onCloseClicked(this.sheet, view);
                break;
            case 2:
                GolfSimulatorPlayMenuBottomSheet.onEndRoundClicked(this.sheet, view);
                break;
            case 3:
                GolfSimulatorPlayMenuBottomSheet.onPickUpBallClicked(this.sheet, view);
                break;
            case 4:
                GolfSimulatorPlayMenuBottomSheet.onReportMapErrorClicked(this.sheet, view);
                break;
            default:
                GolfSimulatorPlayMenuBottomSheet.onDeviceAlignmentClicked(this.sheet, view);
                break;
        }
    }
}
