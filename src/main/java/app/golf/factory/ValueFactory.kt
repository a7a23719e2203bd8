/*
 * Builds a value chosen by the integer variant fixed at construction: a new
 * InstantInputBizManager, a Compose mutable state seeded with false or an empty string, an empty
 * MutableLiveData, a kotlinx.serialization serializer for one of several model types, or Unit.
 * Each call to invoke evaluates the chosen branch again, so constructors and mutableStateOf run
 * anew on every call instead of returning a kept object. The file-level suppressions and opt-ins
 * let it call the internal-package serializer builders createMarkedEnumSerializer, EnumSerializer
 * and SealedClassSerializer directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.golf.factory

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.garmin.android.apps.golf.instantinput.biz.InstantInputBizManager
import com.garmin.auth.cmc.data.model.AlertType
import com.garmin.auth.cmc.data.model.SignOutReason
import com.garmin.auth.cmc.data.model.WebMessageDTO
import com.garmin.auth.cmc.data.model.WebMessageType
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.createMarkedEnumSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Produces an initial value or serializer; [variant] selects which one.
 */
class ValueFactory(@JvmField val variant: Int) : () -> Any? {

    /**
     * No variant is rejected: any number outside 0 to 28, negatives included, reaches the else
     * branch and gets a plain WebMessageType enum serializer.
     */
    override fun invoke(): Any? {
        return when (variant) {
            0 -> InstantInputBizManager()
            1 -> Unit
            2 -> mutableStateOf(false)
            3 -> Unit
            4 -> Unit
            5 -> mutableStateOf("")
            6 -> mutableStateOf(false)
            // Created without an initial value, so it reads as null until something is set or
            // posted.
            7 -> MutableLiveData<Any?>()
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> Unit
            21 -> createMarkedEnumSerializer(
                "com.garmin.auth.cmc.data.model.AlertType",
                AlertType.values(),
                arrayOf<String?>("info", "error", "success", "warning"),
                arrayOf<Array<Annotation>?>(null, null, null, null),
            )
            22 -> createMarkedEnumSerializer(
                "com.garmin.auth.cmc.data.model.SignOutReason",
                SignOutReason.values(),
                arrayOf<String?>("BELOW_MINIMUM_AGE", "BELOW_DIGITAL_CONSENT_AGE"),
                arrayOf<Array<Annotation>?>(null, null),
            )
            // The subclass and serializer arrays pair by index, so both must list the subclasses
            // in the same order; JsonClassDiscriminator makes JSON read and write the subclass tag
            // under "eventType" in place of the default "type".
            23 -> SealedClassSerializer(
                "com.garmin.auth.cmc.data.model.WebMessageDTO",
                WebMessageDTO::class,
                arrayOf<KClass<out WebMessageDTO>>(
                    WebMessageDTO.ChildAccountMessageDTO::class,
                    WebMessageDTO.CommunicationMessageDTO::class,
                    WebMessageDTO.ExternalLinkDTO::class,
                    WebMessageDTO.MessageDTO::class,
                    WebMessageDTO.SignOutMessageDTO::class,
                ),
                arrayOf<KSerializer<out WebMessageDTO>>(
                    WebMessageDTO.ChildAccountMessageDTO.serializer(),
                    WebMessageDTO.CommunicationMessageDTO.serializer(),
                    WebMessageDTO.ExternalLinkDTO.serializer(),
                    WebMessageDTO.MessageDTO.serializer(),
                    WebMessageDTO.SignOutMessageDTO.serializer(),
                ),
                arrayOf<Annotation>(
                    JsonClassDiscriminator("eventType")
                ),
            )
            // Variants 24 through 28 all yield the generated WebMessageType serializer.
            24 -> WebMessageType.serializer()
            25 -> WebMessageType.serializer()
            26 -> WebMessageType.serializer()
            27 -> WebMessageType.serializer()
            28 -> WebMessageType.serializer()
            else -> EnumSerializer("com.garmin.auth.cmc.data.model.WebMessageType", WebMessageType.values())
        }
    }
}
