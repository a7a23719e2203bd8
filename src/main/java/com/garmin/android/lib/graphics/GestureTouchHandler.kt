package com.garmin.android.lib.graphics

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Turns the touches on an [OglView] into the native gesture calls of its handle: single and double
 * tap, pan, tap and drag (a drag that starts on the second tap of a double tap) and two-finger
 * pinch. [touchListener] is set on the view; it finishes the gestures this handler starts.
 * Positions go to native code in dp, pan movement in px from where the pan started.
 */
class GestureTouchHandler(private val context: Context, var nativeHandle: Long) {

    enum class Mode {
        NONE,
        PAN,
        TAP_AND_DRAG,
        TWO_FINGER,
        AWAITING_UP
    }

    var mode: Mode = Mode.NONE
    var startX: Float = 0f
    var startY: Float = 0f
    var lastPoint: PointF? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /** px per dp: 3.0 on a 480 dpi screen. */
    fun scaleFactor(): Float =
        context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()

    private fun dp(x: Float, y: Float): PointF {
        val factor = scaleFactor()
        return PointF(x / factor, y / factor)
    }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        private var secondDownX = 0f
        private var secondDownY = 0f

        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean =
            nativeHandle != 0L && OglView.onSingleTap(nativeHandle, dp(e.x, e.y))

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            if (nativeHandle == 0L) return false
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    secondDownX = e.x
                    secondDownY = e.y
                }
                // Moving on the second tap turns the double tap into tap and drag.
                MotionEvent.ACTION_MOVE -> if (mode == Mode.NONE &&
                    (abs(e.x - secondDownX) > touchSlop || abs(e.y - secondDownY) > touchSlop)
                ) {
                    mode = Mode.TAP_AND_DRAG
                    OglView.onTapAndDragBegin(nativeHandle, dp(secondDownX, secondDownY))
                }
                MotionEvent.ACTION_UP -> if (mode == Mode.NONE) {
                    OglView.onDoubleTap(nativeHandle, dp(e.x, e.y))
                }
            }
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (nativeHandle == 0L) return false
            when (mode) {
                Mode.NONE -> {
                    mode = Mode.PAN
                    startX = e1?.x ?: e2.x
                    startY = e1?.y ?: e2.y
                    OglView.onTouchBegin(nativeHandle, dp(startX, startY))
                }
                Mode.PAN -> Unit
                else -> return false
            }
            val point = PointF(e2.x, e2.y)
            lastPoint = point
            return OglView.onTouchContinue(nativeHandle, PointF(point.x - startX, point.y - startY))
        }
    }

    val gestureDetector = GestureDetector(context, gestureListener)

    val twoFingerDetector = TwoFingerGestureDetector(touchSlop, object : TwoFingerGestureDetector.Listener {
        override fun onTwoFingerCancelled() {
            if (nativeHandle != 0L && mode == Mode.TWO_FINGER) {
                OglView.onPinchCancelled(nativeHandle)
                mode = Mode.AWAITING_UP
            }
        }
    })

    val touchListener = GestureTouchListener(this)
}
