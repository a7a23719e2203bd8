@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "INVISIBLE_SETTER")

package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
            // runAnimation's frame step: the animatable follows the frame; a value outside the
            // bounds is clamped, the block sees it and the animation ends at the bound.
            0 -> {
                val animatable = owner as Animatable<Any?, AnimationVector>
                val endState = state as AnimationState<Any?, AnimationVector>
                val frameBlock = block as (Animatable<Any?, AnimationVector>.() -> Unit)?
                val scope = p1 as AnimationScope<Any?, AnimationVector>
                scope.updateState(animatable.internalState)
                val clamped = clampToBounds(animatable, scope.value)
                if (clamped != scope.value) {
                    animatable.internalState.value = clamped
                    endState.value = clamped
                    frameBlock?.invoke(animatable)
                    scope.cancelAnimation()
                    (ref as Ref.BooleanRef).element = true
                } else {
                    frameBlock?.invoke(animatable)
                }
                Unit
            }

            // InfiniteTransition.run's frame step; startTimeNanos and onFrame are private in the
            // library, so they are reached through reflection.
            else -> {
                val toolingOverride = owner as MutableState<State<Long>?>
                val transition = state as InfiniteTransition
                val durationScale = block as Ref.FloatRef
                val scope = ref as CoroutineScope
                val frameTimeNanos = p1 as Long
                val currentTimeNanos = toolingOverride.value?.value ?: frameTimeNanos
                val startTime = InfiniteTransition::class.java.getDeclaredField("startTimeNanos")
                    .apply { isAccessible = true }
                // A new start (or a changed duration scale) restarts every animation.
                if (startTime.getLong(transition) == AnimationConstants.UnspecifiedTime ||
                    durationScale.element != scope.coroutineContext.durationScale
                ) {
                    startTime.setLong(transition, frameTimeNanos)
                    transition.animations.forEach { it.reset() }
                    durationScale.element = scope.coroutineContext.durationScale
                }
                if (durationScale.element == 0f) {
                    transition.animations.forEach { it.skipToEnd() }
                } else {
                    val playTimeNanos =
                        ((currentTimeNanos - startTime.getLong(transition)) / durationScale.element).toLong()
                    InfiniteTransition::class.java.getDeclaredMethod("onFrame", Long::class.javaPrimitiveType)
                        .apply { isAccessible = true }.invoke(transition, playTimeNanos)
                }
                Unit
            }
        }
    }

    /** Animatable's clampToBounds through its public bounds: a null bound does not clamp. */
    private fun clampToBounds(animatable: Animatable<Any?, AnimationVector>, value: Any?): Any? {
        val lower = animatable.lowerBound?.let { animatable.typeConverter.convertToVector(it) }
        val upper = animatable.upperBound?.let { animatable.typeConverter.convertToVector(it) }
        if (lower == null && upper == null) return value
        val vector = animatable.typeConverter.convertToVector(value)
        var clamped = false
        for (i in 0 until vector.size) {
            val min = lower?.get(i) ?: Float.NEGATIVE_INFINITY
            val max = upper?.get(i) ?: Float.POSITIVE_INFINITY
            if (vector[i] < min || vector[i] > max) {
                clamped = true
                vector[i] = vector[i].coerceIn(min, max)
            }
        }
        return if (clamped) animatable.typeConverter.convertFromVector(vector) else value
    }
}
