/*
 * Wraps one of two static methods of PreviewAnimationClock as a Function1 bound to a fixed
 * transition and clock. Action 0 calls a and any other value calls f, each with the transition,
 * the clock and the invoked value, and the result is returned unchanged.
 */
package tooling.animation;

import androidx.compose.animation.core.Transition;
import androidx.compose.ui.tooling.animation.PreviewAnimationClock;

import kotlin.jvm.functions.Function1;

public final class PreviewAnimationClockDispatcher implements Function1 {
    public final int action;
    public final PreviewAnimationClock clock;
    public final Transition transition;

    public PreviewAnimationClockDispatcher(Transition transition, PreviewAnimationClock clock, int action) {
        this.action = action;
        this.transition = transition;
        this.clock = clock;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.action) {
            case 0:
                return PreviewAnimationClock.a(this.transition, this.clock, value);
            default:
                return PreviewAnimationClock.f(this.transition, this.clock, value);
        }
    }
}
