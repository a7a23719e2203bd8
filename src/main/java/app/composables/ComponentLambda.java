/*
 * Re-runs one modifier-only composable each time Compose restarts its scope. The constructor
 * captures a modifier, the caller's flag word and a kind. invoke receives the composer and an
 * Integer, and dispatches on kind to one private branch. That branch casts the composer and calls
 * its target with the captured modifier and flags. All fields are final, so one instance always
 * reruns the same target with the same modifier and flags.
 */
package app.composables;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.ShotCapsulesKt;
import com.garmin.android.apps.golf.v3.activity.DragHandleKt;
import com.garmin.android.apps.golf.v3.activity.ShotListBottomSheetKt;
import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardScorecardTableKt;
import com.garmin.android.apps.golf.v3.playcourse.KeepDeviceOnInfoSheetKt;
import com.garmin.android.apps.golf.v3.subscription.SubscriptionChinaMembershipScreenKt;
import com.garmin.android.apps.golf.v3.ui.common.LabelTagKt;
import com.garmin.android.apps.golf.v3.ui.reorderable.ReorderableListRowKt;
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicatorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for eleven composables that each take only a modifier. Kind picks the target;
 * kinds 10 and above, and negative kinds, all reach reorderableAddIcon.
 */
public final class ComponentLambda implements Function2 {

    public final Modifier modifier;
    /**
     * Flag word from the original call. Ten branches OR in 1 before updateChangedFlags, so a
     * stored 4 becomes 5; only invoke$1 forwards it unmodified.
     */
    public final int changed;
    /**
     * Read on every invoke; values outside 0 to 9 are not rejected and land in the default branch.
     */
    public final int kind;

    /**
     * Kind is the last argument and is not checked. A new target needs a new case placed before
     * the default.
     */
    public ComponentLambda(Modifier modifier, int changed, int kind) {
        // All three fields are final and set once here, so the assignment order has no effect.
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * p0 must be a Composer and p1 an Integer. A wrong type throws ClassCastException inside the
     * chosen branch, before the target composable runs.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                return invoke$0(p0, p1);
            case 1:
                return invoke$1(p0, p1);
            case 2:
                return invoke$2(p0, p1);
            case 3:
                return invoke$3(p0, p1);
            case 4:
                return invoke$4(p0, p1);
            case 5:
                return invoke$5(p0, p1);
            case 6:
                return invoke$6(p0, p1);
            case 7:
                return invoke$7(p0, p1);
            case 8:
                return invoke$8(p0, p1);
            case 9:
                return invoke$9(p0, p1);
            default:
                return invoke$10(p0, p1);
        }
    }
    /**
     * The getClass call on the cast $changed throws NullPointerException when p1 is null, so a
     * null flag argument fails here rather than reaching the composable.
     */
    private Unit invoke$0(Object $composer, Object $changed) {
        ((Integer) $changed).getClass();
        // ORing 1 sets the force bit in the stored flags, so the restarted composable runs again
        // instead of skipping.
        GolfLoadingIndicatorKt.GolfLoadingAnimation(this.modifier, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
    /**
     * This is the only branch that gives the incoming $changed to its target; every other branch
     * checks it and then ignores it.
     */
    private Object invoke$1(Object $composer, Object $changed) {
        // This branch forwards the stored flags without the force bit and passes the boxed
        // $changed unchanged. It returns the call's result instead of Unit.
        return BoxKt.a(this.modifier, this.changed, (Composer) $composer, (Integer) $changed);
    }
    /**
     * intValue and getClass play the same role across these branches: each checks that $changed is
     * a non-null Integer, and neither result is used.
     */
    private Unit invoke$2(Object $composer, Object $changed) {
        ((Integer) $changed).intValue();
        ShotCapsulesKt.dragIndicator(this.modifier, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
    /**
     * Same pattern as invoke$0: the stored flags with bit 0 set go to the target, and the result
     * is replaced by Unit.
     */
    private Unit invoke$3(Object $composer, Object $changed) {
        ((Integer) $changed).getClass();
        DragHandleKt.DragHandle(this.modifier, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
    private Unit invoke$4(Object $composer, Object $changed) {
        ((Integer) $changed).getClass();
        ShotListBottomSheetKt.ShotListDragHandle(this.modifier, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
    private Unit invoke$5(Object $composer, Object $changed) {
        ((Integer) $changed).getClass();
        // Reading the static field initialises LeaderboardScorecardTableKt.
        float f = LeaderboardScorecardTableKt.defaultCellHeight;
        LeaderboardScorecardTableKt.ScorecardTableDivider(this.modifier, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
    /**
     * The modifier is passed straight through, so the target draws with exactly the modifier given
     * to the constructor.
     */
    private Unit invoke$6(Object $composer, Object $changed) {
        ((Integer) $changed).getClass();
        KeepDeviceOnInfoSheetKt.keepPhoneOnYouImage(this.modifier, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
    private Unit invoke$7(Object $composer, Object $changed) {
        ((Integer) $changed).intValue();
        SubscriptionChinaMembershipScreenKt.termsConditionsList(this.modifier, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
    private Unit invoke$8(Object $composer, Object $changed) {
        ((Integer) $changed).intValue();
        LabelTagKt.NewAppTag(this.modifier, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
    /**
     * Shares ReorderableListRowKt with the default branch; kind 9 alone reaches the remove icon.
     */
    private Unit invoke$9(Object $composer, Object $changed) {
        ((Integer) $changed).getClass();
        ReorderableListRowKt.reorderableRemoveIcon(this.modifier, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
    /**
     * Reached for kind 10 and for every kind the switch does not list, so an unlisted kind runs
     * reorderableAddIcon without any error.
     */
    private Unit invoke$10(Object $composer, Object $changed) {
        ((Integer) $changed).getClass();
        ReorderableListRowKt.reorderableAddIcon(this.modifier, (Composer) $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
