/*
 * Drops every inserted character that is not an uppercase letter A–Z or a digit 0–9.
 */
package app.text

import android.text.InputFilter
import android.text.Spanned

class UppercaseAlphanumericFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val alphanumericOnly = Regex("[^A-Z0-9]")
        // Only the kept characters of source between start and end are returned, so an
        // all-rejected insertion becomes empty and nothing is added.
        return alphanumericOnly.replace(source!!.subSequence(start, end), "")
    }
}
