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
 * Horizontal averages chart of the course stats cards (average score, GIR, putts per hole): the
 * range [start, start + width] spans the view, each value is a dot on it and the average (bias) is
 * a marker with its label. Written from its callers (the course stats chart calibration screen).
 */
class AveragesChartView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {
    private val valuePaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.fairway_orange2)
        style = Paint.Style.FILL
    }
    private val biasPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.fairway_orange4)
        style = Paint.Style.FILL
        strokeWidth = 4f
        textAlign = Paint.Align.CENTER
        textSize = 32f
    }
    private val guidelinePaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.fairway_orange2)
        style = Paint.Style.STROKE
        strokeWidth = 1f
    }

    internal var initialized = false

    private var start = 0.0
    private var width = 0.0
    private var normalizedBias = 0.0
    private var values: DoubleArray = DoubleArray(0)
    private var showGuidelines = false
    private var biasLabel = ""

    /**
     * [normalizedBias] is the average's position as a fraction of [width]; [decimalPlaces] and
     * [isPercent] format its label, built here once; [showGuidelines] draws the quarter lines of the range.
     */
    fun initChart(
        start: Double,
        width: Double,
        bias: Double,
        normalizedBias: Double,
        values: DoubleArray,
        decimalPlaces: Int,
        showGuidelines: Boolean,
        isPercent: Boolean
    ) {
        info(TAG, "initChart start=$start width=$width bias=$bias normalizedBias=$normalizedBias values=${values.size}")
        this.start = start
        this.width = width
        this.normalizedBias = normalizedBias
        this.values = values
        this.showGuidelines = showGuidelines
        biasLabel = String.format(Locale.getDefault(), "%.${decimalPlaces}f", bias) + if (isPercent) "%" else ""
        initialized = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!initialized) {
            return
        }
        val left = paddingLeft.toFloat()
        val right = (getWidth() - paddingRight).toFloat()
        val chartWidth = right - left
        val centerY = height / 2f
        val radius = height / 8f

        if (showGuidelines) {
            for (i in 0..4) {
                val x = left + chartWidth * i / 4f
                canvas.drawLine(x, 0f, x, height.toFloat(), guidelinePaint)
            }
        }
        // A zero width puts every value at the start instead of dividing by zero.
        values.forEach { value ->
            val fraction = if (width != 0.0) ((value - start) / width).coerceIn(0.0, 1.0) else 0.0
            canvas.drawCircle(left + (chartWidth * fraction).toFloat(), centerY, radius, valuePaint)
        }
        val biasX = left + (chartWidth * normalizedBias.coerceIn(0.0, 1.0)).toFloat()
        canvas.drawLine(biasX, 0f, biasX, height.toFloat(), biasPaint)
        canvas.drawText(biasLabel, biasX, biasPaint.textSize, biasPaint)
    }

    companion object {
        private const val TAG = "AveragesChartView"
    }
}
