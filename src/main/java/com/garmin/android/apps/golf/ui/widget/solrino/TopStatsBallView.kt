/*
 * Draws a top-down golf ball diagram: vertical and horizontal axes through the ball, up to three
 * spin shapes built from three caller-set angles, a club image, and the ball on top. onMeasure
 * caches the size, its halves, left and right bounds at one and two thirds of the width, and three
 * gradient shaders; draw returns early until those exist. In draw, the upper angle sets a blue
 * line and triangle toward the right edge plus the near corner of a second shape whose far edge is
 * a line through the ball at the middle angle. The lower angle sets an orange-arrowed shaded
 * triangle beside the vertical axis. The two blue shapes are mirrored about the vertical axis for
 * left-handed players, while the axes, shaded triangle and ball are not.
 */
package com.garmin.android.apps.golf.ui.widget.solrino

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.ImageUtil

class TopStatsBallView : BaseStatsBallView {

    /**
     * Cached by onMeasure; draw returns early while any of these or the two bounds is null.
     */
    private var viewWidth: Float? = null
    var viewHeight: Float? = null
    private var halfWidth: Float? = null
    private var halfHeight: Float? = null
    /**
     * Caller-set y values in pixels. The upper line's end point is pulled back along its line to
     * topLimit when its y is at or above topLimit and to bottomLimit when at or below it. The
     * shaded area is cut at bottomLimit. If either is null the upper-angle shapes are skipped, and
     * a null bottomLimit also skips the shaded area.
     */
    var bottomLimit: Float? = null
    var topLimit: Float? = null
    /**
     * One third and two thirds of the measured width; several end points are slid along their
     * lines to keep x inside these.
     */
    private var leftBoundX: Float? = null
    private var rightBoundX: Float? = null
    /**
     * Shaders for these are built in onMeasure; before that they paint without a gradient.
     */
    private val verticalGradientPaint = Paint()
    private val horizontalGradientPaint = Paint()
    private val radialGradientPaint = Paint()
    /**
     * Angles in degrees; a null angle removes the shapes built from it, and the club image appears
     * only while at least one is set.
     */
    var upperSpinAngle: Float? = null
    var middleSpinAngle: Float? = null
    var lowerSpinAngle: Float? = null
    /**
     * Reused across frames to avoid allocation; each is reset before being rebuilt.
     */
    private val leftSpinPath: Path = Path()
    private val rightSpinPath: Path = Path()
    private val centerSpinPath: Path = Path()


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val viewWidth = viewWidth
        val viewHeight = viewHeight
        val halfWidth = halfWidth
        val halfHeight = halfHeight

        if (viewWidth == null || viewHeight == null || halfWidth == null || halfHeight == null || leftBoundX == null || rightBoundX == null) {
            return
        }

        // Draw the spin direction indicators
        val upperSpinAngle = upperSpinAngle
        val bottomLimit = bottomLimit
        val topLimit = topLimit

        var leftLineEndPointX: Float? = null
        var leftLineEndPointY: Float? = null
        var rightTriangleClosestToBallX: Float? = null
        var rightTriangleClosestToBallY: Float? = null
        if (upperSpinAngle != null && bottomLimit != null && topLimit != null) {
            leftLineEndPointX = viewWidth
            // Degrees to radians using 3.14 as pi.
            val upperSpinAngleRadians = upperSpinAngle * 3.14 / 180.0
            // The end point sits at the right edge, raised by tan times halfWidth; e.g. 20 degrees
            // with halfWidth 150 and halfHeight 200 gives a distance near 54.6 and y near 254.6.
            val distanceFromBallToLineEndPoint = Math.tan(upperSpinAngleRadians).toFloat() * halfWidth
            leftLineEndPointY = distanceFromBallToLineEndPoint + halfHeight
            // interpolateX gives the x where the line from the ball center through the unclamped
            // end point reaches the limit, so the end point slides back along that same line.
            if (leftLineEndPointY >= topLimit ) {
                leftLineEndPointX = interpolateX(halfWidth, halfHeight, viewWidth, leftLineEndPointY, topLimit)
                leftLineEndPointY = topLimit
            } else if (leftLineEndPointY <= bottomLimit) {
                leftLineEndPointX = interpolateX(halfWidth, halfHeight, viewWidth, leftLineEndPointY, bottomLimit)
                leftLineEndPointY = bottomLimit
            }

            // Runs only when the spec width is less than two thirds of the measured width; the y
            // is then taken on the original unclamped line at x = rightBoundX.
            if (viewWidth < rightBoundX!!) {
                // Clamp the line end point to the right bound
                leftLineEndPointY = interpolateY(halfWidth, halfHeight, viewWidth, distanceFromBallToLineEndPoint + halfHeight, rightBoundX!!)
                leftLineEndPointX = rightBoundX
            }

            // A point on a ray from the ball center tilted from vertical by the upper angle, 80
            // percent of the way to the top edge; e.g. 30 degrees, halfWidth 150, halfHeight 200
            // gives about (242, 40).
            rightTriangleClosestToBallX = (Math.tan(upperSpinAngleRadians) * halfHeight * 0.8f).toFloat() + halfWidth
            rightTriangleClosestToBallY = halfHeight * (1 - 0.8f)
            // With rightBoundX 200 in that example the point moves back along the same ray to x =
            // 200, where y is about 113.
            if (rightTriangleClosestToBallX >= rightBoundX!!) {
                // Clamp the point to the right bound
                rightTriangleClosestToBallY = interpolateY(halfWidth, halfHeight, rightTriangleClosestToBallX, rightTriangleClosestToBallY, rightBoundX!!)
                rightTriangleClosestToBallX = rightBoundX
            } else if (rightTriangleClosestToBallX <= leftBoundX!!) {
                // Clamp the point to the left bound
                rightTriangleClosestToBallY = interpolateY(halfWidth, halfHeight, rightTriangleClosestToBallX, rightTriangleClosestToBallY, leftBoundX!!)
                rightTriangleClosestToBallX = leftBoundX
            }
        }

        var rightTriangleFurthestToBallX: Float? = null
        var rightTriangleFurthestToBallY: Float? = null
        var leftTriangleFurthestToBallX: Float? = null
        val middleSpinAngle = middleSpinAngle
        if (middleSpinAngle != null) {
            val middleSpinAngleRadians = (middleSpinAngle * 3.14 / 180.0)
            // Both are offsets from halfWidth, not absolute x values. The top point (halfWidth +
            // 0.8 t h, 0.2 h) and bottom point (halfWidth - t h, viewHeight), with t the tangent
            // and h halfHeight, lie on one line through the ball center.
            leftTriangleFurthestToBallX = Math.tan(middleSpinAngleRadians).toFloat() * halfHeight
            rightTriangleFurthestToBallX = (Math.tan(middleSpinAngleRadians) * halfHeight * 0.8f).toFloat()
            rightTriangleFurthestToBallY = halfHeight * (1 - 0.8f)
        }

        // leftSpin path is the triangle between the ball, the line end point and the horizontal axis:
        val leftSpinPath = leftSpinPath
        // Reset every frame so a shape from an earlier angle does not stay when the angle becomes
        // null.
        leftSpinPath.reset()
        if (leftLineEndPointX != null && leftLineEndPointY != null) {
            leftSpinPath.fillType = Path.FillType.EVEN_ODD
            leftSpinPath.moveTo(halfWidth, halfHeight)
            leftSpinPath.lineTo(leftLineEndPointX, leftLineEndPointY)
            // Triangle corners: ball center, line end point, and the axis point directly below or
            // above it.
            leftSpinPath.lineTo(leftLineEndPointX, halfHeight)
            leftSpinPath.close()
        }

        // rightSpin path:
        val rightSpinPath = rightSpinPath
        rightSpinPath.reset()
        if (rightTriangleClosestToBallX != null && rightTriangleClosestToBallY != null
            && rightTriangleFurthestToBallX != null && rightTriangleFurthestToBallY != null && leftTriangleFurthestToBallX != null) {
            // Corners: ball center, the upper-angle point, the top of the middle-angle line, its
            // bottom at the view's lower edge, then the foot of the vertical axis.
            rightSpinPath.fillType = Path.FillType.EVEN_ODD
            rightSpinPath.moveTo(halfWidth, halfHeight) // start in the ball
            rightSpinPath.lineTo(rightTriangleClosestToBallX, rightTriangleClosestToBallY)
            rightSpinPath.lineTo(halfWidth + rightTriangleFurthestToBallX, rightTriangleFurthestToBallY)
            rightSpinPath.lineTo(halfWidth - leftTriangleFurthestToBallX, viewHeight)
            rightSpinPath.lineTo(halfWidth, viewHeight)
            rightSpinPath.close()
        }

        // centerSpin path is the shaded triangle:
        val centerSpinPath = centerSpinPath
        val lowerSpinAngle = lowerSpinAngle
        var shadedAreaFurthestToBallX: Float? = null
        var shadedAreaFurthestToBallY: Float? =  null
        if (lowerSpinAngle != null && bottomLimit != null) {
            var shadedAreaClosestToBallX: Float?
            val distanceFromBallToLineEndPoint = Math.tan(lowerSpinAngle * 3.14 / 180.0).toFloat() * halfHeight
            shadedAreaClosestToBallX = halfWidth + distanceFromBallToLineEndPoint
            shadedAreaFurthestToBallY  = 0f
            // Slides the top-edge point back along the ray to whichever third-width bound it
            // crosses, raising its y above 0.
            if (shadedAreaClosestToBallX >= rightBoundX!!) {
                // Clamp the point to the right bound
                shadedAreaFurthestToBallY  = interpolateY(halfWidth, halfHeight, shadedAreaClosestToBallX, shadedAreaFurthestToBallY , rightBoundX!!)
                shadedAreaClosestToBallX = rightBoundX!!
            } else if (shadedAreaClosestToBallX <= leftBoundX!!) {
                // Clamp the point to the left bound
                shadedAreaFurthestToBallY  = interpolateY(halfWidth, halfHeight, shadedAreaClosestToBallX, shadedAreaFurthestToBallY , leftBoundX!!)
                shadedAreaClosestToBallX = leftBoundX!!
            }

            // Then a point lower than bottomLimit is moved along the ray until its y equals
            // bottomLimit.
            if (shadedAreaFurthestToBallY  > bottomLimit) {
                shadedAreaClosestToBallX = interpolateX(halfWidth, halfHeight, shadedAreaClosestToBallX, shadedAreaFurthestToBallY , bottomLimit)
                shadedAreaFurthestToBallY  = bottomLimit
            }

            // Final x is kept within the view; inside it, e.g. x near 185 with halfWidth 150, the
            // point is used unchanged.
            if (shadedAreaClosestToBallX > viewWidth) {
                shadedAreaFurthestToBallY  = interpolateY(halfWidth, halfHeight, shadedAreaClosestToBallX, shadedAreaFurthestToBallY , viewWidth)
                shadedAreaFurthestToBallX = viewWidth
            } else if (shadedAreaClosestToBallX < 0) {
                shadedAreaFurthestToBallY  = interpolateY(halfWidth, halfHeight, shadedAreaClosestToBallX, shadedAreaFurthestToBallY , 0f)
                shadedAreaFurthestToBallX = 0f
            } else {
                shadedAreaFurthestToBallX = shadedAreaClosestToBallX
            }

            // Only this branch resets the path, which is safe because it is drawn only when the
            // shaded coordinates set here are non-null.
            centerSpinPath.reset()
            centerSpinPath.fillType = Path.FillType.EVEN_ODD
            centerSpinPath.moveTo(halfWidth, halfHeight)
            centerSpinPath.lineTo(halfWidth, shadedAreaFurthestToBallY)
            centerSpinPath.lineTo(shadedAreaFurthestToBallX, shadedAreaFurthestToBallY)
            centerSpinPath.close()
        }

        if (upperSpinAngle != null || middleSpinAngle != null || lowerSpinAngle != null) {
            // Draw club visual
            mClubTypeId?.let { clubTypeId ->

                var rawClubBitmap: Bitmap? = null
                if (mIsLeftHanded) {
                    // Club ids map to one image per club group; ids outside the lists give null
                    // and no club is drawn. Left-handed players get the right-facing art.
                    val clubImageId = when (clubTypeId) {
                        1, 2, 3, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 45 ->
                            R.drawable.art_driver_top_right_3
                        4, 5, 6, 7, 8, 9, 36, 37, 38, 39, 40, 41, 42 -> // Hybrid
                            R.drawable.art_hybrid_top_right_3
                        10, 11 ->
                            R.drawable.art_22_iron_top_right
                        12, 13, 14 -> R.drawable.art_30_iron_top_right_3
                        15, 16, 17 -> R.drawable.art_38_iron_top_right_3
                        18, 19, 20, 43, 44 -> R.drawable.art_46_iron_top_right_3
                        21, 22 -> R.drawable.art_54_iron_top_right
                        23 -> R.drawable.art_putter_top_right_3
                        else -> null
                    }
                    clubImageId?.let {
                        rawClubBitmap = BitmapFactory.decodeResource(resources, clubImageId)
                    }
                } else {
                    val clubImageId = when (clubTypeId) {
                        1, 2, 3, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 45 -> R.drawable.art_driver_top_left_2
                        4, 5, 6, 7, 8, 9, 36, 37, 38, 39, 40, 41, 42 -> R.drawable.art_hybrid_top_left_2
                        10, 11 -> R.drawable.art_22_iron_top_left_2
                        12, 13, 14 -> R.drawable.art_30_iron_top_left_2
                        15, 16, 17 -> R.drawable.art_38_iron_top_left_2
                        18, 19, 20, 43, 44 -> R.drawable.art_46_iron_top_left_2
                        21, 22 -> R.drawable.art_54_iron_top_left_2
                        23 -> R.drawable.art_putter_top_left_2
                        else -> null
                    }
                    clubImageId?.let {
                        rawClubBitmap = BitmapFactory.decodeResource(resources, clubImageId)
                    }
                }

                rawClubBitmap?.let {
                    // The club bitmap is fitted to two thirds of its own size, e.g. 300 by 150
                    // becomes about 201 by 100, then centered.
                    val modifier = .67
                    val clubBitmap: Bitmap = ImageUtil.scaleToFit(
                        it,
                        (it.width * modifier).toInt(),
                        (it.height *  modifier).toInt())
                    canvas.drawBitmap(clubBitmap,
                        (viewWidth - clubBitmap.width) / 2f,
                        (viewHeight - clubBitmap.height) / 2f, mAlphaPaint)
                }

            }
        }

        // Axes are drawn outside the mirrored block, so they never flip; with no upper line the
        // horizontal axis has zero length.
        canvas.drawLine(halfWidth, halfHeight, leftLineEndPointX ?: halfWidth, halfHeight, mAxisPaint)
        canvas.drawLine(halfWidth, 0f, halfWidth, viewHeight, mAxisPaint)

        // Both shaded coordinates are set only in the lower-angle branch, so this draws the
        // triangle with the radial gradient and an orange arrow from the ball center to its outer
        // corner.
        if (shadedAreaFurthestToBallX != null && shadedAreaFurthestToBallY  != null) {
            canvas.drawPath(centerSpinPath, radialGradientPaint)
            drawArrow(canvas, mOrangePaint, halfWidth, halfHeight, shadedAreaFurthestToBallX, shadedAreaFurthestToBallY)
        }

        // The left and right spin paths and their lines are mirrored for left-handed players
        canvas.save()
        if (mIsLeftHanded) {
            // Reflects about the vertical line x = halfWidth, so the blue shapes and lines appear
            // on the opposite side.
            canvas.scale(-1f, 1f, halfWidth, 0f)
        }
        // Filled shapes go first so the blue lines stay visible on top.
        canvas.drawPath(rightSpinPath, verticalGradientPaint)
        canvas.drawPath(leftSpinPath, horizontalGradientPaint)
        if (leftLineEndPointX != null && leftLineEndPointY != null) {
            canvas.drawLine(halfWidth, halfHeight, leftLineEndPointX, leftLineEndPointY, mBluePaint)
        }

        if (rightTriangleClosestToBallX != null && rightTriangleClosestToBallY != null) {
            canvas.drawLine(halfWidth, halfHeight, rightTriangleClosestToBallX, rightTriangleClosestToBallY, mBluePaint)
        }

        if (rightTriangleFurthestToBallX != null && rightTriangleFurthestToBallY != null && leftTriangleFurthestToBallX != null) {
            canvas.drawLine(
                halfWidth + rightTriangleFurthestToBallX,
                rightTriangleFurthestToBallY,
                halfWidth - leftTriangleFurthestToBallX,
                viewHeight,
                mBluePaint
            )
        }
        // Restores the unmirrored canvas before the ball is drawn.
        canvas.restore()


        // Draw the golf ball image
        val ovalLeft = (viewWidth - mRescaledGolfBallImage.width) / 2f
        val ovalTop = (viewHeight - mRescaledGolfBallImage.height) / 2f

        // mRescaledGolfBallImage belongs to base class
        canvas.drawBitmap(mRescaledGolfBallImage, ovalLeft, ovalTop, null)

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Sizes come from the measure specs rather than the measured size, while the bounds below
        // use measuredWidth.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()

        // On a zero size the halves, bounds and shaders keep their previous values, which are null
        // before any non-zero measure, so draw skips.
        if (viewWidth == 0f || viewHeight == 0f) {
            // nothing to set up without a size
            return
        }

        viewWidth?.let { viewWidth ->
            viewHeight?.let { viewHeight ->
                halfWidth = viewWidth / 2f
                halfHeight = viewHeight / 2f
            }
        }

        // E.g. a 300 px width gives bounds at 100 and 200.
        leftBoundX = measuredWidth / 3f
        rightBoundX = 2f * measuredWidth / 3f

        val transparentBlue = context.getColor(R.color.palette_transparent)
        val blue40 = context.getColor(R.color.blue_40_static)
        // Blue at both ends and transparent in the middle.
        val gradientColors = intArrayOf(blue40, transparentBlue, blue40)
        val gradientPositions = floatArrayOf(0f, 0.5f, 1f)

        // vertical gradient
        viewHeight?.let { viewHeight ->
            val verticalGradient = LinearGradient(
                0f,
                viewHeight * -.5f,
                0f,
                viewHeight * 1.5f,
                gradientColors,
                gradientPositions,
                Shader.TileMode.CLAMP
            )
            verticalGradientPaint.shader = verticalGradient
        }

        // horizontal gradient
        viewWidth?.let { viewWidth ->
            val horizontalGradient = LinearGradient(
                viewWidth * -.5f,
                0f,
                viewWidth * 1.5f,
                0f,
                gradientColors,
                gradientPositions,
                Shader.TileMode.CLAMP
            )
            horizontalGradientPaint.shader = horizontalGradient
        }

        // radial gradient
        viewWidth?.let { viewWidth ->
            viewHeight?.let { viewHeight ->

                val radialGradient = RadialGradient(
                    viewWidth / 2f,
                    viewHeight / 2f,
                    viewWidth,
                    transparentBlue,
                    context.getColor(R.color.orange_primary),
                    Shader.TileMode.CLAMP
                )
                radialGradientPaint.shader = radialGradient
            }
        }

    }


}
