/*
 * Stores the arguments of one of four composable calls so that the call can be replayed later as a
 * Function2. The captured values fill four Object slots, a long and an int, and each constructor
 * fixes the variant and chooses which slot holds what. Variants 0 and 3 only type-check the
 * incoming changed argument, rebuild the flags from intValue | 1 and return Unit after drawing an
 * icon. Variants 1 and 2 forward the caller's changed mask and return the delegate's result.
 */
package lambdas;

import androidx.compose.animation.core.Animatable;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.tooling.ComposeViewAdapter;

import com.garmin.android.apps.golf.v3.activity.solrino.bottombar.AutoScaleIconButtonKt;
import com.garmin.android.apps.ui.IconIndicatorStyle;
import com.garmin.android.apps.ui.IconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeWrapperLambda implements Function2 {
    /**
     * Set by one of the four constructors to a value from 0 to 3; variant 3 has no case of its own
     * and uses the default branch.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Passed unchanged to the delegate in every variant, at whatever position that delegate
     * expects.
     */
    public final long longValue;

    public final Object fourth;

    /**
     * In variants 0 and 3 this is the caller's changed mask, ORed with 1 before
     * updateChangedFlags, so 4 becomes 5. In variants 1 and 2 it goes through as an ordinary
     * argument.
     */
    public final int intValue;

    /**
     * Builds variant 0, placing the slots in parameter order with the callback in fourth.
     */
    public ComposeWrapperLambda(Modifier modifier, ImageVector imageVector, String contentDescription, long longValue, Function0 callback, int intValue) {
        this.variant = 0;
        this.first = modifier;
        this.second = imageVector;
        this.third = contentDescription;
        this.longValue = longValue;
        this.fourth = callback;
        this.intValue = intValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                ImageVector imageVector = (ImageVector) this.second;
                String contentDescription = (String) this.third;
                Function0 callback = (Function0) this.fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.intValue | 1);
                AutoScaleIconButtonKt.AutoScaleIconButton(modifier, imageVector, contentDescription, this.longValue, callback, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                // For variant 1 the callback sits in fourth but is still passed to the delegate
                // first.
                Function0 sheetCallback = (Function0) this.fourth;
                ModalBottomSheetProperties modalBottomSheetProperties = (ModalBottomSheetProperties) this.first;
                Animatable animatable = (Animatable) this.second;
                Function2 content = (Function2) this.third;
                int sheetChanged = ((Integer) changedArg).intValue();
                // The caller's changed mask is forwarded unboxed, and the bottom-sheet result is
                // returned as is.
                return ModalBottomSheet_androidKt.d(sheetCallback, this.longValue, modalBottomSheetProperties, animatable, content, this.intValue, (Composer) composerArg, sheetChanged);
            case 2:
                // Variant 2 keeps the class name in third and the method name in first, mirroring
                // its constructor.
                String className = (String) this.third;
                String methodName = (String) this.first;
                Class cls = (Class) this.second;
                Composer previewComposer = (Composer) composerArg;
                int previewChanged = ((Integer) changedArg).intValue();
                // The ComposeViewAdapter is cast from fourth only at call time, and the preview
                // result is returned unchanged.
                return ComposeViewAdapter.g(className, methodName, cls, this.intValue, (ComposeViewAdapter) this.fourth, this.longValue, previewComposer, previewChanged);
            // Only variant 3 reaches this branch, because the constructors set no value above 3.
            default:
                Function3 iconContent = (Function3) this.second;
                IconIndicatorStyle iconIndicatorStyle = (IconIndicatorStyle) this.fourth;
                Modifier iconModifier = (Modifier) this.first;
                String label = (String) this.third;
                Composer iconComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int iconFlags = RecomposeScopeImplKt.updateChangedFlags(this.intValue | 1);
                IconKt.IconIndicatorWithContent(iconContent, this.longValue, iconIndicatorStyle, iconModifier, label, iconComposer, iconFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds variant 2; the slots are filled crosswise to match the reads in case 2.
     */
    public ComposeWrapperLambda(String className, String methodName, Class cls, int intValue, ComposeViewAdapter composeViewAdapter, long longValue) {
        this.variant = 2;
        this.third = className;
        this.first = methodName;
        this.second = cls;
        this.intValue = intValue;
        this.fourth = composeViewAdapter;
        this.longValue = longValue;
    }

    /**
     * Builds variant 1, with the callback in fourth and the sheet properties, animatable and
     * content in first to third.
     */
    public ComposeWrapperLambda(Function0 callback, long longValue, ModalBottomSheetProperties modalBottomSheetProperties, Animatable animatable, Function2 content, int intValue) {
        this.variant = 1;
        this.fourth = callback;
        this.longValue = longValue;
        this.first = modalBottomSheetProperties;
        this.second = animatable;
        this.third = content;
        this.intValue = intValue;
    }

    /**
     * Builds variant 3: content in second, style in fourth, modifier in first and label in third.
     */
    public ComposeWrapperLambda(Function3 content, long longValue, IconIndicatorStyle iconIndicatorStyle, Modifier modifier, String label, int intValue) {
        this.variant = 3;
        this.second = content;
        this.longValue = longValue;
        this.fourth = iconIndicatorStyle;
        this.first = modifier;
        this.third = label;
        this.intValue = intValue;
    }
}
