/*
 * Draws a side view of a shot. A golf ball sits near the bottom centre, with a blue filled wedge
 * and line to the left at leftAngle and an orange wedge and arrow to the right at rightAngle. It
 * also draws a horizontal axis and, when either angle is set, club artwork picked by club type and
 * handedness. onMeasure caches the size, the centre and the gradient shaders, and draw does
 * nothing until that has happened. Each angle line starts at the ball and is clipped against the
 * caller-set limits and the view edges before its wedge path is built. All geometry is worked out
 * for a right-handed layout and mirrored about the centre for left-handed players.
 */
package com.garmin.android.apps.golf.ui.widget.solrino

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.ImageUtil

import kotlin.math.tan

class SideStatsBallView(context: Context, attrs: AttributeSet?) : BaseStatsBallView(context, attrs, 0) {
    /**
     * Filled in by onMeasure. All four stay null until the first measure pass, and draw skips
     * everything while any of them is null.
     */
    private var viewWidth: Float? = null
    private var viewHeight: Float? = null
    private var centerX: Float? = null
    private var ballSize: Float? = null
    /**
     * Their gradient shaders are built in onMeasure from the centre x.
     */
    private val blueFillPaint = Paint()
    private val orangeFillPaint = Paint()

    /**
     * Angles in degrees, set by the caller. A null angle leaves out that side's line and wedge. A
     * positive leftAngle tilts the left line downward from the ball, while a positive rightAngle
     * tilts the right line upward.
     */
    var leftAngle: Float? = null
    var rightAngle: Float? = null
    /**
     * Reset and rebuilt on every draw, so a cleared angle leaves no stale wedge behind.
     */
    private val leftPath = Path()
    private val rightPath = Path()
    /**
     * Limits in unmirrored view pixels. The clipping treats x < leftLimit above bottomLimit as the
     * left text box and x > rightLimit above bottomLimit as the right one. A side's line is drawn
     * only when its angle, its own side limit and bottomLimit are all set.
     */
    var bottomLimit: Float? = null
    var leftLimit: Float? = null
    var rightLimit: Float? = null

    /**
     * Lint's DrawAllocation warning is silenced because each draw can decode and scale the club
     * artwork into new bitmaps.
     */
    @SuppressLint("DrawAllocation")
    override fun draw(canvas: Canvas) {
        // The base view paints first, so everything below is drawn over it.
        super.draw(canvas)

        // The nested lets run the body only once all four cached sizes exist. The mutable
        // properties are copied into locals so they can be smart-cast and hold one value for the
        // whole pass.
        viewWidth?.let { cachedViewWidth ->
            viewHeight?.let { cachedViewHeight ->
                centerX?.let { cachedCenterX ->
                    ballSize?.let { cachedBallSize ->
                        val cachedLeftAngle = leftAngle
                        val cachedBottomLimit = bottomLimit
                        val cachedLeftLimit = leftLimit
                        val cachedRightAngle = rightAngle
                        val cachedRightLimit = rightLimit
                        val cachedClubTypeId = mClubTypeId

                        // Centres the ball image horizontally and lifts it so its bottom sits a
                        // third of its height above the view bottom. The third and the half below
                        // use integer division of the bitmap height.
                        val ballLeft = (cachedViewWidth - mRescaledGolfBallImage.width) / 2.0f
                        val ballTop = cachedViewHeight - mRescaledGolfBallImage.height -
                                mRescaledGolfBallImage.height / 3
                        // This is the image's vertical middle; it is the start point of both lines
                        // and the y of the axis. Example: with view height 300 and image height
                        // 60, ballTop is 300 - 60 - 20 = 220 and ballBottom is 250.
                        val ballBottom = ballTop + mRescaledGolfBallImage.height / 2

                        leftPath.reset()
                        rightPath.reset()
                        // These stay null when the left line is not drawn, which makes the axis
                        // fall back to leftLimit or 0.
                        var leftLineEndX: Float? = null
                        var leftLineEndY: Float? = null

                        cachedLeftAngle?.let { leftAngle ->
                            cachedBottomLimit?.let { bottomLimit ->
                                cachedLeftLimit?.let { leftLimit ->
                                    var endX = 0.0f
                                    // The line runs from the ball to x = 0, so its rise is
                                    // tan(angle) times the half width. Example: with centre 200
                                    // and leftAngle -10, tan is about -0.176 and endY is about 250
                                    // - 35 = 215, above the ball.
                                    var endY = ballBottom + tan(leftAngle * 3.14 / 180).toFloat() * cachedCenterX

                                    // An end above bottomLimit is clipped where the line first
                                    // meets the text box: x = leftLimit or y = bottomLimit.
                                    if (endY < bottomLimit && endX < leftLimit) {
                                        // This is the y that interpolateY gives for x = leftLimit
                                        // on the ball-to-end line. If that point is at or above
                                        // bottomLimit, the line enters the box through its side;
                                        // otherwise it enters through the bottom.
                                        val leftLimitY = interpolateY(cachedCenterX, ballBottom, endX, endY, leftLimit)
                                        if (leftLimitY <= bottomLimit) {
                                            // Intersects with left limit
                                            endY = leftLimitY
                                            endX = leftLimit
                                        } else {
                                            // Intersects with bottom limit
                                            endX = interpolateX(cachedCenterX, ballBottom, endX, endY, bottomLimit)
                                            endY = bottomLimit
                                        }
                                    } else if (endY > height) {
                                        endX = interpolateX(
                                            cachedCenterX,
                                            ballBottom,
                                            endX,
                                            endY,
                                            height.toFloat()
                                        )
                                        endY = height.toFloat()
                                    }
                                    leftLineEndX = endX
                                    leftLineEndY = endY

                                    // Triangle from the ball to the clipped end and then
                                    // vertically back to the ball's y, filled with the blue
                                    // gradient.
                                    leftPath.fillType = Path.FillType.EVEN_ODD
                                    leftPath.moveTo(cachedCenterX, ballBottom)
                                    leftPath.lineTo(endX, endY)
                                    leftPath.lineTo(endX, ballBottom)
                                    leftPath.close()
                                }
                            }
                        }

                        // These stay null when the right line is not drawn, which makes the axis
                        // fall back to rightLimit or the view width.
                        var rightLineEndX: Float? = null
                        var rightLineEndY: Float? = null

                        cachedRightAngle?.let { rightAngle ->
                            cachedBottomLimit?.let { bottomLimit ->
                                cachedRightLimit?.let { rightLimit ->
                                    var endX = cachedViewWidth
                                    // Mirrors the left case toward x = width, with positive angles
                                    // raising the end. Example: with centre 200 and rightAngle 20,
                                    // tan is about 0.364 and endY is about 250 - 73 = 177.
                                    var endY = ballBottom - tan(rightAngle * 3.14 / 180).toFloat() * cachedCenterX

                                    // A line steep enough to leave the top before x = width is
                                    // first cut at y = 0, so the limit clipping below starts from
                                    // a point inside the view.
                                    if (endY < 0f) {
                                        endX = interpolateX(cachedCenterX, ballBottom, endX, endY, 0f)
                                        endY = 0f
                                    }

                                    // Clip the line against the right and bottom limits
                                    val rightLimitY = interpolateY(cachedCenterX, ballBottom, endX, endY, rightLimit)
                                    if (rightLimitY > 0 && endY < bottomLimit) {
                                        if (rightLimitY <= bottomLimit) {
                                            // Intersects with right limit
                                            endY = rightLimitY
                                            endX = rightLimit
                                        } else {
                                            // Intersects with bottom limit
                                            endX = interpolateX(
                                                cachedCenterX,
                                                ballBottom,
                                                endX,
                                                endY,
                                                bottomLimit
                                            )
                                            endY = bottomLimit
                                        }
                                    }
                                    rightLineEndX = endX
                                    rightLineEndY = endY

                                    rightPath.fillType = Path.FillType.EVEN_ODD
                                    rightPath.moveTo(cachedCenterX, ballBottom)
                                    rightPath.lineTo(endX, endY)
                                    rightPath.lineTo(endX, ballBottom)
                                    rightPath.lineTo(cachedCenterX, ballBottom)
                                    rightPath.close()
                                }
                            }
                        }

                        // Draw bottom axis line
                        val bottomLineStartX = leftLineEndX ?: cachedLeftLimit ?: 0f
                        // The axis spans the ends of the drawn lines, falling back to the limits
                        // and then to the view edges. It is drawn before mirroring, so these x
                        // values are flipped here for left-handed players.
                        val bottomLineEndX = rightLineEndX ?: cachedRightLimit ?: cachedViewWidth
                        // Mirrors each x about the centre and swaps the ends so the line still
                        // runs left to right. Example: with centre 200, a start of 30 and an end
                        // of 360 become 40 to 370.
                        if (mIsLeftHanded) {
                            canvas.drawLine(2 * cachedCenterX - bottomLineEndX, ballBottom, 2 * cachedCenterX - bottomLineStartX, ballBottom, mAxisPaint)
                        } else {
                            canvas.drawLine(bottomLineStartX, ballBottom, bottomLineEndX, ballBottom, mAxisPaint)
                        }

                        // Draw club image if either angle specified
                        if (cachedLeftAngle != null || cachedRightAngle != null) {
                            // Club type ids grouped by their side-view artwork
                            val clubImage = cachedClubTypeId?.let { clubType ->
                                when {
                                    // Left-handed players get the artwork named for the right side
                                    // and right-handed players the left-side artwork, using the
                                    // same id groups. An id outside the lists, or a null club
                                    // type, gives no image.
                                    mIsLeftHanded -> when (clubType) {
                                        1, 2, 3, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 45 -> {
                                            R.drawable.art_driver_side_right_1
                                        }
                                        4, 5, 6, 7, 8, 9, 36, 37, 38, 39, 40, 41, 42 -> {
                                            R.drawable.art_hybrid_side_right_1
                                        }
                                        10, 11 -> {
                                            R.drawable.art_22_iron_side_right_1
                                        }
                                        12, 13, 14 -> {
                                            R.drawable.art_30_iron_side_right_1
                                        }
                                        15, 16, 17 -> {
                                            R.drawable.art_38_iron_side_right_1
                                        }
                                        18, 19, 20, 43, 44 -> {
                                            R.drawable.art_46_iron_side_right_1
                                        }
                                        21, 22 -> {
                                            R.drawable.art_54_iron_side_right_1
                                        }
                                        23 -> {
                                            R.drawable.art_putter_side_right_1
                                        }
                                        else -> null
                                    }
                                    else -> when (clubType) {
                                        1, 2, 3, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 45 -> {
                                            R.drawable.art_driver_side_left_1
                                        }
                                        4, 5, 6, 7, 8, 9, 36, 37, 38, 39, 40, 41, 42 -> {
                                            R.drawable.art_hybrid_side_left_1
                                        }
                                        10, 11 -> {
                                            R.drawable.art_22_iron_side_left
                                        }
                                        12, 13, 14 -> {
                                            R.drawable.art_30_iron_side_left_1
                                        }
                                        15, 16, 17 -> {
                                            R.drawable.art_38_iron_side_left_1
                                        }
                                        18, 19, 20, 43, 44 -> {
                                            R.drawable.art_46_iron_side_left_1
                                        }
                                        21, 22 -> {
                                            R.drawable.art_54_iron_side_left_1
                                        }
                                        23 -> {
                                            R.drawable.art_putter_side_left_1
                                        }
                                        else -> null
                                    }
                                }
                            }?.let {
                                // A bitmap is decoded only when a drawable was matched.
                                BitmapFactory.decodeResource(resources, it)
                            }

                            clubImage?.let {
                                // Shrinks the artwork to 67% of its decoded size and centres it
                                // horizontally with its bottom on the view's bottom edge. It is
                                // drawn before the mirroring, so its facing comes only from the
                                // artwork choice.
                                val scaledImage = ImageUtil.scaleToFit(
                                    it,
                                    (it.width * 0.67).toInt(),
                                    (it.height * 0.67).toInt()
                                )
                                canvas.drawBitmap(
                                    scaledImage,
                                    (cachedViewWidth - scaledImage.width) / 2.0f,
                                    cachedViewHeight - scaledImage.height,
                                    mAlphaPaint
                                )
                            }
                        }

                        // Everything up to restore is mirrored about the centre for left-handed
                        // players, so paths built for the right-handed layout land on the opposite
                        // sides. Restoring before the ball keeps the ball bitmap from being
                        // flipped.
                        canvas.save()

                        if (mIsLeftHanded) {
                            canvas.scale(-1f, 1f, cachedCenterX, 0f)
                        }

                        // Fills go first so that the line and arrow are painted over their wedges.
                        canvas.drawPath(leftPath, blueFillPaint)

                        canvas.drawPath(rightPath, orangeFillPaint)

                        // Both lines are drawn to their clipped ends, so they stop at the text
                        // boxes just as the wedges do.
                        leftLineEndX?.let { x ->
                            leftLineEndY?.let { y ->
                                // Draw left (blue) angle line
                                canvas.drawLine(x, y, cachedCenterX, ballBottom, mBluePaint)
                            }
                        }

                        rightLineEndX?.let { x ->
                            rightLineEndY?.let { y ->
                                // Draw right (orange) angle arrow
                                drawArrow(canvas, mOrangePaint, cachedCenterX, ballBottom, x, y)
                            }
                        }

                        canvas.restore()

                        // Draw ball
                        canvas.drawBitmap(mRescaledGolfBallImage, ballLeft, ballTop, null)

                    }
                }
            }
        }
    }

    /**
     * Sizes are taken from the measure specs' size parts, and draw uses them for all of its
     * geometry.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()

        viewWidth?.let {
            centerX = it / 2
            ballSize = viewHeight?.times(0.75f)

            // The blue gradient runs from full blue at x = -centre to transparent at the centre,
            // so it is half strength at the left edge; CLAMP keeps it transparent further right.
            // Example: a width of 400 puts the stops at -200 and 200.
            centerX?.let { cachedCenterX ->

                // Setup fill paints
                blueFillPaint.shader = LinearGradient(
                    -cachedCenterX, 0f,
                    cachedCenterX, 0f,
                    resources.getColor(R.color.blue_40_static),
                    resources.getColor(R.color.palette_transparent),
                    Shader.TileMode.CLAMP
                )

                // The orange gradient mirrors the blue one, with full colour at 3 × centre, half
                // strength at x = width and transparent from the centre leftward.
                orangeFillPaint.shader = LinearGradient(
                    3 * cachedCenterX, 0f,
                    cachedCenterX, 0f,
                    resources.getColor(R.color.orange_primary),
                    resources.getColor(R.color.palette_transparent),
                    Shader.TileMode.CLAMP
                )
            }
        }
    }

}
