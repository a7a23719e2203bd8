/*
 * Implements PlatformTestHelper as one object that cross-platform tests call to build values and
 * drive events on Android. Most create methods return their argument or a fixed Color or enum
 * constant, so tests can check values that round-trip through the shared interface. Four events
 * are created lazily and fired through the trigger methods. For void events, registerForVoidEvent
 * wires onVoidEventNotified to set a shared flag, which getWasNotified reads and clearWasNotified
 * resets. changeLocale overrides the locale on the shared LocaleUtilities instance that
 * localeUtils returns.
 */
package com.garmin.android.lib.base.test

import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.garmin.android.lib.base.auth.AuthDomain
import com.garmin.android.lib.base.auth.EnvironmentType
import com.garmin.android.lib.base.auth.GarminEnvironment
import com.garmin.android.lib.base.event.Action
import com.garmin.android.lib.base.event.Connection
import com.garmin.android.lib.base.event.Event
import com.garmin.android.lib.base.file.RelativePath
import com.garmin.android.lib.base.location.Box
import com.garmin.android.lib.base.location.Polygon
import com.garmin.android.lib.base.location.Polyline
import com.garmin.android.lib.base.location.Position
import com.garmin.android.lib.base.location.Region
import com.garmin.android.lib.base.system.LocaleUtilities
import com.garmin.android.lib.base.system.LocaleUtilsIntf
import java.util.Locale

/**
 * Test helper providing Java specific helper methods.
 */
@Keep
object JavaTestHelper : PlatformTestHelper() {
    /**
     * One flag serves every registered void event, so a test sees only that some event fired, not
     * which one. Only clearWasNotified sets it back to false.
     */
    private var wasNotified = false

    /**
     * Creates black value.
     *
     * @return The black value.
     */
    fun createBlackValue(): Int {
        // Color.BLACK is a packed ARGB int; createBlack delegates here so Java callers and the
        // interface get the same value.
        return Color.BLACK
    }

    override fun createBlack(): Int {
        return createBlackValue()
    }

    /**
     * Creates blue value.
     *
     * @return The blue value.
     */
    fun createBlueValue(): Int {
        return Color.BLUE
    }

    override fun createBlue(): Int {
        return createBlueValue()
    }

    /**
     * Creates a color value.
     *
     * @param color The color value to be transformed.
     * @return The color value.
     */
    fun createColorValue(@ColorInt color: Int): Int {
        return color
    }

    override fun createColor(color: Int): Int {
        return createColorValue(color)
    }

    /**
     * Returns the same list instance it was given, so later changes by the caller show through.
     */
    override fun createColors(colors: ArrayList<Int>): ArrayList<Int> {
        return colors
    }

    override fun createAuthDomainChina(): AuthDomain {
        return AuthDomain.CHINA
    }

    override fun createAuthDomainOther(): AuthDomain {
        return AuthDomain.OTHER
    }

    override fun createBox(box: Box): Box {
        return box
    }

    override fun createEnvironmentTypeProduction(): EnvironmentType {
        return EnvironmentType.PRODUCTION
    }

    override fun createEnvironmentTypeStaging(): EnvironmentType {
        return EnvironmentType.STAGING
    }

    override fun createEnvironmentTypeTest(): EnvironmentType {
        return EnvironmentType.TEST
    }

    /**
     * The parameters arrive as domain then type, but the constructor takes the type first, so the
     * arguments are swapped on purpose here.
     */
    override fun createGarminEnvironment(authDomain: AuthDomain, environmentType: EnvironmentType): GarminEnvironment {
        return GarminEnvironment(environmentType, authDomain)
    }

    /**
     * Creates green value.
     *
     * @return The green value.
     */
    fun createGreenValue(): Int {
        return Color.GREEN
    }

    override fun createGreen(): Int {
        return createGreenValue()
    }

    override fun createPoint(point: PointF): PointF {
        return point
    }

    override fun createPoints(points: ArrayList<PointF>): ArrayList<PointF> {
        return points
    }

    override fun createPolygon(polygon: Polygon): Polygon {
        return polygon
    }

    override fun createPolyline(polyline: Polyline): Polyline {
        return polyline
    }

    override fun createPosition(position: Position): Position {
        return position
    }

    override fun createPositions(positions: ArrayList<Position>): ArrayList<Position> {
        return positions
    }

    /**
     * Creates rect value.
     *
     * @return The rect value.
     */
    override fun createRect(rect: RectF): RectF {
        return rect
    }

    /**
     * toTypedArray copies the list into a new array, so later changes to the list are not
     * reflected in the result.
     */
    override fun createRects(rects: ArrayList<RectF>): Array<RectF> {
        return rects.toTypedArray()
    }

    override fun createRegion(region: Region): Region {
        return region
    }

    override fun createRelativePath(relativePath: RelativePath): RelativePath {
        return relativePath
    }

    /**
     * Creates red value.
     *
     * @return The red value.
     */
    fun createRedValue(): Int {
        return Color.RED
    }

    override fun createRed(): Int {
        return createRedValue()
    }

    /**
     * Creates white value.
     *
     * @return The white value.
     */
    fun createWhiteValue(): Int {
        return Color.WHITE
    }

    override fun createWhite(): Int {
        return createWhiteValue()
    }

    /**
     * Returns the enum event.
     */
    private val enumEvent by lazy {
        // Created on the first enumEvent() call; after that the same Event is returned, so
        // handlers added earlier stay attached.
        Event<TestableEnum>()
    }

    override fun enumEvent(): Event<TestableEnum> {
        return enumEvent
    }

    override fun executeIntAction(action: Action<Int>, value: Int) {
        action.execute(value)
    }

    override fun executeVoidAction(action: Action<Unit>) {
        action.execute(Unit)
    }

    override fun clearWasNotified() {
        wasNotified = false
    }

    override fun getWasNotified(): Boolean {
        return wasNotified
    }

    // Keep the connections for each void event.
    private val observedVoidEvents = mutableMapOf<Event<Unit>, Connection>()

    /**
     * Returns the void event.
     */
    private val voidEvent by lazy {
        Event<Unit>()
    }

    /**
     * Its single Unit parameter matches the void handler shape, so ::onVoidEventNotified can be
     * passed straight to addHandler.
     */
    @JvmStatic
    fun onVoidEventNotified(u: Unit) {
        wasNotified = true
    }

    override fun registerForVoidEvent(event: Event<Unit>) {
        // The map keeps one Connection per event, so registering the same event again replaces the
        // stored connection.
        val connection = event.addHandler(::onVoidEventNotified)
        observedVoidEvents[event] = connection
    }

    override fun voidEvent(): Event<Unit> {
        return voidEvent
    }

    /**
     * Returns the record event.
     */
    private val recordEvent by lazy {
        Event<TestableRecord>()
    }

    override fun recordEvent(): Event<TestableRecord> {
        return recordEvent
    }

    /**
     * Returns the string event.
     */
    private val stringEvent by lazy {
        Event<String>()
    }

    override fun stringEvent(): Event<String> {
        return stringEvent
    }

    /**
     * Registers the JavaTestHelper.
     */
    fun register() {
        TestHelperStore.set(this)
    }

    override fun triggerEnumEvent(event: Event<TestableEnum>, te: TestableEnum) {
        event.notify(te)
    }

    override fun triggerRecordEvent(event: Event<TestableRecord>, record: TestableRecord) {
        event.notify(record)
    }

    override fun triggerStringEvent(event: Event<String>, str: String) {
        event.notify(str)
    }

    override fun triggerVoidEvent(event: Event<Unit>) {
        event.notify(Unit)
    }

    override fun unregisterForVoidEvent(event: Event<Unit>) {
        // The !! throws NullPointerException if the event was never registered or was already
        // unregistered, so calls must pair with registerForVoidEvent.
        val connection = observedVoidEvents[event]!!
        connection.disconnect()
        // Removing the entry lets the same event be registered again later.
        observedVoidEvents.remove(event)
    }

    /*********************************** Locale Tests ***********************************/

    private val mLocaleUtilities = LocaleUtilities.getInstance()

    /**
     *  Parse locale string into a Locale object.
     *  Supports formats like "en", "en_US", "zh-CN", "fr-FR"
     */
    private fun parseLocaleString(localeString: String): Locale {
        // Handle common cases first
        if (localeString == "en_US") return Locale.US

        // The underscore is checked before the hyphen, and limit = 2 keeps everything after the
        // first separator together. For example, "zh-CN" gives ["zh", "CN"] and so language zh
        // with region CN, while "fr" has no separator and yields a language-only locale.
        val parts = if (localeString.contains("_")) {
            localeString.split("_", limit = 2)
        } else if (localeString.contains("-")) {
            localeString.split("-", limit = 2)
        } else {
            return Locale.Builder().setLanguage(localeString).build()
        }
        // With a separator present, split with limit 2 yields two parts. An input like "en_" gives
        // a region of "", which Locale.Builder treats as no region. A malformed region such as
        // "US_POSIX" makes setRegion throw IllformedLocaleException.
        return if (parts.size == 2) {
            Locale.Builder()
                .setLanguage(parts[0])
                .setRegion(parts[1])
                .build()
        } else {
            Locale.Builder()
                .setLanguage(parts[0])
                .build()
        }
    }

    override fun changeLocale(locale: String) {
        val newLocale = parseLocaleString(locale)
        // LocaleUtilities prefers overrideLocale over the configuration locale when parsing and
        // formatting numbers. Locale.getDefault is left unchanged, so countryNameFromIsoCode keeps
        // using the system default.
        mLocaleUtilities.overrideLocale = newLocale
        // No ACTION_LOCALE_CHANGED broadcast is sent for an override, so handlers are notified
        // directly to mirror what the receiver would do.
        mLocaleUtilities.localeChangedHandlers.forEach { it.onLocaleChanged() }
    }

    /**
     * This is the process-wide singleton, so an override set by changeLocale persists across tests
     * until it is changed again.
     */
    override fun localeUtils(): LocaleUtilsIntf {
        return mLocaleUtilities
    }
}
