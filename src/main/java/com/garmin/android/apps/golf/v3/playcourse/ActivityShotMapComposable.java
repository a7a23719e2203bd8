/*
 * Restart lambda for ActivityShotMapScreen. It captures every argument of one screen call,
 * twenty-six values running from the display flag and the shot, green and walking lists through
 * the view models, callbacks and index, plus three changed-flag words. When Compose invokes it
 * with a composer, it rebuilds the flag words and calls the screen again with the captured values,
 * so a recomposition of this scope repeats the call with the values it was built with. Nothing is
 * computed from the data here; the class only carries it.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import androidx.compose.material3.windowsizeclass.WindowSizeClass;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel;
import com.garmin.android.apps.golf.v3.activity.data.HoleShotMapBottomBarData;
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel;
import com.garmin.camat.map.draw.MapViewModel;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ActivityShotMapComposable implements Function2 {
    /**
     * All fields are final, so every restart reuses the values from the call that built this
     * instance; passing a new value means building a new instance.
     */
    public final boolean showDetails;
    public final List shots;
    public final Pair holeRange;
    public final List greens;
    public final List walkings;
    public final List customGreenPolygons;
    public final HoleShotMapBottomBarData bottomBarData;
    public final WindowSizeClass windowSizeClass;
    public final ActivityRoundViewModel roundViewModel;
    public final MapViewModel mapViewModel;
    public final Function3 onShotSelected;
    public final Function1 onHoleSelected;
    public final Function0 onBack;
    public final Function0 onSave;
    public final Function0 onDelete;
    public final Function0 onEdit;
    public final Function0 onAdd;
    public final Function0 onClose;
    public final Function1 onShotChanged;
    public final Function1 onPageChanged;
    public final Function2 onAction;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final Function1 onLongPress;
    public final ShotMapViewModel shotMapViewModel;
    public final int index;
    /**
     * Compose packs parameter change flags into ints of limited capacity, so the twenty-six screen
     * parameters span these three words, which must stay in this order to line up with the
     * screen's parameters.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public ActivityShotMapComposable(boolean showDetails, List shots, Pair holeRange, List greens, List walkings, List customGreenPolygons, HoleShotMapBottomBarData bottomBarData, WindowSizeClass windowSizeClass, ActivityRoundViewModel roundViewModel, MapViewModel mapViewModel, Function3 onShotSelected, Function1 onHoleSelected, Function0 onBack, Function0 onSave, Function0 onDelete, Function0 onEdit, Function0 onAdd, Function0 onClose, Function1 onShotChanged, Function1 onPageChanged, Function2 onAction, Function0 onRetry, Function0 onDismiss, Function1 onLongPress, ShotMapViewModel shotMapViewModel, int index, int changed, int changed1, int changed2) {
        this.showDetails = showDetails;
        this.shots = shots;
        this.holeRange = holeRange;
        this.greens = greens;
        this.walkings = walkings;
        this.customGreenPolygons = customGreenPolygons;
        this.bottomBarData = bottomBarData;
        this.windowSizeClass = windowSizeClass;
        this.roundViewModel = roundViewModel;
        this.mapViewModel = mapViewModel;
        this.onShotSelected = onShotSelected;
        this.onHoleSelected = onHoleSelected;
        this.onBack = onBack;
        this.onSave = onSave;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.onAdd = onAdd;
        this.onClose = onClose;
        this.onShotChanged = onShotChanged;
        this.onPageChanged = onPageChanged;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.onLongPress = onLongPress;
        this.shotMapViewModel = shotMapViewModel;
        this.index = index;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast throws ClassCastException for any object that is not a Composer.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first word gets 1 ORed in before updateChangedFlags; the other two keep their
        // stored values going in, e.g. a changed of 0 becomes 1 while a changed1 of 0 stays 0
        // before the call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // Every screen argument is passed straight from its field. The composer comes from the
        // restart call, not from the one that first built this lambda.
        ActivityShotMapScreenKt.ActivityShotMapScreen(this.showDetails, this.shots, this.holeRange, this.greens, this.walkings, this.customGreenPolygons, this.bottomBarData, this.windowSizeClass, this.roundViewModel, this.mapViewModel, this.onShotSelected, this.onHoleSelected, this.onBack, this.onSave, this.onDelete, this.onEdit, this.onAdd, this.onClose, this.onShotChanged, this.onPageChanged, this.onAction, this.onRetry, this.onDismiss, this.onLongPress, this.shotMapViewModel, this.index, composer, changedFlags, changedFlags1, changedFlags2);
        // Returns Unit to meet the Function2 contract; the screen's work happens through the
        // composer.
        return Unit.INSTANCE;
    }
}
