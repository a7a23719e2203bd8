/*
 * Replays modalSheetWithLabel on a captured BottomSheet when the Compose runtime invokes this
 * Function2. The call uses the stored title, subtitle, header, body, footer, sheet content,
 * dismiss callback, sheet state and visibility. It also takes two stored change words and a flags
 * word, and invoke rebuilds each word before the call in the order the method expects.
 */
package com.garmin.android.apps.ui;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BottomSheetLambda implements Function2 {
    public final BottomSheet sheet;
    public final String title;
    public final String subtitle;
    public final Function2 header;
    public final Function2 body;
    public final Function0 onDismiss;
    public final SheetState sheetState;
    public final boolean visible;
    public final Function2 footer;
    public final Function3 sheetContent;
    public final int changedFlags;
    public final int changedFlags1;
    public final int flags;

    public BottomSheetLambda(BottomSheet sheet, String title, String subtitle, Function2 header, Function2 body, Function0 onDismiss, SheetState sheetState, boolean visible, Function2 footer, Function3 sheetContent, int changedFlags, int changedFlags1, int flags) {
        this.sheet = sheet;
        this.title = title;
        this.subtitle = subtitle;
        this.header = header;
        this.body = body;
        this.onDismiss = onDismiss;
        this.sheetState = sheetState;
        this.visible = visible;
        this.footer = footer;
        this.sheetContent = sheetContent;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object objComposer, Object objChanged) {
        Composer composer = (Composer) objComposer;
        ((Integer) objChanged).intValue();
        // Only the first word gets its lowest bit set, so 8 becomes 9, because that bit marks the
        // whole call as forced; the second word is normalized as stored.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
        // flags skips updateChangedFlags and is handed over as stored.
        sheet.modalSheetWithLabel(title, subtitle, header, body, onDismiss, sheetState, visible, footer, sheetContent, composer, $changed, $changed1, flags);
        return Unit.INSTANCE;
    }
}
