package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import kotlin.Triple

// Ascending sorting after sorting by Second
class ThenByThirdAscending(private val comparator: CompareBySecondDescending) : Comparator<Triple<Any?, Comparable<*>?, Comparable<*>?>> {
    /**
     * Sorts triples by second value descending through the wrapped comparator, breaking ties by
     * third value ascending.
     */
    override fun compare(a: Triple<Any?, Comparable<*>?, Comparable<*>?>, b: Triple<Any?, Comparable<*>?, Comparable<*>?>): Int {
        val previousCompare = comparator.compare(a, b)
        // Only a zero from the first comparison falls through; null thirds sort first.
        return if (previousCompare != 0) previousCompare else compareValues(a.third, b.third)
    }
}
