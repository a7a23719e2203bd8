/*
 * Adapts static methods of AnimationSearch to a single Function1, so one class can stand in for
 * several per-animation callbacks. action picks which method is called, with this.search as the
 * first argument and the invoke argument as the second. The method's result is returned as is.
 */
package tooling.animation;

import androidx.compose.animation.core.DecayAnimation;
import androidx.compose.animation.core.TargetBasedAnimation;
import androidx.compose.animation.core.Transition;
import androidx.compose.ui.tooling.animation.AnimationSearch;

import kotlin.jvm.functions.Function1;

public final class AnimationSearchDispatcher implements Function1 {
    public final int action;
    public final AnimationSearch search;

    public AnimationSearchDispatcher(AnimationSearch search, int action) {
        this.action = action;
        this.search = search;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object animation) {
        switch (this.action) {
            case 0:
                // Action 0 passes the argument uncast. Every other action casts it to the type its
                // target expects, so a wrong type throws ClassCastException at invoke. Example:
                // actions 3 to 5 need a Transition.
                return AnimationSearch.a(this.search, animation);
            case 1:
                return AnimationSearch.e(this.search, (TargetBasedAnimation) animation);
            case 2:
                return AnimationSearch.f(this.search, (DecayAnimation) animation);
            case 3:
                return AnimationSearch.c(this.search, (Transition) animation);
            case 4:
                return AnimationSearch.h(this.search, (Transition) animation);
            case 5:
                return AnimationSearch.d(this.search, (Transition) animation);
            case 6:
                return AnimationSearch.i(this.search, (AnimationSearch.AnimateXAsStateSearchInfo) animation);
            default:
                return AnimationSearch.b(this.search, (AnimationSearch.InfiniteTransitionSearchInfo) animation);
        }
    }
}
