/*
 * Gives one single-argument function whose kind picks what it does with the one stored description
 * string. Most kinds set it as a Compose semantics content description, and some of those also
 * mark the node as an image or a polite live region. Two kinds compare it with a string argument,
 * one restores a Boolean list from a Bundle using it as the key, and one hands it to a VideoView
 * as its video path. The result type follows the kind: Unit for the side-effect branches, a
 * Boolean for the comparisons and a snapshot state list for the Bundle case. Each branch casts the
 * argument to the type it needs, so passing another type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package lambdas

import android.os.Bundle
import android.widget.VideoView
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import coil.compose.OriginalSizeResolver
import coil.size.SizeResolver
import com.garmin.android.apps.golf.v3.activity.iconPadding

/**
 * description may be null only for kinds that tolerate it: kinds 13, 14, 18, 21 to 24, 25 and 28
 * avoid the !! assertion, while every other semantics kind throws a NullPointerException on null.
 */
class SemanticsBlock(val description: String?, val kind: Int) :
    Function1<Any, Any> {

    override fun invoke(argument: Any): Any {
        return when (kind) {
            0 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                // Kinds 0 to 12, 19, 20, 26, 27 and every unmatched kind perform just this
                // assignment.
                receiver.contentDescription = description!!
                Unit
            }

            1 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = description!!
                Unit
            }

            2 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = description!!
                Unit
            }

            3 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = description!!
                Unit
            }

            4 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = description!!
                Unit
            }

            5 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = description!!
                Unit
            }

            6 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = description!!
                Unit
            }

            7 -> {
                val property: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                property.contentDescription = description!!
                Unit
            }

            8 -> {
                val property: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                property.contentDescription = description!!
                Unit
            }

            9 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = description!!
                Unit
            }

            10 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = description!!
                Unit
            }

            11 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = description!!
                Unit
            }

            12 -> {
                val property: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                property.contentDescription = description!!
                Unit
            }

            13 -> {
                // Equality is by content via ==, e.g. "home" against "home" gives true; a null
                // description gives false for every argument.
                val type: String = argument as String
                // The navigation controller's restore-state match: true for an equal id.
                description == type
            }

            // Same test as kind 13.
            14 -> {
                val registry: String = argument as String
                description == registry
            }

            15 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                val sizeResolver: SizeResolver = OriginalSizeResolver
                receiver.contentDescription = description!!
                // Role.Image makes accessibility services present the node as an image in addition
                // to reading the description.
                receiver.role = Role.Image
                Unit
            }

            16 -> {
                val property: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                property.contentDescription = description!!
                // A polite live region makes accessibility services announce changes to this node
                // without interrupting current speech.
                property.liveRegion = LiveRegionMode.Polite
                Unit
            }

            17 -> {
                val property: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                val padding = iconPadding
                property.contentDescription = description!!
                Unit
            }

            18 -> {
                val property: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                // With a null description the node gets no content description instead of
                // throwing; kinds 21 to 24 follow the same rule.
                if (description != null) {
                    property.contentDescription = description
                }
                Unit
            }

            19 -> {
                val property: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                property.contentDescription = description!!
                Unit
            }

            20 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = description!!
                Unit
            }

            21 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                if (description != null) {
                    receiver.contentDescription = description
                }
                Unit
            }

            22 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                if (description != null) {
                    receiver.contentDescription = description
                }
                Unit
            }

            23 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                if (description != null) {
                    receiver.contentDescription = description
                }
                Unit
            }

            24 -> {
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                if (description != null) {
                    receiver.contentDescription = description
                }
                Unit
            }

            25 -> {
                val bundle: Bundle = argument as Bundle
                // getBooleanArray returns null when the key is absent or maps to another type, and
                // that case yields an empty list; a stored [true, false] yields a two-element
                // list.
                val array: BooleanArray? = bundle.getBooleanArray(description)
                if (array != null) {
                    // The values are copied into a new snapshot state list, so later edits notify
                    // Compose readers but never write back into the Bundle.
                    array.toList().toMutableStateList()
                } else {
                    mutableStateListOf<Boolean>()
                }
            }

            26 -> {
                val property: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                property.contentDescription = description!!
                Unit
            }

            27 -> {
                val property: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                property.contentDescription = description!!
                Unit
            }

            28 -> {
                val view: VideoView = argument as VideoView
                // The description string serves as the path the VideoView will load.
                view.setVideoPath(description)
                Unit
            }

            else -> {
                // Reached for kind values above 28 and for negatives.
                val receiver: SemanticsPropertyReceiver = argument as SemanticsPropertyReceiver
                receiver.contentDescription = description!!
                Unit
            }
        }
    }
}
