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
            // Animatable.runAnimation's per-frame update (the library's private lambda, by reflection).
            0 -> callPrivate(
                "androidx.compose.animation.core.Animatable\$runAnimation\$2", "invokeSuspend\$lambda\$0",
                owner as Animatable<Any?, AnimationVector>,
                state as AnimationState<Any?, AnimationVector>,
                block as Function1<AnimationScope<Any?, AnimationVector>, Unit>,
                ref as Ref.BooleanRef,
                p1 as AnimationScope<Any?, AnimationVector>
            )

            // InfiniteTransition.run's per-frame update (the library's private lambda, by reflection).
            else -> callPrivate(
                "androidx.compose.animation.core.InfiniteTransition\$run\$1\$1", "invokeSuspend\$lambda\$0",
                owner as MutableState<Long?>,
                state as InfiniteTransition,
                block as Ref.FloatRef,
                ref as CoroutineScope,
                p1 as Long?
            )
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: String, name: String, vararg args: Any?): Any? =
        Class.forName(owner).declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}
