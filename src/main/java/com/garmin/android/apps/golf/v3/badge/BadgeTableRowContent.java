/*
 * Runs again one of two composables from a single class, storing their different arguments in
 * shared Object fields and casting them back in invoke. Kind 0, set by the first constructor,
 * renders EarningDetail from an index, a total, a date, a label and two callbacks. Kind 1, set by
 * the second, renders a table's footer label from a row scope, a modifier, a horizontal alignment,
 * an index and a total. So the fields hold different types depending on kind, and each branch
 * casts to what its own constructor stored.
 */
package com.garmin.android.apps.golf.v3.badge;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.ui.patterns.Table;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.joda.time.DateTime;

public final class BadgeTableRowContent implements Function2 {
    public final int kind;
    public final int index;
    public final int total;
    /**
     * Holds a DateTime for kind 0, or the Table for kind 1.
     */
    public final Object date;
    /**
     * Holds the String label for kind 0, or the RowScope for kind 1.
     */
    public final Object label;
    /**
     * Holds the first callback for kind 0, or the Modifier for kind 1.
     */
    public final Object onClick;
    /**
     * Holds the second callback for kind 0, or the horizontal alignment for kind 1.
     */
    public final Object alignment;
    public final int changed;

    /**
     * Builds kind 0; the second callback is stored in the alignment field.
     */
    public BadgeTableRowContent(int index, int total, DateTime date, String label, Function0 onClick, Function0 onSecondClick, int changed) {
        this.kind = 0;
        this.index = index;
        this.total = total;
        this.date = date;
        this.label = label;
        this.onClick = onClick;
        this.alignment = onSecondClick;
        this.changed = changed;
    }

    /**
     * Builds kind 1; the table is stored in the date field and becomes the receiver of
     * footerLabel.
     */
    public BadgeTableRowContent(Table table, RowScope scope, Modifier modifier, Alignment.Horizontal horizontal, int index, int total, int changed) {
        this.kind = 1;
        this.date = table;
        this.label = scope;
        this.onClick = modifier;
        this.alignment = horizontal;
        this.index = index;
        this.total = total;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // kind is final and only the constructors set it, so these casts match the types
                // the kind 0 constructor stored.
                DateTime time = (DateTime) this.date;
                String text = (String) this.label;
                Function0 onClick = (Function0) this.onClick;
                Function0 onSecondClick = (Function0) this.alignment;
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                float badgeImageSize = BadgeDetailPageKt.getBadgeImageSize();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BadgeDetailPageKt.EarningDetail(this.index, this.total, time, text, onClick, onSecondClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Table table = (Table) this.date;
                RowScope scope = (RowScope) this.label;
                Modifier modifier = (Modifier) this.onClick;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) this.alignment;
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // The table is the receiver, and the index and total follow the alignment in the
                // argument list.
                table.footerLabel(scope, modifier, horizontal, this.index, this.total, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
