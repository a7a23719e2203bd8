/*
 * Stores a callback value into shared Compose state and sets a flag, using the type code to decide
 * how the input is cast or wrapped. Codes 0 to 3 store an Offset, a club wrapped in a list, the
 * club itself, or its id as a one-element Long list. Code 4 stores a Uri. Any other code treats
 * the input as a Boolean confirmation. The flag is only ever set to true here.
 */
package app.dispatch

import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.glogger.Glogger

class ValueSetterLambda<T>(
    val flag: MutableState<Boolean>,
    val v: MutableState<T?>,
    val type: Int
    ) : (T?) -> Unit {
    override fun invoke(input: T?) {
        when (type) {
            0 -> {
                flag.value = true
                @Suppress("UNCHECKED_CAST")
                v.value = (input as Offset) as T
            }

            1 -> {
                val l = input as PlayerClubDTO
                flag.value = true
                @Suppress("UNCHECKED_CAST")
                v.value = listOf(l) as T
            }

            2 -> {
                val l = input as PlayerClubDTO
                flag.value = true
                @Suppress("UNCHECKED_CAST")
                v.value = l as T
            }

            // Nothing changes when the club has no id.
            3 -> {
                val l = input as PlayerClubDTO
                l.id?.let {
                    flag.value = true
                    @Suppress("UNCHECKED_CAST")
                    v.value = listOf(it.toLong()) as T
                }

            }

            // A null input only logs and leaves both states unchanged; otherwise the Uri is
            // stored, but the flag is set only when its path is non-empty.
            4 -> {
                if (input == null) {
                    val logger = Glogger.getLogger("GImageLoader")
                    logger.debug("No image selected")
                } else {
                    v.value = input as T
                    if (v.value?.let { (it as Uri).path?.isNotEmpty() } == true) {
                        flag.value = true
                    }
                }
            }

            else -> {
                // Relies on v already holding a Uri, normally stored by a code 4 instance that
                // shares the same state.
                if (input as Boolean) {
                    if ((v.value as Uri).path?.isNotEmpty() == true)
                    flag.value = true
                }
            }
        }
    }
}
