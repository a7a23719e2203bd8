/*
 * Gathers small shared helpers behind one class. Its instances act as an error consumer, a
 * window-insets listener and a course-update callback. Its companion and the top-level functions
 * return design-system colors, build accessibility descriptors, write debug and warning logs, and
 * make bundles and coroutine scopes. The color forms with no arguments read Gds.colors from the
 * current composition, while the forms taking a Colors read the given set and so also work outside
 * composition. The group helpers end the caller's open replace group and open a new one under a
 * key before reading the composer.
 */
package com.garmin.android.apps.golf.biz.managers

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

import com.garmin.android.apps.golf.biz.operations.FetchDeviceOMTCourseMapDataOperation
import com.garmin.android.apps.golf.biz.tasks.FetchCourseImageFromOmtTask
import com.garmin.android.apps.golf.dto.omt.CourseUpdateInfo
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.ui.common.backNavIcon
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Colors
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.LocalColors
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

import org.slf4j.Logger

// Design system colors
@Composable
fun getOutlineColor(): Color = ScorecardShotsMapCallbacks.getOutlineColor()
/**
 * Reads the current composition's colors through the companion, so it can only be called from a
 * composable; the same holds for each top-level color function here.
 */
@Composable
fun getPrimaryAccentColor(): Color = ScorecardShotsMapCallbacks.getPrimaryAccentColor()
@Composable
fun getSecondaryTextColor(): Color = ScorecardShotsMapCallbacks.getSecondaryTextColor()
@Composable
fun getOnSurfaceColor(): Color = ScorecardShotsMapCallbacks.getOnSurfaceColor()
@Composable
fun getBackgroundColor(): Color = ScorecardShotsMapCallbacks.getBackgroundColor()
@Composable
fun getDividerColor(): Color = ScorecardShotsMapCallbacks.getDividerColor()
/**
 * Its companion target reads Gds.colors.text.hover directly and, unlike most names here, has no
 * Colors form to call outside composition.
 */
@Composable
fun getSurfaceVariantColor(): Color = ScorecardShotsMapCallbacks.getSurfaceVariantColor()
/**
 * Seeds a builder from the receiver, adds the back-navigation icon description and returns the
 * built descriptor.
 */
@Composable
fun Descriptor.withTitleBarDescriptor(): Descriptor =
    Descriptor.Builder(this).apply {
        backNavIcon()
    }.build()

// Closes the current replace group, resolves the string and opens the next group with the given key
@Composable
fun stringResourceInGroup(@StringRes id: Int, key: Int, composer: Composer): String {
    // The caller must have a replace group open here; it is closed before the lookup, and the
    // group opened under key afterwards belongs to the caller, who must end it.
    composer.endReplaceGroup()
    val text = stringResource(id)
    composer.startReplaceGroup(key)
    return text
}
/**
 * Reads the string from the context's resources without a composition, so plain Android code can
 * use it; an unknown id makes Resources throw.
 */
fun getResourceString(context: Context, @StringRes id: Int): String {
    return context.resources.getString(id)
}
/**
 * One instance fills three roles at once; kind is read only by accept, where it chooses the log
 * level.
 */
class ScorecardShotsMapCallbacks(val kind:Int): FetchCourseImageFromOmtTask.courseUpdateCallBack,
    OnApplyWindowInsetsListener, Consumer<Any> {
    override fun accept(t: Any?) {
        // The cast throws if the consumer is handed null or anything that is not a Throwable.
        val msg = (t as Throwable)
        // Kinds 23 and 24 log the message at error level under the same tag, and every other kind
        // logs it at debug level; for example kind 5 gives a debug entry.
        return when(kind) {
            23 -> Glog.error2("ScorecardShotsMapFrg", msg.message)
            24 -> Glog.error2("ScorecardShotsMapFrg",  msg.message)
            else -> Glog.debug2("ScorecardShotsMapFrg",  msg.message)
        }
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the system bars' inset is read; a 48 px bottom bar sets the bottom margin to 48,
        // replacing any earlier margin rather than adding to it.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The view's layout params must be MarginLayoutParams, since updateLayoutParams casts to
        // that type.
        v.updateLayoutParams< ViewGroup.MarginLayoutParams > {
            bottomMargin = (insets.bottom)
        }
        // The insets are returned unconsumed, so views further down the tree still receive them.
        return windowInsets

    }

    override fun onResult(event: CourseUpdateInfo) {
        // Forwards each course update straight to the operation's notifier; nothing is kept on
        // this instance.
        FetchDeviceOMTCourseMapDataOperation.notifyCourseUpdate(event)
    }

    /**
     * The shared helpers, called as ScorecardShotsMapCallbacks.name(...). Each color names a token
     * of the design system: getOutlineColor the first surface, getPrimaryAccentColor the divider
     * stroke, getBackgroundColor the secondary icon color, getSurfaceVariantColor the secondary
     * text color. The forms that take a Colors read that set instead of the current one.
     */
    companion object {
        /**
         * Only this form needs a composition. The Colors form beside it works anywhere, and the
         * form taking a Composer ignores that argument and reads the given colors; names below
         * with three forms follow the same pattern.
         */
        @Composable @JvmStatic fun getOutlineColor(): Color = getOutlineColor(Gds.colors)
        /**
         * Returns the raised background of the given set.
         */
        @JvmStatic fun getOutlineColor(colors: Colors): Color = colors.backgrounds.raised
        @JvmStatic fun getOutlineColor(composer: Composer, colors: Colors): Color = getOutlineColor(colors)
        @Composable @JvmStatic fun getPrimaryAccentColor(): Color = getPrimaryAccentColor(Gds.colors)
        @JvmStatic fun getPrimaryAccentColor(colors: Colors): Color = colors.stroke.base
        @JvmStatic fun getPrimaryAccentColor(composer: Composer, colors: Colors): Color = getPrimaryAccentColor(colors)
        @Composable @JvmStatic fun getSecondaryTextColor(): Color = getSecondaryTextColor(Gds.colors)
        @JvmStatic fun getSecondaryTextColor(colors: Colors): Color = colors.backgrounds.base
        @JvmStatic fun getSecondaryTextColor(composer: Composer, colors: Colors): Color = getSecondaryTextColor(colors)
        @Composable @JvmStatic fun getOnSurfaceColor(): Color = getOnSurfaceColor(Gds.colors)
        /**
         * Returns the base icon color; this name has no Composer form.
         */
        @JvmStatic fun getOnSurfaceColor(colors: Colors): Color = colors.icon.base
        @Composable @JvmStatic fun getBackgroundColor(): Color = getBackgroundColor(Gds.colors)
        /**
         * Returns the icon hover color.
         */
        @JvmStatic fun getBackgroundColor(colors: Colors): Color = colors.icon.hover
        @JvmStatic fun getBackgroundColor(composer: Composer, colors: Colors): Color = getBackgroundColor(colors)
        @Composable @JvmStatic fun getDividerColor(): Color = getDividerColor(Gds.colors)
        /**
         * Returns the base text color.
         */
        @JvmStatic fun getDividerColor(colors: Colors): Color = colors.text.base
        @Composable @JvmStatic fun getSurfaceVariantColor(): Color = Gds.colors.text.hover
        @Composable @JvmStatic fun getDefaultTextColor(): Color = Gds.colors.text.base
        @Composable @JvmStatic fun getBottomBarColor(): Color = Gds.colors.backgrounds.raised
        @Composable @JvmStatic fun getIconTintColor(): Color = Gds.colors.icon.base
        @Composable @JvmStatic fun getPlaceholderIconColor(): Color = Gds.colors.icon.disabled
        @Composable @JvmStatic fun iconColor(): Color = Gds.colors.icon.base
        @Composable @JvmStatic fun iconOnBackgroundColor(): Color = Gds.colors.icon.base
        @Composable @JvmStatic fun shieldIconTint(): Color = Gds.colors.icon.accent
        /**
         * Takes its color from the theme helper rather than from Gds.colors.
         */
        @Composable @JvmStatic fun selectionColor(): Color = util.helpers.MiscHelpers.getThemeColor()
        @Composable @JvmStatic fun rangeOutlineColor(): Color = Gds.colors.stroke.base
        @Composable @JvmStatic fun primaryTextColor(): Color = Gds.colors.text.base
        @Composable @JvmStatic fun labelTextColor(): Color = Gds.colors.text.hover
        @Composable @JvmStatic fun onContrastColor(): Color = Gds.colors.inverse.base
        @Composable @JvmStatic fun secondaryTextColor(): Color = Gds.colors.text.hover
        /**
         * Reads the given set's base background, not the text hover color returned by the
         * no-argument secondaryTextColor; the composer is not used.
         */
        @JvmStatic fun secondaryTextColor(composer: Composer, colors: Colors): Color = colors.backgrounds.base
        @Composable @JvmStatic fun backgroundColor(): Color = Gds.colors.backgrounds.base
        /**
         * The composer is ignored; when colors is the current set, the result matches the
         * no-argument form.
         */
        @JvmStatic fun backgroundColor(composer: Composer, colors: Colors): Color = colors.backgrounds.base

        /**
         * The JvmName renames each getter so it does not clash on the JVM with the same-named get
         * functions above, such as getOutlineColor(); each property just calls its function.
         */
        val outlineColor: Color @Composable @JvmStatic @JvmName("outlineColorValue") get() = getOutlineColor()
        val primaryAccentColor: Color @Composable @JvmStatic @JvmName("primaryAccentColorValue") get() = getPrimaryAccentColor()
        val onSurfaceColor: Color @Composable @JvmStatic @JvmName("onSurfaceColorValue") get() = getOnSurfaceColor()
        val backgroundColor: Color @Composable @JvmStatic @JvmName("backgroundColorValue") get() = getBackgroundColor()
        val dividerColor: Color @Composable @JvmStatic @JvmName("dividerColorValue") get() = getDividerColor()
        val surfaceVariantColor: Color @Composable @JvmStatic @JvmName("surfaceVariantColorValue") get() = getSurfaceVariantColor()
        /**
         * Unlike the properties above it, this one reads stroke.base directly instead of going
         * through a function.
         */
        val outlineVariantColor: Color @Composable @JvmStatic @JvmName("outlineVariantColorValue") get() = Gds.colors.stroke.base

        /** The given descriptor (or a new one) with the title bar's back navigation description. */
        @Composable @JvmStatic
        fun withTitleBarDescriptor(descriptor: Descriptor?): Descriptor =
            Descriptor.Builder(descriptor).apply { backNavIcon() }.build()
        /**
         * Gives the same result as withTitleBarDescriptor; only the name differs, as with
         * navigationDescriptor below.
         */
        @Composable @JvmStatic
        fun titleBarDescriptor(descriptor: Descriptor?): Descriptor = withTitleBarDescriptor(descriptor)
        @Composable @JvmStatic
        fun navigationDescriptor(descriptor: Descriptor?): Descriptor = withTitleBarDescriptor(descriptor)

        /**
         * Ends the caller's replace group, opens one under key, and reports whether state differs
         * from what the composer stored for this slot; the caller must end the group opened here.
         */
        @JvmStatic
        fun changedState(composer: Composer, key: Int, state: MutableState<*>): Boolean = changedInGroup(composer, key, state)

        /**
         * Logs msg followed by error at warning level, not debug; a null error is appended as
         * "null".
         */
        @JvmStatic
        fun logError(msg: String, error: String?, topic: String) =
            com.garmin.android.apps.golf.biz.managers.logError(msg, error, topic)
        @JvmStatic
        fun logWithNumber(value: Int, msg: String, topic: String) =
            com.garmin.android.apps.golf.biz.managers.logWithNumber(value, msg, topic)
        /**
         * Behaves like logWithNumber; both write msg followed by the number at debug level.
         */
        @JvmStatic
        fun logWithValue(value: Int, msg: String, topic: String) =
            com.garmin.android.apps.golf.biz.managers.logWithNumber(value, msg, topic)
        @JvmStatic
        fun logWithObject(value: Any?, msg: String, topic: String) =
            com.garmin.android.apps.golf.biz.managers.logWithObject(value, msg, topic)
        @JvmStatic
        fun logOperationStatus(msg: String, status: BizOperation.OperationStatus, topic: String) =
            com.garmin.android.apps.golf.biz.managers.logOperationStatus(msg, status, topic)
        /**
         * Writes through the given SLF4J logger rather than the app's log helpers, so that
         * logger's level setting applies.
         */
        @JvmStatic
        fun debugLog(msg: String, device: String?, log: Logger) =
            com.garmin.android.apps.golf.biz.managers.debugLog(msg, device, log)
        /**
         * Behaves like debugLog, with value appended after msg.
         */
        @JvmStatic
        fun logPrefixed(msg: String, value: String?, log: Logger) = debugLog(msg, value, log)
        /** Appends the value to the builder and logs the whole text at debug level under the tag. */
        @JvmStatic
        fun appendAndLog(builder: StringBuilder, value: String?, tag: String) {
            // The builder is changed in place, so a builder reused across calls keeps growing; for
            // example, starting from "a" and appending "b" twice logs "ab" and then "abb".
            debug(tag, builder.append(value).toString())
        }
        /**
         * Wraps msg in a fresh builder, so no outside builder is changed.
         */
        @JvmStatic
        fun appendAndLog(msg: String, value: String?, tag: String) = appendAndLog(StringBuilder(msg), value, tag)
        @JvmStatic
        fun appendIntAndLog(builder: StringBuilder, tag: String, value: Int) {
            debug(tag, builder.append(value).toString())
        }
        /**
         * Logs through Glog.debug2 with tag as its first argument, whereas appendIntAndLog goes
         * through debug.
         */
        @JvmStatic
        fun logBuilderWithNumber(builder: StringBuilder, tag: String, value: Int) = builder.logBuilderWithNumber(tag, value)
        /**
         * A null value is turned into the text "null" before it is appended.
         */
        @JvmStatic
        fun logBuilderWithString(builder: StringBuilder, value: String?, tag: String) =
            builder.logBuilderWithString(tag, value.toString())
        /**
         * For example, (42, "id=", ", ", "done") gives "id=42, done"; the caller gets the builder
         * back and can keep appending.
         */
        @JvmStatic
        fun concatWithLong(value: Long, prefix: String, middle: String, suffix: String): StringBuilder =
            buildLogMessage(value, prefix, middle, suffix)
        /**
         * The context holds only a name, so CoroutineScope adds a Job, and launches without a
         * dispatcher run on Dispatchers.Default.
         */
        @JvmStatic
        fun newNamedScope(name: String): CoroutineScope = namedScope(name)
        /**
         * vars is only the Bundle's initial capacity; if both keys are equal, the second value
         * replaces the first.
         */
        @JvmStatic
        fun newBundleWithPair(vars: Int, firstKey: String, v1: String, secondKey: String, v2: String): Bundle =
            com.garmin.android.apps.golf.biz.managers.newBundleWithPair(vars, firstKey, v1, secondKey, v2)
        /**
         * Another name for newBundleWithPair, taking the same arguments.
         */
        @JvmStatic
        fun createBundle(vars: Int, firstKey: String, v1: String, secondKey: String, v2: String): Bundle =
            com.garmin.android.apps.golf.biz.managers.newBundleWithPair(vars, firstKey, v1, secondKey, v2)
        /** Formats the arguments with the format into the view's text; count and label are the call's own checks. */
        @JvmStatic
        fun formatIntoView(args: Array<out Any?>, count: Int, format: String, label: String, view: TextView) {
            // copyOf(count) truncates args to count entries or pads them with nulls. With three
            // args, count 2 formats only the first two, and count 4 adds a null that %s prints as
            // "null". String.format uses the default locale.
            view.text = String.format(format, *args.copyOf(count))
        }
    }

}
fun buildLogMessage(value: Long, prefix: String, middle: String, suffix: String): StringBuilder {
    // Appends in the order prefix, value, middle, suffix, so middle and suffix are joined with
    // nothing between them.
    return StringBuilder(prefix).append(value).append(middle).append(suffix)
}

fun propertyReference(owner: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> {
    // Wraps the owner class, property name, JVM signature and flags in a property reference and
    // registers it through Kotlin's Reflection factory.
    return Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
}

fun namedScope(name: String): CoroutineScope {
    return CoroutineScope(CoroutineName(name))
}

fun logWithNumber(value: Int, msg: String, topic: String) {
    // msg comes first and the number is appended after it; for example, ("count=", 3) logs
    // "count=3".
    debug(topic, StringBuilder(msg).append(value).toString())
}

fun logWithObject(value: Any?, msg: String, topic: String) {
    // The value's toString is appended, or "null" for a null value.
    debug(topic, StringBuilder(msg).append(value).toString())
}

fun logOperationStatus(msg: String, status: BizOperation.OperationStatus, topic: String) {
    // The appended text comes from status.toString().
    debug(topic, StringBuilder(msg).append(status.toString()).toString())
}

fun logError(msg: String, error: String?, topic: String) {
    warn(topic, StringBuilder(msg).append(error).toString())
}

fun debugLog(msg:String, device: String?, log: Logger){
    // The full string is built before log.debug is called, whatever level the logger is set to.
    log.debug(StringBuilder(msg).append(device).toString())
}
fun StringBuilder.logBuilderWithNumber(msg: String, value: Int) {
    // The receiver builder is changed in place, and msg goes to Glog.debug2 as the first argument,
    // ahead of the joined text.
    Glog.debug2(msg, this.append(value).toString())
}
fun StringBuilder.logBuilderWithString(msg: String, value: String) {
    Glog.debug2(msg, this.append(value).toString())
}
fun StringBuilder.debugLogBuilderWithString(tag: String, value: String) {
    // Has the same shape as logBuilderWithString but logs through debug rather than Glog.debug2.
    debug(tag, this.append(value).toString())
}
fun TextView.formatIntoView( format:String, vararg args:Any){
    // Unlike the companion form, every argument is used, and none may be null because the vararg
    // is typed Any.
    text = String.format(format,*args)
}
fun newBundleWithPair(vars:Int,firstKey:String,v1:String,secondKey:String, v2:String):Bundle{
    return Bundle(vars).apply {
     putString(firstKey, v1)
      putString(secondKey, v2)
  }
}
// Closes the current replace group and reads the remembered value of the next group with the given key
fun rememberedValueInGroup(composer: Composer, key: Int): Any? {
    // Closing the caller's group before opening the new one makes each call move to a sibling
    // group; the caller must end the group opened here.
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    // Returns Composer.Empty when nothing has been remembered in this slot yet, so a caller must
    // check for it before using the value.
    return composer.rememberedValue()
}
// Closes the current replace group and checks the state for changes in the next group with the given key
fun changedInGroup(composer: Composer, key: Int, state: MutableState<*>): Boolean {
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    // changed records state in the slot and returns true when it differs from the value recorded
    // before, including the first time.
    return composer.changed(state)
}
