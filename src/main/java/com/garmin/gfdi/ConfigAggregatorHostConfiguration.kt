/*
 * Wraps another HostConfiguration and passes most calls straight to it, while adding built-in
 * handlers and caching the results it derives. A CurrentTimeManager is appended to the delegate's
 * data handlers, and a ConnectedDevicesHandler to its protobuf handlers. Capabilities are the
 * delegate's set merged with every handler's configuration set. Each list or set is built on its
 * first call and then returned from the cache on every later call, whatever DeviceInfo is passed.
 * A custom logger is never created here.
 */
package com.garmin.gfdi

import com.garmin.gfdi.auth.AuthDelegate
import com.garmin.gfdi.connecteddevices.ConnectedDevicesHandler
import com.garmin.gfdi.event.CurrentTimeManager
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.proto.generated.GDICore

internal class ConfigAggregatorHostConfiguration(
    private val delegate: HostConfiguration,
) : HostConfiguration {
    private var lastDeviceInfo: DeviceInfo? = null
    /**
     * Once set, these caches are handed out as the same instances, so the delegate creates its
     * handlers at most once per wrapper.
     */
    private var cachedDataHandlers: MutableList<GfdiDataHandler>? = null
    private var cachedProtobufHandlers: MutableList<ProtobufDataHandler>? = null
    private var cachedCapabilities: LinkedHashSet<Int>? = null

    override fun appDisplayName(): String {
        return delegate.appDisplayName()
    }
    override fun createCustomLogger(connectionId: String): GfdiCustomLogger? {
        return null
    }

    override fun createDataHandlers(deviceInfo: DeviceInfo): List<GfdiDataHandler> {
        // A later call with a different DeviceInfo still gets the first list.
        cachedDataHandlers?.let { return it }
        val handlers: MutableList<GfdiDataHandler> =
            (delegate.createDataHandlers(deviceInfo) + CurrentTimeManager())
                .toMutableList()
        cachedDataHandlers = handlers
        return handlers
    }

    override fun createProtobufHandlers(deviceInfo: DeviceInfo): List<ProtobufDataHandler> {
        cachedProtobufHandlers?.let { return it }
        val handlers: MutableList<ProtobufDataHandler> =
            delegate.createProtobufHandlers(deviceInfo).toMutableList()
        handlers.add(ConnectedDevicesHandler())
        cachedProtobufHandlers = handlers
        return handlers
    }

    override val appVersion: Int
        get() = delegate.appVersion

    override fun getAuthDelegate(connectionId: String): AuthDelegate? {
        return delegate.getAuthDelegate(connectionId)
    }

    override fun getCustomerGUID(): ByteArray {
        return delegate.getCustomerGUID()
    }

    override fun getFriendlyName(): String {
        return delegate.getFriendlyName()
    }

    override fun onCustomerGUIDMismatch(
        deviceInfo: DeviceInfo,
        guidStatus: GDICore.FeatureCapabilitiesResponse.GuidStatus,
        handler: GuidMismatchHandler,
    ) {
        delegate.onCustomerGUIDMismatch(deviceInfo, guidStatus, handler)
    }

    override fun supportedCapabilities(deviceInfo: DeviceInfo): Set<Int> {
        cachedCapabilities?.let { return it }
        lastDeviceInfo = deviceInfo
        // The LinkedHashSet keeps the order of first insertion and drops duplicates. For example,
        // delegate {1, 2} plus a handler configured with {2, 3} gives {1, 2, 3}.
        val capabilities = LinkedHashSet<Int>().apply {
            addAll(delegate.supportedCapabilities(deviceInfo))
            // This call fills the handler cache, so later calls to createDataHandlers return the
            // same instances whose configuration was counted here.
            createDataHandlers(deviceInfo).forEach { addAll(it.configuration) }
            createProtobufHandlers(deviceInfo).forEach { addAll(it.configuration) }
        }
        cachedCapabilities = capabilities
        return capabilities
    }
}
