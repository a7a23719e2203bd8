/*
 * Stores every argument of MapLayerSettingBottomSheet and makes that call again with the composer
 * Compose passes to invoke. The arguments run from the sheet content and the selected map type and
 * green contour options, through five visibility booleans and five callbacks, to the hole view
 * mode. Fields map one to one onto the call's parameters in the same order. Adding or reordering a
 * bottom sheet parameter therefore means changing the fields, the constructor and the call
 * together.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption;
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingMapTypeOption;
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapLayerSettingSheetRenderer implements Function2 {
    public final Modifier modifier;
    public final SheetContent sheetContent;
    public final MapSettingMapTypeOption mapTypeOption;
    public final MapSettingGreenContourOption greenContourOption;
    /**
     * These are nullable Booleans, unlike the primitive show flags. A null is passed on unchanged.
     */
    public final Boolean enabled;
    public final Boolean flagA;
    public final boolean showA;
    public final boolean showB;
    public final boolean showC;
    public final boolean showD;
    public final boolean showE;
    public final Function0 onActionA;
    public final Function1 onValueA;
    public final Function1 onValueB;
    public final Function1 onValueC;
    public final Function0 onActionB;
    public final Function0 onActionC;
    public final HoleViewMode holeViewMode;
    /**
     * First changed mask. It gets bit 0 set before updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Second changed mask. It also goes through updateChangedFlags, but without ORing in 1.
     */
    public final int changedFlags1;
    /**
     * Passed through unchanged as the last argument of the call.
     */
    public final int flags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Three trailing ints follow the composer: the first mask with bit 0 set, the second mask
        // normalized, and flags as stored.
        MapLayerSettingBottomSheetKt.MapLayerSettingBottomSheet(this.modifier, this.sheetContent, this.mapTypeOption, this.greenContourOption, this.enabled, this.flagA, this.showA, this.showB, this.showC, this.showD, this.showE, this.onActionA, this.onValueA, this.onValueB, this.onValueC, this.onActionB, this.onActionC, this.holeViewMode, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.flags);
        return Unit.INSTANCE;
    }

    /**
     * Parameter order matches the field order and the argument order of the call in invoke.
     */
    public MapLayerSettingSheetRenderer(Modifier modifier, SheetContent sheetContent, MapSettingMapTypeOption mapTypeOption, MapSettingGreenContourOption greenContourOption, Boolean enabled, Boolean flagA, boolean showA, boolean showB, boolean showC, boolean showD, boolean showE, Function0 onActionA, Function1 onValueA, Function1 onValueB, Function1 onValueC, Function0 onActionB, Function0 onActionC, HoleViewMode holeViewMode, int changedFlags, int changedFlags1, int flags) {
        this.modifier = modifier;
        this.sheetContent = sheetContent;
        this.mapTypeOption = mapTypeOption;
        this.greenContourOption = greenContourOption;
        this.enabled = enabled;
        this.flagA = flagA;
        this.showA = showA;
        this.showB = showB;
        this.showC = showC;
        this.showD = showD;
        this.showE = showE;
        this.onActionA = onActionA;
        this.onValueA = onValueA;
        this.onValueB = onValueB;
        this.onValueC = onValueC;
        this.onActionB = onActionB;
        this.onActionC = onActionC;
        this.holeViewMode = holeViewMode;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.flags = flags;
    }
}
