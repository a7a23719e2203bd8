/*
 * Boxes one mutable Int so that several callers can share and update it.
 */
package androidx.compose.runtime.internal

class IntRef(var element: Int = 0) {
    override fun toString() = "IntRef(element = $element)@${hashCode().toString(16)}"
}
