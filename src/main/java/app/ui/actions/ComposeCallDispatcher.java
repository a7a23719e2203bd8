/*
 * Wraps a deferred call to one of sixteen composables (kinds 0–14 plus a default) as a Function2
 * that takes a Composer and an int, so the call can be re-run with the arguments captured at
 * construction. Each instance stores a kind code, four type-erased captured values and two ints,
 * and all of them are final. invoke switches on the kind, casts the captured values back to that
 * callee's parameter types and calls it with the Composer passed in. The two typed constructors
 * fix the kind at 6 or 9, while the three generic ones take the kind explicitly and differ only in
 * which slot receives the Modifier. Nothing is checked at construction, so a kind paired with
 * wrongly typed captures fails only when invoke runs, with a ClassCastException.
 */
package app.ui.actions;

import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material.Colors;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Shapes;
import androidx.compose.material.Typography;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.window.PopupPositionProvider;

import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialogKt;
import com.garmin.android.apps.golf.v3.activity.ActivityListKt;
import com.garmin.android.apps.golf.v3.activity.data.ActivityData;
import com.garmin.android.apps.golf.v3.activity.data.PlayerInvitationData;
import com.garmin.android.apps.golf.v3.activity.data.PlayerScorecard;
import com.garmin.android.apps.golf.v3.activity.enums.StatisticsItem;
import com.garmin.android.apps.golf.v3.activity.scorecard.ScorecardTableKt;
import com.garmin.android.apps.golf.v3.activity.statistics.StatisticsBrickUnitKt;
import com.garmin.android.apps.golf.v3.activity.tournament.PlayerInvitationRowKt;
import com.garmin.android.apps.golf.v3.activity.tournament.PlayerInvitationRowState;
import com.garmin.android.apps.ui.ChipData;
import com.garmin.android.apps.ui.ChipsKt;
import com.garmin.android.apps.ui.StatBitsKt;
import com.garmin.android.apps.ui.patterns.Forms;
import com.garmin.android.apps.ui.patterns.chipgroup.ChipGroupKt;
import com.garmin.android.apps.ui.patterns.chipgroup.selection.ChipSelectionStrategy;
import com.garmin.fit.GolfScoringType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

// A (Composer, int) Function2 that re-invokes one of several composables, chosen by kind,
// with the captured arguments.
public final class ComposeCallDispatcher implements Function2 {
    // 어느 Composable의 call site인지 구분한다.
    public final int kind;
    // 가변 캡처. 타입이 제각각이라 Object로 지우고 forward 시 한 번 캐스트한다.
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    /**
     * captured4 holds the Modifier in cases 0–4, 6, 11, 13 and 14; in the other cases it holds
     * another callee argument, such as a String in cases 9, 12 and default.
     */
    public final Object captured4;
    // 호출에 그대로 또는 changed 플래그로 넘기는 정수 인자.
    public final int changed;
    /**
     * In every Unit-returning case except 9, changed gets bit 0 set and goes through
     * updateChangedFlags while changed2 passes unchanged; case 9 swaps these roles, and cases 1–7
     * pass both raw.
     */
    public final int changed2;

    /**
     * Fills captured1 to captured4 in parameter order because case 6 reads them in exactly that
     * order, so IconKt.f receives the values in the order they arrive here.
     */
    public ComposeCallDispatcher(Painter painter, ColorProducer colorProducer, String contentDescription, Modifier modifier, int changed, int changed2) {
        this.kind = 6;
        this.captured1 = painter;
        this.captured2 = colorProducer;
        this.captured3 = contentDescription;
        this.captured4 = modifier;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * The kind is fixed at 9. The string goes to captured4 because case 9 passes captured4 first,
     * and changed is the plain int that case 9 forwards as-is.
     */
    public ComposeCallDispatcher(String headerText, int changed, SnapshotStateMap snapshotStateMap, PlayerScorecard playerScorecard, GolfScoringType golfScoringType, int changed2) {
        this.kind = 9;
        this.captured4 = headerText;
        this.changed = changed;
        this.captured1 = snapshotStateMap;
        this.captured2 = playerScorecard;
        this.captured3 = golfScoringType;
        // playerScorecardHeaders takes no int after its flags, so changed2 is used only as the
        // value that receives bit 0 and is run through updateChangedFlags.
        this.changed2 = changed2;
    }

    /**
     * Every call re-reads the same final kind, so one instance always dispatches to the same
     * callee; the casts run while the arguments are evaluated, before any callee code, and
     * composerArg must be a Composer.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // With changed 4 the callee receives updateChangedFlags(5), and with 5 it still
                // receives updateChangedFlags(5), because OR with 1 only sets bit 0.
                StatisticsBrickUnitKt.statisticsBrickUnit(
                        (Modifier) this.captured4,
                        (Integer) this.captured1,
                        (Integer) this.captured2,
                        (StatisticsItem) this.captured3,
                        (Composer) composerArg,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.changed2);
                // These callees are called as statements, so invoke supplies Unit.INSTANCE as its
                // Object result.
                return Unit.INSTANCE;
            // The slot order here, captured1, captured2, captured4, captured3, is the parameter
            // order of the generic constructor whose third parameter is the Modifier.
            case 1:
                // Cases 1–7 hand changed, changed2 and the unboxed changedArg straight to the callee
                // and return its result instead of Unit.INSTANCE. A null changedArg throws
                // NullPointerException here.
                return ContextMenuUiKt.b(
                        (PopupPositionProvider) this.captured1,
                        (Function0) this.captured2,
                        (Modifier) this.captured4,
                        (Function1) this.captured3,
                        this.changed,
                        this.changed2,
                        (Composer) composerArg,
                        ((Integer) changedArg).intValue());
            // Cases 2 and 3 read captured1, captured4, captured2, captured3, the order of the
            // generic constructor whose second parameter is the Modifier.
            case 2:
                return LazyLayoutKt.c(
                        (Function0) this.captured1,
                        (Modifier) this.captured4,
                        (LazyLayoutPrefetchState) this.captured2,
                        (Function2) this.captured3,
                        this.changed,
                        this.changed2,
                        (Composer) composerArg,
                        ((Integer) changedArg).intValue());
            // Same slots as case 2, but captured3 must be a LazyLayoutMeasurePolicy instead of a
            // Function2, so an instance built for one of these two kinds cannot be switched to the
            // other.
            case 3:
                return LazyLayoutKt.d(
                        (Function0) this.captured1,
                        (Modifier) this.captured4,
                        (LazyLayoutPrefetchState) this.captured2,
                        (LazyLayoutMeasurePolicy) this.captured3,
                        this.changed,
                        this.changed2,
                        (Composer) composerArg,
                        ((Integer) changedArg).intValue());
            // The Modifier comes first here, matching the generic constructor whose first
            // parameter fills captured4.
            case 4:
                return SelectionContainerKt.i(
                        (Modifier) this.captured4,
                        (Selection) this.captured1,
                        (Function1) this.captured2,
                        (Function2) this.captured3,
                        this.changed,
                        this.changed2,
                        (Composer) composerArg,
                        ((Integer) changedArg).intValue());
            // captured4 holds Colors here, not a Modifier, and captured1 and captured2 are
            // Typography then Shapes, the reverse of case 7's Shapes then Typography.
            case 5:
                return MaterialThemeKt.a(
                        (Colors) this.captured4,
                        (Typography) this.captured1,
                        (Shapes) this.captured2,
                        (Function2) this.captured3,
                        this.changed,
                        this.changed2,
                        (Composer) composerArg,
                        ((Integer) changedArg).intValue());
            case 6:
                return IconKt.f(
                        (Painter) this.captured1,
                        (ColorProducer) this.captured2,
                        (String) this.captured3,
                        (Modifier) this.captured4,
                        this.changed,
                        this.changed2,
                        (Composer) composerArg,
                        ((Integer) changedArg).intValue());
            // Fully qualified names are needed because the material and material3 MaterialThemeKt,
            // Shapes and Typography share simple names and only the material ones are imported.
            case 7:
                return androidx.compose.material3.MaterialThemeKt.d(
                        (ColorScheme) this.captured4,
                        (androidx.compose.material3.Shapes) this.captured1,
                        (androidx.compose.material3.Typography) this.captured2,
                        (Function2) this.captured3,
                        this.changed,
                        this.changed2,
                        (Composer) composerArg,
                        ((Integer) changedArg).intValue());
            // The three Function1 slots share one erased type, so the casts cannot catch
            // captured1, captured2 and captured3 being stored in the wrong order.
            case 8:
                ActivityListKt.CompletedActivityCard(
                        (ActivityData) this.captured4,
                        (Function1) this.captured1,
                        (Function1) this.captured2,
                        (Function1) this.captured3,
                        (Composer) composerArg,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.changed2);
                return Unit.INSTANCE;
            case 9:
                String headerText = (String) this.captured4;
                SnapshotStateMap snapshotStateMap = (SnapshotStateMap) this.captured1;
                PlayerScorecard playerScorecard = (PlayerScorecard) this.captured2;
                GolfScoringType golfScoringType = (GolfScoringType) this.captured3;
                // The getClass call below discards the value of changedArg but still throws on null
                // or a non-Integer. Cases 0, 8, 10 and default never touch changedArg.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Here changed is an ordinary argument placed right after headerText rather than a
                // flag value.
                ScorecardTableKt.playerScorecardHeaders(headerText, this.changed, snapshotStateMap, playerScorecard, golfScoringType, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed2 | 1));
                return Unit.INSTANCE;
            case 10:
                // captured2 and captured3 are cast to different arities, Function2 then Function1,
                // so storing them swapped throws ClassCastException here unless the stored object
                // implements both.
                PlayerInvitationRowKt.PlayerInvitationRow((PlayerInvitationData) this.captured4, (PlayerInvitationRowState) this.captured1, (Function2) this.captured2, (Function1) this.captured3, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
            case 11:
                Modifier modifier = (Modifier) this.captured4;
                Function2 leadingContent = (Function2) this.captured1;
                ChipData chipData = (ChipData) this.captured2;
                Function1 onSelected = (Function1) this.captured3;
                Composer chipComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ChipsKt.Chip(modifier, leadingContent, chipData, onSelected, chipComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
            // label and value are both Strings, so storing them in swapped slots passes the casts
            // and the callee simply receives them reversed.
            case 12:
                String label = (String) this.captured4;
                ImageVector vector = (ImageVector) this.captured1;
                String value = (String) this.captured2;
                Function0 onClick = (Function0) this.captured3;
                Composer statBitComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                StatBitsKt.StatBit(label, vector, value, onClick, statBitComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
            case 13:
                // InfoRow is an instance method called on forms, so a null captured1 throws
                // NullPointerException at the call instead of being passed along.
                Forms forms = (Forms) this.captured1;
                String infoText = (String) this.captured2;
                Modifier infoModifier = (Modifier) this.captured4;
                Forms.Info info = (Forms.Info) this.captured3;
                Composer infoRowComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                forms.InfoRow(infoText, infoModifier, info, infoRowComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
            // The slot order captured1, captured4, captured2, captured3 matches cases 2 and 3 and
            // the constructor whose second parameter is the Modifier.
            case 14:
                ImmutableList chipList = (ImmutableList) this.captured1;
                Modifier gridModifier = (Modifier) this.captured4;
                ChipSelectionStrategy chipSelectionStrategy = (ChipSelectionStrategy) this.captured2;
                Function2 onSelectionChanged = (Function2) this.captured3;
                Composer chipGridComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ChipGroupKt.ChipGridGroup(chipList, gridModifier, chipSelectionStrategy, onSelectionChanged, chipGridComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
            // Any kind outside 0 to 14, negative ones included, lands here instead of throwing at
            // the switch; its three String slots, captured4, captured1 and captured2, cannot be
            // told apart by the casts.
            default:
                GolfGeneralErrorDialogKt.GolfGeneralErrorDialog((String) this.captured4, (String) this.captured1, (String) this.captured2, (Function0) this.captured3, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Java picks this overload when only the third argument is statically a Modifier, so the same
     * values given in another position would land in different slots.
     */
    public ComposeCallDispatcher(Object captured1, Object captured2, Modifier modifier, Object captured3, int changed, int changed2, int kind) {
        this.kind = kind;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured4 = modifier;
        this.captured3 = captured3;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * Chosen when only the second argument is statically a Modifier; it goes to captured4 and the
     * next two values fill captured2 and captured3.
     */
    public ComposeCallDispatcher(Object captured1, Modifier modifier, Object captured2, Object captured3, int changed, int changed2, int kind) {
        this.kind = kind;
        this.captured1 = captured1;
        this.captured4 = modifier;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * The parameter order is the slot order read by cases 0, 4, 5, 7, 8, 10, 11, 12 and default,
     * and this overload is the one left when neither the second nor the third argument is
     * statically a Modifier.
     */
    public ComposeCallDispatcher(Object captured4, Object captured1, Object captured2, Object captured3, int changed, int changed2, int kind) {
        this.kind = kind;
        this.captured4 = captured4;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.changed = changed;
        this.changed2 = changed2;
    }
}
