@file:JvmName("DateIntervalKt")

package com.garmin.android.apps.ui.patterns.pager.date.interval

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus

/**
 * Allow easy extraction of the days as represented by each [DateInterval]. [DateInterval.start]
 * and [DateInterval.end] are inclusive when turned into a list of dates.
 */
fun DateInterval.dates(): List<LocalDate> = mutableListOf<LocalDate>().also {
    val dates = this

    object : Iterator<LocalDate> {
        /**
         * This begins a day before start so the first next() returns start. hasNext lets end
         * through, and an end before start yields an empty list.
         */
        var current = dates.start.minus(1, DateTimeUnit.DAY)

        override fun hasNext(): Boolean = current.plus(1, DateTimeUnit.DAY) <= dates.end

        override fun next(): LocalDate {
            current = current.plus(1, DateTimeUnit.DAY)
            return current
        }
    }.forEach { date ->
        it.add(date)
    }
}
