/*
 * Small top-level helpers for Compose node bookkeeping, arithmetic, hash combining and string
 * building, with no state shared between functions. The Compose helpers drive a Composer:
 * updateNodeState and initNodeUpdater write node setters through Updater, and endComposerNode
 * closes a replace group and then the node. Each numeric helper evaluates one fixed formula, and
 * the hash helpers fold a value's hashCode into a seed. The string helpers append to a new or
 * caller-supplied StringBuilder and return its text or the builder; those given a builder change
 * the caller's builder. The suppression lets these functions reach Compose members that are not
 * visible outside the library.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.activity

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/**
 * Pairs with an earlier canvas save: the canvas gets its saved state back, and the draw context
 * gets the given size back.
 */
public fun restoreDrawContext(context: DrawContext, size: Size) {
    context.canvas.restore()
    context.size = size
}

internal fun updateNodeState(
    companion: ComposeUiNode.Companion,
    composer: Composer,
    policy: MeasurePolicy,
    localsComposer: Composer,
    map: CompositionLocalMap
) {
    // Each value goes through its own composer's updater: the measure policy through the first and
    // the resolved composition locals through the second, each with the companion's matching
    // setter.
    Updater<ComposeUiNode>(composer).set(policy, companion.SetMeasurePolicy)
    Updater<ComposeUiNode>(localsComposer).set(map, companion.SetResolvedCompositionLocals)
}

public fun endComposerNode(composer: Composer): Boolean {
    // The replace group closes before the node, the reverse of the order they were opened in. The
    // result only reports whether a composition trace is running, not anything about the node.
    composer.endReplaceGroup()
    composer.endNode()
    return isTraceInProgress()
}

public fun scaleAndOffset(value: Float, scale: Float, offset: Float, factor: Float): Float {
    // Scale and shift, then multiply: value 2, scale 3, offset 1 and factor 0.5 give (6 + 1) * 0.5
    // = 3.5.
    return (value * scale + offset) * factor
}

public fun sinScaleOffset(angle: Double, amplitude: Double, offset: Double): Double {
    // angle is in radians: amplitude 2 and offset 1 at angle π/2 give 3.
    return amplitude * Math.sin(angle) + offset
}

public fun solveLinear(x: Double, slope: Double, total: Double, divisor: Double): Double {
    // Solves slope * x + divisor * y = total for y: x 2, slope 3, total 10 and divisor 2 give (10
    // − 6) / 2 = 2. A divisor of 0 yields infinity or NaN, as Double division does.
    return (total - x * slope) / divisor
}

public fun scaledDifference(value: Float, origin: Float, scale: Float, offset: Float): Float {
    // value 5, origin 2, scale 3 and offset 1 give 3 * 3 + 1 = 10.
    return scale * (value - origin) + offset
}

public fun hashFloatCombine(value: Float, seed: Int, multiplier: Int): Int {
    // Adds the float's hash to the seed and then multiplies; Int overflow wraps silently.
    return multiplier * ((value.hashCode()) + seed)
}

public fun divideDifference(value: Int, origin: Int, divisor: Int, offset: Int): Int {
    // Integer division truncates before the offset is added: value 7, origin 2, divisor 2 and
    // offset 1 give 5 / 2 = 2, plus 1 = 3. A divisor of 0 throws ArithmeticException.
    return (value - origin) / divisor + offset
}

public fun hashColorCombine(seed: Int, multiplier: Int, color: Color): Int {
    // Same step as hashFloatCombine, but the value comes last in the argument list.
    return multiplier * ((color.hashCode()) + seed)
}

public fun hashBooleanCombine(seed: Int, multiplier: Int, flag: Boolean): Int {
    // true hashes to 1231 and false to 1237, so seed 0 with multiplier 31 gives 38161 or 38347.
    return multiplier * ((flag.hashCode()) + seed)
}

public fun getFromEnd(offset: Int, list: List<*>): Any? {
    // offset counts back from the end, with 1 meaning the last element: size 4 and offset 1 read
    // index 3. Offset 0, or an offset above the size, throws IndexOutOfBoundsException.
    return list.get(list.size - offset)
}

public fun appendCharAndGet(ch: Char, message: String, builder: StringBuilder): String {
    // The returned text includes everything the caller's builder already held.
    builder.append(ch)
    val text = builder.toString()
    return text
}

public fun concatUri(uri: Uri, prefix: String): String {
    return StringBuilder(prefix).append(uri).toString()
}

public fun concatIntChar(prefix: String, value: Int, suffix: Char): String {
    // prefix "id=", 7 and ';' give "id=7;".
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

public fun appendFloatChar(builder: StringBuilder, value: Float, suffix: Char): String {
    // A float appends in its decimal text form, so 1.0f and ';' add "1.0;".
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

public fun appendIntChar(builder: StringBuilder, value: Int, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

public fun appendFloatString(builder: StringBuilder, suffix: String, value: Float): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

public fun appendBoolChar(builder: StringBuilder, value: Boolean, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

public fun appendBoolString(builder: StringBuilder, value: Boolean, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

public fun newBuilderIntStrings(value: Int, prefix: String, suffix: String): StringBuilder {
    // The builder itself is returned, so further appends continue the same text.
    return StringBuilder(prefix).append(value).append(suffix)
}

public fun appendSequenceTail(
    sequence: CharSequence,
    sequenceName: String,
    other: CharSequence,
    otherName: String,
    tail: CharSequence
): StringBuilder {
    return StringBuilder().append(tail)
}

public fun appendWithTransform1(
    sequence: CharSequence,
    sequenceName: String,
    function: Function1<*, *>,
    functionName: String,
    tail: CharSequence
): StringBuilder {
    return StringBuilder().append(tail)
}

public fun appendWithTransform2(
    sequence: CharSequence,
    sequenceName: String,
    function: Function2<*, *, *>,
    functionName: String,
    tail: CharSequence
): StringBuilder {
    return StringBuilder().append(tail)
}

public fun buildFiveParts(prefix: String, first: Int, middle: String, second: Int, suffix: String): StringBuilder {
    // "(", 3, ",", 4, ")" build "(3,4)".
    return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
}

public fun concatThree(first: String, second: String, third: String): StringBuilder {
    return StringBuilder(first).append(second).append(third)
}

// Rethrows the failure held by the result, if any, before creating the list.
public fun <T> createListChecked(result: Result<Any?>): ArrayList<T> {
    // On success the value is discarded; the returned list is always new and empty.
    result.getOrThrow()
    return ArrayList()
}

internal fun initNodeUpdater(
    companion: ComposeUiNode.Companion,
    composer: Composer,
    compositeKeyHash: Int,
    deactivatedComposer: Composer
): Function2<*, *, *> {
    // init applies the key-hash setter only while the node is being inserted, and reconcile runs
    // the deactivated-node check on every pass. SetModifier is returned for the caller to apply.
    Updater<ComposeUiNode>(composer).init(compositeKeyHash, companion.SetCompositeKeyHash)
    Updater<ComposeUiNode>(deactivatedComposer).reconcile(companion.ApplyOnDeactivatedNodeAssertion)
    return companion.SetModifier
}

public fun invokeWithSum(first: Int, second: Int, function: Function1<Int, Unit>) {
    // The Int sum wraps on overflow before the callback sees it.
    function.invoke(first + second)
}

public fun appendColorString(color: Color, suffix: String, builder: StringBuilder) {
    // Appends to the caller's builder and returns nothing.
    builder.append(color.toString())
    builder.append(suffix)
}
