package com.garmin.android.apps.ui

/**
 * Passes the text on to [callback] only when [maxLength] is null,
 * or positive and not exceeded by the text.
 */
class MaxLengthFilter(
    val mode: Int,
    val maxLength: Int?,
    val callback: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (mode) {
            0 -> {
                // && binds tighter than ||, so a null maxLength passes any text. With maxLength 5,
                // "hello" passes and "hello!" is dropped.
                if (maxLength == null || text.length <= maxLength && maxLength > 0) {
                    callback(text)
                }
            }
            else -> {
                if (maxLength == null || text.length <= maxLength && maxLength > 0) {
                    callback(text)
                }
            }
        }
    }
}
