/*
 * Runs one of eight one-argument bodies chosen by kind. Each body casts the five captured values
 * and the argument to the types it needs, so a capture of the wrong type fails with
 * ClassCastException when invoked. Kind 0 calls the round, details, leaderboard and scorecard
 * screen builders on a navigation graph builder. Kind 1 draws a text field cursor, 2 starts text
 * input, and 3 adds back stack entries. Kind 4 saves a club edit for selected shots, 5 switches
 * the hole view mode, 6 is a disposable effect that forces portrait orientation, and any other
 * kind configures a settings edit text view. State that carries over between calls lives only in
 * the captured objects, such as the shared IntRef in kind 3.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ui.screen

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.internal.NavControllerImpl
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.v3.activity.data.ShotTableRowData
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SolriNoEditViewModel
import com.garmin.android.apps.golf.v3.activity.solrino.viewmodel.SolriNoTableViewModel
import com.garmin.android.apps.golf.v3.activity.navigation.ShotMapHoleIndexMapper
import com.garmin.android.apps.golf.v3.activity.navigation.activityRoundScreen
import com.garmin.android.apps.golf.v3.activity.navigation.fullLeaderboardScreen
import com.garmin.android.apps.golf.v3.activity.navigation.fullScorecardScreen
import com.garmin.android.apps.golf.v3.activity.navigation.golfActivityDetailsScreenAsDestination
import com.garmin.android.apps.golf.v3.playcourse.RoundScreenFinisher
import com.garmin.android.apps.golf.v3.playcourse.RoundScreenStateHandler
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.golf.HoleOrientation
import com.garmin.camat.map.interact.AnimationType
import com.garmin.realtimesettings.app.baseviews.edittext.EditTextOptions
import com.garmin.realtimesettings.app.baseviews.edittext.EditTextTransform
import com.garmin.realtimesettings.app.baseviews.edittext.EditTextView
import com.garmin.realtimesettings.app.constants.ViewType
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.util.Conversions
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import app.dispatch.DispatchLambda
import com.garmin.util.extensions.setVisible

// Several one-argument lambdas merged into one class; kind selects the body.
class ScreenSetupLambda(val captured0: Any?, val captured1: Any?, val captured2: Any?, val captured3: Any?, val captured4: Any?, val kind: Int) : Function1<Any?, Any?> {
  /**
   * Casts to generic lists, sets, states and function types cannot check their type arguments at
   * runtime. A wrong element type therefore surfaces where the value is used, not at the cast.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(arg0: Any?): Any? {
    // Every branch returns from invoke directly. Any kind outside 0 to 6 falls through to the
    // settings edit text body.
    when (kind) {
      0 -> {
        val navController = captured0 as NavController
        val windowSizeClass = captured1 as WindowSizeClass
        val roundEventHandler = captured2 as RoundScreenStateHandler
        val roundActionFactory = captured3 as RoundScreenFinisher
        val roundEventHandlerForDetails = captured4 as RoundScreenStateHandler
        // Each of the four extension calls below runs on this builder with the same navController.
        val navGraphBuilder = arg0 as NavGraphBuilder
        navGraphBuilder.activityRoundScreen(
          navController = navController,
          windowSizeClass = windowSizeClass,
          onRoundEnded = { roundActionFactory.invoke() },
          onNavigateBack = { roundEventHandler.invoke(false) },
        )
        navGraphBuilder.golfActivityDetailsScreenAsDestination(
          navController = navController,
          onNavigateBack = { roundEventHandlerForDetails.invoke(it) },
        )
        navGraphBuilder.fullLeaderboardScreen(navController = navController)
        navGraphBuilder.fullScorecardScreen(navController = navController)
        return Unit
      }
      
      // Cases 1 to 3 are the libraries' own lambdas (text field cursor, text input start, back stack
      // restore), written with the libraries' members.
      1 -> {
        val cursorAnimation = captured0 as CursorAnimationState
        val offsetMapping = captured1 as OffsetMapping
        val value = captured2 as TextFieldValue
        val state = captured3 as LegacyTextFieldState
        val brush = captured4 as Brush
        val drawScope = arg0 as ContentDrawScope
        // The field content is drawn first, so the cursor line is painted on top of it.
        drawScope.drawContent()
        val cursorAlpha = cursorAnimation.cursorAlpha
        // An alpha of 0 is the blink's hidden phase, and skipping it avoids the layout lookup
        // entirely.
        if (cursorAlpha != 0f) {
          // The selection start is an offset in the original text, but the cursor rect comes from
          // the layout of the transformed text, so the offset is mapped first.
          val transformed = offsetMapping.originalToTransformed(value.selection.start)
          // Before any layout result exists, an all-zero rect puts a zero-height cursor at the top
          // left.
          val rect = state.layoutResult?.value?.getCursorRect(transformed) ?: Rect(0f, 0f, 0f, 0f)
          // Thickness is floored to whole pixels and kept at 1 or more. For example, a thickness
          // that converts to 5.25 px becomes 5.
          val thickness = floor(with(drawScope) { DefaultCursorThickness.toPx() }).coerceAtLeast(1f)
          // The line is centred on the cursor's left edge but kept inside the field. With
          // thickness 5 and width 100, a left of 98 gives 100.5, clamped to 97.5, and a left of 0
          // gives 2.5. If the width is below the thickness, the lower bound wins.
          val x = (rect.left + thickness / 2).coerceAtMost(drawScope.size.width - thickness / 2).coerceAtLeast(thickness / 2)
          drawScope.drawLine(brush, Offset(x, rect.top), Offset(x, rect.bottom), thickness, alpha = cursorAlpha)
        }
        return Unit
      }
      2 -> {
        // The `!!` throws NullPointerException if the adapter's textInputModifierNode is null when
        // input starts. The remaining captures are passed to startInput as they are.
        val adapter = captured1 as AndroidLegacyPlatformTextInputServiceAdapter
        (arg0 as LegacyTextInputMethodRequest).startInput(
          captured0 as TextFieldValue,
          adapter.textInputModifierNode!!,
          captured2 as ImeOptions,
          captured3 as (List<EditCommand>) -> Unit,
          captured4 as (ImeAction) -> Unit,
        )
        return Unit
      }
      3 -> {
        val entries = captured1 as List<NavBackStackEntry>
        val lastRestoredIndex = captured2 as Ref.IntRef
        // The flag in captured0 is set on every call, whether or not the entry is found in the
        // list.
        val entry = arg0 as NavBackStackEntry
        (captured0 as Ref.BooleanRef).element = true
        val entryIndex = entries.indexOf(entry)
        val restoredEntries = if (entryIndex != -1) {
          // A found entry takes the slice from the last cut up to and including itself, then moves
          // the cut past it. For example, with entries A B C D and a cut of 0, C gives A B C and a
          // cut of 3, and D then gives D alone.
          entries.subList(lastRestoredIndex.element, entryIndex + 1).also { lastRestoredIndex.element = entryIndex + 1 }
        } else {
          // An entry missing from the list still goes to addEntryToBackStack, with an empty slice
          // and the cut left unchanged.
          emptyList()
        }
        (captured3 as NavControllerImpl).addEntryToBackStack(entry.destination, captured4 as Bundle?, entry, restoredEntries)
        return Unit
      }
      4 -> {
        val classBoxes = captured0 as java.util.ArrayList<ShotTableRowData>
        val solriNoEditViewModel = captured1 as SolriNoEditViewModel
        val viewModel = captured2 as SolriNoTableViewModel
        val shotIdsToEdit = captured3 as kotlin.collections.Set<kotlin.Int>
        val selectedClub = captured4 as androidx.compose.runtime.MutableState<kotlin.String?>
        val selectedClubId = arg0 as kotlin.Long
        // Only rows whose shotNumber is in shotIdsToEdit contribute, and collecting into a set
        // collapses duplicate keys. For example, rows numbered 1, 2 and 3 with {2, 3} yield the
        // keys of rows 2 and 3.
        val clientShotKeys = classBoxes
          .filter { shotIdsToEdit.contains(it.shotNumber) }
          .map { it.clientShotKey }
          .toSet()
        // The table refresh is handed to onSaveEditClub as its callback rather than called here.
        solriNoEditViewModel.onSaveEditClub(viewModel.clientKey, clientShotKeys, selectedClubId) {
          viewModel.refreshSolriNoTableData()
        }
        // The club selection is cleared unconditionally once the save call has been made.
        selectedClub.value = null
        return Unit
      }
      
      5 -> {
        val viewModel = captured0 as ActivityRoundViewModel
        val mapVm = captured1 as MapViewModel
        val orientation = captured2 as HoleOrientation
        val gameData = captured3 as State<GolfRoundData?>
        val shotMapViewModel = captured4 as ShotMapViewModel
        val mode = arg0 as HoleViewMode
        // The round's view mode changes, and the map redraws the hole in it, only once round data is loaded.
        viewModel.updateHoleViewMode(mapVm, mode, AnimationType.DEFAULT, orientation, ShotMapHoleIndexMapper(shotMapViewModel, 0) as (Int) -> Int)
        // updateHoleViewMode above has already run for this mode. Only the shot map steps below
        // are skipped while gameData holds null.
        val gameDataNow = gameData.value
        if (gameDataNow == null) return Unit
        val holeNumber = gameDataNow.currentHoleNumber
        // The mode is assigned before prepareHoleData runs for the round's current hole, so
        // swapping these two lines changes what that call can see.
        shotMapViewModel.holeViewMode = mode
        shotMapViewModel.prepareHoleData(holeNumber)
        return Unit
      }
      
      6 -> {
        val activity = captured0 as AppCompatActivity
        val staticPreview = captured1 as State<Boolean>
        val actionTargets = captured2 as State<List<*>>
        val previewPageCount = captured3 as State<Int?>
        val pageCount = captured4 as MutableIntState
        // This kind is the only one whose result is not Unit: it returns whatever onDispose
        // yields.
        val disposableEffectScope = arg0 as DisposableEffectScope
        // In static preview the page count is the number of action targets; otherwise it is the
        // preview count, with null giving 0. For example, 3 targets in static preview gives 3.
        pageCount.intValue = if (staticPreview.value) actionTargets.value.size else previewPageCount.value ?: 0
        // The orientation requested before the effect is kept so the dispose callback can put it
        // back.
        val originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Restores the previous orientation when the effect leaves the composition
        return disposableEffectScope.onDispose {
          activity.requestedOrientation = originalOrientation
        }
      }
      
      else -> {
        val editTextView = captured0 as EditTextView
        val settingsViewModel = captured1 as SettingsViewModel
        val viewAttributeMap = captured2 as Map<String, Any?>
        val transform = captured3 as EditTextTransform
        val fragment = captured4 as SettingsDeviceFragment
        // applyTransform runs first, and the title and options below read the same settings model
        // and attribute map.
        editTextView.applyTransform(settingsViewModel, viewAttributeMap, transform)
        val fieldView = editTextView.editTextView
        fieldView.title = transform.getTranslatedValue(settingsViewModel, viewAttributeMap)
        // A missing rowId key passes null to parseToInt.
        val rowId = Conversions.parseToInt(viewAttributeMap["rowId"]?.toString())
        // The safe cast leaves options null when the data model returns any other type. In that
        // case only the transform and the title above are applied.
        val options = settingsViewModel.dataModel.getViewOptions(ViewType.VIEW_EDIT_TEXT, viewAttributeMap, rowId) as? EditTextOptions
        val attributes = if (options != null) {
          // Text values go through the transform's translation, while the numeric limits are
          // stored raw and parsed back from strings below.
          hashMapOf<String, Any?>(
            "formattedValue" to transform.getTranslatedString(options.formattedValue),
            "editTextValue" to transform.getTranslatedString(options.editTextValue),
            "editTextType" to options.keyBoardType,
            "maximumCodePointLength" to options.maximumCodePointLength,
            "minimum" to options.minimum,
            "maximum" to options.maximum,
            "precision" to options.precision,
          )
        } else {
          null
        }
        // Any keyboard type other than the three named ones, including null, gets plain text
        // input.
        if (attributes != null) {
          // Input types: 1 = text, 2 = number, 8194 = decimal number
          val inputType = when (attributes["editTextType"]) {
            "ALPHANUMERIC" -> 1
            "INTEGER" -> 2
            "DECIMAL" -> 8194
            else -> 1
          }
          // Each value is stringified with toString, which gives the text "null" for a null value,
          // before the numeric ones are parsed by Conversions.
          val formattedValue = attributes["formattedValue"].toString()
          val editTextValue = attributes["editTextValue"].toString()
          val maxCodePointLength = Conversions.parseToInt(attributes["maximumCodePointLength"].toString())
          val minimum = Conversions.parseToDouble(attributes["minimum"].toString())
          val maximum = Conversions.parseToDouble(attributes["maximum"].toString())
          val precision = Conversions.parseToInt(attributes["precision"].toString())
          // A maximum code point length of -1 means no limit and becomes a null charLimit; for
          // example, 20 stays 20.
          val maxLength = if (maxCodePointLength != -1) maxCodePointLength else null
          // The callback captures the untransformed editTextValue and the selector 24, and it runs
          // only through onStartEditing below.
          val callback = DispatchLambda(fragment, editTextView, editTextValue, 24)
          val editText = fieldView.editText
          // While the user is editing, the error flag and the text are left alone, so setText does
          // not overwrite what is being typed.
          if (!fieldView.editing) {
            fieldView.hasError = false
            editText.setText(formattedValue)
            // An empty formatted value hides the edit text.
            editText.setVisible(formattedValue.length > 0)
          }
          // All field properties are set before applyEditingState below, so the refresh sees the final
          // configuration.
          fieldView.charLimit = maxLength
          fieldView.minValue = minimum
          fieldView.maxValue = maximum
          fieldView.precision = precision
          // Starting an edit puts the raw value into the field.
          fieldView.onStartEditing = { callback.invoke() }
          editText.hint = ""
          // The cursor goes to the end of whatever text is now in the field, or to 0 when the text
          // is null.
          editText.setSelection(editText.text?.length ?: 0)
          // 6 = IME action "done"
          editText.imeOptions = 6
          // The same input type is set on both the inner edit text and the wrapping field view.
          editText.inputType = inputType
          fieldView.inputType = inputType
          fieldView.applyEditingState()
        }
        return Unit
      }
    }
  }
}
