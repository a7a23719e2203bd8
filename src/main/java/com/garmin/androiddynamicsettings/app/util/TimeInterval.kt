/*
 * Holds a duration split into hours, minutes and seconds, with value equality and "H:MM:SS"
 * formatting. The Double constructor splits a total number of seconds and drops fractions. The
 * String constructor parses the text and then calls the Double constructor.
 */
package com.garmin.androiddynamicsettings.app.util

internal class TimeInterval {
    private val log = LogUtil("TimeInterval", "")
    public var hours: Int
    public var minutes: Int
    public var seconds: Int

    public constructor(hours: Int, minutes: Int, seconds: Int) {
        this.hours = hours
        this.minutes = minutes
        this.seconds = seconds
    }

    /**
     * Get TimeInterval form seconds
     */
    public constructor(totalSeconds: Double) : this(0,0,0) {
        // For example, 3725.9 gives hours 1 from 1.035, minutes 2 from 125.9/60, and seconds 5
        // from 5.9. Hours are not wrapped into days.
        val h = totalSeconds / 3600
        try{
            this.hours = h.toInt()
            val m = (totalSeconds % 3600) / 60
            this.minutes = m.toInt()
            val s = (totalSeconds % 3600) % 60
            this.seconds = s.toInt()
        } catch (e: NumberFormatException) {
            log.logException("Number formation exception $totalSeconds", null)
        }
    }

    /**
     * Get TimeInterval form seconds string
     */
    public constructor(totalSeconds: String) : this(totalSeconds.toDouble())

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is TimeInterval) { return false }
        if (this.hours != other.hours) { return false }
        if (this.minutes != other.minutes) { return false }
        return (this.seconds == other.seconds)
    }

    /**
     * Uses the same three fields as equals, so equal intervals always have equal hash codes.
     */
    override fun hashCode(): Int {
        var result = this.hours.hashCode() // NOSONAR
        result = 31 * result + this.minutes.hashCode() // NOSONAR
        result = 31 * result + this.seconds.hashCode() // NOSONAR
        return result
    }


    override fun toString(): String {
        // Minutes and seconds are padded to two digits but hours are not, so 1 h 2 min 5 s prints
        // as "1:02:05".
        val m = java.lang.String.format("%02d", this.minutes)
        val s = java.lang.String.format("%02d", this.seconds)

        return this.hours.toString() + ":" + m + ":" + s
    }

}
