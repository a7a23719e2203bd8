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
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty1

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

import org.slf4j.Logger

// Design system colors, returned as their packed long values
@Composable
fun getOutlineColor():Long = Gds.colors.content.outline.value.toLong()
@Composable
fun getPrimaryAccentColor(): Long = Gds.colors.accent.primary.value.toLong()
@Composable
fun getSecondaryTextColor(): Long = Gds.colors.content.secondary.value.toLong()
@Composable
fun getOnSurfaceColor(): Long = Gds.colors.surface.onSurface.value.toLong()
@Composable
fun getBackgroundColor(): Long = Gds.colors.surface.background.value.toLong()
@Composable
fun getDividerColor(): Long = Gds.colors.neutral.divider.value.toLong()
@Composable
fun getSurfaceVariantColor(): Long = Gds.colors.neutral.surfaceVariant.value.toLong()
@Composable
fun Descriptor.withTitleBarDescriptor(): Descriptor =
    Descriptor.Builder(this).apply {
        backNavIcon()
    }.build()

// Closes the current replace group, resolves the string and opens the next group with the given key
@Composable
fun stringResourceInGroup(@StringRes id: Int, key: Int, composer: Composer): String {
    // The caller must already have an open replace group. The string is read between the two
    // groups, and the new group is left open for the caller to end.
    composer.endReplaceGroup()
    val text = stringResource(id)
    composer.startReplaceGroup(key)
    return text
}
fun getResourceString(context: Context, @StringRes id: Int): String {
    return context.resources.getString(id)
}
/**
 * One object serves three callback roles: error consumer, window-insets listener and course-update
 * callback. The kind value only changes how accept logs.
 */
class ScorecardShotsMapCallbacks(val kind:Int): FetchCourseImageFromOmtTask.courseUpdateCallBack,
    OnApplyWindowInsetsListener, Consumer<Any> {
    override fun accept(t: Any?) {
        // Callers must pass a Throwable; any other value fails this cast with a
        // ClassCastException.
        val msg = (t as Throwable)
        // Kinds 23 and 24 log at error level; every other kind logs at debug level.
        return when(kind) {
            23 -> Glog.error2("ScorecardShotsMapFrg", msg.message)
            24 -> Glog.error2("ScorecardShotsMapFrg",  msg.message)
            else -> Glog.debug2("ScorecardShotsMapFrg",  msg.message)
        }
    }

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the system bars' bottom inset is used, so the view clears the navigation bar but
        // not the status bar.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The view's layout params must be MarginLayoutParams, or this cast fails.
        v.updateLayoutParams< ViewGroup.MarginLayoutParams > {
            bottomMargin = (insets.bottom)
        }
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets

    }

    override fun onResult(event: CourseUpdateInfo) {
        FetchDeviceOMTCourseMapDataOperation.notifyCourseUpdate(event)
    }

}
/**
 * Middle and suffix are appended back to back. For example, (5, "a=", " b=", "x") builds "a=5
 * b=x".
 */
fun buildLogMessage(value: Long, prefix: String, middle: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(value).append(middle).append(suffix)
}

fun propertyReference(owner: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> {
    return Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
}

/**
 * The context holds only a name. CoroutineScope adds a Job because none is given.
 */
fun namedScope(name: String): CoroutineScope {
    return CoroutineScope(CoroutineName(name))
}

fun logWithNumber(value: Int, msg: String, topic: String) {
    debug(topic, StringBuilder(msg).append(value).toString())
}

/**
 * A null value is appended as the text "null".
 */
fun logWithObject(value: Any?, msg: String, topic: String) {
    debug(topic, StringBuilder(msg).append(value).toString())
}

fun logOperationStatus(msg: String, status: BizOperation.OperationStatus, topic: String) {
    debug(topic, StringBuilder(msg).append(status.toString()).toString())
}

/**
 * A null error shows up as "null" in the warning.
 */
fun logError(msg: String, error: String?, topic: String) {
    warn(topic, StringBuilder(msg).append(error).toString())
}

fun debugLog(msg:String, device: String?, log: Logger){
    log.debug(StringBuilder(msg).append(device).toString())
}
/**
 * Appends to the receiver itself, so repeated calls on one builder keep adding text.
 */
fun StringBuilder.logBuilderWithNumber(msg: String, value: Int) {
    Glog.debug2(msg, this.append(value).toString())
}
fun StringBuilder.logBuilderWithString(msg: String, value: String) {
    Glog.debug2(msg, this.append(value).toString())
}
fun StringBuilder.debugLogBuilderWithString(tag: String, value: String) {
    debug(tag, this.append(value).toString())
}
fun TextView.formatIntoView( format:String, vararg args:Any){
    // String.format uses the default locale, so number formatting follows the device.
    text = String.format(format,*args)
}
/**
 * vars is only the initial capacity. If both keys are equal, v2 overwrites v1.
 */
fun newBundleWithPair(vars:Int,firstKey:String,v1:String,secondKey:String, v2:String):Bundle{
    return Bundle(vars).apply {
     putString(firstKey, v1)
      putString(secondKey, v2)
  }
}
// Closes the current replace group and reads the remembered value of the next group with the given key
fun rememberedValueInGroup(composer: Composer, key: Int): Any? {
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    return composer.rememberedValue()
}
// Closes the current replace group and checks the state for changes in the next group with the given key
fun changedInGroup(composer: Composer, key: Int, state: MutableState<*>): Boolean {
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    return composer.changed(state)
}
