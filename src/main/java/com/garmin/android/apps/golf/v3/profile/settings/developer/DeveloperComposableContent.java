/*
 * Wraps two unrelated composable calls behind one Function2, picking the call by the selector that
 * each constructor fixes. The String-based constructor sets selector 0 and draws numberInputRow;
 * the Table-based one sets selector 1 and calls tableRow on that Table. The shared Object and int
 * slots mean different things per selector, so invoke casts them back to the types its constructor
 * stored.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer;

import com.garmin.android.apps.ui.patterns.Table;

// Selected by `selector`:
//   case 0: DeveloperAddFakeActivityScreenKt.numberInputRow
//   case 1: Table.tableRow
public final class DeveloperComposableContent implements kotlin.jvm.functions.Function2 {

    public final int selector;
    /**
     * Holds the title String for selector 0 and the Table receiver for selector 1.
     */
    public final Object item;
    public final Object extra;
    public final kotlin.Function content;
    /**
     * valueB carries the int named onValueChange for selector 0 and the id for selector 1. valueC
     * and valueD swap roles between the two shapes, as the constructors show.
     */
    public final int valueB;
    public final int valueC;
    public final int valueD;

    // numberInputRow (case 0)
    public DeveloperComposableContent(String item, Integer value, int onValueChange, int onSelect, kotlin.jvm.functions.Function1 content, int $changed) {
        this.selector = 0;
        this.item = item;
        this.extra = value;
        this.valueB = onValueChange;
        this.valueC = onSelect;
        this.content = content;
        this.valueD = $changed;
    }

    // Table.tableRow (case 1)
    public DeveloperComposableContent(Table item, int id, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function3 content, int $changed, int $dirty) {
        this.selector = 1;
        this.item = item;
        this.valueB = id;
        this.extra = modifier;
        this.content = content;
        this.valueC = $changed;
        this.valueD = $dirty;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        switch (selector) {
            case 0: {
                final String title = (String) this.item;
                final Integer currentValue = (Integer) this.extra;
                final kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) this.content;
                ((Integer) changed).intValue();
                // For numberInputRow the flags come from valueD, the last constructor argument,
                // with bit 0 set to force recomposition.
                int chk = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.valueD | 1);
                DeveloperAddFakeActivityScreenKt.numberInputRow(title, currentValue, this.valueB, this.valueC, onValueChange, $composer, chk);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final com.garmin.android.apps.ui.patterns.Table instance = (com.garmin.android.apps.ui.patterns.Table) this.item;
                final androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.extra;
                final kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) this.content;
                ((Integer) changed).getClass();
                // Here valueC holds the flags and gets bit 0 set, while valueD is passed through
                // unmodified as the last argument of tableRow.
                int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.valueC | 1);
                instance.tableRow(this.valueB, modifier, content, $composer, $changed, this.valueD);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
