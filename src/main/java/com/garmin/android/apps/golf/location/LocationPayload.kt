/*
 * Holds one location fix as plain fields that Gson writes under the listed JSON keys. It is built
 * from an Android Location, with coordinates narrowed from Double to Float. distanceTo gives the
 * distance in meters between two payloads on an ellipsoid by iterating Vincenty's inverse formula.
 * equals and hashCode both use all nine fields.
 */
package com.garmin.android.apps.golf.location

import android.location.Location

import com.garmin.proto.generated.GDICore
import com.google.gson.annotations.SerializedName

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class LocationPayload {
    @SerializedName("latitude")
    var latitude: Float = 0.0f

    @SerializedName("longitude")
    var longitude: Float = 0.0f

    @SerializedName("altitude")
    var altitude: Float = 0.0f

    /**
     * -1 marks a time never set; the Location constructor fills it from Location.time, in
     * milliseconds since the epoch.
     */
    @SerializedName("timestamp")
    var timestamp: Long = -1

    @SerializedName("horizAccuracy")
    var horizAccuracy: Float = 0.0f

    @SerializedName("vertAccuracy")
    var vertAccuracy: Float = 0.0f

    @SerializedName("dataType")
    var dataType: GDICore.LocationData.DataType =
        GDICore.LocationData.DataType.SIGNIFICANT_LOCATION

    @SerializedName("course")
    var course: Float = -1f

    @SerializedName("speed")
    var speed: Float = 0f

    constructor()

    constructor(location: Location) : this(location, GDICore.LocationData.DataType.SIGNIFICANT_LOCATION)

    constructor(location: Location, locationDataType: GDICore.LocationData.DataType) : this() {
        // toFloat keeps about seven significant digits: near 47 degrees the step between floats is
        // about 0.0000038 degrees, under half a meter.
        this.latitude = location.latitude.toFloat()
        this.longitude = location.longitude.toFloat()
        this.altitude = location.altitude.toFloat()
        this.timestamp = location.time
        this.horizAccuracy = location.accuracy
        this.vertAccuracy = location.verticalAccuracyMeters
        this.dataType = locationDataType
        // -1 when the location has no bearing
        this.course = if (location.hasBearing()) location.bearing else -1f
        this.speed = location.speed
    }

    fun distanceTo(other: LocationPayload): Float {
        // Vincenty's inverse formula on the ellipsoid
        val b = 6356752.3142 // polar radius in meters
        val f = 0.0033528106718309896 // flattening of the ellipsoid
        val ePrimeSq = 0.006739496756586903 // second eccentricity squared
        val curLatRad = this.latitude * (PI / 180)
        val nextLatRad = other.latitude * (PI / 180)
        val curLngRad = this.longitude * (PI / 180)
        val nextLngRad = other.longitude * (PI / 180)
        val l = nextLngRad - curLngRad // L = difference in longitude
        // Despite the tan prefix, these hold the reduced latitudes U1 and U2 themselves, atan((1 -
        // f)·tan φ); only their cos and sin are used below.
        val tanU1 = atan((1 - f) * tan(curLatRad))
        val tanU2 = atan((1 - f) * tan(nextLatRad))
        val cosU1 = cos(tanU1)
        val cosU2 = cos(tanU2)
        val sinU1 = sin(tanU1)
        val sinU2 = sin(tanU2)
        val cosU1cosU2 = cosU1 * cosU2
        val sinU1sinU2 = sinU1 * sinU2
        var sigma = 0.0
        var deltaSigma = 0.0
        var bigA = 0.0
        var lambda = l
        var lambdaPrime: Double
        val iterationLimit = 20
        var iterationNum = 0
        // Worked case with two points on the equator: U1 = U2 = 0, so sinAlpha = 1, cosSqAlpha =
        // 0, bigA = 1 and deltaSigma = 0, and each pass sets lambda = l + f·sigma. This converges
        // to l / (1 - f), giving b·l / (1 - f), about 111319 m for one degree.
        do {
            val sinLambda = sin(lambda)
            val cosLambda = cos(lambda)
            val sinSqSigma = (cosU2 * sinLambda) * (cosU2 * sinLambda) +
                    (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda) *
                    (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda)
            val sinSigma = sqrt(sinSqSigma)
            val cosSigma = sinU1sinU2 + cosU1cosU2 * cosLambda
            sigma = atan2(sinSigma, cosSigma)
            // Coincident points give sinSigma = 0; the guard holds sinAlpha at 0 instead of
            // dividing by zero, and the distance comes out 0.
            val sinAlpha = if (sinSigma == 0.0) 0.0 else cosU1cosU2 * sinLambda / sinSigma
            val cosSqAlpha = 1 - sinAlpha * sinAlpha
            // cosSqAlpha is 0 only for a line along the equator, where this term is set to 0
            // instead of being divided by zero.
            val cos2SigmaM = if (cosSqAlpha == 0.0) 0.0 else cosSigma - 2 * sinU1sinU2 / cosSqAlpha
            val uSq = cosSqAlpha * ePrimeSq
            bigA = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)))
            val bigB = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)))
            val c = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha))
            val cos2SigmaMSq = cos2SigmaM * cos2SigmaM
            deltaSigma = bigB * sinSigma * (cos2SigmaM + bigB / 4 * (cosSigma * (-1 + 2 * cos2SigmaMSq) -
                    bigB / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaMSq)))
            lambdaPrime = lambda
            lambda = l + (1 - c) * f * sinAlpha * (sigma + c * sinSigma * (cos2SigmaM + c * cosSigma *
                    (-1 + 2 * cos2SigmaM * cos2SigmaM)))
            iterationNum++
        } while (!(abs((lambda - lambdaPrime) / lambda) < 1E-12) && iterationNum < iterationLimit)
        val distanceInMeters = b * bigA * (sigma - deltaSigma)
        return distanceInMeters.toFloat()
    }

    /**
     * Compares all nine fields, and hashCode folds the same nine, so equal payloads hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationPayload) return false
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (altitude.compareTo(other.altitude) != 0) return false
        if (timestamp != other.timestamp) return false
        if (horizAccuracy.compareTo(other.horizAccuracy) != 0) return false
        if (vertAccuracy.compareTo(other.vertAccuracy) != 0) return false
        if (dataType != other.dataType) return false
        if (course.compareTo(other.course) != 0) return false
        return speed.compareTo(other.speed) == 0
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + altitude.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + horizAccuracy.hashCode()
        result = 31 * result + vertAccuracy.hashCode()
        result = 31 * result + dataType.hashCode()
        result = 31 * result + course.hashCode()
        result = 31 * result + speed.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationPayload(latitude=$latitude, longitude=$longitude, altitude=$altitude, " +
                "timestamp=$timestamp, horizAccuracy=$horizAccuracy, vertAccuracy=$vertAccuracy, " +
                "dataType=$dataType, course=$course, speed=$speed)"
    }
}
