package com.garmin.android.lib.graphics

import android.graphics.PointF
import android.view.MotionEvent
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The state of a two-finger (pinch and rotate) gesture: the two tracked pointers, where they
 * started, and how far along the gesture is. [GestureTouchListener] drives it from touch events;
 * a pinch becomes [Mode.Active] once the vector between the fingers moved past [threshold] px.
 */
class TwoFingerGestureDetector(val threshold: Int, val listener: Listener) {

    interface Listener {
        /** An active pinch ended without its end event (fingers lifted or another gesture took over). */
        fun onTwoFingerCancelled()
    }

    enum class Mode {
        DetectTwo,
        Thresholding,
        Active,
        AwaitingUp
    }

    /** From the first finger to the second; [length] in px and [angle] in radians from the x axis. */
    class Vector(val x: Float, val y: Float) {
        val length: Float
            get() = hypot(x, y)
        val angle: Float
            get() = atan2(y, x)
    }

    class CentroidAndVector(val centroid: PointF, val vector: Vector)

    /** Ids of the tracked pointers, in the order they went down. */
    val pointerIds: MutableList<Int> = ArrayList()
    var mode: Mode = Mode.DetectTwo
    var start: CentroidAndVector = CentroidAndVector(PointF(), Vector(0f, 0f))

    /** The positions of the given pointers in this event, or null when one of them is not in it. */
    fun getPoints(event: MotionEvent, ids: List<Int>): List<PointF>? =
        ids.map { id ->
            val index = event.findPointerIndex(id)
            if (index < 0) return null
            PointF(event.getX(index), event.getY(index))
        }

    companion object {
        /** The midpoint of the first two points and the vector from the first to the second. */
        fun centroidAndVector(points: List<PointF>): CentroidAndVector {
            val first = points[0]
            val second = points[1]
            return CentroidAndVector(
                PointF((first.x + second.x) / 2f, (first.y + second.y) / 2f),
                Vector(second.x - first.x, second.y - first.y)
            )
        }
    }
}
