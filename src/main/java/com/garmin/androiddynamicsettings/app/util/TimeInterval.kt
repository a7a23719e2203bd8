package com.garmin.androiddynamicsettings.app.util

internal class TimeInterval {
    private val log = LogUtil("TimeInterval", "")
    /**
     * Fields are mutable, and equals and hashCode depend on them; changing a field while the
     * object is a hash key breaks lookup.
     */
    public var h: Int
    public var m: Int
    public var s: Int

    public constructor(hours: Int, minutes: Int, seconds: Int) {
        this.h = hours
        this.m = minutes
        this.s = seconds
    }

    /**
     * Get TimeInterval form seconds
     */
    public constructor(totalSeconds: Double) : this(0,0,0) {
        // Fractions are truncated, e.g. 3725.9 seconds gives 1:02:05.
        val h = totalSeconds / 3600
        try{
            this.h = h.toInt()
            val m = (totalSeconds % 3600) / 60
            this.m = m.toInt()
            val s = (totalSeconds % 3600) % 60
            this.s = s.toInt()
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
        if (this.h != other.h) { return false }
        if (this.m != other.m) { return false }
        return (this.s == other.s)
    }

    /**
     * Uses the same three fields as equals, so equal intervals hash alike.
     */
    override fun hashCode(): Int {
        var result = this.h.hashCode() // NOSONAR
        result = 31 * result + this.m.hashCode() // NOSONAR
        result = 31 * result + this.s.hashCode() // NOSONAR
        return result
    }


    override fun toString(): String {
        val m = java.lang.String.format("%02d", this.m)
        val s = java.lang.String.format("%02d", this.s)

        // Hours are neither padded nor wrapped, e.g. 90000 seconds prints as 25:00:00.
        return this.h.toString() + ":" + m + ":" + s
    }

}
