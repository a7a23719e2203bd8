/*
 * Gathers Compose and protobuf helpers. EnableRotateBySensorEffect lets the orientation sensor
 * rotate the activity while it stays composed, and its RotateBySensorDisposable undoes that on
 * leaving. A ComposeUtils instance is an insets listener that turns system-bar insets into
 * margins. The companion's helpers add up protobuf field sizes and write repeated fields, read
 * theme colours, and open or close Composer replace groups. Helpers that call endReplaceGroup
 * first need a group already open, and they leave a new one open for the caller to end.
 */
package com.garmin.android.apps.golf.v3

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalConfiguration
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.ui.theme.Gds
import util.helpers.MiscHelpers
import com.garmin.proto.generated.GDIBikeLight
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDIDezlProto
import com.garmin.proto.generated.GDIDog
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.Internal
import com.google.protobuf.LazyStringArrayList
import java.io.IOException
import kotlin.jvm.internal.Intrinsics
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Keyed on Unit, the effect runs once when it enters composition and is not restarted by
 * recomposition; its result is disposed when it leaves.
 */
@Composable
fun EnableRotateBySensorEffect() {
    val activity: AppCompatActivity = LocalActivity.current
    // Lets requestedOrientation below resolve to the activity's property.
    with(activity) {
        DisposableEffect(Unit) {
            // A fresh listener is made for each run of the effect, so each disposal stops only its
            // own listener.
            val listener: RotateBySensorListener = RotateBySensorListener(activity)
            listener.enable()
            // Restored when the effect leaves the composition
            val originalOrientation = requestedOrientation
            // The returned object's dispose() disables this listener and writes the saved
            // orientation back.
            RotateBySensorDisposable(listener, activity, originalOrientation)
        }
    }
}

/**
 * Reading LocalConfiguration recomposes callers on configuration change; portrait and undefined
 * orientations both give false.
 */
@Composable
fun isDeviceInLandScapeMode(): Boolean {
    val configuration = LocalConfiguration.current
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * Insets listener shared by the legal gateway screen ([screen] 17) and the country setting screen;
 * both move the view clear of the system bars.
 */
class ComposeUtils(@JvmField val screen: Int) : OnApplyWindowInsetsListener {

    /**
     * Sets the view's top and bottom margins to the system-bar insets, e.g. a 24px status bar and
     * 48px navigation bar give margins 24 and 48. Left and right margins are left as they were.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The view must have margin layout params, or this cast throws ClassCastException.
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = insets.top
        params.bottomMargin = insets.bottom
        // Assigning the params back makes the view lay out again with the new margins.
        v.layoutParams = params
        // CONSUMED stops the insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

    companion object {

        /**
         * Picks a message type from the generated file descriptor by position; an index outside
         * the list throws IndexOutOfBoundsException. The other *MessageType helpers work the same
         * way.
         */
        @JvmStatic
        fun dogMessageType(index: Int): Any = GDIDog.getDescriptor().messageTypes[index]

        @JvmStatic
        @Composable
        fun backgroundColor(): Color = Gds.colors.backgrounds.base

        /**
         * Adds the varint size of the enum value to a running total: value 1 gives 1 byte, so size
         * 10 gives 11; negative values take 10 bytes.
         */
        @JvmStatic
        fun enumSize(size: Int, value: Int): Int = CodedOutputStream.computeEnumSizeNoTag(value) + size

        /**
         * The element is sized as unsigned: 300 takes 2 bytes, so size 5 gives 7, and any negative
         * int takes 5.
         */
        @JvmStatic
        fun uint32Size(list: Internal.IntList, index: Int, size: Int): Int =
            CodedOutputStream.computeUInt32SizeNoTag(list.getInt(index)) + size

        /**
         * Writes the element's tag and value; the result is size plus extra as the caller passes
         * them, not a count of bytes written.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeUint32Item(
            list: Internal.IntList,
            index: Int,
            output: CodedOutputStream,
            fieldNumber: Int,
            size: Int,
            extra: Int,
        ): Int {
            output.writeUInt32(fieldNumber, list.getInt(index))
            return size + extra
        }

        /**
         * getRaw gives the stored element without converting it; anything other than a String or
         * ByteString throws ClassCastException. The size counts the length prefix, e.g. "abc"
         * takes 4 bytes, so size 2 gives 6.
         */
        @JvmStatic
        fun stringSize(list: LazyStringArrayList, index: Int, size: Int): Int =
            list.getRaw(index).let {
                // As GeneratedMessageV3.computeStringSizeNoTag (protected there): a String or a ByteString
                if (it is String) CodedOutputStream.computeStringSizeNoTag(it)
                else CodedOutputStream.computeBytesSizeNoTag(it as ByteString)
            } + size

        @JvmStatic
        @Throws(IOException::class)
        fun writeStringItem(
            list: LazyStringArrayList,
            index: Int,
            output: CodedOutputStream,
            fieldNumber: Int,
            size: Int,
            extra: Int,
        ): Int {
            // As GeneratedMessageV3.writeString (protected there): a String or a ByteString
            list.getRaw(index).let {
                if (it is String) output.writeString(fieldNumber, it) else output.writeBytes(fieldNumber, it as ByteString)
            }
            return size + extra
        }

        /**
         * Writes the tag and enum varint; as with the other write helpers, the return is only size
         * plus extra.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeEnumItem(value: Int, output: CodedOutputStream, fieldNumber: Int, size: Int, extra: Int): Int {
            output.writeEnum(fieldNumber, value)
            return size + extra
        }

        /** Returns the number's int value after checking the named arguments for null. */
        @JvmStatic
        fun intOf(
            number: Number,
            scope: AnimatedContentScope?,
            scopeName: String,
            entry: NavBackStackEntry?,
            entryName: String,
        ): Int {
            // The conversion truncates, e.g. 2.9 becomes 2, and it happens before the null checks,
            // which throw naming the given parameter.
            val intValue = number.toInt()
            Intrinsics.checkNotNullParameter(scope, scopeName)
            Intrinsics.checkNotNullParameter(entry, entryName)
            return intValue
        }

        /**
         * Opens a replace group under key after the null check; the caller must close it with
         * endReplaceGroup.
         */
        @JvmStatic
        fun intValueStartingGroup(
            number: Number,
            modifier: Modifier?,
            modifierName: String,
            composer: Composer,
            key: Int,
        ): Int {
            val intValue = number.toInt()
            Intrinsics.checkNotNullParameter(modifier, modifierName)
            composer.startReplaceGroup(key)
            return intValue
        }

        /**
         * The group opened here is closed before returning. The result is the Color's packed bit
         * value, not an ARGB int.
         */
        @JvmStatic
        @Composable
        fun colorOf(key: Int, id: Int, changed: Int, composer: Composer, resourceComposer: Composer): Long {
            composer.startReplaceGroup(key)
            val color = colorResource(id).value.toLong()
            composer.endReplaceGroup()
            return color
        }

        @JvmStatic
        @Composable
        fun tintColor(): Color = Gds.colors.icon.base

        /**
         * Gives a square modifier whose side is the size times the font scale, e.g. 20 at scale
         * 1.3 is 26.dp.
         */
        @JvmStatic
        fun fontScaledSize(density: Density, size: Float, modifier: Modifier.Companion): Modifier =
            modifier.size((density.fontScale * size).dp)

        @JvmStatic
        fun bikeLightMessageType(index: Int): Any = GDIBikeLight.getDescriptor().messageTypes[index]

        /**
         * Closes the caller's open group and opens a new one under key. Reading the state inside
         * composition subscribes the current scope to its changes.
         */
        @JvmStatic
        fun stateValue(composer: Composer, key: Int, state: MutableState<*>): Any? {
            composer.endReplaceGroup()
            composer.startReplaceGroup(key)
            return state.value
        }

        @JvmStatic
        @Composable
        fun stringOf(key: Int, id: Int, changed: Int, composer: Composer, resourceComposer: Composer): String {
            composer.startReplaceGroup(key)
            val text = stringResource(id)
            composer.endReplaceGroup()
            return text
        }

        /**
         * fromClosedRange(1, 10, 3) gives 1, 4, 7, 10 and (1, 9, 3) gives 1, 4, 7; a step of 0
         * throws IllegalArgumentException, and a negative step counts down.
         */
        @JvmStatic
        fun rangeList(start: Int, endInclusive: Int, step: Int): ImmutableList<Int> =
            IntProgression.fromClosedRange(start, endInclusive, step).toImmutableList()

        @JvmStatic
        @Composable
        fun spacer(height: Float, modifier: Modifier) {
            // Only the height is set, in dp; the width comes from the passed modifier.
            Spacer(modifier.height(height.dp))
        }

        /**
         * If both keys are equal, the second value replaces the first.
         */
        @JvmStatic
        fun putPair(key: Int, map: HashMap<Int, String>, value: String, secondKey: Int, secondValue: String) {
            map[key] = value
            map[secondKey] = secondValue
        }

        /**
         * Like stateValue, it moves to a new group under key first. changedInstance is true on
         * first composition or when a different instance than last time is passed, and it records
         * the new one.
         */
        @JvmStatic
        fun changedContext(context: Context, composer: Composer, key: Int): Boolean {
            composer.endReplaceGroup()
            composer.startReplaceGroup(key)
            return composer.changedInstance(context)
        }

        /**
         * Both null checks run before the trace flag is read; either failing throws.
         */
        @JvmStatic
        fun traceInProgress(
            scope: AnimatedContentScope?,
            scopeName: String,
            entry: NavBackStackEntry?,
            entryName: String,
        ): Boolean {
            Intrinsics.checkNotNullParameter(scope, scopeName)
            Intrinsics.checkNotNullParameter(entry, entryName)
            return isTraceInProgress()
        }

        /**
         * Same group switch and instance check as changedContext, for a view model.
         */
        @JvmStatic
        fun changedModel(composer: Composer, key: Int, model: ViewModel): Boolean {
            composer.endReplaceGroup()
            composer.startReplaceGroup(key)
            return composer.changedInstance(model)
        }

        /**
         * Same group switch and instance check as changedContext, for a navigation controller.
         */
        @JvmStatic
        fun changedController(controller: NavController, composer: Composer, key: Int): Boolean {
            composer.endReplaceGroup()
            composer.startReplaceGroup(key)
            return composer.changedInstance(controller)
        }

        @JvmStatic
        @Composable
        fun accentColor(): Color = MiscHelpers.getThemeColor()

        /** The tertiary (text) buttons' words: the action colour, as the catalog's text "Action". */
        @JvmStatic
        @Composable
        fun tertiaryButtonColor(): Color = Gds.colors.text.pressed

        @JvmStatic
        fun coreMessageType(index: Int): Any = GDICore.getDescriptor().messageTypes[index]

        @JvmStatic
        @Composable
        fun secondaryColor(): Color = Gds.colors.icon.hover

        @JvmStatic
        fun dezlMessageType(index: Int): Any = GDIDezlProto.getDescriptor().messageTypes[index]

        @JvmStatic
        @Composable
        fun surfaceColor(): Color = Gds.colors.backgrounds.raised

        /** The size scaled by the font scale of the density, as the Float form. */
        @JvmStatic
        fun fontScaledSize(density: Density, size: Dp, modifier: Modifier.Companion): Modifier =
            fontScaledSize(density, size.value, modifier)

        @JvmStatic
        @Composable
        fun linkColor(): Color = Gds.colors.text.accent

        @JvmStatic
        @Composable
        fun getTextColor(): Color = Gds.colors.text.base

        @JvmStatic
        @Composable
        fun primaryColor(): Color = Gds.colors.fill.base

        @JvmStatic
        @Composable
        fun labelTextColor(): Color = Gds.colors.text.hover

        @JvmStatic
        @Composable
        fun getPrimaryAccentColor(): Color = Gds.colors.stroke.base

        /** Content (icon) colour on a filled action button: the white text colour. */
        @JvmStatic
        @Composable
        fun getContentColor(): Color = Gds.colors.text.white

        /**
         * The circle behind a feedback option's icon: Surface3, which the primary content colour
         * reads on. placeholder: no file states its value
         */
        @JvmStatic
        @Composable
        fun circleBackground(): Color = Gds.colors.backgrounds.disabled

        /**
         * The circle behind a feedback screen's illustration icon, as circleBackground.
         * placeholder: no file states its value
         */
        @JvmStatic
        @Composable
        fun iconBackgroundColor(): Color = circleBackground()

        /** A page body's background: the default background. placeholder: no file states its value */
        @JvmStatic
        val bodyColor: Color
            /**
             * The getter is composable, so the property can only be read during composition; it
             * gives the same colour as backgroundColor().
             */
            @Composable
            get() = Gds.colors.backgrounds.base
    }
}
