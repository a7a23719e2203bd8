package com.garmin.android.apps.ui.patterns.reports.repository

/**
 * If you'd like to implement the [ReportsPageFailure] interface that simply takes a [Throwable]
 * and an optional string [message] regarding the failure you can do so through a helper class
 */
class ReportsPageThrowableFailure(
    val message: String?,
    val throwable: Throwable
) : ReportsPageFailure {
    /**
     * Value equality lets Failure statuses holding equal failures compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportsPageThrowableFailure) return false
        return throwable == other.throwable && message == other.message
    }

    /**
     * Consistent with equals; a null message adds 0, so throwable hash h gives h * 31.
     */
    override fun hashCode(): Int = throwable.hashCode() * 31 + (message?.hashCode() ?: 0)

    override fun toString(): String = "ReportsPageThrowableFailure(throwable=$throwable, message=$message)"
}
