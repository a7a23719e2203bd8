package com.garmin.android.apps.colors

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * Colors arrive as packed Long values and pass through toULong, which keeps the bit pattern, so
 * Color gets the same packed value. Each color is Compose state, so composables reading it
 * recompose when it changes.
 */
@Suppress("MemberVisibilityCanBePrivate")
class DataViz(
    color1: Long, color2: Long, color3: Long,
    color4: Long, color5: Long, color6: Long,
    color7: Long, color8: Long, color9: Long,
    color10: Long, color11: Long, color12: Long,
    color13: Long, color14: Long, color15: Long,
    color16: Long, color17: Long, color18: Long
) {
    /**
     * With structural equality, assigning an equal Color triggers no recomposition.
     */
    @JvmField val color1 = mutableStateOf(Color(color1.toULong()), structuralEqualityPolicy())
    @JvmField val color2 = mutableStateOf(Color(color2.toULong()), structuralEqualityPolicy())
    @JvmField val color3 = mutableStateOf(Color(color3.toULong()), structuralEqualityPolicy())
    @JvmField val color4 =  mutableStateOf(Color(color4.toULong()), structuralEqualityPolicy())
    @JvmField val color5 = mutableStateOf(Color(color5.toULong()), structuralEqualityPolicy())
    @JvmField val color6 =  mutableStateOf(Color(color6.toULong()), structuralEqualityPolicy())
    @JvmField val color7 =  mutableStateOf(Color(color7.toULong()), structuralEqualityPolicy())
    @JvmField val color8 =  mutableStateOf(Color(color8.toULong()), structuralEqualityPolicy())
    @JvmField val color9 =  mutableStateOf(Color(color9.toULong()), structuralEqualityPolicy())
    @JvmField val color10 =  mutableStateOf(Color(color10.toULong()), structuralEqualityPolicy())
    @JvmField val color11 =  mutableStateOf(Color(color11.toULong()), structuralEqualityPolicy())
    @JvmField val color12 =  mutableStateOf(Color(color12.toULong()), structuralEqualityPolicy())
    @JvmField val color13 =  mutableStateOf(Color(color13.toULong()), structuralEqualityPolicy())
    @JvmField val color14 =  mutableStateOf(Color(color14.toULong()), structuralEqualityPolicy())
    @JvmField val color15 =  mutableStateOf(Color(color15.toULong()), structuralEqualityPolicy())
    @JvmField val color16 =  mutableStateOf(Color(color16.toULong()), structuralEqualityPolicy())
    @JvmField val color17 =  mutableStateOf(Color(color17.toULong()), structuralEqualityPolicy())
    @JvmField val color18 =  mutableStateOf(Color(color18.toULong()), structuralEqualityPolicy())
    /**
     * color19 is not a primary-constructor parameter. It stays Magenta unless the 19-argument
     * constructor sets it.
     */
    @JvmField val color19 = mutableStateOf(Color.Magenta, structuralEqualityPolicy())

    /**
     * This runs the primary constructor first and then overwrites the Magenta default of color19.
     */
    constructor(
        color1: Long, color2: Long, color3: Long,
        color4: Long, color5: Long, color6: Long,
        color7: Long, color8: Long, color9: Long,
        color10: Long, color11: Long, color12: Long,
        color13: Long, color14: Long, color15: Long,
        color16: Long, color17: Long, color18: Long,
        color19: Long
    ): this(
        color1,
        color2,
        color3,
        color4,
        color5,
        color6,
        color7,
        color8,
        color9,
        color10,
        color11,
        color12,
        color13,
        color14,
        color15,
        color16,
        color17,
        color18
    ) { this.color19.value = Color(color19.toULong()) }

    /**
     * Each getter returns the same bits that were passed in, so a round trip through the
     * constructor is exact.
     */
    fun getColor2() = color2.value.value.toLong()
    fun getColor3() = color3.value.value.toLong()
    fun getColor5() = color5.value.value.toLong()
    fun getColor6() = color6.value.value.toLong()
    fun getColor7() = color7.value.value.toLong()
    fun getColor8() = color8.value.value.toLong()
    fun getColor9() = color9.value.value.toLong()
    fun getColor11() = color11.value.value.toLong()
    fun getColor14() = color14.value.value.toLong()
    fun getColor17() = color17.value.value.toLong()

    /**
     * Swing tempo colours, as packed values: inside the target range (good) green primary, above it
     * (slow) blue primary, below it (fast) red primary, as the tempo legend's strings name them
     * (blue slower than target, green on target, red faster than target); no tempo neutral
     * secondary. placeholder: no file states its value
     */
    fun goodTempoColor() = color4.value.value.toLong()
    fun slowTempoColor() = color1.value.value.toLong()
    fun fastTempoColor() = getColor9()
    fun noTempoColor() = getColor14()

    /**
     * The tempo legend's colours, the same as the tempo colours: primary slower than target (blue),
     * secondary on target (green), tertiary faster than target (red).
     * placeholder: no file states its value
     */
    val primary: Color
        get() = color1.value
    val secondary: Color
        get() = color4.value
    val tertiary: Color
        get() = color9.value

    /** The sleep metric's colour: violet (color15), as the palette's sleepColor. placeholder: no file states its value */
    val sleep: Color
        get() = color15.value

    fun copy(): DataViz = copy(this)

    companion object {
        // This goes through the 19-argument constructor, so the copy's color19 matches the one
        // other holds. The copy gets its own state holders, and later changes to either instance
        // do not affect the other.
        @JvmStatic
        fun copy(other: DataViz): DataViz = DataViz(
            other.color1.value.value.toLong(),
            other.getColor2(),
            other.getColor3(),
            other.color4.value.value.toLong(),
            other.getColor5(),
            other.getColor6(),
            other.getColor7(),
            other.getColor8(),
            other.getColor9(),
            other.color10.value.value.toLong(),
            other.getColor11(),
            other.color12.value.value.toLong(),
            other.color13.value.value.toLong(),
            other.getColor14(),
            other.color15.value.value.toLong(),
            other.color16.value.value.toLong(),
            other.getColor17(),
            other.color18.value.value.toLong(),
            other.color19.value.value.toLong()
        )
    }
}
