package com.garmin.android.apps.golf.v3.activity.scorecard.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garmin.android.apps.golf.v3.activity.data.PlayerRoundScoringData;
import com.garmin.android.apps.ui.DropdownSelectKt;
import com.garmin.fit.GolfScoringType;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// kind 0 restarts a stroke row, kind 1 a dropdown select; the fields are shared between both shapes.
public final class ScoringDropdownLambda implements Function2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final String label;
    public final String hint;
    public final Object icon;
    public final Object selectedValue;
    public final boolean enabled;
    public final boolean checked;
    public final Object onSelect;
    public final Function onSelectCallback;
    public final int changedFlags;
    public final int changedFlags1;
    public final int extraFlags;

    /**
     * This constructor always sets kind 1. The casts in invoke depend on each constructor fixing
     * its own kind, so a field's type always matches the branch that reads it.
     */
    public ScoringDropdownLambda(Modifier modifier, List list, String str, String str2, ImageVector imageVector, String str3, boolean z, boolean z2, Function1 function1, Function1 function12, int i, int i2, int i3) {
        this.kind = 1;
        this.primary = modifier;
        this.secondary = list;
        this.label = str;
        this.hint = str2;
        this.icon = imageVector;
        this.selectedValue = str3;
        this.enabled = z;
        this.checked = z2;
        this.onSelect = function1;
        this.onSelectCallback = function12;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.extraFlags = i3;
    }

    /**
     * This constructor always sets kind 0. Here icon and selectedValue hold Integers and onSelect
     * holds the scoring type. The int argument stored in changedFlags is an ordinary StrokeRow
     * parameter, not a mask. The two masks are the last two arguments.
     */
    public ScoringDropdownLambda(PlayerRoundScoringData playerRoundScoringData, PlayerRoundScoringData playerRoundScoringData2, String str, Integer num, Integer num2, int i, boolean z, GolfScoringType golfScoringType, String str2, boolean z2, Function0 function0, int i2, int i3) {
        this.kind = 0;
        this.primary = playerRoundScoringData;
        this.secondary = playerRoundScoringData2;
        this.label = str;
        this.icon = num;
        this.selectedValue = num2;
        this.changedFlags = i;
        this.enabled = z;
        this.onSelect = golfScoringType;
        this.hint = str2;
        this.checked = z2;
        this.onSelectCallback = function0;
        this.changedFlags1 = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer;
        switch (i) {
            default:
                Modifier modifier = (Modifier) this.primary;
                List list = (List) this.secondary;
                String str = this.label;
                String str2 = this.hint;
                ImageVector imageVector = (ImageVector) this.icon;
                String str3 = (String) this.selectedValue;
                boolean z = this.enabled;
                boolean z2 = this.checked;
                Function1 function1 = (Function1) this.onSelect;
                Function1 function12 = (Function1) this.onSelectCallback;
                // For the dropdown, changedFlags is the first changed mask.
                int i2 = this.changedFlags;
                composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Only the first mask gets bit 0 to force the re-run. The second mask goes only
                // through updateChangedFlags, and extraFlags is passed unchanged.
                DropdownSelectKt.dropdownSelect(modifier, list, str, str2, imageVector, str3, z, z2, function1, function12, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), this.extraFlags);
                return Unit.INSTANCE;
            case 0:
                PlayerRoundScoringData playerRoundScoringData = (PlayerRoundScoringData) this.primary;
                PlayerRoundScoringData playerRoundScoringData2 = (PlayerRoundScoringData) this.secondary;
                String str4 = this.label;
                Integer num = (Integer) this.icon;
                Integer num2 = (Integer) this.selectedValue;
                boolean z3 = this.enabled;
                GolfScoringType golfScoringType = (GolfScoringType) this.onSelect;
                String str5 = this.hint;
                boolean z4 = this.checked;
                Function0 function0 = (Function0) this.onSelectCallback;
                // For the stroke row, changedFlags holds a plain int argument that is passed
                // through as is.
                int i3 = this.changedFlags;
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here changedFlags1 is the first mask and gets bit 0. extraFlags is the second
                // mask, adjusted without forcing.
                StrokeScoringKt.StrokeRow(playerRoundScoringData, playerRoundScoringData2, str4, num, num2, i3, z3, golfScoringType, str5, z4, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1), RecomposeScopeImplKt.updateChangedFlags(this.extraFlags));
                return Unit.INSTANCE;
        }
    }
}
