/*
 * Click listener for the map layer selector sheet. Depending on its kind, each instance either
 * passes one selection value to the sheet or asks the sheet's callback to close.
 */
package ui.sheet.listeners;

import android.view.View;

import com.garmin.android.apps.golf.ui.activities.findmygarmin.MapLayerSelectorBottomSheet;

public final class BottomSheetClickListener implements View.OnClickListener {
    // Which button of the sheet this listener belongs to
    public final int kind;
    public final MapLayerSelectorBottomSheet sheet;

    public BottomSheetClickListener(MapLayerSelectorBottomSheet mapLayerSelectorBottomSheet, int i) {
        this.kind = i;
        this.sheet = mapLayerSelectorBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 selects 2, kind 1 selects 4 and kind 2 selects 1; any other kind acts as the
        // close button.
        switch (this.kind) {
            case 0:
                this.sheet.updateSelection(2);
                return;
            case 1:
                this.sheet.updateSelection(4);
                return;
            case 2:
                this.sheet.updateSelection(1);
                return;
            default:
                MapLayerSelectorBottomSheet mapLayerSelectorBottomSheet = this.sheet;
                MapLayerSelectorBottomSheet.MapLayerBTSheetCallback mapLayerBTSheetCallback = mapLayerSelectorBottomSheet.getCallback();
                // With no callback registered, the close click does nothing.
                if (mapLayerBTSheetCallback != null) {
                    mapLayerBTSheetCallback.onClose();
                    return;
                }
                return;
        }
    }
}
