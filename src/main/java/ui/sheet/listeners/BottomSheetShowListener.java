/*
 * Show listener for two bottom sheets, picked by the constructor used. For the map layer sheet it
 * gives the dialog's bottom sheet container a curved white background once shown, and for the tee
 * range sheet it expands the sheet fully. The stored target, not the DialogInterface passed to
 * onShow, decides what is changed.
 */
package ui.sheet.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Range;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.findmygarmin.MapLayerSelectorBottomSheet;
import com.garmin.android.apps.golf.ui.widget.bottomsheets.TeeRangeInfoBottomSheet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    // 0: the map layer sheet's dialog, otherwise the tee range sheet
    public final int kind;
    /**
     * Typed as View.OnCreateContextMenuListener, an interface that both Dialog and Fragment
     * implement, so one field can hold either target; onShow casts it back according to kind.
     */
    public final View.OnCreateContextMenuListener target;

    public BottomSheetShowListener(MapLayerSelectorBottomSheet mapLayerSelectorBottomSheet, Dialog dialog) {
        this.kind = 0;
        this.target = dialog;
    }

    public BottomSheetShowListener(TeeRangeInfoBottomSheet fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.kind;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        switch (i) {
            case 0: {
                Dialog sheetDialog = (Dialog) onCreateContextMenuListener;
                // R.id.design_bottom_sheet is the container the Material bottom sheet dialog
                // places its content in; if it is not found, no background is set.
                View frameLayout = (ViewGroup) sheetDialog.findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    frameLayout.setBackgroundResource(R.drawable.background_top_corners_curved_white_16dp);
                    return;
                }
                return;
            }
            default: {
                TeeRangeInfoBottomSheet sheet = (TeeRangeInfoBottomSheet) onCreateContextMenuListener;
                Range<Float> range = TeeRangeInfoBottomSheet.teeRange;
                Dialog dialog = sheet.getDialog();
                BottomSheetDialog bottomSheetDialog = null;
                // getDialog() can return null or a plain Dialog; instanceof is false for both,
                // which leaves bottomSheetDialog null, so nothing is changed.
                if (dialog instanceof BottomSheetDialog) {
                    bottomSheetDialog = (BottomSheetDialog) dialog;
                }
                if (bottomSheetDialog != null) {
                    BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
                    if (behavior != null) {
                        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at
                        // full height.
                        behavior.setState(3);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
