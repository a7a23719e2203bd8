/*
 * Function object declared as returning Nothing: every invoke call throws NullPointerException.
 */
package com.garmin.android.apps.ui

class ListCardWithDataEmptyContent : Function0<Nothing> {
    override fun invoke(): Nothing {
        throw NullPointerException()
    }
}
