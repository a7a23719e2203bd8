/*
 * Runs one of several unrelated bodies chosen by kind, casting the two captured values, and for
 * some kinds the invocation argument, to the types that body needs. Kind 0 subscribes a
 * MapInteractionHandler to a map's projection changes and returns a disposable. Kinds 1 and 2
 * handle link clicks and accessibility semantics for link text. Kind 3 decodes a Bundle, kinds 4
 * to 6 register animations with a PreviewAnimationClock, and any other kind reports a SolriNo page
 * to the options view callback. Only kinds 0 and 3 return something other than Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.garmin.camat.map.draw

import android.os.Bundle
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.compose.ui.tooling.animation.search.AnimateXAsStateSearchInfo
import androidx.compose.ui.tooling.animation.search.InfiniteTransitionSearchInfo
import androidx.compose.ui.tooling.animation.search.UnsupportedSearchInfo
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.savedstate.serialization.decodeFromSavedState
import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoViewPagerAdapter
import com.garmin.android.apps.golf.ui.widget.solrino.SolriNoOptionsView
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.MapInteractionHandler
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.KSerializer

/*
 * Function1 whose body is selected by [kind]; [arg1] and [arg2] are the captured values.
 */
class DispatchingFunction1(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(unused: Any?): Any? {
        val oArg1 = arg1
        val oArg2 = arg2
        // If the captured values don't have the types a branch casts them to, that branch fails at
        // the cast rather than being skipped.
        when (kind) {
            0 -> {
                // viewControl!! throws when the map has no view control; the returned disposable
                // wraps the handle that addHandler gives back.
                return MapRotationDisposable(
                    (oArg1 as Map).viewControl!!.projectionChangedEvent.addHandler(
                        MapInteractionHandler(
                            1,
                            oArg2 as MutableDoubleState,
                            oArg1
                        )
                    )
                )
            }
            1 -> {
                val oArg1AnnotatedString = oArg1 as AnnotatedString
                // Invokes the handler whose index matches the clicked link among all link annotations.
                fun createLinkLabel(
                    links: AnnotatedString,
                    linkClickHandlers: ImmutableList<((String) -> Unit)>,
                    position: Int
                ) {
                    // Only a link annotation covering exactly the clicked offset counts; a click
                    // outside every link returns without calling any handler.
                    val clickedLink = links.getStringAnnotations(
                        "link",
                        position,
                        position
                    ).firstOrNull() ?: return
                    val linkDestination = clickedLink.item
                    // Handlers line up with link annotations in text order, matched by the clicked
                    // annotation itself. Example: items "a", "b", "a" and a click on the
                    // third gives index 2.
                    val actionIndex = links.getStringAnnotations("link", 0, links.length)
                        .indexOf(clickedLink)
                    // Because of getOrNull, a missing handler does nothing, for example when the
                    // list is shorter than the number of links.
                    linkClickHandlers.getOrNull(actionIndex)?.invoke(linkDestination)
                }
                // Here the invocation argument is the clicked character offset and must be a
                // non-null Int.
                createLinkLabel(oArg1AnnotatedString, oArg2!! as ImmutableList<(String) -> Unit>, unused!! as Int)
                return Unit
            }
            2 -> {
                val string = oArg1 as String

                // The link markers are stripped so the description reads as plain text, e.g. "Tap
                // <link>here</link>" becomes "Tap here"; the custom actions come from arg2.
                fun removeHiddenTextTags(it: SemanticsPropertyReceiver) {
                    // hide the link tags from Talkback
                    var description: String = string
                        .replace("<link>", "")
                        .replace("</link>","")

                    it.contentDescription = description
                    it.customActions = oArg2!! as ArrayList<CustomAccessibilityAction>
                }

                removeHiddenTextTags(unused!! as SemanticsPropertyReceiver)

                return Unit
            }
            3 -> {
                // arg1 is the serializer, arg2 the configuration, and the invocation argument is
                // the Bundle, which must not be null.
                return decodeFromSavedState(oArg1 as KSerializer<Any>, unused!! as Bundle, oArg2 as SavedStateConfiguration)
            }

            // The clock is arg2 here and in kind 6, but arg1 in kind 5.
            4 -> {
                (oArg2!! as PreviewAnimationClock).trackComposeAnimation(oArg1 as InfiniteTransitionSearchInfo)
            }

            // The invocation argument and the String in arg2 are wrapped as an
            // UnsupportedSearchInfo before tracking.
            5 -> {
                (oArg1 as PreviewAnimationClock).trackComposeAnimation(UnsupportedSearchInfo(unused!!, oArg2 as String))
            }

            6 -> {
                (oArg2!! as PreviewAnimationClock).trackComposeAnimation(oArg1 as AnimateXAsStateSearchInfo<*, *>)
            }

            else -> {
                val itemType = oArg1 as SolriNoOptionsView.TemplateItem
                val optionsView = oArg2 as SolriNoOptionsView
                val page = when (itemType) {
                    // DATA_FIELDS picks the big or full data view from the toggle's state; every
                    // other item uses its own page.
                    SolriNoOptionsView.TemplateItem.DATA_FIELDS -> {
                        when {
                            optionsView.bigDataViewToggle.isChecked -> SolriNoViewPagerAdapter.SolriNoPage.BIG_DATA_VIEW
                            else -> SolriNoViewPagerAdapter.SolriNoPage.FULL_DATA_VIEW
                        }
                    }
                    else -> itemType.page
                }
                // With no callback set, the chosen page is dropped.
                optionsView.optionViewCallback?.onPageSelected(page)
            }
        }
        // Kinds 4 to 6 and the fallback branch reach here and yield Unit.
        return Unit
    }
}
