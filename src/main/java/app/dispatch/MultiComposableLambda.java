/*
 * Adapts many unrelated composable calls to a single function of a composer and a changed value,
 * so one class can carry any of them. A constructor stores a variant, an int of packed flags and
 * up to three arguments in final fields. Later, invoke casts those slots to the types the chosen
 * callee needs and calls it with the composer. Nothing is checked at construction, so the order in
 * which a caller stores its arguments must match the casts of the variant it picks. Variants also
 * differ in whether the caller's changed value reaches the callee at all.
 */
package app.dispatch;

import android.view.View;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.BackdropScaffoldKt;
import androidx.compose.material.BackdropValue;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity;
import com.garmin.android.apps.golf.v3.activity.data.ActivityData;
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo;
import com.garmin.android.apps.golf.v3.activity.data.InvitedPlayersScreenData;
import com.garmin.android.apps.golf.v3.activity.data.PlayerRoundScoringData;
import com.garmin.android.apps.golf.v3.activity.data.PlayerScorecard;
import com.garmin.android.apps.golf.v3.activity.solrino.BallSpeedCardKt;
import com.garmin.android.apps.golf.v3.activity.solrino.SolriNoChipsKt;
import com.garmin.android.apps.golf.v3.activity.leaderboard.InvitedPlayersScreenKt;
import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardBackgroundCardKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.ScorecardTableKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.StartingHole;
import com.garmin.android.apps.golf.v3.activity.scorecard.components.StablefordScoringKt;
import com.garmin.android.apps.golf.v3.badge.BadgeRelatedActivitiesPageKt;
import com.garmin.android.apps.golf.v3.childaccounts.GraduationViewKt;
import com.garmin.android.apps.golf.v3.childaccounts.viewmodel.GraduationViewModel;
import com.garmin.android.apps.golf.v3.course.downloaded.EditCourseScreenKt;
import com.garmin.android.apps.golf.v3.course.downloaded.EditCourseViewModel;
import com.garmin.android.apps.golf.v3.course.downloaded.data.EditRowState;
import com.garmin.android.apps.golf.v3.course.downloaded.row.PopulateEditRowKt;
import com.garmin.android.apps.golf.v3.device.DeviceCalibrationScreenKt;
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode;
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartData;
import com.garmin.android.apps.golf.v3.ui.charts.ScatterPlotChartKt;
import com.garmin.android.apps.golf.v3.ui.dialog.DeleteActivityConfirmationDialogKt;
import com.garmin.android.apps.golf.v3.ui.widget.MapControlButtonsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * Dispatches by variant to one of thirty composables. Each takes up to three stored objects whose
 * types depend on the variant, and a mismatched type surfaces only as a ClassCastException when
 * invoke runs.
 */
public final class MultiComposableLambda implements Function2 {
    /**
     * Second stored argument, cast per variant: for example a TextStyle in case 0, a Function0 in
     * case 1, a Function1 in case 3 and a String in case 20.
     */
    public final Object second;
    /**
     * Third stored argument. Where it is not the Modifier, it often holds a callback, and it is
     * cast to Function0 in cases 1, 5, 10, 18, 21 and 25, in case 27 and in the default case.
     */
    public final Object third;
    /**
     * First stored argument, usually the data, state or owner the callee works from. Cases 11 and
     * 12 hold a Function2 content lambda here, and case 13 requires a ComposableLambdaImpl.
     */
    public final Object first;
    /**
     * In every case that returns Unit.INSTANCE, this stored value is the only source of the
     * callee's flags, because changedArg is only cast and checked there and its number is dropped.
     */
    public final int flags;
    // Selects which composable invoke() calls.
    public final int variant;

    /**
     * Argument order is flags, variant, then the three objects in field order.
     */
    public MultiComposableLambda(int flags, int variant, Object first, Object second, Object third) {
        // This constructor reserves no slot for a Modifier, so it suits layouts such as cases 5 to
        // 17, where all three slots hold non-Modifier types in callee order.
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Stores the modifier in third. Variants 0, 2, 3, 4, 20 and 22 read their Modifier from that
     * slot, so they can be built with this constructor.
     */
    public MultiComposableLambda(Modifier modifier, Object first, Object second, int flags, int variant) {
        // Arguments after the modifier shift down one slot. For example, new
        // MultiComposableLambda(mod, holeViewMode, onChange, flags, 3) yields first =
        // holeViewMode, second = onChange and third = mod, which is exactly what case 3 casts.
        this.variant = variant;
        this.third = modifier;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * Each call reads the final fields afresh, so one instance can be invoked any number of times
     * with the same stored arguments. A null or non-Integer changedArg fails in every case, since
     * each one casts it and then calls getClass or intValue on it.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // A cast to a reference type lets null through. A null slot is therefore not caught by the
        // switch itself and is handed to the callee, except where the code dereferences it
        // directly.
        switch (variant) {
            case 0: {
                // Case 0 expects data, text style and modifier. Built as new
                // MultiComposableLambda(mod, data, style, 8, 0), it stores data in first and style
                // in second, matching these casts.
                ScatterPlotChartData scatterPlotChartData = (ScatterPlotChartData) first;
                TextStyle textStyle = (TextStyle) second;
                Modifier modifier = (Modifier) third;
                // A composerArg of any other type fails here with a ClassCastException before any
                // composable runs. The same cast opens every case.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Every case that returns Unit.INSTANCE passes flags with bit 0 set through
                // updateChangedFlags. For example, 8 becomes 9 and an odd value is unchanged.
                ScatterPlotChartKt.Chart(scatterPlotChartData, textStyle, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                // Any result from ScatterPlotChartKt.Chart is discarded, and the shared Unit
                // singleton becomes invoke's return value.
                return Unit.INSTANCE;
            }
            case 1: {
                // Case 1 layout is data in first and two Function0 callbacks in second and third.
                // Cases 18, 21 and 27 use the same shape with a different type in first.
                ActivityResumeInfo activityResumeInfo = (ActivityResumeInfo) first;
                // Both callbacks are Function0, so swapping second and third at construction
                // passes the cast and silently swaps which callback the dialog receives.
                Function0 firstAction = (Function0) second;
                Function0 secondAction = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The callbacks go to the dialog in slot order, so the value stored in second
                // always becomes its first callback argument.
                DeleteActivityConfirmationDialogKt.DeleteActivityConfirmationDialog(activityResumeInfo, firstAction, secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                // Built as new MultiComposableLambda(mod, a, b, flags, 2), this variant gets first
                // = a and second = b, which reach ZoomButtons as its first and second callbacks in
                // that order.
                Modifier modifier = (Modifier) third;
                // The callbacks come from first and second here because the modifier occupies
                // third.
                Function0 firstAction = (Function0) first;
                Function0 secondAction = (Function0) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                MapControlButtonsKt.ZoomButtons(modifier, firstAction, secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Modifier modifier = (Modifier) third;
                // The modifier is again in third, leaving first for the mode and second for the
                // change callback.
                HoleViewMode holeViewMode = (HoleViewMode) first;
                Function1 onChange = (Function1) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The Function1 cast is raw, so the parameter type the callback accepts is not
                // checked here. A mismatch would surface only when HoleViewModeButton invokes it.
                MapControlButtonsKt.HoleViewModeButton(modifier, holeViewMode, onChange, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                // With the second constructor, (mod, text, onDraw, flags, 4) maps text to first
                // and onDraw to second. That gives the modifier, text, onDraw order passed on
                // below.
                Modifier modifier = (Modifier) third;
                String text = (String) first;
                Function1 onDraw = (Function1) second;
                Composer composer = (Composer) composerArg;
                // The unboxed value is forwarded as is. For example, stored flags 8 and a changed
                // value of 3 reach the callee as 8 and 3, neither altered.
                int changed = ((Integer) changedArg).intValue();
                // Cases 4 to 17 pass the stored flags and the caller's changed value through
                // unmodified, with no bit 0 and no updateChangedFlags. They return whatever the
                // callee returns instead of Unit.INSTANCE.
                return CanvasKt.a(modifier, text, onDraw, this.flags, composer, changed);
            }
            case 5: {
                // No Modifier appears in this case, so it is built with the constructor that takes
                // flags first, storing session, data provider and action in slot order.
                TextContextMenuSession textContextMenuSession = (TextContextMenuSession) first;
                TextContextMenuDataProvider textContextMenuDataProvider = (TextContextMenuDataProvider) second;
                Function0 action = (Function0) third;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return DefaultTextContextMenuDropdownProvider_androidKt.d(textContextMenuSession, textContextMenuDataProvider, action, this.flags, composer, changed);
            }
            case 6: {
                // Case 6 layout is the composition local in first, a five-argument function in
                // second and a two-argument content function in third.
                ProvidableCompositionLocal providableCompositionLocal = (ProvidableCompositionLocal) first;
                Function5 contextMenu = (Function5) second;
                Function2 content = (Function2) third;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return BasicTextContextMenuProviderKt.f(providableCompositionLocal, contextMenu, content, this.flags, composer, changed);
            }
            case 7: {
                // Case 7 needs the offset provider in first and the alignment in second. Each has
                // its own cast type, so a swap between them is caught by the casts.
                OffsetProvider offsetProvider = (OffsetProvider) first;
                Alignment alignment = (Alignment) second;
                Function2 content = (Function2) third;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return AndroidSelectionHandles_androidKt.c(offsetProvider, alignment, content, this.flags, composer, changed);
            }
            case 8: {
                ColumnScope columnScope = (ColumnScope) first;
                Function2 firstContent = (Function2) second;
                Function2 secondContent = (Function2) third;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // first must be the ColumnScope; both content lambdas share the Function2 type, so
                // their order is not checked by the casts.
                return AlertDialogKt.e(columnScope, firstContent, secondContent, this.flags, composer, changed);
            }
            case 9: {
                // As in case 8, the two Function2 contents share a type, so only the BackdropValue
                // in first has its position checked by a cast.
                BackdropValue backdropValue = (BackdropValue) first;
                Function2 firstContent = (Function2) second;
                Function2 secondContent = (Function2) third;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return BackdropScaffoldKt.a(backdropValue, firstContent, secondContent, this.flags, composer, changed);
            }
            case 10: {
                // View, Density and callback sit in first, second and third. A wrong type in
                // either of the first two fails its cast, but a null there passes.
                View view = (View) first;
                Density density = (Density) second;
                Function0 action = (Function0) third;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return ExposedDropdownMenu_androidKt.a(view, density, action, this.flags, composer, changed);
            }
            case 11: {
                // All three slots hold values the casts cannot tell apart by order for the first
                // two, so first and second must be stored in the callee's parameter order.
                Function2 firstContent = (Function2) first;
                Function2 secondContent = (Function2) second;
                // PaddingValues is the only slot in this case whose position a cast can confirm.
                PaddingValues paddingValues = (PaddingValues) third;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return SegmentedButtonKt.i(firstContent, secondContent, paddingValues, this.flags, composer, changed);
            }
            case 12: {
                // The first two slots match case 11, but third must be a Function3 rather than
                // PaddingValues. An instance built for one of these two variants therefore fails
                // the other's cast on third.
                Function2 firstContent = (Function2) first;
                Function2 secondContent = (Function2) second;
                Function3 content = (Function3) third;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return TimePickerDialogKt.c(firstContent, secondContent, content, this.flags, composer, changed);
            }
            case 13: {
                // Only first is cast in this case, so a ComposableLambdaImpl in first is the sole
                // requirement this case itself checks.
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) first;
                int changed = ((Integer) changedArg).intValue();
                // second and third go through uncast, so their types are left entirely to the
                // callee.
                return ComposableLambdaImpl.l(composableLambdaImpl, this.second, this.third, this.flags, (Composer) composerArg, changed);
            }
            case 14: {
                // first must be the registry and third a Function2, while second is forwarded as a
                // plain Object.
                RetainedValuesStoreRegistry retainedValuesStoreRegistry = (RetainedValuesStoreRegistry) first;
                Function2 content = (Function2) third;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Only second goes through uncast; first and third are cast as in the other cases.
                return RetainedValuesStoreRegistry.b(retainedValuesStoreRegistry, this.second, content, this.flags, composer, changed);
            }
            case 15:
                // Cases 15 and 16 share the same slot layout but expect different scope types in
                // second. Building with the wrong one of these variants fails at the cast.
                return LifecycleEffectKt.a((LifecycleOwner) first, (LifecycleResumePauseEffectScope) second, (Function1) third, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 16:
                return LifecycleEffectKt.f((LifecycleOwner) first, (LifecycleStartStopEffectScope) second, (Function1) third, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 17: {
                // Entry, state holder and content occupy first, second and third in that order.
                // Since the other constructor takes a Modifier for third, this layout goes through
                // the constructor that takes flags first.
                NavBackStackEntry navBackStackEntry = (NavBackStackEntry) first;
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder) second;
                Function2 content = (Function2) third;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                return NavBackStackEntryProviderKt.c(navBackStackEntry, saveableStateHolder, content, this.flags, composer, changed);
            }
            case 18: {
                // The stored GDPRConsentActivity is the receiver of the call, not an argument. The
                // two callbacks and the composer are the only values passed to it.
                GDPRConsentActivity gdprConsentActivity = (GDPRConsentActivity) first;
                Function0 firstAction = (Function0) second;
                Function0 secondAction = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int stable = GDPRConsentActivity.$stable;
                // This is an instance call, so a null first throws a NullPointerException here
                // rather than inside a callee.
                gdprConsentActivity.showScreen(firstAction, secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                // All three slots are Strings, so arguments stored in the wrong order pass every
                // cast and are not detected.
                String firstText = (String) first;
                String secondText = (String) second;
                String thirdText = (String) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The strings reach the callee in slot order. For example, first "a", second "b"
                // and third "c" arrive as a, b and c, whatever each is meant to hold.
                BallSpeedCardKt.ballSpeedChartAnnotationDataBrick(firstText, secondText, thirdText, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                Modifier modifier = (Modifier) third;
                // Built with the second constructor as (mod, painter, text, flags, 20), this
                // stores painter in first and text in second, matching these casts.
                Painter painter = (Painter) first;
                String text = (String) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                SolriNoChipsKt.SolriNoChipContent(modifier, painter, text, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                // Same slot shape as case 1: screen data in first, then two Function0 callbacks
                // whose order only construction fixes.
                InvitedPlayersScreenData invitedPlayersScreenData = (InvitedPlayersScreenData) first;
                Function0 firstAction = (Function0) second;
                Function0 secondAction = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                InvitedPlayersScreenKt.InvitedPlayersScreen(invitedPlayersScreenData, firstAction, secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                Modifier modifier = (Modifier) third;
                // With the second constructor, (mod, shape, content, flags, 22) yields the Shape
                // in first and the content lambda in second.
                Shape shape = (Shape) first;
                Function2 content = (Function2) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                LeaderboardBackgroundCardKt.LeaderboardBackgroundCardContent(modifier, shape, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                // Both scoring data values share a type, so the order of first and second is not
                // checked by the casts.
                PlayerRoundScoringData firstScoringData = (PlayerRoundScoringData) first;
                PlayerRoundScoringData secondScoringData = (PlayerRoundScoringData) second;
                // The scorecard in third is the only slot whose position a cast can confirm in
                // this case.
                PlayerScorecard playerScorecard = (PlayerScorecard) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ProvidableCompositionLocal<StartingHole> localStartingHole = ScorecardTableKt.LocalStartingHole;
                ScorecardTableKt.teeContent(firstScoringData, secondScoringData, playerScorecard, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 24: {
                PlayerRoundScoringData firstScoringData = (PlayerRoundScoringData) first;
                PlayerRoundScoringData secondScoringData = (PlayerRoundScoringData) second;
                // third is cast to Integer; a null there passes the cast and reaches the callee as
                // null.
                Integer num = (Integer) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                StablefordScoringKt.StablefordScoringCells(firstScoringData, secondScoringData, num, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                // The two callbacks differ in type here: second is a Function1 and third a
                // Function0. Unlike cases 1, 18, 21 and 27, their casts tell them apart unless one
                // object implements both interfaces.
                ActivityData activityData = (ActivityData) first;
                Function1 onSelect = (Function1) second;
                Function0 action = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BadgeRelatedActivitiesPageKt.DeleteDialog(activityData, onSelect, action, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                // The callback sits in first here, unlike the dialog cases that keep callbacks in
                // second and third.
                Function0 action = (Function0) first;
                // The List cast is raw, so the element type of second is not checked at this
                // point.
                List list = (List) second;
                GraduationViewModel graduationViewModel = (GraduationViewModel) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                GraduationViewKt.GraduationViewContent(action, list, graduationViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                // The view model must be in first. The two Function0 callbacks that follow share a
                // type, so their order depends on construction alone.
                EditCourseViewModel editCourseViewModel = (EditCourseViewModel) first;
                Function0 firstAction = (Function0) second;
                Function0 secondAction = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                EditCourseScreenKt.editCourseScreen(editCourseViewModel, firstAction, secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 28: {
                // Like case 25, the row state in first is the only slot here whose type differs
                // from the others.
                EditRowState editRowState = (EditRowState) first;
                // Both callbacks are Function1, so their order depends on construction alone.
                Function1 firstCallback = (Function1) second;
                Function1 secondCallback = (Function1) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                PopulateEditRowKt.PopulateEditRow(editRowState, firstCallback, secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            // Reached by any variant above 28 or below 0, so an out-of-range variant renders the
            // calibration success view rather than failing.
            default: {
                // Default layout is a String in first, a Painter in second and a Function0 in
                // third. For example, a variant of 29 built through the second constructor with a
                // non-String first throws ClassCastException here.
                String text = (String) first;
                Painter painter = (Painter) second;
                Function0 action = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DeviceCalibrationScreenKt.calibrationSuccessView(text, painter, action, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
