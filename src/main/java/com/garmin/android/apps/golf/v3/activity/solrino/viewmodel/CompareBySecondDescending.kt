/*
 * Orders triples by second value, largest first, by swapping compareValues arguments; null seconds
 * sort last.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.viewmodel

import kotlin.Triple

// Descending order comparator
class CompareBySecondDescending : Comparator<Triple<Any?, Comparable<*>?, Any?>> {
    override fun compare(a: Triple<Any?, Comparable<*>?, Any?>, b: Triple<Any?, Comparable<*>?, Any?>): Int =
        compareValues(b.second, a.second)
}
