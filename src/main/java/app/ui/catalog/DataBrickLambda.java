/*
 * A Function2 that a Compose caller can run to redraw the data bricks for the captured layout:
 * invoke casts its first argument to the Composer and calls ReportsDataBricks with the stored
 * flags.
 */
package app.ui.catalog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.ui.catalog.library.examples.templates.components.DataBrickLayout;
import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsDataBrickKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataBrickLambda implements Function2 {
    public final int kind;
    public final DataBrickLayout layout;
    public final int changedFlags;

    public DataBrickLambda(DataBrickLayout layout, int changedFlags, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Both branches make the identical call, so the value of kind does not change the outcome.
        switch (kind) {
            case 0:
                // Sets the lowest bit before updateChangedFlags, so captured flags of 4 are passed
                // on as 5.
                ReportsDataBrickKt.ReportsDataBricks(this.layout, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ReportsDataBrickKt.ReportsDataBricks(this.layout, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
