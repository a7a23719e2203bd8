/*
 * Click handlers for dialog buttons, one per variant, each working on the two captured states and
 * the callback. The state types differ by branch. Branch 0 reads secondaryState as a Boolean,
 * branch 1 writes a string to primaryState, and the default branch reads primaryState as a
 * Boolean.
 */
package dialog;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.garmin.android.apps.golf.PreferencesCacheHelper;
import com.garmin.android.apps.golf.v3.activity.EditScorecardDialogKt;
import com.garmin.android.apps.golf.v3.activity.data.HoleScoresData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogButtonAction implements Function0 {
    // Selects which of the dialog button handlers this instance runs.
    public final int variant;
    public final Function0 onClick;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public DialogButtonAction(Function0 onClick, MutableState primaryState, MutableState secondaryState, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The callback runs first. Then primaryState is set to false, and secondaryState's
                // Boolean is stored under the dialogs preference group.
                this.onClick.invoke();
                this.primaryState.setValue(Boolean.FALSE);
                PreferencesCacheHelper.setPreferenceBoolean(com.garmin.android.apps.golf.R.string.pref_key_dialog_go_to_gcm, "dialogs",
                        (Boolean) this.secondaryState.getValue());
                return Unit.INSTANCE;
            }
            case 1: {
                // The text state is emptied before the callback runs, and secondaryState is set to
                // false afterwards.
                this.primaryState.setValue("");
                this.onClick.invoke();
                this.secondaryState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                ProvidableCompositionLocal<List<HoleScoresData>> holeScores = EditScorecardDialogKt.getLocalHoleScores();
                // A true primaryState sets secondaryState to true and skips the callback; only
                // false lets onClick run. A null value here fails on unboxing.
                if ((Boolean) this.primaryState.getValue()) {
                    this.secondaryState.setValue(Boolean.TRUE);
                } else {
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
