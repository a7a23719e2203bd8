/*
 * Pairs one Function2 with one int so that a single class can forward a slot lambda to one of
 * several wrapper composables or helpers, chosen by variant. Variants 0 to 3, and any variant not
 * listed in the switch, cast the arguments to Composer and Integer. They set the low bit of value,
 * pass it through updateChangedFlags, and call the wrapper with function as its content. Variants
 * 4 to 8 give function, value and the raw arguments to a helper and return its result. Variant 9,
 * set by the two-argument constructor, treats both arguments as indices and calls function with
 * each one mirrored against value.
 */
package app.compose.content;

import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.tooling.InspectableKt;

import com.garmin.android.apps.golf.v3.shotMap.ShotListKt;
import com.garmin.android.apps.golf.v3.ui.widget.IconCircleKt;
import com.garmin.android.apps.ui.catalog.library.examples.IconIndicatorSamplesKt;
import com.garmin.android.partner.datasharing.ui.common.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotLambda implements Function2 {

    // Selects which call invoke() makes.
    public final int variant;
    /**
     * Content lambda handed to the wrapper; for variant 9, the callback that receives the mirrored
     * indices.
     */
    public final Function2 function;
    /**
     * Changed flags for the wrapper branches; for variant 9, the size that both indices are
     * mirrored against.
     */
    public final int value;

    public ComposeSlotLambda(int value, int variant, Function2 function) {
        this.variant = variant;
        this.function = function;
        this.value = value;
    }

    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                ThemeKt.DataSharingTheme(composer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.function);
                return Unit.INSTANCE;
            case 1:
                Composer previewComposer = (Composer) p1;
                ((Integer) p2).intValue();
                ThemeKt.PreviewTheme(previewComposer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.function);
                return Unit.INSTANCE;
            case 2:
                Composer golfThemeComposer = (Composer) p1;
                ((Integer) p2).intValue();
                com.garmin.android.apps.golf.v3.ui.theme.ThemeKt.styledGolfTheme(golfThemeComposer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.function);
                return Unit.INSTANCE;
            case 3:
                Composer iconCircleComposer = (Composer) p1;
                ((Integer) p2).intValue();
                IconCircleKt.IconCircleContainer(iconCircleComposer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.function);
                return Unit.INSTANCE;
            case 4:
                // Cases 4 to 8 pass value and the boxed p2 without OR-ing in 1. A p2 that is not
                // an Integer fails at the cast.
                return BasicSecureTextFieldKt.d(this.function, this.value, (Composer) p1, (Integer) p2);
            case 5:
                return DefaultTextContextMenuDropdownProvider_androidKt.h(this.function, this.value, (Composer) p1, (Integer) p2);
            case 6:
                return SelectionContainerKt.j(this.function, this.value, (Composer) p1, (Integer) p2);
            case 7:
                return EffectsKt.a(this.function, this.value, (Composer) p1, (Integer) p2);
            case 8:
                return InspectableKt.a(this.function, this.value, (Composer) p1, (Integer) p2);
            case 9:
                // Mirrors both indices against the count before forwarding them.
                int firstIndex = ((Integer) p1).intValue();
                int secondIndex = ((Integer) p2).intValue();
                float rowHeight = ShotListKt.rowHeight;
                // With value 10, indices 0 and 3 become 9 and 6. An index equal to value becomes
                // -1, because no range check is made.
                this.function.invoke(Integer.valueOf((this.value - firstIndex) - 1), Integer.valueOf((this.value - secondIndex) - 1));
                return Unit.INSTANCE;
            // Any variant not handled above, such as 10 or a negative number, draws the example
            // row.
            default:
                Composer exampleRowComposer = (Composer) p1;
                ((Integer) p2).intValue();
                IconIndicatorSamplesKt.ExampleRow(exampleRowComposer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.function);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 9, so function must accept two Integer arguments.
     */
    public ComposeSlotLambda(int value, Function2 function) {
        this.variant = 9;
        this.value = value;
        this.function = function;
    }
}
