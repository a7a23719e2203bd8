/*
 * Renders a horizontal scale of nine colour bands, with one set of colours for slope and one for
 * elevation, inside a rounded outline. The init block loads each band colour and sets each paint's
 * Porter-Duff mode once. Every draw then uses these paints in a fixed order: the superclass image,
 * a rounded cut-out, the bands layered behind what remains, and finally the border. The
 * contourMode property selects which of the two paint lists is drawn, and draw reads it again on
 * every call.
 */
package com.garmin.android.apps.golf.ui.widget.brivivan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.widget.bottomsheets.BriviVanModeSelectorBottomSheet

class ScaleGraphicView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    /**
     * Pixels per density-independent pixel; it scales the corner radius and the border width so
     * they look the same on every screen.
     */
    private val density = resources.displayMetrics.density
    /**
     * Band paints for slope mode, ordered left to right; init gives entry i the colour shade i+1.
     * The size of this list sets how many bands draw divides the width into.
     */
    private val slopeShadePaints = listOf(
        Paint(),
        Paint(),
        Paint(),
        Paint(),
        Paint(),
        Paint(),
        Paint(),
        Paint(),
        Paint()
    )
    /**
     * Band paints for elevation mode, ordered and sized like the slope list.
     */
    private val elevationShadePaints = listOf(
        Paint(),
        Paint(),
        Paint(),
        Paint(),
        Paint(),
        Paint(),
        Paint(),
        Paint(),
        Paint()
    )
    private val cutoutPaint = Paint()
    private val borderPaint = Paint()

    /**
     * Setting this does not repaint the view by itself; the other band set appears on the next
     * draw.
     */
    var contourMode = BriviVanModeSelectorBottomSheet.GreenContourMode.SLOPE

    init {
        // DST_OVER puts each band behind the pixels already on the canvas rather than over them.
        with(slopeShadePaints[0]) {
            color = ContextCompat.getColor(context, R.color.green_contour_slope_shade_1)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(slopeShadePaints[1]) {
            color = ContextCompat.getColor(context, R.color.green_contour_slope_shade_2)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(slopeShadePaints[2]) {
            color = ContextCompat.getColor(context, R.color.green_contour_slope_shade_3)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(slopeShadePaints[3]) {
            color = ContextCompat.getColor(context, R.color.green_contour_slope_shade_4)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(slopeShadePaints[4]) {
            color = ContextCompat.getColor(context, R.color.green_contour_slope_shade_5)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(slopeShadePaints[5]) {
            color = ContextCompat.getColor(context, R.color.green_contour_slope_shade_6)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(slopeShadePaints[6]) {
            color = ContextCompat.getColor(context, R.color.green_contour_slope_shade_7)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(slopeShadePaints[7]) {
            color = ContextCompat.getColor(context, R.color.green_contour_slope_shade_8)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(slopeShadePaints[8]) {
            color = ContextCompat.getColor(context, R.color.green_contour_slope_shade_9)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }

        with(elevationShadePaints[0]) {
            color = ContextCompat.getColor(context, R.color.green_contour_elevation_shade_1)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(elevationShadePaints[1]) {
            color = ContextCompat.getColor(context, R.color.green_contour_elevation_shade_2)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(elevationShadePaints[2]) {
            color = ContextCompat.getColor(context, R.color.green_contour_elevation_shade_3)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(elevationShadePaints[3]) {
            color = ContextCompat.getColor(context, R.color.green_contour_elevation_shade_4)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(elevationShadePaints[4]) {
            color = ContextCompat.getColor(context, R.color.green_contour_elevation_shade_5)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(elevationShadePaints[5]) {
            color = ContextCompat.getColor(context, R.color.green_contour_elevation_shade_6)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(elevationShadePaints[6]) {
            color = ContextCompat.getColor(context, R.color.green_contour_elevation_shade_7)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(elevationShadePaints[7]) {
            color = ContextCompat.getColor(context, R.color.green_contour_elevation_shade_8)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }
        with(elevationShadePaints[8]) {
            color = ContextCompat.getColor(context, R.color.green_contour_elevation_shade_9)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        }

        cutoutPaint.color = ContextCompat.getColor(context, R.color.surface_background_hero_inverted)
        // DST_OUT clears destination pixels wherever the shape covers them, whatever the paint
        // colour.
        cutoutPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        with(borderPaint) {
            color = ContextCompat.getColor(context, R.color.surface_background_hero_inverted)
            // At a density of 2 this gives a 4 px stroke.
            strokeWidth = density * 2
            style = Paint.Style.STROKE
            isAntiAlias = true
            // SRC_ATOP draws the stroke only over pixels that are already non-transparent.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun draw(canvas: Canvas) {
        // The superclass image is drawn first so that the steps below can cut into it and layer
        // behind it.
        super.draw(canvas)

        // Erases the image inside the rounded rectangle and leaves only the corner areas outside
        // the curves; the radius is 4 dp, for example 8 px at density 2.
        canvas.drawRoundRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), 4 * density, 4 * density, cutoutPaint)

        // Any mode other than SLOPE falls back to the elevation colours.
        val paints = if (contourMode == BriviVanModeSelectorBottomSheet.GreenContourMode.SLOPE) slopeShadePaints else elevationShadePaints

        // Band edges use integer division, so neighbouring bands share an edge and the last band
        // ends exactly at the width. With a width of 100 and nine paints, band 0 covers 0 to 11,
        // band 1 covers 11 to 22 and band 8 covers 88 to 100.
        paints.forEachIndexed { index, paint ->
            canvas.drawRect(
                (index * canvas.width / paints.size).toFloat(),
                0f,
                ((index + 1) * canvas.width / paints.size).toFloat(),
                canvas.height.toFloat(),
                paint
            )
        }

        // The stroke is centred on the canvas edge, so its outer half falls outside the view and
        // only the inner half shows.
        canvas.drawRoundRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), 4 * density, 4 * density, borderPaint)
    }
}
