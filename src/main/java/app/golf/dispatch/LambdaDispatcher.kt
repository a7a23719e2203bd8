/*
 * A single Function1 picks its behaviour from the integer id fixed at construction, so each id
 * acts as a separate one-argument lambda. invoke casts the argument to the type its branch
 * expects. It then either returns a value (club sort keys, address lists and strings, a message
 * flag, a deserializer) or applies a side effect and returns Unit. Some branches build more
 * instances: id 8 creates ids 9 to 11 as sort-key selectors, and id 24 creates id 25 as a fallback
 * deserializer provider.
 */
package app.golf.dispatch

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.invisibleToUser
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.garmin.android.apps.golf.db.entity.PlayerClubEntity
import com.garmin.android.apps.golf.db.entity.conversion.PlayerClubConverter
import com.garmin.android.apps.golf.di.PerformanceStatsDI
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.e6connect.dto.E6ConnectSimulatorState
import com.garmin.android.apps.golf.e6connect.dto.ServerMessage
import com.garmin.android.apps.golf.e6connect.enums.AcknowledgedMessage
import com.garmin.android.apps.golf.e6connect.enums.AuthorizationResult
import com.garmin.android.apps.golf.e6connect.sockets.E6ConnectSocket
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.v3.activity.solrino.shotlist.SubGroupingDisplayInfo
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.partner.datasharing.networking.data.CapabilityDetails
import com.garmin.auth.cmc.data.model.WebMessageDTO
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.koin.core.module.Module

/**
 * The id is read only in invoke, so one instance always runs the same branch.
 */
class LambdaDispatcher(val id: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // A wrong argument type makes the cast throw ClassCastException, even in branches that do
        // nothing more than cast and return Unit.
        return when (id) {
            0 -> {
                // The library's empty CreationExtras initializer: nothing is added.
                p1 as MutableCreationExtras
                Unit
            }
            1 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            2 -> (p1 as SubGroupingDisplayInfo).contentDescription
            3 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            4 -> {
                p1 as Placeable.PlacementScope
                Unit
            }
            // A club type id that is absent from GolfClubUtil.indexByClubId yields a null key.
            5 -> GolfClubUtil.indexByClubId[(p1 as PlayerClubDTO).clubTypeId]
            6 -> (p1 as PlayerClubDTO).name
            7 -> (p1 as PlayerClubDTO).model
            8 -> {
                // The cast accepts null, so a null list and an empty list both skip conversion.
                val entities = p1 as List<PlayerClubEntity>?
                if (!entities.isNullOrEmpty()) {
                    // Sorted by club type order, then name, then model
                    entities.map { PlayerClubConverter.toDto(it) }.sortedWith(
                        compareBy<PlayerClubDTO>(
                            LambdaDispatcher(9) as (PlayerClubDTO) -> Comparable<*>?,
                            LambdaDispatcher(10) as (PlayerClubDTO) -> Comparable<*>?,
                            LambdaDispatcher(11) as (PlayerClubDTO) -> Comparable<*>?
                        )
                    )
                } else {
                    emptyList()
                }
            }
            // compareBy treats a null key as smaller, so clubs whose type has no index sort before
            // indexed ones; ties fall through to ids 10 and 11.
            9 -> GolfClubUtil.indexByClubId[(p1 as PlayerClubDTO).clubTypeId]
            10 -> (p1 as PlayerClubDTO).name
            11 -> (p1 as PlayerClubDTO).model
            // Hostname resolution priority: IPv6 addresses first, then IPv4
            12 -> {
                // Each filter keeps input order within its family, and elements of neither family
                // are dropped; for example [v4a, v6a, v4b] becomes [v6a, v4a, v4b].
                val addresses = p1 as List<*>
                val ipv4 = addresses.filter { it is Inet4Address }
                val ipv6 = addresses.filter { it is Inet6Address }
                ipv6 + ipv4
            }
            // A null hostAddress becomes an empty string instead of propagating null.
            13 -> (p1 as InetAddress).hostAddress.orEmpty()
            14 -> (p1 as InetAddress).hostAddress.orEmpty()
            15 -> {
                p1 as String
                Unit
            }
            // A null consumerCapability becomes an empty string, so callers always receive a
            // String.
            16 -> (p1 as CapabilityDetails).consumerCapability.orEmpty()
            17 -> (p1 as CapabilityDetails).consumerCapability.orEmpty()
            18 -> {
                (p1 as Module).includes(PerformanceStatsDI.performanceStatsModule)
                Unit
            }
            19 -> {
                p1 as Module
                Unit
            }
            // Marks the node with invisibleToUser on the receiving semantics.
            20 -> {
                (p1 as SemanticsPropertyReceiver).invisibleToUser()
                Unit
            }
            21 -> {
                // Returns true only when the message led to a state update; every other message
                // returns false and leaves the state unchanged.
                val serverMessage = p1 as ServerMessage
                when (serverMessage) {
                    is ServerMessage.Authorization -> {
                        // The inner when covers both AuthorizationResult values: SUCCESS maps to
                        // Connected and FAILURE maps to AuthorizationFailed.
                        E6ConnectSocket.updateState(
                            when (serverMessage.authorizationResult) {
                                AuthorizationResult.SUCCESS -> E6ConnectSimulatorState.Connected
                                AuthorizationResult.FAILURE -> E6ConnectSimulatorState.AuthorizationFailed
                            }
                        )
                        true
                    }
                    is ServerMessage.Error -> when (serverMessage.errorMessageDTO.message) {
                        // An error about the handshake or the challenge ends authorization; errors
                        // about other messages are not handled here.
                        AcknowledgedMessage.HANDSHAKE, AcknowledgedMessage.CHALLENGE -> {
                            E6ConnectSocket.updateState(E6ConnectSimulatorState.AuthorizationFailed)
                            true
                        }
                        else -> false
                    }
                    is ServerMessage.Warning -> when (serverMessage.warningMessageDTO.message) {
                        // A warning on the handshake still counts as connected, while a warning on
                        // the challenge fails authorization.
                        AcknowledgedMessage.HANDSHAKE -> {
                            E6ConnectSocket.updateState(E6ConnectSimulatorState.Connected)
                            true
                        }
                        AcknowledgedMessage.CHALLENGE -> {
                            E6ConnectSocket.updateState(E6ConnectSimulatorState.AuthorizationFailed)
                            true
                        }
                        else -> false
                    }
                    else -> false
                }
            }
            22 -> {
                p1 as String
                Unit
            }
            23 -> {
                p1 as String
                Unit
            }
            // Json configuration with polymorphic WebMessageDTO serializers
            24 -> {
                // Mutates the JsonBuilder passed in by the Json factory, so these settings only
                // take effect inside that builder block.
                val builder = p1 as JsonBuilder
                // Web page messages: loose JSON read leniently, fields the DTOs lack skipped, defaults written.
                builder.isLenient = true
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
                // Coerce: an unknown eventType decodes as its default (MessageDTO's UNKNOWN_EVENT_TYPE).
                builder.coerceInputValues = true
                // The four registered subclasses are chosen by the class discriminator in the
                // input; any other discriminator goes to the default deserializer.
                builder.serializersModule = SerializersModule {
                    polymorphic(WebMessageDTO::class) {
                        subclass(
                            WebMessageDTO.ChildAccountMessageDTO::class,
                            WebMessageDTO.ChildAccountMessageDTO.serializer()
                        )
                        subclass(
                            WebMessageDTO.CommunicationMessageDTO::class,
                            WebMessageDTO.CommunicationMessageDTO.serializer()
                        )
                        subclass(
                            WebMessageDTO.SignOutMessageDTO::class,
                            WebMessageDTO.SignOutMessageDTO.serializer()
                        )
                        subclass(
                            WebMessageDTO.ExternalLinkDTO::class,
                            WebMessageDTO.ExternalLinkDTO.serializer()
                        )
                        // The provider receives the discriminator value, or null when it is
                        // missing, and must return a strategy for WebMessageDTO.
                        defaultDeserializer(
                            LambdaDispatcher(25) as (String?) -> DeserializationStrategy<WebMessageDTO>?
                        )
                    }
                }
                Unit
            }
            25 -> {
                // The discriminator is cast but ignored, so every unregistered or missing type
                // decodes as MessageDTO.
                p1 as String?
                WebMessageDTO.MessageDTO.serializer()
            }
            26 -> {
                p1 as HoleViewMode
                Unit
            }
            27 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            // Ids 26 to 28 only check the argument type; every id outside 0 to 28 falls to the
            // else branch, which calls hideFromAccessibility on the receiver.
            28 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            else -> {
                (p1 as SemanticsPropertyReceiver).hideFromAccessibility()
                Unit
            }
        }
    }
}
