/*
 * Replays one of three shot map bottom bar composables when called with a Composer and an Integer.
 * Each call uses the same stored modifier, bar data, five callbacks and changed mask. The single
 * constructor takes the variant, so the caller chooses the bar. The Integer argument is only
 * type-checked, and the stored mask is sent in its place with bit 0 forced.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.activity.data.HoleShotMapBottomBarData;
import com.garmin.android.apps.golf.v3.playcourse.ActivityShotMapScreenKt;
import com.garmin.android.apps.golf.v3.ui.widget.LargeShotMapBottomBarKt;
import com.garmin.android.apps.golf.v3.ui.widget.ShotMapBottomBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShotMapBottomBarLambda implements Function2 {
    /**
     * 0 runs LargeShotMapBottomBar, 1 runs ShotMapBottomBar, and any other value runs the
     * BottomBar from ActivityShotMapScreenKt.
     */
    public final int variant;
    public final Modifier modifier;
    public final HoleShotMapBottomBarData data;
    public final Function0 onFunction;
    public final Function0 onFunction1;
    public final Function0 onFunction2;
    public final Function0 onFunction3;
    public final Function0 onFunction4;
    public final int changedFlags;

    public ShotMapBottomBarLambda(Modifier modifier, HoleShotMapBottomBarData data, Function0 onFunction, Function0 onFunction1, Function0 onFunction2, Function0 onFunction3, Function0 onFunction4, int changedFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.data = data;
        this.onFunction = onFunction;
        this.onFunction1 = onFunction1;
        this.onFunction2 = onFunction2;
        this.onFunction3 = onFunction3;
        this.onFunction4 = onFunction4;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                LargeShotMapBottomBarKt.LargeShotMapBottomBar(this.modifier, this.data, this.onFunction, this.onFunction1, this.onFunction2, this.onFunction3, this.onFunction4, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer barComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // All three callees take the same arguments in the same order, so changing the
                // variant changes only which bar draws.
                ShotMapBottomBarKt.ShotMapBottomBar(this.modifier, this.data, this.onFunction, this.onFunction1, this.onFunction2, this.onFunction3, this.onFunction4, barComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer screenBarComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // For example, a stored mask of 4 is sent as updateChangedFlags(5), with bit 0
                // forcing recomposition.
                ActivityShotMapScreenKt.BottomBar(this.modifier, this.data, this.onFunction, this.onFunction1, this.onFunction2, this.onFunction3, this.onFunction4, screenBarComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
