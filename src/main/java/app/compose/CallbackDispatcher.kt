@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.compose

import android.content.Context
import android.graphics.Picture
import android.net.Uri
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderImpl
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.tooling.PreviewActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogNavigator
import androidx.window.reflection.ReflectionUtils
import coil3.fetch.Fetcher
import com.garmin.android.apps.golf.network.common.Request
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.SearchForCourseActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.club_performance.ClubPerformanceActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice
import com.garmin.android.apps.golf.v3.activity.data.Notification
import com.garmin.android.apps.golf.v3.activity.data.toPlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SolriNoViewModel
import com.garmin.android.apps.golf.v3.activity.navigation.NavigationActionHandler
import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.InvitePlayerViewModel
import com.garmin.android.apps.golf.v3.activity.viewmodels.GolfActivityDetailsViewModel
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.partner.datasharing.util.openUri
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import serialization.SealedDescriptorBuilder
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.buildSerialDescriptor
import java.lang.reflect.Method
import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.KClass

// Runs one of several small callbacks, chosen by caseIndex, on the two captured arguments.
class CallbackDispatcher(val caseIndex: Int, val firstArg: Any?, val secondArg: Any?) : () -> Any?{
	
	/**
	 * Each index fixes the types expected in firstArg and secondArg; a mismatch fails with
	 * ClassCastException at the cast, and any index outside 0..28 takes the else branch.
	 */
	override operator fun invoke(): Any? = when (caseIndex) {
		// The window library's implementation check: the class holds a public method of the same
		// name and parameters that returns the same type.
		0 -> {
			val method = secondArg as Method
			val implMethod = (firstArg as Class<*>).getMethod(method.name, *method.parameterTypes)
			with(ReflectionUtils) { implMethod.isPublic && implMethod.doesReturn(method.returnType) }
		}
		1 -> (firstArg as UriHandler).openUri(secondArg as String)
		2 -> {
			val context = firstArg as Context
			val language = secondArg as String
			// The language string becomes the first path segment of the help address.
			val uri = Uri.parse("https://support.golfapp.example/" + language + "/?faq=glJyCFNknq1gbFIL4MBGn6")
			context.openUri(uri)
			Unit
		}
		
		3 -> {
			val mode = firstArg as HoleViewMode
			val callback = secondArg as (HoleViewMode) -> Unit
			// Switches to the other hole view
			val nextMode = when (mode.ordinal) {
				// Relies on declaration order: ordinal 0 goes to Green and 1 to Map, so reordering
				// HoleViewMode flips the toggle and any added entry throws.
				0 -> HoleViewMode.Green
				1 -> HoleViewMode.Map
				else -> throw NoWhenBranchMatchedException()
			}
			callback(nextMode)
			Unit
		}
		// animateValueAsState's side effect: the new target goes to the animation's channel.
		4 -> {
			(firstArg as Channel<Any?>).trySend(secondArg)
			Unit
		}
		// The staggered grid's item provider over the latest content, keyed near the visible range.
		5 -> {
			val state = secondArg as LazyStaggeredGridState
			val intervalContent = (firstArg as State<LazyStaggeredGridIntervalContent>).value
			LazyStaggeredGridItemProviderImpl(state, intervalContent, NearestRangeKeyIndexMap(state.nearestRange, intervalContent))
		}
		// A text-field handle gesture's end: the handle's drag is cleared (clearHandleDragging, the state's member
		// that ends a handle drag; the handle is only cast).
		6 -> {
			secondArg as Handle
			(firstArg as TextFieldSelectionState).clearHandleDragging()
		}
		// The selection magnifier's center (the library's private lambda, by reflection).
		7 -> callPrivate(Class.forName("androidx.compose.foundation.text.selection.SelectionManager_androidKt"), "selectionMagnifier\$lambda\$0\$3\$0", firstArg as SelectionManager, secondArg as MutableState<*>)
		// The text field magnifier's center (the library's private lambda, by reflection).
		8 -> callPrivate(Class.forName("androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt"), "textFieldMagnifier\$lambda\$0\$3\$0", firstArg as TextFieldSelectionManager, secondArg as MutableState<*>)
		// The composer's guarded movable-content insert for one reference (its private lambda, by reflection).
		9 -> callPrivate(Class.forName("androidx.compose.runtime.GapComposer"), "insertMovableContentGuarded\$lambda\$0\$0\$1\$0\$0\$0\$0", firstArg, secondArg as MovableContentStateReference)
		// The frame-end queue's new-awaiter handler (the library's private lambda, by reflection).
		10 -> callPrivate(NextFrameEndCallbackQueue::class.java, "onNewAwaiters\$lambda\$0", firstArg as NextFrameEndCallbackQueue, secondArg as () -> Unit)
		// The recomposer's per-composition invalidation (the library's private lambda, by reflection).
		11 -> callPrivate(Recomposer::class.java, "performRecompose\$lambda\$0\$0", firstArg as MutableScatterSet<*>, secondArg as ControlledComposition)
		// retain's disposal of a held value (the library's private lambda, by reflection).
		12 -> callPrivate(Class.forName("androidx.compose.runtime.retain.RetainKt"), "retainImpl\$lambda\$1\$0", firstArg as RetainedValueHolder<*>, secondArg as RetainedValuesStore)
		// The error context's compose stack trace (its private lambda, by reflection).
		13 -> callPrivate(CompositionErrorContextImpl::class.java, "attachComposeStackTrace\$lambda\$0", firstArg as CompositionErrorContextImpl, secondArg)
		// The preview's next-parameter click (the library's private lambda, by reflection).
		14 -> callPrivate(PreviewActivity::class.java, "setParameterizedContent\$lambda\$0\$1\$0\$0", firstArg as MutableIntState, secondArg as Array<Any?>)
		// The navigator state's transition completion for one entry (the library's private lambda, by reflection).
		15 -> callPrivate(NavController.NavControllerNavigatorState::class.java, "markTransitionComplete\$lambda\$1", firstArg as NavController.NavControllerNavigatorState, secondArg as NavBackStackEntry)
		// The dialog host's dismiss request.
		16 -> {
			(firstArg as DialogNavigator).dismiss(secondArg as NavBackStackEntry)
			Unit
		}
		17 -> {
			val serializer = secondArg as SealedClassSerializer<*>
			// The descriptor takes its name from firstArg, is of SEALED kind and has no type
			// parameters; the builder receives the serializer.
			buildSerialDescriptor(firstArg as String, PolymorphicKind.SEALED, builder = SealedDescriptorBuilder(serializer, 0) as ClassSerialDescriptorBuilder.() -> Unit)
		}
		18 -> listOf(Pair(firstArg as Fetcher.Factory<*>, secondArg as KClass<*>))
		19 -> (firstArg as BaseGolfActivity).nameConfirmationAction(secondArg as ComposeView)
		20 -> {
			val activity = firstArg as ClubPerformanceActivity
			// The search screen starts from firstArg before the activity held in secondArg is
			// finished.
			SearchForCourseActivity.start(activity)
			(secondArg as ClubPerformanceActivity).finish()
			Unit
		}
		// True while either request is in progress; the second state is read only when the first
		// is not in progress.
		21 -> (firstArg as State<*>).value is Request.InProgress<*> || (secondArg as State<*>).value is Request.InProgress<*>
		22 -> (firstArg as (Notification) -> Unit)(secondArg as Notification)
		23 -> {
			val controller = firstArg as NavController
			val practice = secondArg as ActivityDataPractice
			// The route starts with this prefix and ends with practice.type.
			val builder = StringBuilder("driving_range_table_route/")
			builder.append(practice.clientKey).append("/").append(practice.numShots).append("/")
			controller.navigate(builder.append(practice.type).toString())
			Unit
		}
		24 -> {
			(firstArg as SolriNoViewModel).deleteSolriNoSession((secondArg as ActivityDataPractice).clientKey)
			Unit
		}
		25 -> {
			(firstArg as GolfActivityDetailsViewModel).prepareShareScorecardData(NavigationActionHandler(secondArg as Context, 3))
			Unit
		}
		26 -> {
			// A null round, or one with no scorecard yet, leaves the shot map untouched; otherwise the
			// map fetches the round's scorecard shots.
			val round = (firstArg as State<*>).value as GolfRoundData?
			val scorecardId = round?.scorecardId
			if (scorecardId != null) {
				(secondArg as ShotMapViewModel).fetchShotData(scorecardId, null)
			}
			Unit
		}
		27 -> {
			val controller = firstArg as NavController
			val model = secondArg as InvitePlayerViewModel
			// Hands the invited players back to the previous screen
			controller.previousBackStackEntry?.savedStateHandle?.set(
				"tournament_players",
				model.invitees?.map { it.toPlayerInvitationData() } ?: emptyList()
			)
			// Popping must come after the write: once popped, previousBackStackEntry no longer
			// points at the screen waiting for the players. Null invitees hand back an empty list,
			// and with no previous entry nothing is stored but the pop still runs.
			controller.popBackStack()
			Unit
		}
		28 -> (firstArg as (Picture) -> Unit)(secondArg as Picture)
		else -> {
			val initial = firstArg as Int?
			val items = secondArg as List<*>
			// A non-null initial wins; otherwise an empty list gives 1 and a non-empty one gives
			// 0. Example: null with [] gives 1, null with [x] gives 0, 4 with [] gives 4.
			mutableIntStateOf(initial ?: if (items.isEmpty()) 1 else 0)
		}
	}

	/** A library's private static method (the lambda body the app's build split out), called by reflection. */
	private fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
		owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
			.apply { isAccessible = true }
			.invoke(null, *args)
}
