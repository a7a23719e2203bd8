/*
 * Maps one argument to one result by branching on the kind fixed at construction, so each instance
 * acts as a different callback. The branches convert consent view states and actions into their
 * parent-level forms, read a partner token, clear a map, configure or format JSON, log golf shots,
 * map golf course data, or set saveState on a navigation pop-up builder. Each branch casts its
 * argument to the type it expects, so any other argument throws. The file-level suppression lets
 * the code reach internal library members such as printQuoted.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.garmin.android.apps.ui.patterns.picker

import androidx.compose.foundation.text.contextmenu.internal.p
import androidx.navigation.PopUpToBuilder

import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.util.debug as logDebug
import com.garmin.android.consent.Glog
import com.garmin.android.consent.ui.ConsentAction
import com.garmin.android.consent.ui.ConsentParentAction
import com.garmin.android.consent.ui.ConsentParentActionEvent
import com.garmin.android.consent.ui.ConsentParentViewState
import com.garmin.android.consent.ui.ConsentViewAction
import com.garmin.android.consent.ui.ConsentViewState
import com.garmin.android.lib.base.test.IndexedValueProvider
import com.garmin.android.partner.datasharing.ui.ConnectedAppsViewModel
import com.garmin.camat.map.draw.MapView
import com.garmin.unity.apps.golf.GolfSimulatorActivity
import com.garmin.unity.apps.golf.UnityGolfHolesViewModel

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.printQuoted

/**
 * Single-argument function whose behaviour is selected by [kind].
 */
class PickerDispatchFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * The casts to List and Pair check only the outer type, not the element types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 0x0 to 0x9, 0xc to 0xe, 0x12, 0x19 and 0x1a have no effect and return Unit. Any
        // kind not listed, including negative ones, falls to the PopUpToBuilder branch.
        return when (kind) {
            0x0 -> Unit
            0x1 -> Unit
            0x2 -> Unit
            0x3 -> Unit
            0x4 -> Unit
            0x5 -> Unit
            0x6 -> Unit
            0x7 -> Unit
            0x8 -> Unit
            0x9 -> Unit
            // ShowLoading stays ShowLoading, ConsentError carries its error type and retry flag
            // into the parent state, and ShowManagerConsentRequired becomes AdminConsentRequest.
            // The other listed states hide loading, and an unlisted state yields null, which is
            // still logged and returned.
            0xa -> when (val state = p1 as ConsentViewState) {
                ConsentViewState.ShowLoading -> ConsentParentViewState.ShowLoading
                is ConsentViewState.ShowConsent -> ConsentParentViewState.HideLoading
                is ConsentViewState.ShowDeleteNotConfirmed -> ConsentParentViewState.HideLoading
                is ConsentViewState.ShowDeleteDataConfirmation -> ConsentParentViewState.HideLoading
                is ConsentViewState.ConsentUpdateSuccess -> ConsentParentViewState.HideLoading
                is ConsentViewState.ShowDeviceUploadConsent -> ConsentParentViewState.HideLoading
                is ConsentViewState.DeviceUploadConsentUpdateSuccess -> ConsentParentViewState.HideLoading
                is ConsentViewState.WrongPassword -> ConsentParentViewState.HideLoading
                is ConsentViewState.ConsentError -> ConsentParentViewState.ConsentError(state.consentErrorType, state.retry)
                is ConsentViewState.ShowManagerConsentRequired -> ConsentParentViewState.AdminConsentRequest
                else -> null
            }
                .also {
                    Glog.debug("ConsentFeatureViewModel", "parentViewState = $it \nfor $p1")
                }
            // with makes the action the receiver, so title, url and the other fields are read from
            // the smart-cast subtype. A click yields CancelConsent only for the CANCEL view action
            // and null otherwise.
            0xb -> with(p1 as ConsentAction) {
                when (this) {
                    is ConsentAction.TermsAndPolicyClicked -> ConsentParentAction.OpenTermsAndPolicy(
                        title,
                        url
                    )

                    is ConsentAction.ConsentActionClicked -> if (this.consentViewAction == ConsentViewAction.CANCEL) ConsentParentAction.CancelConsent else null

                    is ConsentAction.ConsentRevokeConfirmation -> ConsentParentAction.ConsentRevokeConfirmation(
                        consentTypeId,
                        isOptOut,
                        revokeConsentConfirmation
                    )

                    is ConsentAction.FinishConsent -> ConsentParentAction.FinishConsent(
                        consentTypeId,
                        userOption,
                        deviceUploadResult
                    )

                    else -> null
                }
                    .let {
                        // Inside let, this is still the ConsentAction, so the log pairs the mapped
                        // action with its source.
                        Glog.debug("ConsentFeatureViewModel", "parentAction = $it \nfor $this")
                        // A non-null parent action is wrapped in a ConsentParentActionEvent and
                        // null passes through, so callers get an event or null.
                        it?.let { ConsentParentActionEvent(it) }
                    }
            }
            0xc -> Unit
            0xd -> Unit
            0xe -> Unit
            0xf -> (p1 as ConnectedAppsViewModel.ConnectedApp).partnerToken
            // Clears the view's map reference and returns Unit.
            0x10 -> {
                (p1 as MapView).map = null
                Unit
            }
            0x11 -> p.n((p1 as MatchResult).value, "\$s")
            0x12 -> Unit
            0x13 -> {
                val builder = p1 as JsonBuilder
                // The flags the tree's JSON readers set: fields the DTOs lack are skipped, defaults are written.
                builder.ignoreUnknownKeys = true
                builder.encodeDefaults = true
                Unit
            }
            // GolfSimulatorActivity's current-shot observer: each shot published is logged.
            0x14 -> logDebug(GolfSimulatorActivity.TAG, ">>> currentShotDTO = ${p1 as FullLaunchDataDTO} <<<")
            // These four branches return whatever the matching UnityGolfHolesViewModel mapper
            // returns for the list or pair.
            0x15 -> UnityGolfHolesViewModel.mapHoles(p1 as List<Any?>)
            0x16 -> UnityGolfHolesViewModel.mapCourse(p1 as Pair<Any?, Any?>)
            0x17 -> UnityGolfHolesViewModel.mapCourseUpdate(p1 as Pair<Any?, Any?>)
            0x18 -> UnityGolfHolesViewModel.mapHoleFlyOver(p1 as Pair<Any?, Any?>)
            0x19 -> Unit
            0x1a -> Unit
            // Elements are registered in call order, so their indices are 0 JsonPrimitive, 1
            // JsonNull, 2 JsonLiteral, 3 JsonObject and 4 JsonArray. No provider runs until that
            // element's descriptor is first read.
            0x1b -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // Whatever IndexedValueProvider yields must be a SerialDescriptor, or the cast
                // inside DeferredDescriptor throws on first use.
                builder.element("JsonPrimitive", DeferredDescriptor(IndexedValueProvider(19)))
                builder.element("JsonNull", DeferredDescriptor(IndexedValueProvider(20)))
                // JsonLiteralSerializer is file-private in the library; its descriptor is this primitive one.
                builder.element("JsonLiteral", DeferredDescriptor { PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING) })
                builder.element("JsonObject", DeferredDescriptor(IndexedValueProvider(21)))
                builder.element("JsonArray", DeferredDescriptor(IndexedValueProvider(22)))
                Unit
            }
            0x1c -> {
                // This produces one "key:value" entry. The key text is the quoted key that printQuoted
                // appends, and the value uses the JsonElement's toString.
                val (key, value) = p1 as Map.Entry<String, JsonElement>
                val builder = StringBuilder()
                builder.printQuoted(key)
                // For key a and value JsonPrimitive(1), printQuoted writes the key with quotes and
                // the result is "a":1.
                builder.append(':').append(value).toString()
            }
            else -> {
                (p1 as PopUpToBuilder).saveState = true
                Unit
            }
        }
    }
}

/**
 * A descriptor standing for the one [deferred] gives, built on first use, as the library's private defer does for
 * JsonElement's members (they refer back to JsonElement, so they cannot be built while it is).
 */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
private class DeferredDescriptor(deferred: () -> Any?) : SerialDescriptor {
    /**
     * by lazy computes original once, under the default synchronized mode, on the first read of
     * any member. If deferred does not return a SerialDescriptor, the cast throws at that first
     * read rather than at construction.
     */
    private val original: SerialDescriptor by lazy { deferred() as SerialDescriptor }

    /**
     * Each override forwards to original, so reading any one of them builds it. isNullable,
     * isInline and annotations are not overridden and keep the interface defaults.
     */
    override val serialName: String get() = original.serialName
    override val kind get() = original.kind
    override val elementsCount: Int get() = original.elementsCount
    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}
