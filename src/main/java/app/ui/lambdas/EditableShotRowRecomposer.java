/*
 * Holds every argument of one EditableShotRow call so the row can be composed again with a later
 * Composer. Invoke passes the stored label, flags, callbacks and masks through in the order the
 * constructor took them, so a change to either signature needs a matching change to the other.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.shotMap.rows.EditableShotRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EditableShotRowRecomposer implements Function2 {
    public final boolean isEditable;
    public final boolean isEnabled;
    public final boolean isHighlighted;
    public final boolean isSelected;
    public final String label;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function0 onDelete;
    public final Function0 onEdit;
    public final int changed;
    public final int defaults;

    /**
     * Parameters map by position: z to isEnabled, z2 to isSelected, z3 to isEditable, z4 to
     * isHighlighted, function02 to onEdit, function03 to onDelete, i to changed and i2 to
     * defaults.
     */
    public EditableShotRowRecomposer(Modifier modifier, String str, Function0 function0, boolean z, boolean z2, boolean z3, boolean z4, Function0 function02, Function0 function03, int i, int i2) {
        this.modifier = modifier;
        this.label = str;
        this.onClick = function0;
        this.isEnabled = z;
        this.isSelected = z2;
        this.isEditable = z3;
        this.isHighlighted = z4;
        this.onEdit = function02;
        this.onDelete = function03;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets its lowest bit forced on; defaults is handed back untouched, so
        // parameters that took their default values on the first call still take them.
        EditableShotRowKt.EditableShotRow(this.modifier, this.label, this.onClick, this.isEnabled, this.isSelected, this.isEditable, this.isHighlighted, this.onEdit, this.onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
