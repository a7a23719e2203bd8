/*
 * Sets up a dialog when it is shown, branching on kind: kinds 0 and 1 give an AlertDialog's
 * positive button a DispatchingClickListener carrying the second object and the shown dialog, kind
 * 2 records and restyles a bottom sheet's container, and any other kind expands a bottom sheet and
 * restyles it. Both stored objects are cast per branch, so a kind paired with the wrong objects
 * throws ClassCastException on show.
 */
package com.garmin.androiddynamicsettings.app.onclickviews;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.clicks.DispatchingClickListener;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.bottomsheets.BriviVanModeSelectorBottomSheet;
import com.garmin.android.apps.golf.ui.widget.bottomsheets.KeepPhoneOnYouInfoBottomSheet;
import com.garmin.realtimesettings.app.baseviews.doublelabel.integerinput.IntegerInputView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogOnShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;
    public final Object onClickListener;

    public DialogOnShowListener(View.OnCreateContextMenuListener listener, Object onClickListener, int kind) {
        this.kind = kind;
        this.target = listener;
        this.onClickListener = onClickListener;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                AlertDialog alertDialog = (AlertDialog) this.target;
                BaseNumberInputDialog numberInputDialog = (BaseNumberInputDialog) this.onClickListener;
                // getButton(-1) asks for the positive button, which AlertDialog only has once it
                // is created, so onShow is a point where the button is sure to exist.
                alertDialog.getButton(-1).setOnClickListener(new DispatchingClickListener(14, numberInputDialog, dialogInterface));
                break;
            }
            case 1: {
                AlertDialog alertDialog = (AlertDialog) this.target;
                IntegerInputView integerInputView = (IntegerInputView) this.onClickListener;
                alertDialog.getButton(-1).setOnClickListener(new DispatchingClickListener(19, integerInputView, dialogInterface));
                break;
            }
            case 2: {
                BriviVanModeSelectorBottomSheet g = (BriviVanModeSelectorBottomSheet) this.target;
                ViewGroup viewGroup = (ViewGroup) ((Dialog) this.onClickListener).findViewById(R.id.design_bottom_sheet);
                // The container is stored even when the lookup finds nothing; only the background
                // change is guarded against null.
                g.bottomSheet = viewGroup;
                if (viewGroup != null) {
                    viewGroup.setBackgroundResource(R.drawable.background_card_rounded_top_24dp_white);
                }
                break;
            }
            default: {
                KeepPhoneOnYouInfoBottomSheet keepPhoneOnYouInfoBottomSheet = (KeepPhoneOnYouInfoBottomSheet)this.target;
                Dialog dialog = (Dialog)this.onClickListener;
                BottomSheetDialog bottomSheetDialog = null;
                // Only a BottomSheetDialog with a behavior gets skip-collapsed; any other dialog
                // type skips this step without error.
                Dialog dialog2 = keepPhoneOnYouInfoBottomSheet.getDialog();
                BottomSheetDialog bottomSheetDialog2 = dialog2 instanceof BottomSheetDialog ? (BottomSheetDialog)dialog2 : null;
                if (bottomSheetDialog2 != null) {
                    BottomSheetBehavior<FrameLayout> bottomSheetBehavior = bottomSheetDialog2.getBehavior();
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.setSkipCollapsed(true);
                    }
                }
                // getDialog is read again and state 3, expanded, is set; because skip-collapsed
                // was set first, a later hide goes straight to hidden instead of stopping
                // collapsed.
                dialog2 = keepPhoneOnYouInfoBottomSheet.getDialog();
                if (dialog2 instanceof BottomSheetDialog) {
                    bottomSheetDialog = (BottomSheetDialog)dialog2;
                }
                if (bottomSheetDialog != null) {
                    BottomSheetBehavior<FrameLayout> bottomSheetBehavior = bottomSheetDialog.getBehavior();
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.setState(3);
                    }
                }
                // The background is applied to the dialog given at construction, which can differ
                // from the one the target's getDialog returns.
                ViewGroup bottomSheetView = (ViewGroup) dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheetView != null) {
                    bottomSheetView.setBackgroundResource(R.drawable.background_card_rounded_top_24dp_white);
                }
                break;
            }
        }
    }
}
