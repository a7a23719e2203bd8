package com.garmin.android.apps.golf.ui.widget.coursestats

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.info
import java.util.Locale

/**
 * Horizontal chart of the course stats averages cards (score, GIR, putts per hole): a bar for the
 * range that starts at start and spans width, a dot for each value at its place in the range, and
 * a marker with its label at the average (the bias, whose place in the range is normalizedBias,
 * 0 at the start and 1 at the end).
 */
class AveragesChartView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {
    private val barPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.fairway_orange2)
        style = Paint.Style.FILL
    }

    private val valuePaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.fairway_orange4)
        style = Paint.Style.FILL
    }

    private val markerPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.fairway_orange4)
        style = Paint.Style.STROKE
        strokeWidth = 3f * resources.displayMetrics.density
    }

    private val labelPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.fairway_orange4)
        textAlign = Paint.Align.CENTER
        textSize = 14f * resources.displayMetrics.scaledDensity
    }

    private var start = 0.0
    private var width = 0.0
    private var bias = 0.0
    private var normalizedBias = 0.0
    private var values = DoubleArray(0)
    private var decimals = 0
    private var showGuideLines = false
    private var isPercent = false

    internal var initialized = false

    /**
     * Sets what the chart shows and redraws it. [decimals] is the number of decimal places of the
     * average's label, [isPercent] adds a percent sign to it, and [showGuideLines] draws lines at
     * the lowest and highest values.
     */
    fun initChart(
        start: Double,
        width: Double,
        bias: Double,
        normalizedBias: Double,
        values: DoubleArray,
        decimals: Int,
        showGuideLines: Boolean,
        isPercent: Boolean
    ) {
        info(TAG, "initChart start=$start width=$width bias=$bias normalizedBias=$normalizedBias values=${values.size}")
        this.start = start
        this.width = width
        this.bias = bias
        this.normalizedBias = normalizedBias
        this.values = values
        this.decimals = decimals
        this.showGuideLines = showGuideLines
        this.isPercent = isPercent
        initialized = true
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desired = (56f * resources.displayMetrics.density).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(desired, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!initialized) {
            return
        }
        val density = resources.displayMetrics.density
        val dotRadius = 4f * density
        val left = paddingLeft + dotRadius
        val right = getWidth() - paddingRight - dotRadius
        val chartWidth = right - left
        val labelHeight = labelPaint.textSize + 4f * density
        val barTop = paddingTop + labelHeight + 8f * density
        val barBottom = barTop + 8f * density
        val centerY = (barTop + barBottom) / 2f

        canvas.drawRect(left, barTop, right, barBottom, barPaint)

        // A value's place in the range, kept inside the bar. A zero width puts every value at
        // the start.
        fun xOf(value: Double): Float {
            val fraction = if (width == 0.0) 0.0 else (value - start) / width
            return left + chartWidth * fraction.coerceIn(0.0, 1.0).toFloat()
        }

        for (value in values) {
            canvas.drawCircle(xOf(value), centerY, dotRadius, valuePaint)
        }

        if (showGuideLines && values.isNotEmpty()) {
            for (limit in doubleArrayOf(values.min(), values.max())) {
                val x = xOf(limit)
                canvas.drawLine(x, barTop - 4f * density, x, barBottom + 4f * density, barPaint)
            }
        }

        val markerX = left + chartWidth * normalizedBias.coerceIn(0.0, 1.0).toFloat()
        canvas.drawLine(markerX, barTop - 6f * density, markerX, barBottom + 6f * density, markerPaint)
        val label = String.format(Locale.getDefault(), "%.${decimals}f", bias) + if (isPercent) "%" else ""
        canvas.drawText(label, markerX.coerceIn(left, right), paddingTop + labelPaint.textSize, labelPaint)
    }

    companion object {
        private const val TAG = "AveragesChartView"
    }
}
