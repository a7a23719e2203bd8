package com.garmin.unity.apps.golf

import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject

class UnityGolfHolesViewModel(
    val sensorManager: SensorManagerWrapper,
    val scheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel() {
    companion object {
        const val TAG = "UnityGolfHolesViewModel"
        /**
         * Degrees. The change between throttled readings must be strictly greater than this.
         */
        const val MIN_DEGREES_TO_TRIGGER_TURNING = 2

        /** The rotation matrix of an accelerometer reading and a magnetometer reading. */
        fun combineFloatArrays(gravity: FloatArray, geomagnetic: FloatArray): FloatArray =
            FloatArray(9).also { SensorManagerWrapper().getRotationMatrix(it, FloatArray(9), gravity, geomagnetic) }

        /** Whether the direction moved by more than [MIN_DEGREES_TO_TRIGGER_TURNING] between two readings. */
        fun combineFloats(currentDirection: Float?, previousDirection: Float?): Boolean =
            abs(currentDirection!! - previousDirection!!) > MIN_DEGREES_TO_TRIGGER_TURNING

        /** The turning flag paired with the direction it goes with. */
        fun combineFlagAndFloat(isTurning: Boolean?, direction: Float?): Pair<Boolean?, Float?> = Pair(isTurning, direction)

        /** The earlier value of a sliding pair of throttled directions (previousDirection's mapping). */
        fun mapHoles(directions: List<Any?>): Any? = directions[0]

        /** The turning flag of a flag-direction pair (turningDirection's filter). */
        fun mapCourse(turningAndDirection: Pair<Any?, Any?>): Boolean = turningAndDirection.first as Boolean

        /** The direction of a flag-direction pair (turningDirection's mapping). */
        fun mapCourseUpdate(turningAndDirection: Pair<Any?, Any?>): Any? = turningAndDirection.second

        /** The direction of a flag-direction pair while turning, else null (turningDirection's filter and mapping in one). */
        fun mapHoleFlyOver(turningAndDirection: Pair<Any?, Any?>): Any? =
            if (turningAndDirection.first == true) turningAndDirection.second else null
    }

    val rawMagnetData: BehaviorSubject<FloatArray> = BehaviorSubject.create()
    val rawAccelData: BehaviorSubject<FloatArray> = BehaviorSubject.create()
    private val rawDirection: Observable<Float>
    private val throttledDirection: Observable<Float>
    private val previousDirection: Observable<Float>
    private val isTurning: Observable<Boolean>
    private val turningDirection: Observable<Float>
    val deviceDirection: Observable<Float>

    init {
        // Emits only when an accelerometer value arrives, paired with the latest magnetometer
        // value. Nothing comes out until the magnetometer has emitted once. publish().refCount()
        // lets both throttledDirection and turningDirection share one upstream.
        rawDirection = rawAccelData
            .withLatestFrom(
                rawMagnetData
            ) { gravity, geomagnetic ->
                getRotationMatrix(FloatArray(9), gravity, geomagnetic)
            }
            .map {
                // Takes element 0 of the orientation result and converts it to degrees in [0,
                // 360).
                radsToDeg(getOrientation(it)[0])
            }
            .logDebug("rawDirection")
            .publish()
            .refCount()

        // Passes the first value in each 33 ms window and drops the rest, so at most about 30
        // values per second.
        throttledDirection = rawDirection
            .throttleFirst(
                33,
                TimeUnit.MILLISECONDS,
                scheduler
            )
            .logDebug("throttled")

        // Sliding pairs of throttled values. The first pair needs two throttled values, and it[0]
        // is the earlier value of each pair.
        previousDirection = throttledDirection
            .buffer(2, 1)
            .map {
                it[0]
            }
            .logDebug("previousDirection")

        // whether a rotation gesture is being observed
        isTurning = throttledDirection
            .withLatestFrom(previousDirection) { currentDirection, previousDirection ->
                val delta = abs(currentDirection - previousDirection)
                (minOf(delta, 360 - delta) > MIN_DEGREES_TO_TRIGGER_TURNING)
            }
            .logDebug("isTurning")

        // direction considering rotation gesture state
        turningDirection = Observable
            .combineLatest(
                isTurning,
                rawDirection
            ) { isTurning, direction ->
                Pair(isTurning, direction)
            }
            // only emit updates when `isTurning` is true
            .filter { (isTurning) ->
                isTurning
            }
            .map { (_, direction) ->
                direction
            }
            .logDebug("turningDirection")

        deviceDirection = turningDirection
    }

    private fun getOrientation(R: FloatArray) =
        FloatArray(9).also { sensorManager.getOrientation(R, it) }

    private fun getRotationMatrix(
        inclinationMatrix: FloatArray,
        gravity: FloatArray,
        geomagnetic: FloatArray
    ) =
        FloatArray(9).also { sensorManager.getRotationMatrix(it, inclinationMatrix, gravity, geomagnetic) }

    /**
     * Debug hook run on every event of this observable, with the optional [logPrefix].
     */
    private fun <T> Observable<T>.logDebug(logPrefix: String? = null): Observable<T> {
        return doOnEach { _ ->
            logPrefix?.let { "$it: " }
        }
    }

    /**
     * Example: -π/2 gives -90, and -90 % 360 is -90, so the result is 270.
     */
    private fun radsToDeg(rad: Float): Float {
        val deg = Math.toDegrees(rad.toDouble()).toFloat() % 360
        return deg + if (deg < 0) 360 else 0
    }
}
