/*
 * Rethrows the given throwable; a null argument fails with NullPointerException instead.
 */
package com.garmin.android.library.mobileauth

private object RethrowThrowable: (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        throw p1!!
    }
}
