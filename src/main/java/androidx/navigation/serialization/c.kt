/*
 * Dispatches one-argument callbacks by the tag a that each constructor sets: the serializer
 * constructor gives 0, the three-string constructor gives 1, and the settings constructor gives 2,
 * which invoke handles in its else branch. Each constructor stores its captured values in d, e, b
 * and the int c, and invoke casts them back to that constructor's types. The same field therefore
 * means something different under each tag, so a new constructor needs a matching branch that
 * casts its fields back the same way.
 */
package androidx.navigation.serialization

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavArgumentBuilder
import com.garmin.android.apps.golf.v3.activity.solrino.TableRowSemanticsMapper
import com.garmin.proto.generated.ProtoAdapter
import com.garmin.realtimesettings.app.baseviews.menu.MenuClickHelper
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel
import kotlinx.serialization.KSerializer

/**
 * One-argument callbacks of several call sites in one class; [a] selects the callback,
 * the other fields hold what it captured.
 */
class c : (Any?) -> Any? {
    @JvmField
    val a: Int

    @JvmField
    val d: Any?

    @JvmField
    val e: Any?

    @JvmField
    val b: Any?

    @JvmField
    val c: Int

    /**
     * Tag 2 stores the view model in d, the map in e, the fragment in b and the int in c, which is
     * later passed on as the first number to updateDeviceOnMenuAction.
     */
    constructor(c1: Int, helper: MenuClickHelper, b: SettingsDeviceFragment, d: SettingsViewModel, e: Map<*, *>) {
        a = 2
        this.d = d
        this.e = e
        this.b = b
        c = c1
    }

    /**
     * Tag 1 stores three nullable strings and a count that decides whether the middle string is
     * included.
     */
    constructor(b: String?, d: String?, e: String?, c1: Int) {
        a = 1
        this.b = b
        this.d = d
        this.e = e
        c = c1
    }

    /**
     * Tag 0 stores the serializer, index, type map and name, which are passed in that order to the
     * reflected lambda, followed by the builder given to invoke.
     */
    constructor(d: KSerializer<*>, c1: Int, e: Map<*, *>, b: String) {
        a = 0
        this.d = d
        c = c1
        this.e = e
        this.b = b
    }

    override fun invoke(p1: Any?): Any? {
        val c1 = c
        return when (a) {
            // generateNavArguments' argument builder (the library's private lambda, by reflection).
            0 -> callPrivate(Class.forName("androidx.navigation.serialization.RouteSerializerKt"), "generateNavArguments\$lambda\$4\$lambda\$3", d as KSerializer<*>, c1, e as Map<*, *>, b as String, p1 as NavArgumentBuilder)
            // listOfNotNull drops null parts, and each remaining part goes through the mapper
            // before being joined with the default ", " separator; for example, s1 "A", s2 "B", s3
            // "C" with c1 0 keeps only A and C, and with c1 3 keeps all three.
            1 -> {
                val s1 = b as String?
                val s2 = d as String?
                val s3 = e as String?
                val receiver = p1 as SemanticsPropertyReceiver
                // The middle part is only spoken when the count is positive.
                receiver.contentDescription = listOfNotNull(s1, if (c1 > 0) s2 else null, s3)
                    .joinToString(transform = TableRowSemanticsMapper(21) as (String) -> CharSequence)
                Unit
            }
            else -> {
                val model = d as SettingsViewModel
                val map = e as Map<*, *>
                val fragment = b as SettingsDeviceFragment
                val success = p1 as Boolean
                // The in-progress flag is cleared before the success check, so a failed update
                // also ends the in-progress state.
                model.updateInProgress.postValue(false)
                if (success) {
                    val menuId = ProtoAdapter.getConvertedMapValue("menuId", map as Map<String, Any>)
                    // A negative menuId ends the callback without any device update.
                    if (menuId < 0) {
                        return Unit
                    }
                    MenuClickHelper.updateDeviceOnMenuAction(fragment, model, c1, menuId)
                }
                Unit
            }
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}
