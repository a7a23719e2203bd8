/*
 * Replays modalSheetContainer on a captured BottomSheet with the content lambdas, visibility,
 * dismiss callback, sheet state, color and descriptor it was built with. When the Compose runtime
 * invokes this Function2, the Composer it passes is used. Its change word is discarded in favor of
 * the stored changedFlags.
 */
package com.garmin.android.apps.ui;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.semantics.Descriptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BottomSheetContentLambda implements Function2 {
    /**
     * Receiver of the replayed call, so the method runs on this instance and not statically.
     */
    public final BottomSheet sheet;
    public final Function3 content;
    public final boolean visible;
    public final Function2 header;
    public final Function0 onDismiss;
    public final SheetState sheetState;
    /**
     * Carried as a raw long and handed to modalSheetContainer unchanged.
     */
    public final long containerColor;
    public final Descriptor descriptor;
    public final Function2 footer;
    public final Function3 bodyContent;
    public final int changedFlags;

    public BottomSheetContentLambda(BottomSheet sheet, Function3 content, boolean visible, Function2 header, Function0 onDismiss, SheetState sheetState, long containerColor, Descriptor descriptor, Function2 footer, Function3 bodyContent, int changedFlags) {
        this.sheet = sheet;
        this.content = content;
        this.visible = visible;
        this.header = header;
        this.onDismiss = onDismiss;
        this.sheetState = sheetState;
        this.containerColor = containerColor;
        this.descriptor = descriptor;
        this.footer = footer;
        this.bodyContent = bodyContent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        Composer composer = (Composer) objComposer;
        ((Integer) objChanged).intValue();
        // Only one change word is stored, so modalSheetContainer receives a single forced and
        // normalized word and no separate flags argument.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        sheet.modalSheetContainer(content, visible, header, onDismiss, sheetState, containerColor, descriptor, footer, bodyContent, composer, $changed);
        return Unit.INSTANCE;
    }
}
