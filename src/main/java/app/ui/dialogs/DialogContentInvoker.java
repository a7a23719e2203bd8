/*
 * Holds the arguments for one of nine composable calls and replays that call when invoked with a
 * Composer and an Integer. Five constructors fill the same six fields in different parameter
 * orders, and two of them fix kind at 0 and 3. Kinds 1 to 4 pass the stored flags and the incoming
 * int on unchanged and return the target's own result. The other kinds rebuild the flags from
 * changedBits and return Unit.
 */
package app.ui.dialogs;

import androidx.compose.material.ExposedDropdownMenuDefaults;
import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialogKt;
import androidx.compose.material3.internal.PredictiveBackState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.activity.EditScorecardDialogKt;
import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData;
import com.garmin.android.apps.golf.v3.activity.summary.SummaryCardKt;
import com.garmin.android.apps.golf.v3.activity.tournament.MultiPlayerViewKt;
import com.garmin.android.apps.ui.patterns.help.HelpScreenScope;
import com.garmin.fit.GolfScoringType;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Restarts one of several composables taking an object, a flag and a second object, selected by {@code kind}. */
public final class DialogContentInvoker implements Function2 {
    /**
     * Values 0 to 7 select a specific call. Any other value reaches HelpScreenScope.ActionButton.
     */
    public final int kind;

    /**
     * Typed Object because its runtime type depends on kind. It is a List for kinds 0, 5, 6 and 7
     * and a Modifier for kind 3. A mismatched type throws ClassCastException only when invoke
     * runs.
     */
    public final Object primary;

    public final int changedBits;

    public final int sourceFlags;

    public final boolean flag;

    /**
     * Also cast per kind: GolfScoringType for 0, Modifier for 2, AnalogTimePickerState for 3,
     * Function3 for 5, Function2 for 6, and Function0 for 1, 4, 7 and the default.
     */
    public final Object secondary;

    public DialogContentInvoker(int sourceFlags, List primary, boolean flag, Function secondary, int changedBits, int kind) {
        this.kind = kind;
        this.sourceFlags = sourceFlags;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 0, which matches the List and GolfScoringType casts in the SummaryCard branch.
     */
    public DialogContentInvoker(List list, GolfScoringType golfScoringType, boolean flag, int sourceFlags, int changedBits) {
        this.kind = 0;
        this.primary = list;
        this.secondary = golfScoringType;
        this.flag = flag;
        this.sourceFlags = sourceFlags;
        this.changedBits = changedBits;
    }

    public DialogContentInvoker(Object primary, int sourceFlags, boolean flag, Function0 secondary, int changedBits, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.sourceFlags = sourceFlags;
        this.flag = flag;
        this.secondary = secondary;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 3, whose branch casts primary to Modifier and secondary to AnalogTimePickerState.
     */
    public DialogContentInvoker(Modifier modifier, AnalogTimePickerState analogTimePickerState, int sourceFlags, boolean flag, int changedBits) {
        this.kind = 3;
        this.primary = modifier;
        this.secondary = analogTimePickerState;
        this.sourceFlags = sourceFlags;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    /**
     * The most general constructor: both payloads are Object, so nothing here checks that they
     * suit the given kind.
     */
    public DialogContentInvoker(Object primary, boolean flag, Object secondary, int sourceFlags, int changedBits, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.sourceFlags = sourceFlags;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0:
                ((Integer) changedObject).getClass();
                // Setting bit 0 marks the call as forced. With changedBits 2, updateChangedFlags
                // receives 3.
                SummaryCardKt.SummaryCard((List) primary, (GolfScoringType) secondary, this.flag, this.sourceFlags, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                // Here the incoming Integer is unboxed and passed on, changedBits and sourceFlags
                // go through unchanged, and the call's result is returned in place of Unit.
                return ExposedDropdownMenuDefaults.b((ExposedDropdownMenuDefaults) primary, this.flag, (Function0) secondary, this.sourceFlags, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 2:
                // Same argument layout as kind 1, but primary is cast to the material3 class,
                // which is a different type despite the shared simple name.
                return androidx.compose.material3.ExposedDropdownMenuDefaults.b((androidx.compose.material3.ExposedDropdownMenuDefaults) primary, this.flag, (Modifier) secondary, this.sourceFlags, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 3:
                return TimePickerKt.m((Modifier) primary, (AnalogTimePickerState) secondary, this.sourceFlags, this.flag, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 4:
                return BasicEdgeToEdgeDialogKt.a((PredictiveBackState) primary, this.flag, (Function0) secondary, this.sourceFlags, this.changedBits, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 5:
                ((Integer) changedObject).intValue();
                // ScoreEditor and ScoreSelector take sourceFlags before the list, whereas
                // PlayerList in kind 7 takes the list first.
                List editorItems = (List) primary;
                Function3 editorContent = (Function3) secondary;
                Composer composer = (Composer) composerObject;
                ProvidableCompositionLocal<List<HoleScoresData>> providableCompositionLocal = EditScorecardDialogKt.LocalHoleScores;
                EditScorecardDialogKt.ScoreEditor(this.sourceFlags, editorItems, this.flag, editorContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) changedObject).intValue();
                List selectorItems = (List) primary;
                // Kind 6 differs from kind 5 only in expecting a two-argument function as
                // secondary.
                Function2 selectorContent = (Function2) secondary;
                Composer selectorComposer = (Composer) composerObject;
                ProvidableCompositionLocal<List<HoleScoresData>> providableCompositionLocal2 = EditScorecardDialogKt.LocalHoleScores;
                EditScorecardDialogKt.ScoreSelector(this.sourceFlags, selectorItems, this.flag, selectorContent, selectorComposer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) changedObject).getClass();
                MultiPlayerViewKt.PlayerList((List) primary, this.sourceFlags, this.flag, (Function0) secondary, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changedObject).getClass();
                // In the default branch primary is the receiver: ActionButton is called on it,
                // with sourceFlags placed before the rebuilt flags.
                HelpScreenScope instance = HelpScreenScope.Instance;
                ((HelpScreenScope) primary).ActionButton(this.flag, (Function0) secondary, (Composer) composerObject, this.sourceFlags, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
