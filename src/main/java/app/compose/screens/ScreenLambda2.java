/*
 * Holds a text, an action and a changed mask for one of nine composables, so Compose can call that
 * composable again when its scope restarts. invoke copies the fields into locals, casts the
 * composer and flags, and switches on kind. Values 0 through 7 each call one composable, and any
 * other value calls PickerExample. Every branch passes the same four arguments in one order:
 * derived mask, composer, text, action.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.golf.v3.activity.solrino.swingvideo.SolriNoVideoPlaybackBottomSheetKt;
import com.garmin.android.apps.golf.v3.device.DeviceCalibrationScreenKt;
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.StartActivityPageTemplateKt;
import com.garmin.android.apps.golf.v3.ui.common.AppPromoScreenKt;
import com.garmin.android.apps.golf.v3.ui.common.WebViewScreenKt;
import com.garmin.android.apps.golf.v3.ui.dialog.HowToConnectDeviceDialogKt;
import com.garmin.android.apps.golf.v3.ui.search.GolfSearchBarKt;
import com.garmin.android.apps.ui.catalog.library.examples.DialogExamplesKt;
import com.garmin.android.apps.ui.catalog.library.examples.PickerExamplesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that re-invokes one of several composables taking a text and an action,
 * selected by {@code kind}.
 */
public final class ScreenLambda2 implements Function2 {
    /**
     * Selects the callee; any value outside 0 to 7 falls through to the PickerExample branch.
     */
    public final int kind;
    public final String text;
    public final Function0 tertiary;
    public final int changed;

    /**
     * The two constructors differ only in argument order and assign the same four fields.
     */
    public ScreenLambda2(String text, Function0 tertiary, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.tertiary = tertiary;
        this.changed = changed;
    }

    public ScreenLambda2(Function0 tertiary, String text, int changed, int kind) {
        this.kind = kind;
        this.tertiary = tertiary;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int kind = this.kind;
        int changed = this.changed;
        Function0 tertiary = this.tertiary;
        String text = this.text;
        Composer composer = (Composer) composerObject;
        // A non-Integer flags value fails at this cast. A null one passes the cast and then fails
        // at the intValue or getClass call in the chosen branch, before any composable runs.
        Integer integer = (Integer) flagsObject;
        switch (kind) {
            case 0:
                {
                    integer.intValue();
                    float ignored = StartActivityPageTemplateKt.defaultSpacing;
                    // changed | 1 sets the lowest bit, so a stored mask of 4 becomes 5 before
                    // updateChangedFlags adjusts it. The incoming flags value plays no part in the
                    // mask.
                    StartActivityPageTemplateKt.PageTitleBar(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, text, tertiary);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    integer.intValue();
                    HowToConnectDeviceDialogKt.HowToConnectDeviceDialog(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, text, tertiary);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    integer.getClass();
                    // getClass only rejects a null flags value without unboxing it; the mask is
                    // still built from changed.
                    GolfSearchBarKt.GolfSearchBar(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, text, tertiary);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    integer.intValue();
                    SolriNoVideoPlaybackBottomSheetKt.SolriNoVideoPlaybackBottomSheet(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer,
                            text, tertiary);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    integer.intValue();
                    DeviceCalibrationScreenKt.DeviceCalibrationScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, text, tertiary);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    integer.intValue();
                    float ignored = AppPromoScreenKt.defaultSpacing;
                    AppPromoScreenKt.AppPromoScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, text, tertiary);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    integer.intValue();
                    WebViewScreenKt.WebViewScreen(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, text, tertiary);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    integer.intValue();
                    DialogExamplesKt.DialogExample(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, text, tertiary);
                    return Unit.INSTANCE;
                }
            default:
                {
                    integer.intValue();
                    // Default branch, reached for kind 8 and for any value outside 0 to 7,
                    // including negatives.
                    PickerExamplesKt.PickerExample(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, text, tertiary);
                    return Unit.INSTANCE;
                }
        }
    }
}
