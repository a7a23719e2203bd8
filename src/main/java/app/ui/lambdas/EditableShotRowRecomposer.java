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
     * Each parameter is stored in the field of the same name.
     */
    public EditableShotRowRecomposer(Modifier modifier, String label, Function0 onClick, boolean isEnabled, boolean isSelected, boolean isEditable, boolean isHighlighted, Function0 onEdit, Function0 onDelete, int changed, int defaults) {
        this.modifier = modifier;
        this.label = label;
        this.onClick = onClick;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.isEditable = isEditable;
        this.isHighlighted = isHighlighted;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only changed gets its lowest bit forced on; defaults is handed back untouched, so
        // parameters that took their default values on the first call still take them.
        EditableShotRowKt.EditableShotRow(this.modifier, this.label, this.onClick, this.isEnabled, this.isSelected, this.isEditable, this.isHighlighted, this.onEdit, this.onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
