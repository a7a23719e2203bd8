/*
 * Draws a golf ball over a horizontal axis and, when a spin angle is set, an orange line tilted
 * through the ball's center by that angle. A spin-direction image sits on the line, split into a
 * back image under the line and a front image over it. onMeasure must run first: it caches the
 * view size and its halves and rescales both spin images, and draw returns early until those sizes
 * exist. The base-class ball image is drawn last so it covers the center of every line.
 */
package com.garmin.android.apps.golf.ui.widget.solrino

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.ImageUtil

class SpinStatsBallView : BaseStatsBallView {

    /**
     * Cached by onMeasure; all four stay null until the first measure, and draw returns early
     * while any is null.
     */
    private var viewWidth: Float? = null
    private var viewHeight: Float? = null
    private var halfWidth: Float? = null
    private var halfHeight: Float? = null
    /**
     * Assigned in the same onMeasure call that sets viewWidth, so once draw passes its null check
     * these are initialized.
     */
    private lateinit var mRescaledSpinFront: Bitmap
    private lateinit var mRescaledSpinBack: Bitmap
    /**
     * Tilt of the spin line in degrees; null leaves only the horizontal axis and the ball.
     */
    var spinAngle: Float? = null

    // Images
    private val spinFrontBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.spin_direction_front)
    private val spinBackBitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.spin_direction_back)


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val viewWidth = viewWidth
        val viewHeight = viewHeight
        val halfWidth = halfWidth
        val halfHeight = halfHeight

        if (viewWidth == null || viewHeight == null || halfWidth == null || halfHeight == null) {
            return
        }

        // Draw the spin direction indicators
        var spinAngleOffset: Float? = null
        var horizontalLineStartPointX = 0f
        var horizontalLineEndPointX = viewWidth
        val spinAngle = spinAngle
        if (spinAngle != null) {
            // Degrees become radians with 3.14 as pi, and the tangent is scaled by half the width
            // to give the vertical rise at each view edge; e.g. 45 degrees with halfWidth 100
            // gives about 100, so the line runs from halfHeight + 100 at x = 0 to halfHeight - 100
            // at the right edge, rising to the right.
            spinAngleOffset = Math.tan(spinAngle * 3.14 / 180.0).toFloat() * halfWidth
        }

        val ovalLeft = (getWidth() - mRescaledGolfBallImage.width) / 2f
        val ovalTop = (getHeight() - mRescaledGolfBallImage.height) / 2f

        canvas.drawLine(horizontalLineStartPointX, halfHeight, horizontalLineEndPointX, halfHeight, mAxisPaint)
        if (spinAngleOffset != null) {
            // Five sixths of the width, e.g. 500 in a 600 px view; the y comes from interpolateY
            // on the segment from the view center to the right end of the orange line, so the
            // images are centered on that line.
            val secondCurvePointX = 2 * halfWidth / 3f + halfWidth
            val secondCurvePointY = interpolateY(halfWidth, halfHeight, viewWidth, halfHeight - spinAngleOffset, secondCurvePointX)
            val spinImageStartX = secondCurvePointX - (mRescaledSpinFront.width / 2f)
            val spinImageStartY = secondCurvePointY - (mRescaledSpinFront.height / 2f)
            // back indicator is drawn under the orange line, front indicator on top of it
            canvas.drawBitmap(mRescaledSpinBack, spinImageStartX, spinImageStartY, null)
            horizontalLineStartPointX = 0f
            horizontalLineEndPointX = viewWidth
            canvas.drawLine(
                horizontalLineStartPointX,
                halfHeight + spinAngleOffset,
                horizontalLineEndPointX,
                halfHeight - spinAngleOffset,
                mOrangePaint
            )
            canvas.drawBitmap(mRescaledSpinFront, spinImageStartX, spinImageStartY, null)
        }

        // Drawn last so the ball covers where the axis and the spin line cross.
        canvas.drawBitmap(mRescaledGolfBallImage, ovalLeft, ovalTop, null)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val viewHeight: Int = MeasureSpec.getSize(heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        this.viewHeight = viewHeight.toFloat()
        viewWidth?.let {
            halfWidth = it / 2f
            halfHeight = viewHeight.toFloat() / 2f
        }

         // Both spin images are fitted within half the view's height and width, e.g. bounds of 150
         // by 200 for a 400 wide, 300 high view.
         val rescaledIndicatorHeight = (viewHeight * 0.5).toInt()
        val rescaledIndicatorWidth = (viewWidth!! * 0.5).toInt()
        mRescaledSpinFront = ImageUtil.scaleToFit(
            spinFrontBitmap,
            rescaledIndicatorHeight,
            rescaledIndicatorWidth
        )
        mRescaledSpinBack = ImageUtil.scaleToFit(
            spinBackBitmap,
            rescaledIndicatorHeight,
            rescaledIndicatorWidth
        )
    }

}
