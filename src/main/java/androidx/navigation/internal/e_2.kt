@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.navigation.internal

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavDeepLink
import com.garmin.android.lib.networking.util.get
import java.net.URL

/** Shared no-argument lambda over a captured string; [type] selects the behaviour. */
class e_2(@JvmField val value: String, @JvmField val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Types 1 and 2 create a fresh state on each call. Other types above 3 parse the value as
        // a URL, which throws MalformedURLException if it is not a valid URL.
        return when (type) {
            // The destination's route as a deep link pattern.
            0 -> NavDeepLink.Builder().setUriPattern(value).build()
            1 -> mutableStateOf(value)
            2 -> mutableStateOf(value)
            3 -> value
            else -> URL(value).get()
        }
    }
}
