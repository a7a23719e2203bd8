/*
 * Turns a click into one of two static moves on ReOrderShotAdapter, chosen by the variant given at
 * construction. Variant 0 calls the move-up handler and any other value calls the move-down
 * handler. Each call passes along the captured flag, adapter, position and data model, plus the
 * clicked view.
 */
package com.garmin.android.apps.golf.ui.adapters;

import android.view.View;

public final class ReOrderShotClickListener implements View.OnClickListener {
    public final int variant;
    public final boolean flag;
    public final ReOrderShotAdapter adapter;
    public final int position;
    public final ReOrderShotDataModel dataModel;


    public ReOrderShotClickListener(boolean flag, ReOrderShotAdapter adapter,
                                    int position,ReOrderShotDataModel dataModel,final int variant) {
        this.variant=variant;
        this.flag = flag;
        this.adapter = adapter;
        this.position = position;
        this.dataModel = dataModel;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 picks the move-up handler, so every other value, negative ones included, falls to
        // the move-down handler.
        switch (variant) {
            case 0:
                int position = this.position;
                ReOrderShotDataModel dataModel = this.dataModel;
                ReOrderShotAdapter.onMoveUpClick(this.flag, this.adapter, position, dataModel, view);
                break;
            default:
                int position1 = this.position;
                ReOrderShotDataModel dataModel1 = this.dataModel;

                ReOrderShotAdapter.onMoveDownClick(this.flag, this.adapter, position1, dataModel1, view);
                break;
        }
    }
}
