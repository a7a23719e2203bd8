/*
 * Replays one of many composable calls from a Composer and a boxed int, with the variant fixed at
 * construction choosing the callee. Each object carries two object slots, target and argument,
 * plus an int flags, and the slots' types depend on the variant; invoke casts them back and makes
 * one call. There are two shapes. For variants 2 through 15, the incoming int goes to a static
 * helper along with the captured flags, and the helper's result is returned. For all other
 * variants, the incoming int is only type-checked, and updateChangedFlags(flags | 1) goes to the
 * callee before Unit is returned.
 */
package app.settings;

import android.content.Context;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.CompositionDataRecord;
import androidx.compose.ui.tooling.InspectableKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;
import com.garmin.android.apps.golf.ui.activities.consent.BaseConsentViewModel;
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity;
import com.garmin.android.apps.golf.ui.activities.scorecards.club_performance.ClubPerformanceActivity;
import com.garmin.android.apps.golf.ui.activities.settings.UpdateBirthdateViewKt;
import com.garmin.android.apps.golf.ui.activities.settings.UpdateBirthdateViewModel;
import com.garmin.android.apps.golf.v3.activity.ActivityListKt;
import com.garmin.android.apps.golf.v3.activity.ActivityScreenKt;
import com.garmin.android.apps.golf.v3.activity.EditHoleScorecardKt;
import com.garmin.android.apps.golf.v3.activity.data.CommentData;
import com.garmin.android.apps.golf.v3.activity.data.SolriNoBallSpeedChartAnnotationData;
import com.garmin.android.apps.golf.v3.activity.data.LeaderboardSummaryData;
import com.garmin.android.apps.golf.v3.activity.data.RankHandicapStrokeScoringData;
import com.garmin.android.apps.golf.v3.activity.solrino.BallSpeedCardKt;
import com.garmin.android.apps.golf.v3.activity.leaderboard.LeaderboardCardKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.ScorecardChartKt;
import com.garmin.android.apps.golf.v3.activity.scorecard.components.ColumnsKt;
import com.garmin.android.apps.golf.v3.activity.tournament.CommentRowKt;
import com.garmin.android.apps.golf.v3.activity.whatsnew.WhatsNewScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.systemofmeasurement.SystemOfMeasurementScreenKt;
import com.garmin.android.apps.golf.v3.profile.settings.systemofmeasurement.SystemOfMeasurementViewModel;
import com.garmin.android.apps.golf.v3.ui.widget.BulletPointTextRowKt;
import com.garmin.fit.GolfFairwayType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.joda.time.LocalDate;

public final class ComposableRouteInvoker implements Function2 {

    /**
     * First object slot. Its type depends on variant: a Function0, a Modifier, an activity, a List
     * and more. A mismatch shows up only as a ClassCastException inside invoke.
     */
    public final Object target;
    /**
     * Captured changed bits. Variants 2 to 15 pass this value unchanged, while the others pass
     * updateChangedFlags(flags | 1). So a captured 4 goes in as updateChangedFlags(5).
     */
    public final int flags;
    public final Object argument;

    /**
     * Values outside 0 to 28 are not rejected. They fall to the default branch, which needs an
     * ArrayList argument and a Function0 target.
     */
    public final int variant;


    /**
     * The three constructors store the same four fields and differ only in where flags sits among
     * the parameters. This one takes it second.
     */
    public ComposableRouteInvoker(Object target, int flags, Object argument, int variant) {
        this.variant = variant;
        this.target = target;
        this.flags = flags;
        this.argument = argument;
    }

    /**
     * Here flags comes third, after both object slots, with target first.
     */
    public ComposableRouteInvoker(Object target, Object argument, int flags, int variant) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
        this.flags = flags;
    }

    /**
     * Only this constructor narrows the second parameter, to Function0, and it stores the first
     * value as argument. So when a call's second value has static type Function0, Java overload
     * resolution picks this constructor over the (Object, Object, int, int) one, and the two slots
     * end up swapped relative to that one.
     */
    public ComposableRouteInvoker(Object argument, Function0 target, int flags, int variant) {
        this.variant = variant;
        this.argument = argument;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final int variant = this.variant;
        final int flag = this.flags;
        final Object target = this.target;
        final Object argument = this.argument;

        // p1 is cast once, before the switch, so a non-Composer p1 throws ClassCastException for
        // every variant. A null p1 passes the cast and reaches the callee.
        Composer composer = (Composer) p1;

        // The switch keeps no state and each branch makes exactly one call. Invoking the same
        // object twice replays the same call with the same captured values.
        switch (variant) {
            case 0:
                Function0 action = (Function0) target;
                SystemOfMeasurementViewModel viewModel = (SystemOfMeasurementViewModel) argument;
                ((Integer)p2).getClass();
                SystemOfMeasurementScreenKt.SystemOfMeasurementScreen(action, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            case 1:
                AnnotatedString str = (AnnotatedString) target;
                TextStyle textStyle = (TextStyle) argument;
                ((Integer)p2).getClass();
                BulletPointTextRowKt.AnnotatedBulletPointTextRow(str, textStyle, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            case 2:
                Transition trans = (Transition) target;
                Object targetState = argument;
                // From here through variant 15, the captured flags and p2's int value go to the
                // helper as separate arguments, and whatever it returns is returned. For example,
                // with flags 2 and p2 = 3, the helper gets 2 and 3 unchanged, with no bit forced
                // on.
                return Transition.a(trans, targetState, flag, composer, ((Integer)p2).intValue());
            case 3:
                Modifier mod = (Modifier) target;
                Function1 f1 = (Function1) argument;
                return CanvasKt.c(mod, f1, flag, composer, ((Integer)p2).intValue());
            case 4:
                ContextMenuScope scope = (ContextMenuScope) target;
                ContextMenuColors colors = (ContextMenuColors) argument;
                return ContextMenuScope.b(scope, colors, flag, composer, ((Integer)p2).intValue());
            case 5:
                LazyLayoutItemProvider provider = (LazyLayoutItemProvider) target;
                // Variant 5 passes flags between the provider and argument, unlike the neighboring
                // helpers, which take it after both slots.
                return LazyLayoutItemContentFactoryKt.b(provider, flag, argument, composer, ((Integer)p2).intValue());
            case 6:
                ProvidedValue value = (ProvidedValue) target;
                Function2 func = (Function2) argument;
                return CompositionLocalKt.a(value, func, flag, composer, ((Integer)p2).intValue());
            case 7:
                // target must be a ProvidedValue array itself. A List of values would fail this
                // cast.
                ProvidedValue[] array = (ProvidedValue[]) target;
                Function2 func1 = (Function2) argument;
                return CompositionLocalKt.c(array, func1, flag, composer, ((Integer)p2).intValue());
            case 8:
                CompositionLocalContext context = (CompositionLocalContext) target;
                Function2 func2 = (Function2) argument;
                return CompositionLocalKt.b(context, func2, flag, composer, ((Integer)p2).intValue());
            case 9:
                ComposableLambdaImpl impl = (ComposableLambdaImpl) target;
                Object object = argument;
                return ComposableLambdaImpl.o(impl, object, flag, composer, ((Integer)p2).intValue());
            case 10:
                // The slots are used the other way round here. argument holds the lambda object
                // and target the Object array, and the helper takes the array first and the lambda
                // after flags.
                ComposableLambdaNImpl nimpl = (ComposableLambdaNImpl) argument;
                Object[] arr = (Object[]) target;
                return ComposableLambdaNImpl.a(arr, flag, nimpl, (Composer) composer, ((Integer)p2).intValue());
            case 11:
                RetainedValuesStore store = (RetainedValuesStore) target;
                Function2 func3 = (Function2) argument;
                return LocalRetainedValuesStoreKt.a(store, func3, flag, composer, ((Integer)p2).intValue());
            case 12:
                ComposeViewAdapter adapter = (ComposeViewAdapter) target;
                Function2 func4 = (Function2) argument;
                return ComposeViewAdapter.k(adapter, func4, flag, composer, ((Integer)p2).intValue());
            case 13:
                CompositionDataRecord record = (CompositionDataRecord) target;
                Function2 func5 = (Function2) argument;
                return InspectableKt.b(record, func5, flag, composer, ((Integer)p2).intValue());

            case 14:
                List list = (List) target;
                Collection coll = (Collection) argument;
                // Both slots are collections here: target must be a List, and argument can be any
                // Collection.
                return DialogHostKt.e(list, coll, flag, composer, ((Integer)p2).intValue());
            case 15:
                SaveableStateHolder holder = (SaveableStateHolder) target;
                Function2 func6 = (Function2) argument;
                return NavBackStackEntryProviderKt.b(holder, func6, flag, composer, ((Integer)p2).intValue());
            case 16:
                GDPRConsentActivity consentActivity = (GDPRConsentActivity) target;
                BaseConsentViewModel.ConsentRequestState consentState = (BaseConsentViewModel.ConsentRequestState) argument;
                ((Number)p2).intValue();
                int changedFlag = GDPRConsentActivity.DEFAULT_VALUE;
                // This is an instance call on the stored activity, so a null target throws
                // NullPointerException here, after p2 has passed its check.
                consentActivity.consentRequestContent(consentState, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;

            case 17:
                ClubPerformanceActivity clubActivity = (ClubPerformanceActivity) target;
                PlayerClubDTO dto = (PlayerClubDTO) argument;
                ((Integer)p2).getClass();
                int intValue = ClubPerformanceActivity.DEFAULT_VALUE;
                // Like the next branch, this calls a method on the stored activity, so a null
                // target throws NullPointerException only after p2 is checked.
                clubActivity.clubListItem(dto, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            case 18:
                ClubPerformanceActivity performanceActivity = (ClubPerformanceActivity) target;
                List list1 = (List) argument;
                ((Integer)p2).getClass();
                int intValue1 = ClubPerformanceActivity.DEFAULT_VALUE;
                performanceActivity.mainContent(list1, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            case 19:
                LocalDate date = (LocalDate) target;
                String str8 = (String) argument;
                ((Number)p2).intValue();
                UpdateBirthdateViewKt.manageAccountContent(date, str8,  composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            case 20:
                // Here argument is the first value passed and target, a Function0, the second.
                // Variants 22, 25 and 28 follow the same order.
                UpdateBirthdateViewModel vm = (UpdateBirthdateViewModel) argument;
                Function0 func7 = (Function0) target;
                ((Integer)p2).getClass();
                UpdateBirthdateViewKt.updateBirthdateView(vm, func7, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            case 21:
                SwipeToDismissBoxState box = (SwipeToDismissBoxState) target;
                Function3 f3 = (Function3) argument;
                ((Integer)p2).getClass();
                ActivityListKt.ActivityCardSwipeToDismissBox(box, f3, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            case 22:
                MutableState state = (MutableState) argument;
                Function0 func9 = (Function0) target;
                ((Integer)p2).intValue();
                ActivityScreenKt.ActivityScreenContent(state, func9, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            case 23:
                Modifier mod4 = (Modifier) target;
                Function3 f3_2 = (Function3) argument;
                ((Integer)p2).getClass();
                EditHoleScorecardKt.DynamicLayout(mod4, f3_2, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            case 24:
                Modifier mod5 = (Modifier) target;
                SolriNoBallSpeedChartAnnotationData annotationData = (SolriNoBallSpeedChartAnnotationData) argument;
                ((Integer)p2).intValue();
                BallSpeedCardKt.ballSpeedChartAnnotation(mod5, annotationData, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            case 25:
                LeaderboardSummaryData sumData = (LeaderboardSummaryData) argument;
                Function0 func10 = (Function0) target;
                ((Integer)p2).intValue();
                List<RankHandicapStrokeScoringData> clickhandlers = LeaderboardCardKt.sampleLeaderboard;
                LeaderboardCardKt.LeaderboardCard(sumData, func10, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            case 26:
                List list3 = (List) target;
                List list2 = (List) argument;
                ((Integer)p2).intValue();
                ScorecardChartKt.ScorecardChart(list3, list2, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            case 27:
                GolfFairwayType golfFairwayType = (GolfFairwayType) target;
                Context cntx = (Context) argument;
                ((Integer)p2).intValue();
                ColumnsKt.fairway(golfFairwayType, cntx, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            case 28:
                CommentData data = (CommentData) argument;
                Function0 func10Point3 = (Function0) target;
                ((Integer)p2).intValue();
                CommentRowKt.CommentContent(data, func10Point3, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
            default:
                ArrayList al = (ArrayList) argument;
                Function0 func11Point3 = (Function0) target;
                ((Integer)p2).getClass();
                // Reached by any variant above 28 and by negative variants. argument must be an
                // ArrayList specifically, so any other List implementation throws
                // ClassCastException.
                WhatsNewScreenKt.WhatsNewScreen(al, func11Point3, composer, RecomposeScopeImplKt.updateChangedFlags(flag|1));
                return Unit.INSTANCE;
        }
    }
}
