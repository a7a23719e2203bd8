/*
 * Draws a horizontal strip of eight bars, one per 25-unit band of starting distance to the hole,
 * each colored by the mean strokes gained of the shots in that band. Each onDraw refills the
 * reused buckets from mShotDistances, paints them with the farthest band on the left, and rebuilds
 * the content description from the bands that have shots. onMeasure must run first, since it sets
 * the width, height and bar bounds that drawing and touch mapping depend on. A tap maps its x back
 * to a band and passes that bucket, its club ids and its distance range to the registered
 * ShotGradeClickInterface.
 */
package com.garmin.android.apps.golf.ui.widget.scorecards.clubtrack

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gcs.performancestats.ShotOrientationDetailDTO
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import java.util.HashSet

/**
 * Acts as its own touch listener, so tap handling in onTouch runs before the view's own
 * onTouchEvent.
 */
class ShotGrade(context: Context, attrs: AttributeSet?)
    : RelativeLayout(context, attrs, 0), View.OnTouchListener {

    private var clickListener: ShotGradeClickInterface? = null

    companion object {
        /**
         * Used as the size when the parent gives no bound, and as a cap under AT_MOST.
         */
        val MAX_WIDTH = 10000
        val MAX_HEIGHT = 10000
        val TAG = "ShotGrade"
    }
    private var mClipPath: Path? = null
    private var mVisibleRect: Rect? = null

    private var width: Int = 0
    private var height: Int = 0
    /**
     * With bucketSize and mBucketCount these set the covered range: by default 8 × 25 = 200 = 250
     * − 50, and any in-range shot past the last band is clamped into it.
     */
    internal var minDistance = 50
    internal var maxDistance = 250
    private val bucketSize = 25
    /**
     * Set in onDraw only when there are shots; onTouch divides by it.
     */
    private var barWidth: Float = 0.toFloat()
    private val mBucketCount = 8
    internal var mShotDistances: ArrayList<ShotOrientationDetailDTO> = ArrayList()
    /**
     * Created once and reused: onDraw clears and refills them, so a bucket handed to the listener
     * changes on the next draw.
     */
    internal val mBuckets = Array(mBucketCount) { ShotGradeBucket() }
    private val mBlackPaint: Paint = Paint().apply {
        this.isAntiAlias = true
        this.color = Color.LTGRAY
        this.style = Paint.Style.STROKE
        this.strokeWidth = 1f
    }
    private val mBackgroundPaint: Paint = Paint().apply {
        this.isAntiAlias = true
        this.color = Color.WHITE
        this.style = Paint.Style.STROKE
    }
    private val mShotQualityPaint = Paint().apply {
        this.isAntiAlias = true
        this.style = Paint.Style.FILL
    }
    /**
     * Starts empty because width and height are still 0; onMeasure sets the centred bounds.
     */
    private var mBarBounds = RectF(0f, 0f, width.toFloat(), height.toFloat())

    init {
        // A RelativeLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false)
        mClipPath = Path()
        mVisibleRect = Rect()
        ButterKnife.bind(this, this)
        this.setOnTouchListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mBackgroundPaint.style = Paint.Style.FILL

        if (mShotDistances.isEmpty()) {
            mBackgroundPaint.color = Color.WHITE
        }
        // draw the background color
        canvas.drawRect(mBarBounds, mBackgroundPaint)

        if (mShotDistances.isNotEmpty()) {
            // Integer division, so the eight bars together may be a few pixels narrower than the
            // view; onMeasure's pad centres that leftover.
            barWidth = (width / mBucketCount).toFloat()
            mShotQualityPaint.strokeWidth = barWidth

            mClipPath!!.reset()
            mClipPath!!.addRect(mBarBounds, Path.Direction.CW)
            canvas.clipPath(mClipPath!!)     // makes sure we don't fill outside the boundaries for the control

            // Clears the previous draw's totals so shots are not counted twice.
            mBuckets.forEach {
                it?.shotCount = 0
                it?.strokesGainedSum = 0f
                it?.clubIds?.clear()
                it?.shots?.clear()
            }

            // Populate buckets
            // For each shot get the correct bucket and fill it.
            mShotDistances.forEach {
                // Both ends are inclusive, so 50 and 250 are kept.
                if (it.startingDistanceToHole > maxDistance || it.startingDistanceToHole < minDistance) {
                    info(TAG, "onDraw : shot is out of range - skipping")
                    return@forEach // this replaces continue
                }
                // Example: 130 gives (130 − 50) / 25 = 3.2, truncated to bucket 3, the 125 to 150
                // band.
                var bucketIndex = ((it.startingDistanceToHole - minDistance) / bucketSize).toInt()

                // just in case our math is off, fix it
                if (bucketIndex > mBucketCount - 1) {
                    bucketIndex = mBucketCount - 1 // more than the max? person hit it too far, clamp it
                } else if (bucketIndex < 0) {
                    bucketIndex = 0 // less than min? person hit it in the mud, raise it
                }

                info(TAG, "onDraw : shot distance = " + it.startingDistanceToHole)
                info(TAG, "         bucket index = " + bucketIndex + "\n")

                mBuckets[bucketIndex]!!.shotCount++
                mBuckets[bucketIndex]!!.strokesGainedSum += it.strokesGained.toFloat()
                mBuckets[bucketIndex]!!.clubIds.add(it.clubId)
                mBuckets[bucketIndex]!!.shots.add(it)
            }


            var description : String
            val strings : ArrayList<String> = ArrayList<String>()
            // Cleared now and set again after the loop, either to the joined band texts or to the
            // no-data text.
            contentDescription = ""


            // Color targeted for mean
            for (i in 0 until mBucketCount) {

                // Reversed so the bar at i = 0 shows bucket 7, the farthest band, and distance
                // falls from left to right.
                val bucket = mBuckets[mBucketCount - 1 - i]
                bucket?.let {
                    // Equals i × barWidth, measured from the view's left edge; the clip path trims
                    // anything outside mBarBounds.
                    val startX = (i + 1) * barWidth - barWidth
                    val average = if (it.shotCount == 0) {
                        0f
                    } else {
                        it.strokesGainedSum / it.shotCount
                    }
                    var statusString = ""

                    if (it.shotCount > 0) {
                        // Thresholds on the mean: below −0.6 is red, from −0.6 up to −0.2 is gray,
                        // and −0.2 or more is spruce. Example: a sum of −1.5 over 3 shots gives
                        // −0.5, the gray average case.
                        when {
                            average < -0.6f -> {
                                mShotQualityPaint.color = ContextCompat.getColor(context, R.color.red)
                                statusString = context.getString(R.string.golf_below_average_text)
                            }
                            average < -0.2f -> {
                                mShotQualityPaint.color = ContextCompat.getColor(context, R.color.gray_with_191_trans)
                                statusString = context.getString(R.string.lbl_average)
                            }
                            else -> {
                                mShotQualityPaint.color = ContextCompat.getColor(context, R.color.spruce)
                                statusString = context.getString(R.string.golf_lbl_above_average)
                            }
                        }
                        // Recovers the band start from the bucket index: i = 1 is bucket 6, giving
                        // 6 × 25 + 50 = 200, so the text reads 200 to 225.
                        var from = (mBucketCount - 1 - i) * bucketSize + minDistance
                        var description = context.getString(R.string.golf_lbl_distance_range) + " " + context.getString(R.string.lbl_value1_to_value2, (from).toString(), (from + bucketSize).toString()) + " " + statusString
                        strings.add(description)
                    } else {
                        mShotQualityPaint.color = Color.WHITE // We will appear blank if the bucket is empty.
                    }
                    // Create lines, first draw the filled rectangle
                    canvas.drawRect(startX, 0f, startX + barWidth, height.toFloat(), mShotQualityPaint)
                    // Draw the border line separator, straddles the outside of the box
                    canvas.drawRect(startX, 0f, startX + barWidth, height.toFloat(), mBlackPaint)
                }

            }
            description = ""
            // Empty only when no bucket got a shot, which here means every shot was out of range.
            if (strings.isEmpty()) {
                contentDescription = context.getString(R.string.golf_lbl_no_data_available)
            } else {
                strings.forEach {
                    // Each band text is followed by a space, the last one included.
                    description += "$it "
                }
                contentDescription = description
            }

        }

        // Drawn even when there are no shots, giving the empty strip its outline.
        canvas.drawRect(mBarBounds, mBlackPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // EXACTLY uses the given size, AT_MOST caps it at MAX_HEIGHT, and UNSPECIFIED takes
        // MAX_HEIGHT.
        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> Math.min(MAX_HEIGHT, heightSize)
            else -> MAX_HEIGHT
        }

        // Same rule as the height, capped at MAX_WIDTH.
        val width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> Math.min(MAX_WIDTH, widthSize)
            else -> MAX_WIDTH
        }

        this.height = height
        this.width  = width

        // Half of the pixels left over by the bar division. Example: width 1003 gives 1003 / 8 =
        // 125 per bar, 1000 in all, and pad 3 / 2 = 1, so the bounds run from 1 to 1002.
        val pad = (width - (width / mBucketCount) * mBucketCount)/2
        mBarBounds.set(pad.toFloat(), 0f, (width - pad).toFloat(), height.toFloat())
        setMeasuredDimension(width, height)

        // Get our visible rectangle, convert the touch coordinates
        this.getGlobalVisibleRect(mVisibleRect)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        var nBucketIndex = -1

        when (motionEvent.action) {
            // Returning true on the down event keeps the gesture coming to this listener, so
            // ACTION_UP arrives.
            MotionEvent.ACTION_DOWN -> {
                return true
            }
            MotionEvent.ACTION_UP -> {
                // A top of 0 is taken to mean the visible rect is not filled yet, so
                // getGlobalVisibleRect is run again.
                if (mVisibleRect!!.top == 0) {
                    this.getGlobalVisibleRect(mVisibleRect)
                }

                // The touch x is already relative to the view.
                val fNewX = motionEvent.x
                // Mirrors the reversed drawing order. Example: barWidth 125, fNewX 200 gives 8 - 1 -
                // floor(1.6) = 6.
                nBucketIndex = mBucketCount - 1 - (fNewX / barWidth).toInt()
                // lop off rounding issues of the math that are pass the end of the chart
                if (nBucketIndex > mBucketCount - 1) {
                    nBucketIndex = mBucketCount - 1
                } else if (nBucketIndex < 0) {
                    nBucketIndex = 0
                }

                if (nBucketIndex < 0 || bucketSize <= 0 || mBuckets.isEmpty() || !(nBucketIndex < mBucketCount)) {
                    warn(TAG, "onTouch: Index out of bounds. nBucket ! < mBucketCount  $mBucketCount nBucketIndex : $nBucketIndex")
                } else {
                    warn(TAG, "onTouch: mBucket : $nBucketIndex")
                    // A tap does nothing when no listener is set.
                    clickListener?.let { listener ->
                        val bucketStart = minDistance + bucketSize * nBucketIndex
                        val bucketEnd = bucketStart + bucketSize
                        warn(TAG, "onTouch: bucketStart = $bucketStart bucketEnd = $bucketEnd")
                        mBuckets[nBucketIndex]?.let {
                            // The x is the raw screen coordinate and the y is the top of the
                            // view's global visible rect, not the touch point; the club id set
                            // passed is the bucket's own set.
                            it.clubIds?.let { it1 -> listener.onBucketClicked(motionEvent.rawX, mVisibleRect!!.top.toFloat(), it1, mBuckets[nBucketIndex]!!,  bucketStart, bucketEnd) }
                        }

                    }
                }

            }
            else -> {
            }
        }

        // Every action except the down event falls through to the view's normal touch handling,
        // and its result is returned.
        return onTouchEvent(motionEvent)
    }

    fun setClickListener(listener: ShotGradeClickInterface) {
        clickListener = listener
    }

    interface ShotGradeClickInterface {
        fun onBucketClicked(pX: Float, pY: Float, clubIds : HashSet<Long>, shotGradeBucket : ShotGradeBucket, bucketStart : Int, bucketEnd: Int)
    }
}
