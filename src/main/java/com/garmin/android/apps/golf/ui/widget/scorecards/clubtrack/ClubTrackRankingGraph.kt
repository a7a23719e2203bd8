/*
 * Draws two bars side by side over a white background and passes the screen position of a finished
 * touch to a listener. setBarProgress stores a ratio for each bar and invalidates the view.
 * onMeasure fills the bounds, centre and bar width that onDraw then reads, so bars draw correctly
 * only after a measure pass. onTouch claims ACTION_DOWN so that the matching ACTION_UP reaches it.
 */
package com.garmin.android.apps.golf.ui.widget.scorecards.clubtrack

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.garmin.android.apps.golf.R

/**
 * Club track ranking graph
 */
class ClubTrackRankingGraph(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0), View.OnTouchListener {

	private var width: Int = 0
	private var height: Int = 0
	private var barHalfWidth: Float = 0.toFloat()
	private var centerX: Float = 0.toFloat()

	/**
	 * Each ratio is the part of the height left empty above its bar; 1 means no bar is drawn.
	 */
	private var rightBarRatio = 1f
	private var leftBarRatio = 1f

	private val bounds = RectF()

	private val screenLocation = IntArray(2)

	private val leftBarPaint: Paint = Paint()
	private val rightBarPaint: Paint = Paint()
	private val backgroundPaint: Paint = Paint()
	private var clickListener: ClubTrackRankingClickInterface? = null

	init {
		leftBarPaint.isAntiAlias = true
		leftBarPaint.color = ContextCompat.getColor(getContext(), R.color.cerulean)
		leftBarPaint.style = Paint.Style.FILL

		rightBarPaint.isAntiAlias = true
		rightBarPaint.color = ContextCompat.getColor(getContext(), R.color.cerulean_with_50_trans)
		rightBarPaint.style = Paint.Style.FILL

		backgroundPaint.isAntiAlias = true
		backgroundPaint.color = ContextCompat.getColor(getContext(), android.R.color.white)
		backgroundPaint.style = Paint.Style.FILL

		setWillNotDraw(false)
		ButterKnife.bind(this, this)
		setOnTouchListener(this)
	}

	/**
	 * Sets left and right bars from ranges [0,1]
	 */
	fun setBarProgress(left: Float, right: Float) {
		// Stores the empty part, not the filled part. For example, left 0.25 gives a ratio of
		// 0.75, so on a 200 px bounds the bar top sits at y 150 and the bar fills the bottom 50
		// px. Values outside [0,1] are not clamped.
		leftBarRatio = 1f - left
		rightBarRatio = 1f - right
		invalidate()
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		val leftBarHeight = bounds.height() * leftBarRatio
		val rightBarHeight = bounds.height() * rightBarRatio

		// draw background
		canvas.drawRect(bounds, backgroundPaint)
		// draw left bar
		if (leftBarRatio != 1.0f) {
			// The left bar runs from centerX - barHalfWidth to centerX. It is skipped only when
			// the ratio is exactly 1, meaning a progress of 0.
			canvas.drawRect(centerX - barHalfWidth, leftBarHeight, centerX, bounds.bottom, leftBarPaint)
		}
		// draw right bar
		if (rightBarRatio != 1.0f) {
			canvas.drawRect(centerX, rightBarHeight, centerX + barHalfWidth, bounds.bottom, rightBarPaint)
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
		val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
		val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
		val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

		// sizes that are not exact are capped at 10000
		height = when (heightMode) {
			View.MeasureSpec.EXACTLY -> heightSize
			View.MeasureSpec.AT_MOST -> heightSize.coerceAtMost(10000)
			else -> 10000
		}
		width = when (widthMode) {
			View.MeasureSpec.EXACTLY -> widthSize
			View.MeasureSpec.AT_MOST -> widthSize.coerceAtMost(10000)
			else -> 10000
		}

		// Each bar gets half the width, so together they span the view. With width 101,
		// barHalfWidth is 50.5 but centerX is 50 because of integer division, so the right bar
		// ends at 100.5.
		barHalfWidth = width * 0.5f
		centerX = (width / 2).toFloat()

		bounds.set(0f, 0f, width.toFloat(), height.toFloat())
		setMeasuredDimension(width, height)

		this.getLocationOnScreen(screenLocation)
	}

	override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
		when (motionEvent.action) {
			// Returning true on down keeps the rest of the gesture, including ACTION_UP, coming to
			// this listener.
			MotionEvent.ACTION_DOWN -> return true
			MotionEvent.ACTION_UP ->
			{
				// forward the touch position to the click listener
				if (clickListener != null) {
					val rawX = motionEvent.rawX
					val rawY = motionEvent.rawY

					clickListener!!.onRankingClick(view, rawX, rawY)
				}
			}
		}
		// Every event except ACTION_DOWN, including ACTION_UP after the listener call, also
		// reaches the view's own onTouchEvent, and its result is returned.
		return onTouchEvent(motionEvent)
	}

	fun setClickListener(listener: ClubTrackRankingClickInterface) {
		clickListener = listener
	}

	interface ClubTrackRankingClickInterface {

		fun onRankingClick(view: View, x: Float, y: Float)
	}
}
