/*
 * Calls one of four row-like composables again with a new Composer; all four take the same stored
 * modifier, label and onClick. The first constructor takes the variant from its caller, while the
 * second always sets 3 and so always leads to the secondary reversed button. Each invoke forwards
 * the stored values unchanged except the changed mask, which gets its lowest bit set.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.shotMap.rows.EndResultRowKt;
import com.garmin.android.apps.golf.v3.shotMap.rows.LieTypeRowKt;
import com.garmin.android.apps.golf.v3.shotMap.rows.ShotClubRowKt;
import com.garmin.android.apps.golf.v3.ui.common.ButtonsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RowRecomposer implements Function2 {
    // Selects which row composable is recomposed.
    public final int variant;
    public final int changed;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;

    public RowRecomposer(Modifier modifier, String label, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.label = label;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Variant 3 falls to the default branch; the String-first parameter order and the missing
     * variant argument tell this overload apart from the other.
     */
    public RowRecomposer(String label, Modifier modifier, Function0 onClick, int changed) {
        this.variant = 3;
        this.label = label;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Variants above 2 or below 0 all reach the button branch; for example, the first
        // constructor with variant 5 behaves exactly like the second constructor.
        switch (this.variant) {
            case 0:
                // These callees take the flags and Composer first and the row data after, unlike
                // the field order here.
                EndResultRowKt.EndResultRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.label, this.onClick);
                return Unit.INSTANCE;
            case 1:
                LieTypeRowKt.LieTypeRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.label, this.onClick);
                return Unit.INSTANCE;
            case 2:
                ShotClubRowKt.shotClubRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.label, this.onClick);
                return Unit.INSTANCE;
            default:
                ButtonsKt.SecondaryReversedButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.label, this.onClick);
                return Unit.INSTANCE;
        }
    }
}
