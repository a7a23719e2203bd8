package com.garmin.android.apps.ui.patterns.legend

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Set of symbols to configure [Legend] and create a standardized way to have uniform symbols sets.
 */
sealed class LegendSymbol {

    /**
     * Empty Symbol - used for removing the symbol
     */
    data class Empty(val color: Color = Color.Transparent) : LegendSymbol()

    /**
     * Circle Symbol - used to represent a point in a chart
     */
    data class Circle(val color: Color) : LegendSymbol()

    /**
     * Circle Line Symbol - used to represent a line with a point in the middle.
     */
    data class CircleLine(val color: Color) : LegendSymbol()

    /**
     * Circle Stroke Symbol - used to represent a line with a point and a stroke around it.
     */
    data class CircleStroke(val color: Color) : LegendSymbol()

    /**
     * Square Symbol - used to represent a point in a chart
     */
    data class Square(val color: Color) : LegendSymbol()

    /**
     * Square Line Symbol - used to represent a line with a point in the middle.
     */
    data class SquareLine(val color: Color) : LegendSymbol()

    /**
     * Square Stroke Symbol - used to represent a line with a point with a stroke around it.
     */
    data class SquareStroke(val color: Color) : LegendSymbol()

    /**
     * Diamond Symbol - used to represent a point in a chart
     */
    data class Diamond(val color: Color) : LegendSymbol()

    /**
     * Diamond Stroke Symbol - used to represent a point in a chart
     */
    data class DiamondStroke(val color: Color) : LegendSymbol()

    /**
     * Triangle Down Symbol - used to represent a point in a chart
     */
    data class TriangleDown(val color: Color) : LegendSymbol()

    /**
     * Triangle Down Stroke Symbol - used to represent a point in a chart
     */
    data class TriangleDownStroke(val color: Color) : LegendSymbol()

    /**
     * Triangle Up Symbol - used to represent a point in a chart
     */
    data class TriangleUp(val color: Color) : LegendSymbol()

    /**
     * Triangle Up Stroke Symbol - used to represent a point in a chart
     */
    data class TriangleUpStroke(val color: Color) : LegendSymbol()

    /**
     * Solid Line Symbol - used to represent a line in a chart
     */
    data class SolidLine(val color: Color) : LegendSymbol()

    /**
     * Solid Vertical Line Symbol - used to represent a vertical line in a chart
     */
    data class SolidVerticalLine(val color: Color) : LegendSymbol()

    /**
     * Dashed Line Symbol - used to represent a line in a chart
     */
    data class DashedLine(val color: Color) : LegendSymbol()

    /**
     * Dotted Line Symbol - used to represent a line in a chart
     */
    data class DottedLine(val color: Color) : LegendSymbol()

    /**
     * Path Solid Line Symbol - used to represent a path in a chart like a map
     */
    data class PathSolid(val color: Color) : LegendSymbol()

    /**
     * Path Dashed Line Symbol - used to represent a path in a chart like a map
     */
    data class PathDashed(val color: Color) : LegendSymbol()

    /**
     * Custom Symbol - used to represent a custom symbol in a chart
     */
    data class Custom(val content: @Composable () -> Unit) : LegendSymbol()
}
