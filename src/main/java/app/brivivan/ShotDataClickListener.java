/*
 * Handles the shot data sheet's buttons, with action choosing what happens: 0 steps to the next
 * shot, 1 steps to the previous one, 2 asks to adjust the shot's location, and any other value
 * deletes the pointed shot. The sheet holds the shared state, which is the hole's shots and the
 * currently pointed shot. Each branch reads that state at click time, updates the pointed shot,
 * then tells the sheet's callback. The navigate and delete branches do nothing when the hole data
 * or the pointed shot is null.
 */
package app.brivivan;

import android.view.View;

import com.garmin.android.apps.golf.dto.gcs.HoleShotsDTO;
import com.garmin.android.apps.golf.dto.gcs.ShotDTO;
import com.garmin.android.apps.golf.enums.ShotNavigation;
import com.garmin.android.apps.golf.ui.widget.bottomsheets.ShotDataBottomSheet;

import java.util.List;

public final class ShotDataClickListener implements View.OnClickListener {
    public final int action;
    public final ShotDataBottomSheet sheet;

    public ShotDataClickListener(ShotDataBottomSheet shotDataBottomSheet, int action) {
        this.action = action;
        this.sheet = shotDataBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                ShotDataBottomSheet shotDataBottomSheet = this.sheet;
                HoleShotsDTO holeShots = shotDataBottomSheet.getHoleShotsData();
                if (holeShots != null) {
                    ShotDTO current = shotDataBottomSheet.getCurPointedShot();
                    if (current != null) {
                        // navigateShot gets true here and false for the neighbour lookups in the
                        // delete branch. The pointed shot is set before the callback, so
                        // onShotSelected reads the new value back from the sheet.
                        shotDataBottomSheet.setCurPointedShot(holeShots.navigateShot(ShotNavigation.NEXT, current, true));
                        ShotDataBottomSheet.BottomSheetCallback callback = shotDataBottomSheet.getBottomSheetCallback();
                        if (callback != null) {
                            callback.onShotSelected(shotDataBottomSheet.getCurPointedShot());
                        }
                    }
                }
                return;
            }
            case 1: {
                ShotDataBottomSheet shotDataBottomSheet = this.sheet;
                HoleShotsDTO holeShots = shotDataBottomSheet.getHoleShotsData();
                if (holeShots != null) {
                    ShotDTO current = shotDataBottomSheet.getCurPointedShot();
                    if (current != null) {
                        shotDataBottomSheet.setCurPointedShot(holeShots.navigateShot(ShotNavigation.PREVIOUS, current, true));
                        ShotDataBottomSheet.BottomSheetCallback callback = shotDataBottomSheet.getBottomSheetCallback();
                        if (callback != null) {
                            callback.onShotSelected(shotDataBottomSheet.getCurPointedShot());
                        }
                    }
                }
                return;
            }
            case 2: {
                ShotDataBottomSheet.BottomSheetCallback callback = this.sheet.getBottomSheetCallback();
                if (callback != null) {
                    callback.onAdjustShotLocationPressed();
                }
                return;
            }
            default: {
                ShotDataBottomSheet shotDataBottomSheet = this.sheet;
                HoleShotsDTO holeShots = shotDataBottomSheet.getHoleShotsData();
                if (holeShots != null) {
                    List<ShotDTO> shots = holeShots.shots;
                    if (shots != null) {
                        ShotDTO current = shotDataBottomSheet.getCurPointedShot();
                        if (current != null) {
                            ShotNavigation navigation = ShotNavigation.NEXT;
                            // Both neighbours and current's index are worked out before deleteShot
                            // and correctShotData run. That way they describe the list as it was
                            // before the change.
                            ShotDTO selected = holeShots.navigateShot(navigation, current, false);
                            ShotNavigation previousNavigation = ShotNavigation.PREVIOUS;
                            ShotDTO previous = holeShots.navigateShot(previousNavigation, current, false);
                            int index = shots.indexOf(current);
                            holeShots.deleteShot(current);
                            holeShots.correctShotData();
                            // A selection is kept only while shots remain and getPuttCount()
                            // differs from the remaining size; otherwise the sheet is hidden and
                            // the pointed shot is cleared. Example: with 3 shots left and a putt
                            // count of 3 the sheet goes GONE, but with a count of 2 a neighbour is
                            // selected.
                            if (!shots.isEmpty() && holeShots.getPuttCount() != shots.size()) {
                                // After removing the first shot select the next one, otherwise the previous one
                                if (index != 0) {
                                    // Example: deleting the shot at index 2 picks the earlier
                                    // neighbour found before the deletion. navigation also
                                    // switches to PREVIOUS, so any putt skip keeps moving
                                    // backwards.
                                    selected = previous;
                                    navigation = previousNavigation;
                                }
                                // Skip over putts in the chosen direction
                                if (selected != null && selected.isShotTypePutt()) {
                                    // If selected is null the putt check is skipped. That null is
                                    // then passed to onShotSelected and stored as the pointed
                                    // shot.
                                    selected = holeShots.navigateShot(navigation, selected, true);
                                }
                                ShotDataBottomSheet.BottomSheetCallback callback = shotDataBottomSheet.getBottomSheetCallback();
                                if (callback != null) {
                                    callback.onShotSelected(selected);
                                }
                            } else {
                                shotDataBottomSheet.setVisibility(View.GONE);
                                selected = null;
                            }
                            // This runs on both paths: the arrows are refreshed after the pointed
                            // shot changes, and onShotDataRemoved fires after any onShotSelected
                            // call from the branch above.
                            shotDataBottomSheet.setCurPointedShot(selected);
                            shotDataBottomSheet.updateArrowVisibility();
                            ShotDataBottomSheet.BottomSheetCallback callback = shotDataBottomSheet.getBottomSheetCallback();
                            if (callback != null) {
                                callback.onShotDataRemoved();
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
