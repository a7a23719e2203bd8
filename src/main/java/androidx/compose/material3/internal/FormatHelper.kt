package androidx.compose.material3.internal

import java.util.Locale

/**
 * Formats [format] with [locale], using the first [size] elements of [args] as arguments.
 */
object FormatHelper {
    @JvmStatic
    fun formatLocalized(
        args: Array<Any?>,
        size: Int,
        locale: Locale,
        format: String,
        index: String
    ): String {
        // copyOf pads with nulls when size exceeds args.size and truncates when it is smaller. A
        // negative size throws NegativeArraySizeException.
        return java.lang.String.format(locale, format, *args.copyOf(size))
    }
}
