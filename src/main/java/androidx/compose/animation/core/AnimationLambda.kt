package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Animation callback that forwards to one of two step functions, selected by [kind]. */
public class AnimationLambda(
    public val kind: Int,
    public val owner: Any?,
    public val state: Any?,
    public val block: Any?,
    public val ref: Any?
) :
    Function1<Any?, Any?> {
    /**
     * Kind 0 expects an animation scope as the argument. Every other kind expects a Long? and the
     * infinite-transition objects, and the casts throw if the constructor values do not match.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> `Animatable$runAnimation$2`.e(
                owner as Animatable<Any?, AnimationVector>,
                state as AnimationState<Any?, AnimationVector>,
                block as Function1<AnimationScope<Any?, AnimationVector>, Unit>,
                ref as Ref.BooleanRef,
                p1 as AnimationScope<Any?, AnimationVector>
            )

            else -> `InfiniteTransition$run$1$1`.e(
                owner as MutableState<Long?>,
                state as InfiniteTransition,
                block as Ref.FloatRef,
                ref as CoroutineScope,
                p1 as Long?
            )
        }
    }
}
