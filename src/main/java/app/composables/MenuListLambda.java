/*
 * Holds the arguments of a menu or calendar-week composable so that invoke can call it again with
 * a fresh Composer. The constructor fixes the modifier, items, saved changed mask and kind. invoke
 * calls ShotMapMenuListKt.MenuItems for kinds 0 and 1, and CalendarWeekKt.CalendarWeek for any
 * other value, with the same stored arguments.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.ui.widget.ShotMapMenuListKt;
import com.garmin.android.apps.ui.patterns.calendar.CalendarWeekKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MenuListLambda implements Function2 {
    // Selects which composable this restart lambda calls again.
    public final int kind;
    public final Modifier modifier;
    public final List items;
    public final int changedFlags;

    public MenuListLambda(Modifier modifier, List items, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                ((Integer) changed).intValue();
                float menuWidth = ShotMapMenuListKt.menuWidth;
                // ORing in 1 sets the lowest bit of the saved mask, so 6 (0b110) becomes 7 (0b111)
                // before updateChangedFlags adapts it.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ShotMapMenuListKt.MenuItems(this.modifier, this.items, (Composer) composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changed).intValue();
                float menuWidth = ShotMapMenuListKt.menuWidth;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ShotMapMenuListKt.MenuItems(this.modifier, this.items, (Composer) composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changed).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CalendarWeekKt.CalendarWeek(this.modifier, this.items, (Composer) composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
