/*
 * Holds a modifier, a click callback, an enabled flag and a changed bitmask. When invoked with a
 * Composer, it renders one of five button composables, picked by $dispatch, and passes the stored
 * values through. The three four-argument constructors differ only in parameter order, and each
 * one fixes $dispatch to 0, 4 or 3. Only the five-argument constructor can reach cases 1 and 2.
 * Each invoke derives fresh flags from the unchanged stored value.
 */
package app.ui.actions;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.golf.v3.activity.statistics.PerformanceTrackingButtonsKt;
import com.garmin.android.apps.golf.v3.playcourse.ActivityShotMapScreenKt;
import com.garmin.android.apps.ui.catalog.library.JumpToTopButtonKt;
import com.garmin.android.device.passcode.presentation.components.DigitInputKeyboardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableActionLambda implements Function2 {
   /**
    * Bitmask captured at construction and never modified; each render passes it on with bit 0 set.
    */
   public final int changed;
   // Selects which composable this lambda renders.
   public final int $dispatch;
   public final Function0 onClick;
   public final Modifier modifier;
   public final boolean enabled;

   public ComposableActionLambda(final Modifier $modifier, final Function0 $onClick, final boolean $enabled, final int $changed, final int $dispatch) {
      this.$dispatch = $dispatch;
      this.modifier = $modifier;
      this.onClick = $onClick;
      this.enabled = $enabled;
      this.changed = $changed;
   }

   /**
    * The order (Modifier, boolean, Function0) selects case 0, performanceTrackingButtons.
    */
   public ComposableActionLambda(Modifier $modifier, boolean $enabled, Function0 $onClick, int $changed) {
      this.$dispatch = 0;
      this.modifier = $modifier;
      this.enabled = $enabled;
      this.onClick = $onClick;
      this.changed = $changed;
   }

   /**
    * The order (Function0, boolean, Modifier) selects 4, which invoke handles in its default
    * branch with DoneButton.
    */
   public ComposableActionLambda(final Function0 $onClick, final boolean $enabled, final Modifier $modifier, final int $changed) {
      this.$dispatch = 4;
      this.onClick = $onClick;
      this.enabled = $enabled;
      this.modifier = $modifier;
      this.changed = $changed;
   }

   /**
    * The order (boolean, Function0, Modifier) selects case 3, JumpToTopButton.
    */
   public ComposableActionLambda(boolean $enabled, Function0 $onClick, Modifier $modifier, int $changed) {
      this.$dispatch = 3;
      this.enabled = $enabled;
      this.onClick = $onClick;
      this.modifier = $modifier;
      this.changed = $changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      Composer $composer = (Composer) composerArg;
      switch (this.$dispatch) {
         case 0:
            // Bit 0 is ORed in before updateChangedFlags, so a stored value of 6 is passed as
            // updateChangedFlags(7).
            PerformanceTrackingButtonsKt.performanceTrackingButtons(this.modifier, this.onClick, this.enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 1:
            // Unlike the other cases, this one returns the callee's result instead of Unit and
            // passes changed without the bit 0 update. It also unboxes flagsArg, which throws
            // ClassCastException unless flagsArg is an Integer.
            return AndroidSelectionHandles_androidKt.d(this.modifier, this.onClick, this.enabled, this.changed, $composer, ((Integer) flagsArg).intValue());
         case 2:
            ActivityShotMapScreenKt.BackButton(this.modifier, this.onClick, this.enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         case 3:
            JumpToTopButtonKt.JumpToTopButton(this.modifier, this.onClick, this.enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         // Any $dispatch other than 0 to 3, negatives included, ends here.
         default:
            DigitInputKeyboardKt.DoneButton(this.modifier, this.onClick, this.enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
      }
      return Unit.INSTANCE;
   }
}
