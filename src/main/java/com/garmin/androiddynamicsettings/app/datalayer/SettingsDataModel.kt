package com.garmin.androiddynamicsettings.app.datalayer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.garmin.androiddynamicsettings.app.constants.ActionBarSaveType
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.util.StringUtil
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Data model class for storing UI composition, menu items, search list, and View values.
 */
class SettingsDataModel() : Parcelable {

    val log = LogUtil(TAG, "")

    var title: String? = null
    var actionBarSaveType: ActionBarSaveType = ActionBarSaveType.Back
    var settings: List<Map<String, Any?>> = ArrayList()
    var menuItems: List<Map<String, Any?>>? = ArrayList()
    var dataValues: Map<String, Any?> = LinkedHashMap()
    var searchIndexes: ArrayList<Any> = ArrayList()
    var searchEnabled: Boolean = false

    /**
     * Replaced on every fetchSection call and disposed in doFinally once the zipped Single
     * finishes.
     */
    var fetchObserver: ConsumerSingleObserver<*>? = null
    var searchObserver: ConsumerSingleObserver<*>? = null

    /**
     * Fetches UI composition and values for [pSection] and reports through [success] whether both were received.
     * Settings items, menu items, and data values are populated into the model class.
     *
     * @param pSection Identifier of the fragment that will be using data from this model.
     */
    @SuppressLint("CheckResult")
    fun fetchSection(pSection: String, success: (success: Boolean) -> Unit ) {
        log.checkMessage("fetch: section=${pSection}")

        // The composition and the data values are fetched in parallel. Success is reported only
        // when both Singles succeed, and the first error from either side ends the fetch with
        // success(false). The zipped Pair is discarded because results reach the model through the
        // fetch helpers.
        var observer: ConsumerSingleObserver<*>? = null
        observer = Single.zip(
            Single.create<List<Map<String, Any?>>> { emitter ->
                CoroutineScope(Dispatchers.IO).launch { fetchComposition(pSection, this@SettingsDataModel, emitter) }
            }.subscribeOn(Schedulers.trampoline()),
            fetchViewValue(pSection, this).subscribeOn(Schedulers.trampoline()),
            BiFunction { first: List<Map<String, Any?>>, second: Map<String, Any?> -> Pair(first, second) })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { observer?.dispose() }
            .subscribeWith(ConsumerSingleObserver<Any>(
                Consumer { log.debug("Received UI Composition and Data Values"); success.invoke(true) },
                Consumer { throwable -> log.logError("Problem in getting either UI Composition or Data Values: ${throwable.localizedMessage}"); success.invoke(false) }
            ))
        fetchObserver = observer
    }

    /**
     * Fetches the UI composition of [section] into this model and hands the settings to [emitter]
     * (SectionDataSubscriber's composition kind).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun emitComposition(section: String, emitter: SingleEmitter<Any?>) =
        fetchComposition(section, this, emitter as SingleEmitter<List<Map<String, Any?>>>)

    /**
     * Fetches the data values of [section] into this model and hands them to [emitter]
     * (SectionDataSubscriber's view value kind).
     */
    @SuppressLint("CheckResult")
    fun emitViewValue(section: String, emitter: SingleEmitter<Any?>) {
        fetchViewValue(section, this).subscribe({ emitter.onSuccess(it) }, { emitter.onError(it) })
    }

    /**
     * Fetches the search indexes into this model and tells [emitter] when they are stored.
     */
    @SuppressLint("CheckResult")
    fun emitSearchObject(emitter: SingleEmitter<Any>) {
        fetchSearchObject(this).subscribe({ emitter.onSuccess(it) }, { emitter.onError(it) })
    }

    /**
     * @param jsonKey key for the data field with nesting indicated by ".". i.e. "outerField.middleField.ourFieldValue"
     * @return the actual value for the key, or null if no key is passed or the value isn't found
     */
    @Suppress("UNCHECKED_CAST")
    fun getDataValue(jsonKey: String?): Any? {
        log.checkMessage("getDataValue: jsonKey=$jsonKey")

        // An empty dataValues makes every lookup return null before the key is parsed.
        if (dataValues.isEmpty()) {
            log.logException("Data Value is empty", null)
            return null
        }

        if (jsonKey != null) {
            // Scan the entire values object until we found what we're looking for, or it's null.
            // Consider caching data value objects in initialization for very deeply nested objects.
            var currentValue: Map<String, Any?>? = dataValues
            // Example: "a.items.2.name" splits into [a, items, 2, name]. "a" must hold a map,
            // "items" a list, "2" indexes that list, and "name" is read from the element.
            val parts = jsonKey.split(".")
            val iterator = parts.iterator()

            while (iterator.hasNext()) {
                val part = iterator.next()
                log.checkMessage("getDataValue: Checking key $part")

                if (iterator.hasNext()) {
                    log.checkMessage("getDataValue: iterator has next after $part")

                    // TODO: This can be nicely simplified using recursive storing of data values, so we
                    // TODO: don't have to re-navigate this structure.
                    when (val tempValue = currentValue?.get(part)) {
                        is MutableMap<*, *> -> currentValue = tempValue as Map<String, Any?>?
                        // The key following a list is the index into that list
                        is ArrayList<*> -> if (iterator.hasNext()) {
                            // This consumes the next segment as the list index, so the loop skips
                            // it. A non-numeric segment throws NumberFormatException and an index
                            // out of range throws IndexOutOfBoundsException; neither is caught
                            // here.
                            val element = tempValue[iterator.next().toInt()]
                            if (!iterator.hasNext()) return element
                            currentValue = element as? Map<String, Any?>
                        }
                        else -> {
                            log.logError("Unable to get data value for $jsonKey")
                            return null
                        }
                    }
                } else {
                    log.debug("getDataValue: No items after $part")
                }
            }
            // A key ending in a list index has already returned that element. Otherwise the last
            // segment is read from whichever map the walk ended on, and a missing key gives null.
            // For a key without dots this is dataValues itself.
            val value = currentValue?.get(parts.last())
            log.debug("getDataValue: Data value for $jsonKey -> $value")
            return value

        } else {
            log.logError("Unable to get data value for jsonKey: $jsonKey")
        }

        return null
    }

    /**
     * Breaks down a deep link into tabs using the > character as a delimiter. The tabs
     * are expected to be in order of parent to child.
     * @param context Host application context
     * @param viewAttrs A list of current View attributes in which to recursively search
     * @param deepLink The string to break down into tabs for a particular fragment
     */
    @Suppress("UNCHECKED_CAST")
    fun resolveDeepLink(context: Context, viewAttrs: List<Map<String, Any?>>, deepLink: String) {
        val deepLinkTabSubstring: String
        var currentTabLabel = deepLink.trim()
        // A caret at index 0 counts as no caret, so the whole trimmed link becomes the label.
        // Example: "Audio > Sound" gives label "Audio" and remainder " Sound", which is trimmed on
        // the next call.
        val indexOfCaret = deepLink.indexOf(">")

        if (indexOfCaret > 0) {
            currentTabLabel = deepLink.substring(0, indexOfCaret).trim()
            deepLinkTabSubstring = deepLink.substring(indexOfCaret+1, deepLink.length)
        } else {
            deepLinkTabSubstring = ""
        }

        log.checkMessage("Current $currentTabLabel and more path $deepLinkTabSubstring")

        // Find View attributes for the current tab label
        viewAttrs.forEach {
            // Match up with the tab whose localized title is the current tab label:
            if (StringUtil.getLocalizedString(context, it["title"].toString(), null) == currentTabLabel) {
                // Only a tab with child.settings can match. A matching tab without it is passed
                // over and the scan continues with later tabs.
                val childTabs = (it["child"] as? Map<String, Any?>)?.get("settings") as? MutableList<Map<String, Any?>>
                if (childTabs != null) {
                    if (deepLinkTabSubstring.isNotEmpty()) {
                        // Dig deeper to find the next one in the chain.
                        resolveDeepLink(context, childTabs, deepLinkTabSubstring)
                    } else {
                        log.checkMessageAlt("Received deep link view attributes")
                        title = currentTabLabel
                        settings = childTabs
                        // This is a non-local return out of the inline forEach, so it skips the
                        // error log below for this call.
                        return
                    }
                }
            }
        }

        // Either settings were nil, or child tabs were not available for this tab label.
        log.logError("Did not receive view attributes for the $deepLink")
    }

    //region Parcelable Implementation

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Values are written in the same order createFromParcel reads them; changing one side requires
     * changing the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The Boolean is stored as one byte, and any non-zero byte reads back as true.
        parcel.writeByte(if (searchEnabled) 1 else 0)
        parcel.writeList(settings)
        parcel.writeList(menuItems)
        parcel.writeMap(dataValues)
        parcel.writeList(searchIndexes)
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up to unparcel
     * this class.
     */
    companion object CREATOR : Parcelable.Creator<SettingsDataModel> {
        private const val TAG = "SettingsDataModel"

        override fun createFromParcel(parcel: Parcel): SettingsDataModel {
            val model = SettingsDataModel()
            model.title = parcel.readString()
            model.searchEnabled = parcel.readByte() != 0.toByte()
            // readList fills the new list in place, and the Map class loader resolves nested map
            // elements.
            model.settings = ArrayList<Map<String, Any?>>().also { parcel.readList(it, Map::class.java.classLoader) }
            model.menuItems = ArrayList<Map<String, Any?>>().also { parcel.readList(it, Map::class.java.classLoader) }
            model.dataValues = LinkedHashMap<String, Any?>().also { parcel.readMap(it, Map::class.java.classLoader) }
            model.searchIndexes = ArrayList<Any>().also { parcel.readList(it, Map::class.java.classLoader) }
            return model
        }

        override fun newArray(size: Int): Array<SettingsDataModel?> {
            return arrayOfNulls(size)
        }
    }

    //endregion
}
